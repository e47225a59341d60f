/*
 * Looks up the tab strip and the pager of the search-results layout and stores them in the
 * fragment; unbind nulls both and may run only once.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

/**
 * Binds the result tabs and their pager, and clears them on unbind.
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // No listeners are set, so no View fields are kept here; a missing id or a wrong view type
    // throws during construction.
    target.searchresultTablayout = Utils.findRequiredViewAsType(source, R.id.searchresult_tablayout, "field 'searchresultTablayout'", TabLayout.class);
    target.searchresultViewpager = Utils.findRequiredViewAsType(source, R.id.searchresult_viewpager, "field 'searchresultViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // Repeat calls throw, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchresultTablayout = null;
    target.searchresultViewpager = null;
  }
}
