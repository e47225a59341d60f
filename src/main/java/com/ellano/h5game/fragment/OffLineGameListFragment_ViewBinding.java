/*
 * Binds the views of OffLineGameListFragment for ButterKnife.bind. The constructor looks up the
 * RecyclerView by id in the inflated view and stores it in the fragment. unbind clears that field
 * and the stored target, and a second unbind throws IllegalStateException, so each binding can be
 * unbound only once.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class OffLineGameListFragment_ViewBinding implements Unbinder {
  private OffLineGameListFragment target;

  @UiThread
  public OffLineGameListFragment_ViewBinding(OffLineGameListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // RecyclerView.
    target.classifyDetailFragmentRecycleview = Utils.findRequiredViewAsType(source, R.id.classify_detail_fragment_recycleview, "field 'classifyDetailFragmentRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineGameListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyDetailFragmentRecycleview = null;
  }
}
