/*
 * Connects GiftDetailActivity's view fields to views in a layout root and routes five clickable
 * views to its onViewClicked. The constructor fills each field by id and type, keeps the clickable
 * views and gives each one a click listener. unbind undoes both and can run only once per binding.
 */
package com.ellano.h5game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used there to detect a second call.
     */
    private GiftDetailActivity target;
  
    /**
     * The five clickable views are kept so unbind can remove their listeners. Plain fields need no
     * such reference.
     */
    private View view2131624071;
    private View view2131624073;
    private View view2131624079;
    private View view2131624082;
    private View view2131624085;

    /**
     * Searches the activity's decor view, so the content layout must already be set.
     */
    @UiThread
    public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A required view that is missing, or that has the wrong type, throws with the quoted field
     * description, so layout mismatches fail when binding rather than when the view is first used.
     */
    @UiThread
    public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
        this.target = target;

        View view;
         target.giftDetailDescTv= Utils.findRequiredViewAsType(source, R.id.gift_detail_desc_tv, "field 'giftDetailDescTv'", WebView.class);
        view = Utils.findRequiredView(source, R.id.gift_detail_back, "field 'giftDetailBack' and method 'onViewClicked'");
        target.giftDetailBack = Utils.castView(view, R.id.gift_detail_back, "field 'giftDetailBack'", ImageView.class);
        view2131624071 = view;
        // The debouncing base drops a click that comes before the previous one has finished being
        // handled, so a double tap on claim sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.giftDetailUiTitle = Utils.findRequiredViewAsType(source, R.id.gift_detail_ui_title, "field 'giftDetailUiTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gift_detail_user_thumb, "field 'giftDetailUserThumb' and method 'onViewClicked'");
        target.giftDetailUserThumb = Utils.castView(view, R.id.gift_detail_user_thumb, "field 'giftDetailUserThumb'", ImageView.class);
        view2131624073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.giftDetailThumb = Utils.findRequiredViewAsType(source, R.id.gift_detail_thumb, "field 'giftDetailThumb'", ImageView.class);
        target.giftDetailTitle = Utils.findRequiredViewAsType(source, R.id.gift_detail_title, "field 'giftDetailTitle'", TextView.class);
        target.giftDetailProgress = Utils.findRequiredViewAsType(source, R.id.gift_detail_progress, "field 'giftDetailProgress'", ProgressBar.class);
        target.giftDetailProgressInt = Utils.findRequiredViewAsType(source, R.id.gift_detail_progress_int, "field 'giftDetailProgressInt'", TextView.class);
        target.giftDetailDate = Utils.findRequiredViewAsType(source, R.id.gift_detail_date, "field 'giftDetailDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gift_detail_take_btn, "field 'giftDetailTakeBtn' and method 'onViewClicked'");
        target.giftDetailTakeBtn = Utils.castView(view, R.id.gift_detail_take_btn, "field 'giftDetailTakeBtn'", TextView.class);
        view2131624079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.giftDetailCode = Utils.findRequiredViewAsType(source, R.id.gift_detail_code, "field 'giftDetailCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gift_detail_copy_btn, "field 'giftDetailCopyBtn' and method 'onViewClicked'");
        target.giftDetailCopyBtn = Utils.castView(view, R.id.gift_detail_copy_btn, "field 'giftDetailCopyBtn'", TextView.class);
        view2131624082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.giftDetailCodeLayout = Utils.findRequiredViewAsType(source, R.id.gift_detail_code_layout, "field 'giftDetailCodeLayout'", LinearLayout.class);
        target.giftDetailOthers = Utils.findRequiredViewAsType(source, R.id.gift_detail_others, "field 'giftDetailOthers'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.gift_detail_play_btn, "field 'giftDetailPlayBtn' and method 'onViewClicked'");
        target.giftDetailPlayBtn = Utils.castView(view, R.id.gift_detail_play_btn, "field 'giftDetailPlayBtn'", TextView.class);
        view2131624085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The second call finds target null and throws, so each binding is released exactly once.
        GiftDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields removes the activity's references to the views after unbinding.
        target.giftDetailDescTv = null;
        target.giftDetailBack = null;
        target.giftDetailUiTitle = null;
        target.giftDetailUserThumb = null;
        target.giftDetailThumb = null;
        target.giftDetailTitle = null;
        target.giftDetailProgress = null;
        target.giftDetailProgressInt = null;
        target.giftDetailDate = null;
        target.giftDetailTakeBtn = null;
        target.giftDetailCode = null;
        target.giftDetailCopyBtn = null;
        target.giftDetailCodeLayout = null;
        target.giftDetailOthers = null;
        target.giftDetailPlayBtn = null;

        // The listeners capture target, so they are removed from the views before the stored
        // references are dropped.
        view2131624071.setOnClickListener(null);
        view2131624071 = null;
        view2131624073.setOnClickListener(null);
        view2131624073 = null;
        view2131624079.setOnClickListener(null);
        view2131624079 = null;
        view2131624082.setOnClickListener(null);
        view2131624082 = null;
        view2131624085.setOnClickListener(null);
        view2131624085 = null;
    }
}
