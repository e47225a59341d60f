/*
 * Binds the comment fragment's single RecyclerView from its inflated layout and clears it again on
 * unbind.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class MobileGameCommentFragment_ViewBinding implements Unbinder {
  private MobileGameCommentFragment target;

  @UiThread
  public MobileGameCommentFragment_ViewBinding(MobileGameCommentFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a RecyclerView.
    target.gamerecommentRecyclerview = Utils.findRequiredViewAsType(source, R.id.gamerecomment_recyclerview, "field 'gamerecommentRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileGameCommentFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gamerecommentRecyclerview = null;
  }
}
