/*
 * Binds UserDataFragment's three views and the ensure button from the inflated root, wiring the
 * button to onEnsureClick. unbind undoes all of it.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class UserDataFragment_ViewBinding implements Unbinder {
    private UserDataFragment target;

    private View ensureButtonView;

    @UiThread
    public UserDataFragment_ViewBinding(final UserDataFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must provide all three views.
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.ud_userIcon, "field 'mUserIcon'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.ud_userName, "field 'mUserName'", TextView.class);
        target.mLoginType = Utils.findRequiredViewAsType(source, R.id.ud_loginType, "field 'mLoginType'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ud_btn_ensure, "method 'onEnsureClick'");
        ensureButtonView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap calls onEnsureClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnsureClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserIcon = null;
        target.mUserName = null;
        target.mLoginType = null;

        // Removing the listener drops the button's reference to the fragment. A second unbind has
        // already thrown above before reaching this point.
        ensureButtonView.setOnClickListener(null);
        ensureButtonView = null;
    }
}
