/*
 * Binds RelevantGameGiftFragment's RecyclerView by id from the inflated root on construction, and
 * clears that field again on unbind.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class RelevantGameGiftFragment_ViewBinding implements Unbinder {
    private RelevantGameGiftFragment target;

    @UiThread
    public RelevantGameGiftFragment_ViewBinding(RelevantGameGiftFragment target, View source) {
        this.target = target;

        target.relevantgamegiftRecycleview = Utils.findRequiredViewAsType(source, R.id.relevantgamegift_recycleview, "field 'relevantgamegiftRecycleview'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RelevantGameGiftFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relevantgamegiftRecycleview = null;
    }
}
