/*
 * Binds GameDetailInformationActivity's view fields and click handlers to views found under a root
 * view, and releases them again in unbind. The one-argument constructor uses the activity's window
 * decor view as that root. Each field is looked up by resource id and cast to its declared type.
 * The back, avatar and share views forward clicks to onViewClicked(View), while the play button
 * calls the no-argument onViewClicked. The clickable views are also kept in this object, so their
 * listeners can still be removed after the activity's fields are cleared.
 */
package com.ellano.h5game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

public class GameDetailInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private GameDetailInformationActivity target;

  /**
   * Own references to the four clickable views, used only by unbind to detach their listeners.
   */
  private View backView;
  private View userThumbView;
  private View shareView;
  private View playGameView;

  @UiThread
  public GameDetailInformationActivity_ViewBinding(GameDetailInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetailInformationActivity_ViewBinding(final GameDetailInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the field and method when the id is not found under
    // the root, so the layout must keep every id bound here.
    view = Utils.findRequiredView(source, R.id.game_detail_back, "field 'gameDetailBack' and method 'onViewClicked'");
    target.gameDetailBack = Utils.castView(view, R.id.game_detail_back, "field 'gameDetailBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.gameDetailUiTitle = Utils.findRequiredViewAsType(source, R.id.game_detail_ui_title, "field 'gameDetailUiTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_detail_user_thumb, "field 'gameDetailUserThumb' and method 'onViewClicked'");
    target.gameDetailUserThumb = Utils.castView(view, R.id.game_detail_user_thumb, "field 'gameDetailUserThumb'", ImageView.class);
    userThumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gameDetailInformationGamethumb = Utils.findRequiredViewAsType(source, R.id.game_detail_information_gamethumb, "field 'gameDetailInformationGamethumb'", ImageView.class);
    target.gameDetailInformationGametitle = Utils.findRequiredViewAsType(source, R.id.game_detail_information_gametitle, "field 'gameDetailInformationGametitle'", TextView.class);
    target.gameDetailInformationGametype = Utils.findRequiredViewAsType(source, R.id.game_detail_information_gametype, "field 'gameDetailInformationGametype'", TextView.class);
    target.gameDetailInformationPlaynum = Utils.findRequiredViewAsType(source, R.id.game_detail_information_playnum, "field 'gameDetailInformationPlaynum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_detail_information_share, "field 'gameDetailInformationShare' and method 'onViewClicked'");
    target.gameDetailInformationShare = Utils.castView(view, R.id.game_detail_information_share, "field 'gameDetailInformationShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gameDetailInformationTablayout = Utils.findRequiredViewAsType(source, R.id.game_detail_information_tablayout, "field 'gameDetailInformationTablayout'", XTabLayout.class);
    target.gameDetailInformationViewpager = Utils.findRequiredViewAsType(source, R.id.game_detail_information_viewpager, "field 'gameDetailInformationViewpager'", ViewPager.class);
    target.gameDetailInformationLabelayout = Utils.findRequiredViewAsType(source, R.id.game_detail_information_labelayout, "field 'gameDetailInformationLabelayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_detail_information_playgame, "field 'gameDetailInformationPlaygame' and method 'onViewClicked'");
    target.gameDetailInformationPlaygame = Utils.castView(view, R.id.game_detail_information_playgame, "field 'gameDetailInformationPlaygame'", TextView.class);
    playGameView = view;
    // The play button goes to the no-argument overload, which chooses its action from the button's
    // text rather than from the clicked view's id.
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
    GameDetailInformationActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer refers to these views after unbinding.
    target.gameDetailBack = null;
    target.gameDetailUiTitle = null;
    target.gameDetailUserThumb = null;
    target.gameDetailInformationGamethumb = null;
    target.gameDetailInformationGametitle = null;
    target.gameDetailInformationGametype = null;
    target.gameDetailInformationPlaynum = null;
    target.gameDetailInformationShare = null;
    target.gameDetailInformationTablayout = null;
    target.gameDetailInformationViewpager = null;
    target.gameDetailInformationLabelayout = null;
    target.gameDetailInformationPlaygame = null;

    // Listeners are removed through the references held here, because the activity's fields were
    // nulled above.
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
