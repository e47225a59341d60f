/*
 * Links GameCommentFragment's RecyclerView field to the view with id gamerecomment_recyclerview,
 * and clears it again on unbind. ButterKnife.bind in findview creates it, and the fragment keeps
 * it as its Unbinder.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class GameCommentFragment_ViewBinding implements Unbinder {
  private GameCommentFragment target;

  @UiThread
  public GameCommentFragment_ViewBinding(GameCommentFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView; the quoted field name
    // appears in the error message.
    target.gamerecommentRecyclerview = Utils.findRequiredViewAsType(source, R.id.gamerecomment_recyclerview, "field 'gamerecommentRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCommentFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gamerecommentRecyclerview = null;
  }
}
