package com.ellano.h5game.adapter;

import android.support.v4.app.FragmentManager;

import com.ellano.h5game.adapter.base.BaseFragmentStatePagerAdapter;

import java.util.Arrays;

/**
 * The two lists of one game category, GAME_TYPE_HOT then GAME_TYPE_NEW; the caller gives only the
 * pages, so the tab titles are set here in that order.
 */
public class ClassifyDetailAdapter extends BaseFragmentStatePagerAdapter {

    public ClassifyDetailAdapter(FragmentManager fm) {
        super(fm);
        // Titles match pages by position, so pages must be given hot first, then new.
        setTitles(Arrays.asList("最热", "最新"));
    }
}
