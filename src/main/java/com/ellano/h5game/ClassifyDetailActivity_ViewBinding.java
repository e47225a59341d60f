/*
 * Connects ClassifyDetailActivity's annotated fields to views looked up by id, and routes clicks
 * on the back arrow and the subtitle to its onViewClicked. The constructor fills every field and
 * attaches the listeners. unbind later clears the fields and detaches the listeners, and it may
 * run only once per binding.
 */
package com.ellano.h5game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClassifyDetailActivity_ViewBinding implements Unbinder {
  private ClassifyDetailActivity target;

  private View commondtitleBackView;

  private View commondtitleSubtitleView;

  @UiThread
  public ClassifyDetailActivity_ViewBinding(ClassifyDetailActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyDetailActivity_ViewBinding(final ClassifyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the quoted field when the id is missing or
    // the view has another type.
    target.classifyDetailTablayou = Utils.findRequiredViewAsType(source, R.id.classify_detail_tablayou, "field 'classifyDetailTablayou'", TabLayout.class);
    target.classifyDetailViewpage = Utils.findRequiredViewAsType(source, R.id.classify_detail_viewpage, "field 'classifyDetailViewpage'", ViewPager.class);
    target.activityClassifyDetail = Utils.findRequiredViewAsType(source, R.id.activity_classify_detail, "field 'activityClassifyDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commondtitle_back, "field 'commondtitleBack' and method 'onViewClicked'");
    target.commondtitleBack = Utils.castView(view, R.id.commondtitle_back, "field 'commondtitleBack'", ImageView.class);
    // The raw view is kept so that unbind can detach its listener.
    commondtitleBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commondtitleTitle = Utils.findRequiredViewAsType(source, R.id.commondtitle_title, "field 'commondtitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commondtitle_subtitle, "field 'commondtitleSubtitle' and method 'onViewClicked'");
    target.commondtitleSubtitle = Utils.castView(view, R.id.commondtitle_subtitle, "field 'commondtitleSubtitle'", TextView.class);
    commondtitleSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyDetailTablayou = null;
    target.classifyDetailViewpage = null;
    target.activityClassifyDetail = null;
    target.commondtitleBack = null;
    target.commondtitleTitle = null;
    target.commondtitleSubtitle = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes captured.
    commondtitleBackView.setOnClickListener(null);
    commondtitleBackView = null;
    commondtitleSubtitleView.setOnClickListener(null);
    commondtitleSubtitleView = null;
  }
}
