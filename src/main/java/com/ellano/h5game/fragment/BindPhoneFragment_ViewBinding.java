/*
 * Butter Knife view binding for BindPhoneFragment. The constructor looks up each view by id, casts
 * it into the fragment's field, and routes clicks on the code and confirm views to onViewClicked.
 * unbind clears those fields and detaches the listeners, so it must run before the views are
 * dropped, and only once.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  private View bindphoneVerfiView;
  private View bindphoneComfirView;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.bindphoneVerfiEdit = Utils.findRequiredViewAsType(source, R.id.bindphone_verfi_edit, "field 'bindphoneVerfiEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bindphone_verfi, "field 'bindphoneVerfi' and method 'onViewClicked'");
    target.bindphoneVerfi = Utils.castView(view, R.id.bindphone_verfi, "field 'bindphoneVerfi'", TextView.class);
    // Kept so unbind can remove the listener set just below.
    bindphoneVerfiView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindphone_comfir, "field 'bindphoneComfir' and method 'onViewClicked'");
    target.bindphoneComfir = Utils.castView(view, R.id.bindphone_comfir, "field 'bindphoneComfir'", TextView.class);
    bindphoneComfirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bindphoneOldPhone = Utils.findRequiredViewAsType(source, R.id.bindphone_old_phone, "field 'bindphoneOldPhone'", TextView.class);
    target.bindphoneNewPhone = Utils.findRequiredViewAsType(source, R.id.bindphone_new_phone, "field 'bindphoneNewPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindphoneVerfiEdit = null;
    target.bindphoneVerfi = null;
    target.bindphoneComfir = null;
    target.bindphoneOldPhone = null;
    target.bindphoneNewPhone = null;

    // Removing the listeners lets the views no longer hold a reference back to the fragment.
    bindphoneVerfiView.setOnClickListener(null);
    bindphoneVerfiView = null;
    bindphoneComfirView.setOnClickListener(null);
    bindphoneComfirView = null;
  }
}
