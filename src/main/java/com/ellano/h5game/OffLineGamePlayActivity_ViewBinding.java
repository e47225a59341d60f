/*
 * ButterKnife-style binding that looks up the activity's three views by id under a root view,
 * assigns them to its fields, and clears those fields again in unbind.
 */
package com.ellano.h5game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.tbswebview.TbsWebView;

public class OffLineGamePlayActivity_ViewBinding implements Unbinder {
  private OffLineGamePlayActivity activity;

  @UiThread
  public OffLineGamePlayActivity_ViewBinding(OffLineGamePlayActivity activity) {
    // Uses the window's decor view as the root for the id lookups.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OffLineGamePlayActivity_ViewBinding(OffLineGamePlayActivity activity, View view) {
    this.activity = activity;

    // Each lookup is required, so a missing view or wrong type fails with the field name given
    // here.
    activity.activityOfflineTbswebview = Utils.findRequiredViewAsType(view, R.id.activity_offline_tbswebview, "field 'activityOfflineTbswebview'", TbsWebView.class);
    activity.activityOfflineProgressbar = Utils.findRequiredViewAsType(view, R.id.activity_offline_progressbar, "field 'activityOfflineProgressbar'", ProgressBar.class);
    activity.activityOffline = Utils.findRequiredViewAsType(view, R.id.activity_offline, "field 'activityOffline'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineGamePlayActivity activity = this.activity;
    // A second unbind fails here because the first set activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.activityOfflineTbswebview = null;
    activity.activityOfflineProgressbar = null;
    activity.activityOffline = null;
  }
}
