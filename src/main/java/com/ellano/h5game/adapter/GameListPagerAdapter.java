package com.ellano.h5game.adapter;

import android.support.v4.app.FragmentManager;

import com.ellano.h5game.adapter.base.BaseFragmentStatePagerAdapter;

import java.util.Arrays;

/**
 * The two offline game lists, type "1" (casual and puzzle games) then "2" (action games); the
 * caller gives only the pages, so the tab titles are set here in that order.
 */
public class GameListPagerAdapter extends BaseFragmentStatePagerAdapter {

    public GameListPagerAdapter(FragmentManager fm) {
        super(fm);
        // Titles match pages by position, so pages must be given type "1" first, then type "2".
        setTitles(Arrays.asList("休闲", "动作"));
    }
}
