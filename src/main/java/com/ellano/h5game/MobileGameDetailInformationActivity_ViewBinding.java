/*
 * Binds MobileGameDetailInformationActivity's annotated fields to views found under a source view,
 * using ButterKnife. It attaches debouncing click listeners to four views. The back, avatar and
 * share views forward to onViewClicked(View), which picks its action by view id. The bottom play
 * button forwards to the no-argument onViewClicked. The four clickable views are kept in this
 * object's own fields so that unbind can detach their listeners after it nulls the activity's
 * fields, and unbind works only once.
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

public class MobileGameDetailInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null marks the bindings as cleared.
   */
  private MobileGameDetailInformationActivity target;

  private View viewGameDetailBack;

  private View viewGameDetailUserThumb;

  private View viewGameDetailInformationShare;

  private View viewGameDetailInformationPlaygame;

  @UiThread
  public MobileGameDetailInformationActivity_ViewBinding(MobileGameDetailInformationActivity target) {
    // Searches the whole window from its decor view, so every required id must already be in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileGameDetailInformationActivity_ViewBinding(final MobileGameDetailInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.mobile_game_detail_back, "field 'gameDetailBack' and method 'onViewClicked'");
    target.gameDetailBack = Utils.castView(view, R.id.mobile_game_detail_back, "field 'gameDetailBack'", ImageView.class);
    viewGameDetailBack = view;
    // A debouncing listener ignores further clicks until its re-enable has been posted to the main
    // thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A display-only field with no listener, so it has no stored view reference to clean up.
    target.gameDetailUiTitle = Utils.findRequiredViewAsType(source, R.id.mobile_game_detail_ui_title, "field 'gameDetailUiTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile_game_detail_user_thumb, "field 'gameDetailUserThumb' and method 'onViewClicked'");
    target.gameDetailUserThumb = Utils.castView(view, R.id.mobile_game_detail_user_thumb, "field 'gameDetailUserThumb'", ImageView.class);
    viewGameDetailUserThumb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gameDetailInformationGamethumb = Utils.findRequiredViewAsType(source, R.id.mobile_game_detail_information_gamethumb, "field 'gameDetailInformationGamethumb'", ImageView.class);
    target.gameDetailInformationGametitle = Utils.findRequiredViewAsType(source, R.id.mobile_game_detail_information_gametitle, "field 'gameDetailInformationGametitle'", TextView.class);
    target.gameDetailInformationGametype = Utils.findRequiredViewAsType(source, R.id.mobile_game_detail_information_gametype, "field 'gameDetailInformationGametype'", TextView.class);
    target.gameDetailInformationPlaynum = Utils.findRequiredViewAsType(source, R.id.mobile_game_detail_information_playnum, "field 'gameDetailInformationPlaynum'", TextView.class);
    target.gameDetailInformationDesc = Utils.findRequiredViewAsType(source, R.id.mobile_game_detail_desc, "field 'gameDetailInformationDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile_game_detail_information_share, "field 'gameDetailInformationShare' and method 'onViewClicked'");
    target.gameDetailInformationShare = Utils.castView(view, R.id.mobile_game_detail_information_share, "field 'gameDetailInformationShare'", TextView.class);
    viewGameDetailInformationShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The tab layout and pager are field bindings only, and the activity wires them itself in
    // bindView.
    target.gameDetailInformationTablayout = Utils.findRequiredViewAsType(source, R.id.mobile_game_detail_information_tablayout, "field 'gameDetailInformationTablayout'", XTabLayout.class);
    target.gameDetailInformationViewpager = Utils.findRequiredViewAsType(source, R.id.mobile_game_detail_information_viewpager, "field 'gameDetailInformationViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mobile_game_detail_information_playgame, "field 'gameDetailInformationPlaygame' and method 'onViewClicked'");
    target.gameDetailInformationPlaygame = Utils.castView(view, R.id.mobile_game_detail_information_playgame, "field 'gameDetailInformationPlaygame'", TextView.class);
    viewGameDetailInformationPlaygame = view;
    // This listener forwards to the no-argument onViewClicked, so the bottom button is routed by
    // its current text and not by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileGameDetailInformationActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameDetailBack = null;
    target.gameDetailUiTitle = null;
    target.gameDetailUserThumb = null;
    target.gameDetailInformationGamethumb = null;
    target.gameDetailInformationGametitle = null;
    target.gameDetailInformationGametype = null;
    target.gameDetailInformationPlaynum = null;
    target.gameDetailInformationDesc = null;
    target.gameDetailInformationShare = null;
    target.gameDetailInformationTablayout = null;
    target.gameDetailInformationViewpager = null;
    target.gameDetailInformationPlaygame = null;

    // Listeners are removed through the stored view references because the activity's fields were
    // nulled just above.
    viewGameDetailBack.setOnClickListener(null);
    viewGameDetailBack = null;
    viewGameDetailUserThumb.setOnClickListener(null);
    viewGameDetailUserThumb = null;
    viewGameDetailInformationShare.setOnClickListener(null);
    viewGameDetailInformationShare = null;
    viewGameDetailInformationPlaygame.setOnClickListener(null);
    viewGameDetailInformationPlaygame = null;
  }
}
