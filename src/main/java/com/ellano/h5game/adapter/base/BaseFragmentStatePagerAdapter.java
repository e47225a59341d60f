package com.ellano.h5game.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and tab titles are handed in after the adapter is on its pager, so each setter refreshes
 * the pager and its tabs; titles line up with pages by position.
 */
public class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> datas = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    public BaseFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setDatas(List<Fragment> datas) {
        // The list is kept, not copied, so changing it later needs another setDatas or
        // notifyDataSetChanged.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the pages only, and titles never change it.
        return datas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each position below getCount needs a title, because a shorter titles list throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
