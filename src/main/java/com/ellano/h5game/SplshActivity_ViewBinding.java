/*
 * Binds SplshActivity's root FrameLayout by id. By default the lookup runs in the window's decor
 * view, and unbind clears the field again.
 */
package com.ellano.h5game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplshActivity_ViewBinding implements Unbinder {
  private SplshActivity target;

  @UiThread
  public SplshActivity_ViewBinding(SplshActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplshActivity_ViewBinding(SplshActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws here.
    target.splshRoot = Utils.findRequiredViewAsType(source, R.id.splsh_root, "field 'splshRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplshActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splshRoot = null;
  }
}
