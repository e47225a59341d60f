/*
 * Assigns the two views the list fragment uses from its inflated layout and clears them again on
 * unbind, acting as the Unbinder that ButterKnife.bind hands back to the fragment.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class InformationListFragment_ViewBinding implements Unbinder {
  private InformationListFragment target;

  @UiThread
  public InformationListFragment_ViewBinding(InformationListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatched layout fails at bind time rather than on first use.
    target.informationRecyclerview = Utils.findRequiredViewAsType(source, R.id.information_recyclerview, "field 'informationRecyclerview'", RecyclerView.class);
    target.informationRootview = Utils.findRequiredViewAsType(source, R.id.information_rootview, "field 'informationRootview'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListFragment target = this.target;
    // The target field doubles as a bound flag: null means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.informationRecyclerview = null;
    target.informationRootview = null;
  }
}
