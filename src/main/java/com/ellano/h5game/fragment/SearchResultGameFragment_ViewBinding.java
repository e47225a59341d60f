/*
 * ButterKnife binder for the results fragment. The constructor finds the required RecyclerView by
 * id in the inflated view and stores it in the fragment. unbind sets that field to null and drops
 * the fragment reference.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class SearchResultGameFragment_ViewBinding implements Unbinder {
  private SearchResultGameFragment target;

  @UiThread
  public SearchResultGameFragment_ViewBinding(SearchResultGameFragment target, View source) {
    this.target = target;

    target.searchResultGameRecelyview = Utils.findRequiredViewAsType(source, R.id.search_result_game_recelyview, "field 'searchResultGameRecelyview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultGameFragment target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultGameRecelyview = null;
  }
}
