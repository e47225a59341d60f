/*
 * Butter Knife binding for AboutFragment's four rows, each with a value TextView and a clickable
 * LinearLayout. All four rows send the tapped view to the same onViewClicked, which can tell them
 * apart only by that view. unbind clears the eight fields and the four listeners.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

/**
 * Binds the about rows and their values, and routes the four row clicks to onViewClicked.
 */
public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Each clickable row is stored here too, so unbind can still detach its listener after the
   * fragment's field is nulled.
   */
  private View aboutCheckversionView;

  private View aboutWebhomeView;

  private View aboutWechatView;

  private View aboutGiftgroupView;

  /**
   * No decor-view form exists, so the caller must pass the fragment's inflated root as source; any
   * id missing there throws IllegalStateException worded with the quoted field text.
   */
  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.aboutCheckversionValues = Utils.findRequiredViewAsType(source, R.id.about_checkversion_values, "field 'aboutCheckversionValues'", TextView.class);
    // Looked up as a plain View first, because that same object is cast into the field, stored
    // above and given the listener.
    view = Utils.findRequiredView(source, R.id.about_checkversion, "field 'aboutCheckversion' and method 'onViewClicked'");
    target.aboutCheckversion = Utils.castView(view, R.id.about_checkversion, "field 'aboutCheckversion'", LinearLayout.class);
    aboutCheckversionView = view;
    // DebouncingOnClickListener drops a further tap until the main thread has handled the first,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row, the only input onViewClicked gets.
        target.onViewClicked(p0);
      }
    });
    target.aboutWebhomeValues = Utils.findRequiredViewAsType(source, R.id.about_webhome_values, "field 'aboutWebhomeValues'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_webhome, "field 'aboutWebhome' and method 'onViewClicked'");
    target.aboutWebhome = Utils.castView(view, R.id.about_webhome, "field 'aboutWebhome'", LinearLayout.class);
    aboutWebhomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aboutWechatValues = Utils.findRequiredViewAsType(source, R.id.about_wechat_values, "field 'aboutWechatValues'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_wechat, "field 'aboutWechat' and method 'onViewClicked'");
    target.aboutWechat = Utils.castView(view, R.id.about_wechat, "field 'aboutWechat'", LinearLayout.class);
    aboutWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aboutGiftgroupValues = Utils.findRequiredViewAsType(source, R.id.about_giftgroup_values, "field 'aboutGiftgroupValues'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_giftgroup, "field 'aboutGiftgroup' and method 'onViewClicked'");
    target.aboutGiftgroup = Utils.castView(view, R.id.about_giftgroup, "field 'aboutGiftgroup'", LinearLayout.class);
    aboutGiftgroupView = view;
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
    AboutFragment target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutCheckversionValues = null;
    target.aboutCheckversion = null;
    target.aboutWebhomeValues = null;
    target.aboutWebhome = null;
    target.aboutWechatValues = null;
    target.aboutWechat = null;
    target.aboutGiftgroupValues = null;
    target.aboutGiftgroup = null;

    // The four listeners capture target, so leaving them attached would keep the fragment alive
    // through its old views.
    aboutCheckversionView.setOnClickListener(null);
    aboutCheckversionView = null;
    aboutWebhomeView.setOnClickListener(null);
    aboutWebhomeView = null;
    aboutWechatView.setOnClickListener(null);
    aboutWechatView = null;
    aboutGiftgroupView.setOnClickListener(null);
    aboutGiftgroupView = null;
  }
}
