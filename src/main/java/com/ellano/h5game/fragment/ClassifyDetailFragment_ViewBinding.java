/*
 * Butter Knife binding that fills ClassifyDetailFragment's RecyclerView field from the inflated
 * view and clears it again in unbind, which may be called only once.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class ClassifyDetailFragment_ViewBinding implements Unbinder {
  private ClassifyDetailFragment target;

  @UiThread
  public ClassifyDetailFragment_ViewBinding(ClassifyDetailFragment target, View source) {
    this.target = target;

    target.classifyDetailFragmentRecycleview = Utils.findRequiredViewAsType(source, R.id.classify_detail_fragment_recycleview, "field 'classifyDetailFragmentRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyDetailFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyDetailFragmentRecycleview = null;
  }
}
