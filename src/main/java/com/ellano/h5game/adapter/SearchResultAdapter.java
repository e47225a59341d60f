/*
 * Passes the FragmentManager to BaseFragmentStatePagerAdapter and adds nothing, so all page
 * behavior comes from the base class.
 */
package com.ellano.h5game.adapter;

import android.support.v4.app.FragmentManager;

import com.ellano.h5game.adapter.base.BaseFragmentStatePagerAdapter;

public class SearchResultAdapter extends BaseFragmentStatePagerAdapter {

    public SearchResultAdapter(FragmentManager fm) {
        super(fm);
    }
}
