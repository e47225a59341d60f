/*
 * Binds the single RecyclerView of RelateInformationFragment by id and clears it again in unbind.
 * A missing view, or one that is not a RecyclerView, throws IllegalStateException during
 * construction.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class RelateInformationFragment_ViewBinding implements Unbinder {
  private RelateInformationFragment target;

  @UiThread
  public RelateInformationFragment_ViewBinding(RelateInformationFragment target, View source) {
    this.target = target;

    target.informationRecyclerview = Utils.findRequiredViewAsType(source, R.id.information_recyclerview, "field 'informationRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateInformationFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws here without clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationRecyclerview = null;
  }
}
