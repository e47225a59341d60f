/*
 * Finds each required view by id under the source view, casts it into the matching field of the
 * dialog, and gives it a click handler that forwards to onViewClicked. Each view is also kept here
 * so that unbind can still reach it after the dialog's fields are cleared. A missing id or a wrong
 * view type makes the lookup or the cast throw during construction. unbind undoes everything once;
 * a second call throws.
 */
package com.ellano.h5game.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

/**
 * Binds the four platform icons and the cancel text of the share sheet, each forwarding its click
 * to onViewClicked.
 */
public class ShareDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ShareDialog target;

    /**
     * Held apart from the dialog's own fields so the listeners can be removed after those fields
     * are nulled.
     */
    private View dialogShareWechatView;
    private View dialogShareCircleView;
    private View dialogShareQqView;
    private View dialogShareWeboView;
    private View dialogShareDismissView;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        // Searches the whole window's decor view, so the dialog's content view must already be set
        // when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // The description text is used only in the exception message when the id is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.dialog_share_wechat, "field 'dialogShareWechat' and method 'onViewClicked'");
        target.dialogShareWechat = Utils.castView(view, R.id.dialog_share_wechat, "field 'dialogShareWechat'", ImageView.class);
        dialogShareWechatView = view;
        // The debouncing listener ignores rapid repeat taps, so one tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five views share this target method, which must tell them apart by the
                // view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_share_circle, "field 'dialogShareCircle' and method 'onViewClicked'");
        target.dialogShareCircle = Utils.castView(view, R.id.dialog_share_circle, "field 'dialogShareCircle'", ImageView.class);
        dialogShareCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_share_qq, "field 'dialogShareQq' and method 'onViewClicked'");
        target.dialogShareQq = Utils.castView(view, R.id.dialog_share_qq, "field 'dialogShareQq'", ImageView.class);
        dialogShareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_share_webo, "field 'dialogShareWebo' and method 'onViewClicked'");
        target.dialogShareWebo = Utils.castView(view, R.id.dialog_share_webo, "field 'dialogShareWebo'", ImageView.class);
        dialogShareWeboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel entry is cast to TextView, unlike the four ImageView icons above.
        view = Utils.findRequiredView(source, R.id.dialog_share_dismiss, "field 'dialogShareDismiss' and method 'onViewClicked'");
        target.dialogShareDismiss = Utils.castView(view, R.id.dialog_share_dismiss, "field 'dialogShareDismiss'", TextView.class);
        dialogShareDismissView = view;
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
        ShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails the check above.
        this.target = null;

        // Drops the dialog's references to the bound views.
        target.dialogShareWechat = null;
        target.dialogShareCircle = null;
        target.dialogShareQq = null;
        target.dialogShareWebo = null;
        target.dialogShareDismiss = null;

        // Removing the listeners stops views that outlive the binding from calling back into the
        // dialog.
        dialogShareWechatView.setOnClickListener(null);
        dialogShareWechatView = null;
        dialogShareCircleView.setOnClickListener(null);
        dialogShareCircleView = null;
        dialogShareQqView.setOnClickListener(null);
        dialogShareQqView = null;
        dialogShareWeboView.setOnClickListener(null);
        dialogShareWeboView = null;
        dialogShareDismissView.setOnClickListener(null);
        dialogShareDismissView = null;
    }
}
