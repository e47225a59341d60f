/*
 * Connects a GiftListDialogImp to its views. The constructor looks up the dismiss image, the
 * RecyclerView and the root FrameLayout, stores them in the dialog's fields, and sends clicks on
 * the two clickable views to onViewClicked. unbind reverses this by clearing the fields and the
 * click listeners, and it can run once per binding.
 */
package com.ellano.h5game.view.dialog.dialogimp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class GiftListDialogImp_ViewBinding implements Unbinder {
    private GiftListDialogImp target;

    /**
     * The two clicked views are kept here only so unbind can remove their listeners.
     */
    private View view2131624123;
    private View view2131624122;

    @UiThread
    public GiftListDialogImp_ViewBinding(GiftListDialogImp target) {
        // Looks up views under the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftListDialogImp_ViewBinding(final GiftListDialogImp target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, so a layout without these
        // views fails when binding rather than later.
        view = Utils.findRequiredView(source, R.id.dialog_dismiss, "field 'dialogDismiss' and method 'onViewClicked'");
        target.dialogDismiss = Utils.castView(view, R.id.dialog_dismiss, "field 'dialogDismiss'", ImageView.class);
        view2131624123 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dialogGiftlistRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_giftlist_recyclerView, "field 'dialogGiftlistRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dialog_rootlayout, "field 'dialogRootlayout' and method 'onViewClicked'");
        target.dialogRootlayout = Utils.castView(view, R.id.dialog_rootlayout, "field 'dialogRootlayout'", FrameLayout.class);
        view2131624122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftListDialogImp target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogDismiss = null;
        target.dialogGiftlistRecyclerView = null;
        target.dialogRootlayout = null;

        view2131624123.setOnClickListener(null);
        view2131624123 = null;
        view2131624122.setOnClickListener(null);
        view2131624122 = null;
    }
}
