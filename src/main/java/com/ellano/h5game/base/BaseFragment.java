/*
 * Bus registration happens once per instance in onCreate, but the five hooks run inside
 * onCreateView, so they run again each time the view is rebuilt, such as on return from the back
 * stack; initData must cope with repeated calls.
 */
package com.ellano.h5game.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every page: initData runs first, then getLayoutId() is inflated, then findview, bindview
 * and loadData. The fragment receives MessageEvents from onCreate to onDestroy.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a class with no @Subscribe method; the empty onMessageEvent below means
        // subclasses never hit that.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initData();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        findview(view);
        bindview();
        loadData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void findview(View view);

    protected abstract void bindview();

    protected abstract void loadData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; skipping it would leave the bus holding the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
