/*
 * Binds InformationDetailActivity's annotated fields to views found under a source view, using
 * ButterKnife. It also attaches debouncing click listeners to the back, subtitle and play views,
 * and each of these forwards to onViewClicked. The three clickable views are kept in this object's
 * own fields so that unbind can still detach their listeners after it nulls the activity's fields.
 * unbind works once, and a second call throws.
 */
package com.ellano.h5game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InformationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null marks the bindings as cleared.
   */
  private InformationDetailActivity target;

  private View viewCommondtitleBack;

  private View viewCommondtitleSubtitle;

  private View viewInformationPlaygame;

  @UiThread
  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    // Searches the whole window from its decor view, so every required id must already be in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDetailActivity_ViewBinding(final InformationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.informationContent = Utils.findRequiredViewAsType(source, R.id.information_content, "field 'informationContent'", WebView.class);
    // findRequiredView throws when the id is absent, and the description string only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.commondtitle_back, "field 'commondtitleBack' and method 'onViewClicked'");
    target.commondtitleBack = Utils.castView(view, R.id.commondtitle_back, "field 'commondtitleBack'", ImageView.class);
    viewCommondtitleBack = view;
    // A debouncing listener ignores further clicks until its re-enable has been posted to the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.commondtitleTitle = Utils.findRequiredViewAsType(source, R.id.commondtitle_title, "field 'commondtitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commondtitle_subtitle, "field 'commondtitleSubtitle' and method 'onViewClicked'");
    // The stored view and the activity field are the same object, so unbind's
    // setOnClickListener(null) removes whatever listener is on it by then, including one the
    // activity set later.
    target.commondtitleSubtitle = Utils.castView(view, R.id.commondtitle_subtitle, "field 'commondtitleSubtitle'", ImageView.class);
    viewCommondtitleSubtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.informationTitle = Utils.findRequiredViewAsType(source, R.id.information_title, "field 'informationTitle'", TextView.class);
    target.informationDate = Utils.findRequiredViewAsType(source, R.id.information_date, "field 'informationDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information_playgame, "field 'informationPlaygame' and method 'onViewClicked'");
    target.informationPlaygame = Utils.castView(view, R.id.information_playgame, "field 'informationPlaygame'", TextView.class);
    viewInformationPlaygame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A field binding only, with no click handler attached.
    target.activityInformation = Utils.findRequiredViewAsType(source, R.id.activity_information, "field 'activityInformation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.informationContent = null;
    target.commondtitleBack = null;
    target.commondtitleTitle = null;
    target.commondtitleSubtitle = null;
    target.informationTitle = null;
    target.informationDate = null;
    target.informationPlaygame = null;
    target.activityInformation = null;

    // Listeners are removed through the stored view references because the activity's fields were
    // nulled just above.
    viewCommondtitleBack.setOnClickListener(null);
    viewCommondtitleBack = null;
    viewCommondtitleSubtitle.setOnClickListener(null);
    viewCommondtitleSubtitle = null;
    viewInformationPlaygame.setOnClickListener(null);
    viewInformationPlaygame = null;
  }
}
