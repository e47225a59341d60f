/*
 * Fills the activity's six view fields by looking up each id under a root view, and sets them back
 * to null on unbind. No click listeners are attached here, so the activity wires its own clicks in
 * code.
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
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

public class OffLineGameActivity_ViewBinding implements Unbinder {
  private OffLineGameActivity target;

  @UiThread
  public OffLineGameActivity_ViewBinding(OffLineGameActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffLineGameActivity_ViewBinding(OffLineGameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type. The quoted field name goes into that error message.
    target.offlinegameTablayou = Utils.findRequiredViewAsType(source, R.id.offlinegame_tablayou, "field 'offlinegameTablayou'", XTabLayout.class);
    target.offlinegameViewpage = Utils.findRequiredViewAsType(source, R.id.offlinegame_viewpage, "field 'offlinegameViewpage'", android.support.v4.view.ViewPager.class);
    target.offlinegameRootview = Utils.findRequiredViewAsType(source, R.id.offlinegame_rootview, "field 'offlinegameRootview'", LinearLayout.class);
    target.gameDetailBack = Utils.findRequiredViewAsType(source, R.id.game_detail_back, "field 'gameDetailBack'", ImageView.class);
    target.gameDetailUiTitle = Utils.findRequiredViewAsType(source, R.id.game_detail_ui_title, "field 'gameDetailUiTitle'", TextView.class);
    target.gameDetailUserThumb = Utils.findRequiredViewAsType(source, R.id.game_detail_user_thumb, "field 'gameDetailUserThumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineGameActivity target = this.target;
    // Unbinding is allowed once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.offlinegameTablayou = null;
    target.offlinegameViewpage = null;
    target.offlinegameRootview = null;
    target.gameDetailBack = null;
    target.gameDetailUiTitle = null;
    target.gameDetailUserThumb = null;
  }
}
