/*
 * Connects InformationActivity to its layout. Each required view is looked up under a root view,
 * cast to its field type and assigned to the activity. The back, subtitle and play-game views also
 * get listeners that forward taps to onViewClicked. unbind undoes both steps, clearing the fields
 * and detaching the three listeners.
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

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its null state to reject a second call with
   * IllegalStateException.
   */
  private InformationActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners even after
   * the activity's fields have been nulled.
   */
  private View view2131624087;

  private View view2131624089;

  private View view2131624093;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set;
    // a required view that is not found makes the lookup throw instead of leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    target.informationContent = Utils.findRequiredViewAsType(source, R.id.information_content, "field 'informationContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.commondtitle_back, "field 'commondtitleBack' and method 'onViewClicked'");
    target.commondtitleBack = Utils.castView(view, R.id.commondtitle_back, "field 'commondtitleBack'", ImageView.class);
    view2131624087 = view;
    // The debouncing listener drops taps that arrive before its re-enable step, posted on the main
    // thread after a handled tap, has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commondtitleTitle = Utils.findRequiredViewAsType(source, R.id.commondtitle_title, "field 'commondtitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commondtitle_subtitle, "field 'commondtitleSubtitle' and method 'onViewClicked'");
    target.commondtitleSubtitle = Utils.castView(view, R.id.commondtitle_subtitle, "field 'commondtitleSubtitle'", ImageView.class);
    view2131624089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.informationTitle = Utils.findRequiredViewAsType(source, R.id.information_title, "field 'informationTitle'", TextView.class);
    target.informationDate = Utils.findRequiredViewAsType(source, R.id.information_date, "field 'informationDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information_playgame, "field 'informationPlaygame' and method 'onViewClicked'");
    target.informationPlaygame = Utils.castView(view, R.id.information_playgame, "field 'informationPlaygame'", TextView.class);
    view2131624093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityInformation = Utils.findRequiredViewAsType(source, R.id.activity_information, "field 'activityInformation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationContent = null;
    target.commondtitleBack = null;
    target.commondtitleTitle = null;
    target.commondtitleSubtitle = null;
    target.informationTitle = null;
    target.informationDate = null;
    target.informationPlaygame = null;
    target.activityInformation = null;

    // Detaching the listeners drops their references to the activity, which they hold through the
    // captured target.
    view2131624087.setOnClickListener(null);
    view2131624087 = null;
    view2131624089.setOnClickListener(null);
    view2131624089 = null;
    view2131624093.setOnClickListener(null);
    view2131624093 = null;
  }
}
