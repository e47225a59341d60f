/*
 * Connects RegisterFragment to its layout. The constructor looks up each view by id, stores it in
 * the fragment's fields, and routes clicks on the code and register buttons to onViewClicked.
 * unbind reverses this.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Both button views are kept so unbind can remove their click listeners.
   */
  private View view2131624220;

  private View view2131624222;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or has the wrong type, so a layout without any of these ids
    // fails at binding time.
    target.registerAccountEdit = Utils.findRequiredViewAsType(source, R.id.register_account_edit, "field 'registerAccountEdit'", EditText.class);
    target.registerVerfEdit = Utils.findRequiredViewAsType(source, R.id.register_verf_edit, "field 'registerVerfEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getverf, "field 'registerGetverf' and method 'onViewClicked'");
    target.registerGetverf = Utils.castView(view, R.id.register_getverf, "field 'registerGetverf'", TextView.class);
    view2131624220 = view;
    // DebouncingOnClickListener drops rapid repeated clicks. Both buttons share onViewClicked,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPswEdit = Utils.findRequiredViewAsType(source, R.id.register_psw_edit, "field 'registerPswEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_registerbtn, "field 'registerRegisterbtn' and method 'onViewClicked'");
    target.registerRegisterbtn = Utils.castView(view, R.id.register_registerbtn, "field 'registerRegisterbtn'", TextView.class);
    view2131624222 = view;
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
    RegisterFragment target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerAccountEdit = null;
    target.registerVerfEdit = null;
    target.registerGetverf = null;
    target.registerPswEdit = null;
    target.registerRegisterbtn = null;

    view2131624220.setOnClickListener(null);
    view2131624220 = null;
    view2131624222.setOnClickListener(null);
    view2131624222 = null;
  }
}
