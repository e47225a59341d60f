/*
 * Connects SearchingFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it, and stores it in the fragment's fields. It also wires clicks on the
 * clear-history view to the fragment's onViewClicked. unbind reverses this by clearing those
 * fields and the click listener, and it may be called only once per binding.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.h5game.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchingFragment_ViewBinding implements Unbinder {
  private SearchingFragment target;

  /**
   * Held separately from the fragment field so unbind can still remove the click listener after
   * the target fields are cleared.
   */
  private View searchingClearhistroyView;

  @UiThread
  public SearchingFragment_ViewBinding(final SearchingFragment target, View source) {
    this.target = target;

    target.searchingFlowlayout = Utils.findRequiredViewAsType(source, R.id.searching_flowlayout, "field 'searchingFlowlayout'", TagFlowLayout.class);
    target.searchingHistory = Utils.findRequiredViewAsType(source, R.id.searching_history, "field 'searchingHistory'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.searching_clearhistroy, "field 'searchingClearhistroy' and method 'onViewClicked'");
    target.searchingClearhistroy = Utils.castView(view, R.id.searching_clearhistroy, "field 'searchingClearhistroy'", TextView.class);
    searchingClearhistroyView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so
    // onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.activitySearch = Utils.findRequiredViewAsType(source, R.id.activity_search, "field 'activitySearch'", LinearLayout.class);
    target.searchHotContainer = Utils.findRequiredViewAsType(source, R.id.search_hot_container, "field 'searchHotContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchingFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchingFlowlayout = null;
    target.searchingHistory = null;
    target.searchingClearhistroy = null;
    target.activitySearch = null;
    target.searchHotContainer = null;

    searchingClearhistroyView.setOnClickListener(null);
    searchingClearhistroyView = null;
  }
}
