package com.ellano.h5game.adapter;

import android.support.v4.app.FragmentManager;

import com.ellano.h5game.adapter.base.BaseFragmentStatePagerAdapter;

/**
 * Tabs of the game detail screens; the callers give both the titles and the pages.
 */
public class TabPagerAdapter extends BaseFragmentStatePagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        // No titles are set here, so getPageTitle throws until setTitles gives one title per page.
        super(fm);
    }
}
