/*
 * Connects the detail activity's twelve view fields to views found under a root view, and routes
 * clicks on four of them to the activity's onViewClicked. The clickable views are also kept in
 * fields of their own. unbind clears the activity's fields, removes those four listeners and drops
 * every reference, so after it runs neither side holds the other.
 */
package com.ellano.h5game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

public class OffLineGameDetailInformationActivity_ViewBinding implements Unbinder {
  private OffLineGameDetailInformationActivity target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners. The
   * activity's own fields are nulled before that happens.
   */
  private View backView;
  private View userThumbView;
  private View shareView;
  private View playGameView;

  @UiThread
  public OffLineGameDetailInformationActivity_ViewBinding(OffLineGameDetailInformationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffLineGameDetailInformationActivity_ViewBinding(final OffLineGameDetailInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup and the type cast are separate steps, so the same View can fill the typed field
    // and also receive the listener. Each step throws with the quoted text if the id is missing or
    // the type does not match.
    view = Utils.findRequiredView(source, R.id.offlinegame_detail_back, "field 'offlinegameDetailBack' and method 'onViewClicked'");
    target.offlinegameDetailBack = Utils.castView(view, R.id.offlinegame_detail_back, "field 'offlinegameDetailBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier debounced click is still
    // pending, so a fast double tap calls onViewClicked only once. The activity tells the four
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use a single combined lookup and type check.
    target.offlinegameDetailUiTitle = Utils.findRequiredViewAsType(source, R.id.offlinegame_detail_ui_title, "field 'offlinegameDetailUiTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offlinegame_detail_user_thumb, "field 'offlinegameDetailUserThumb' and method 'onViewClicked'");
    target.offlinegameDetailUserThumb = Utils.castView(view, R.id.offlinegame_detail_user_thumb, "field 'offlinegameDetailUserThumb'", ImageView.class);
    userThumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.offlinegameDetailInformationGamethumb = Utils.findRequiredViewAsType(source, R.id.offlinegame_detail_information_gamethumb, "field 'offlinegameDetailInformationGamethumb'", ImageView.class);
    target.offlinegameDetailInformationGametitle = Utils.findRequiredViewAsType(source, R.id.offlinegame_detail_information_gametitle, "field 'offlinegameDetailInformationGametitle'", TextView.class);
    target.offlinegameDetailInformationGametype = Utils.findRequiredViewAsType(source, R.id.offlinegame_detail_information_gametype, "field 'offlinegameDetailInformationGametype'", TextView.class);
    target.offlinegameDetailInformationPlaynum = Utils.findRequiredViewAsType(source, R.id.offlinegame_detail_information_playnum, "field 'offlinegameDetailInformationPlaynum'", TextView.class);
    // The share view is wired the same way as the back and avatar views, and its click branch
    // opens the share dialog.
    view = Utils.findRequiredView(source, R.id.offlinegame_detail_information_share, "field 'offlinegameDetailInformationShare' and method 'onViewClicked'");
    target.offlinegameDetailInformationShare = Utils.castView(view, R.id.offlinegame_detail_information_share, "field 'offlinegameDetailInformationShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.offlinegameDetailInformationTablayout = Utils.findRequiredViewAsType(source, R.id.offlinegame_detail_information_tablayout, "field 'offlinegameDetailInformationTablayout'", XTabLayout.class);
    target.offlinegameDetailInformationViewpager = Utils.findRequiredViewAsType(source, R.id.offlinegame_detail_information_viewpager, "field 'offlinegameDetailInformationViewpager'", android.support.v4.view.ViewPager.class);
    // Clicks on the play button also go to onViewClicked, which checks the button's current label
    // before it acts.
    view = Utils.findRequiredView(source, R.id.offlinegame_detail_information_playgame, "field 'offlinegameDetailInformationPlaygame' and method 'onViewClicked'");
    target.offlinegameDetailInformationPlaygame = Utils.castView(view, R.id.offlinegame_detail_information_playgame, "field 'offlinegameDetailInformationPlaygame'", TextView.class);
    playGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.offlinegameDetailInformationDesc = Utils.findRequiredViewAsType(source, R.id.offlinegame_detail_information_desc, "field 'offlinegameDetailInformationDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineGameDetailInformationActivity target = this.target;
    // Unbinding works only once. A second call throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binding stops holding the activity even if a later step
    // throws.
    this.target = null;

    target.offlinegameDetailBack = null;
    target.offlinegameDetailUiTitle = null;
    target.offlinegameDetailUserThumb = null;
    target.offlinegameDetailInformationGamethumb = null;
    target.offlinegameDetailInformationGametitle = null;
    target.offlinegameDetailInformationGametype = null;
    target.offlinegameDetailInformationPlaynum = null;
    target.offlinegameDetailInformationShare = null;
    target.offlinegameDetailInformationTablayout = null;
    target.offlinegameDetailInformationViewpager = null;
    target.offlinegameDetailInformationPlaygame = null;
    target.offlinegameDetailInformationDesc = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    userThumbView.setOnClickListener(null);
    userThumbView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    playGameView.setOnClickListener(null);
    playGameView = null;
  }
}
