/*
 * Binds sixteen views of the profile layout into the fragment: twelve are clickable and all send
 * their clicks to the fragment's one onViewClicked method, while mineUserName, mineUserUid,
 * mineRecentplay and mineServiceQq are only looked up. Every lookup is required, so a layout
 * missing any of these ids makes construction throw. The twelve raw View references are held in
 * this object only so unbind can detach their listeners after nulling the fragment's fields.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

/**
 * Binds the profile header, the recent-play strip and the shortcut rows, and routes every click
 * to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled as the first step of unbind; null therefore means the
   * bindings are gone.
   */
  private MineFragment target;
  /**
   * One field per clickable view, twelve in all, each matching one listener set in the constructor
   * and cleared in unbind; adding a clickable view means adding its field here and both of those
   * steps.
   */
  private View mineBackView;
  private View mineHomeView;
  private View mineUserPhotoView;
  private View mineUserLoginView;
  private View mineRecentplayContainerView;
  private View mineRecentplayRootView;
  private View mineMygiftView;
  private View mineMsgView;
  private View mineServiceView;
  private View mineAccountSafeView;
  private View minePswEditView;
  private View mineSettingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // Stored before any lookup; if a lookup throws, this binding object is never returned, so no
    // caller holds an unbinder for a half-filled fragment.
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the fragment field with the
    // type the fragment declares, then kept in this object's matching field.
    View view;
    view = Utils.findRequiredView(source, R.id.mine_back, "field 'mineBack' and method 'onViewClicked'");
    target.mineBack = Utils.castView(view, R.id.mine_back, "field 'mineBack'", ImageView.class);
    mineBackView = view;
    // Each listener passes the clicked view to onViewClicked, so the fragment must branch on that
    // view to tell the twelve sources apart; the debouncing base class ignores a click that
    // arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_home, "field 'mineHome' and method 'onViewClicked'");
    target.mineHome = Utils.castView(view, R.id.mine_home, "field 'mineHome'", ImageView.class);
    mineHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_photo, "field 'mineUserPhoto' and method 'onViewClicked'");
    target.mineUserPhoto = Utils.castView(view, R.id.mine_user_photo, "field 'mineUserPhoto'", ImageView.class);
    mineUserPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and uid take no clicks, so they are fetched and typed in one call and get no field in
    // this object.
    target.mineUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mineUserName'", TextView.class);
    target.mineUserUid = Utils.findRequiredViewAsType(source, R.id.mine_user_uid, "field 'mineUserUid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_user_login, "field 'mineUserLogin' and method 'onViewClicked'");
    target.mineUserLogin = Utils.castView(view, R.id.mine_user_login, "field 'mineUserLogin'", TextView.class);
    mineUserLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mineRecentplay is display-only, but the container and root that follow are both clickable
    // and both reach the same handler.
    target.mineRecentplay = Utils.findRequiredViewAsType(source, R.id.mine_recentplay, "field 'mineRecentplay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_recentplay_container, "field 'mineRecentplayContainer' and method 'onViewClicked'");
    target.mineRecentplayContainer = Utils.castView(view, R.id.mine_recentplay_container, "field 'mineRecentplayContainer'", LinearLayout.class);
    mineRecentplayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_recentplay_root, "field 'mineRecentplayRoot' and method 'onViewClicked'");
    target.mineRecentplayRoot = Utils.castView(view, R.id.mine_recentplay_root, "field 'mineRecentplayRoot'", LinearLayout.class);
    mineRecentplayRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to mineSetting every row is typed as LinearLayout; if the layout changes one of
    // them to another view type, castView throws at bind time.
    view = Utils.findRequiredView(source, R.id.mine_mygift, "field 'mineMygift' and method 'onViewClicked'");
    target.mineMygift = Utils.castView(view, R.id.mine_mygift, "field 'mineMygift'", LinearLayout.class);
    mineMygiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_msg, "field 'mineMsg' and method 'onViewClicked'");
    target.mineMsg = Utils.castView(view, R.id.mine_msg, "field 'mineMsg'", LinearLayout.class);
    mineMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_service, "field 'mineService' and method 'onViewClicked'");
    target.mineService = Utils.castView(view, R.id.mine_service, "field 'mineService'", LinearLayout.class);
    mineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_account_safe, "field 'mineAccountSafe' and method 'onViewClicked'");
    target.mineAccountSafe = Utils.castView(view, R.id.mine_account_safe, "field 'mineAccountSafe'", LinearLayout.class);
    mineAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_psw_edit, "field 'minePswEdit' and method 'onViewClicked'");
    target.minePswEdit = Utils.castView(view, R.id.mine_psw_edit, "field 'minePswEdit'", LinearLayout.class);
    minePswEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", LinearLayout.class);
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up last and display-only, so unbind nulls it but has no listener to clear.
    target.mineServiceQq = Utils.findRequiredViewAsType(source, R.id.mine_service_qq, "field 'mineServiceQq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a repeat call because the first call nulled the field above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fragment fields are cleared, display-only ones included, so the fragment drops
    // every view reference after unbind.
    target.mineBack = null;
    target.mineHome = null;
    target.mineUserPhoto = null;
    target.mineUserName = null;
    target.mineUserUid = null;
    target.mineUserLogin = null;
    target.mineRecentplay = null;
    target.mineRecentplayContainer = null;
    target.mineRecentplayRoot = null;
    target.mineMygift = null;
    target.mineMsg = null;
    target.mineService = null;
    target.mineAccountSafe = null;
    target.minePswEdit = null;
    target.mineSetting = null;
    target.mineServiceQq = null;

    // Listeners are cleared through the saved View fields rather than the fragment's, which were
    // just nulled; each anonymous listener captures target, so leaving it set would keep the
    // fragment reachable from its views.
    mineBackView.setOnClickListener(null);
    mineBackView = null;
    mineHomeView.setOnClickListener(null);
    mineHomeView = null;
    mineUserPhotoView.setOnClickListener(null);
    mineUserPhotoView = null;
    mineUserLoginView.setOnClickListener(null);
    mineUserLoginView = null;
    mineRecentplayContainerView.setOnClickListener(null);
    mineRecentplayContainerView = null;
    mineRecentplayRootView.setOnClickListener(null);
    mineRecentplayRootView = null;
    mineMygiftView.setOnClickListener(null);
    mineMygiftView = null;
    mineMsgView.setOnClickListener(null);
    mineMsgView = null;
    mineServiceView.setOnClickListener(null);
    mineServiceView = null;
    mineAccountSafeView.setOnClickListener(null);
    mineAccountSafeView = null;
    minePswEditView.setOnClickListener(null);
    minePswEditView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
  }
}
