/*
 * Search results shown as two tabs over a ViewPager. initData reads the "hot_key" argument and
 * builds two SearchResultGameFragment instances that receive the same key but different result
 * types, plus a title list in the same order. bindview connects the adapter and TabLayout to the
 * pager, and loadData hands the fragments to the adapter.
 */
package com.ellano.h5game.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellano.h5game.R;
import com.ellano.h5game.adapter.SearchResultAdapter;
import com.ellano.h5game.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.searchresult_tablayout)
    TabLayout searchresultTablayout;
    @BindView(R.id.searchresult_viewpager)
    ViewPager searchresultViewpager;

    Unbinder unbinder;

    /**
     * Matched by index with fragments: titles[0] labels the game-type page and titles[1] the
     * gift-type page.
     */
    List<String> titles;
    List<Fragment> fragments;
    String hot_key;
    SearchResultAdapter searchResultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchresult;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // The caller must supply "hot_key". Both child pages are given this value as HOTKEY_KEY.
        hot_key = arguments.getString("hot_key");
        titles = new ArrayList<String>();
        titles.add("游戏");
        titles.add("礼包");
        fragments = new ArrayList<Fragment>();
        SearchResultGameFragment searchResultGameFragment = new SearchResultGameFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("HOTKEY_KEY",hot_key);
        bundle1.putInt("RESULT_TYPE_KEY",SearchResultGameFragment.RESULT_TYPE_GAME);
        searchResultGameFragment.setArguments(bundle1);
        fragments.add(searchResultGameFragment);
        SearchResultGameFragment searchResultGameFragment1 = new SearchResultGameFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("HOTKEY_KEY",hot_key);
        bundle2.putInt("RESULT_TYPE_KEY",SearchResultGameFragment.RESULT_TYPE_GIFT);
        searchResultGameFragment1.setArguments(bundle2);
        fragments.add(searchResultGameFragment1);
    }

    @Override
    protected void findview(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        searchResultAdapter = new SearchResultAdapter(getChildFragmentManager());
        searchResultAdapter.setTitles(titles);
        searchresultViewpager.setAdapter(searchResultAdapter);
        // The tabs follow the pager's pages and titles from the adapter.
        searchresultTablayout.setupWithViewPager(searchresultViewpager);

    }

    @Override
    protected void loadData() {
        // The pages are supplied here, after bindview has already connected the adapter and tabs.
        searchResultAdapter.setDatas(fragments);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
