/*
 * Looks up the two text inputs and the two clickable text views in the inflated login layout,
 * stores them in the fragment's fields, and wires both clickable views to the fragment's single
 * click handler. The constructor runs once the layout exists; unbind reverses every assignment and
 * may be called only once.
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

/**
 * Binds the login form and routes both buttons' clicks to onViewClicked.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it first, which is how a second call is
   * detected.
   */
  private LoginFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's own field for this view has
   * already been nulled.
   */
  private View loginLoginbtnView;

  private View loginLostpswView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.loginAccountEdit = Utils.findRequiredViewAsType(source, R.id.login_account_edit, "field 'loginAccountEdit'", EditText.class);
    target.loginPswEdit = Utils.findRequiredViewAsType(source, R.id.login_psw_edit, "field 'loginPswEdit'", EditText.class);
    // Clickable views are fetched as a plain View first, because the same reference is both cast
    // into the fragment field and saved here for unbind.
    view = Utils.findRequiredView(source, R.id.login_loginbtn, "field 'loginLoginbtn' and method 'onViewClicked'");
    target.loginLoginbtn = Utils.castView(view, R.id.login_loginbtn, "field 'loginLoginbtn'", TextView.class);
    loginLoginbtnView = view;
    // Both listeners forward the clicked view itself, so onViewClicked must tell the login button
    // from the lost-password view by that argument; the debouncing base class drops a click that
    // follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_lostpsw, "field 'loginLostpsw' and method 'onViewClicked'");
    target.loginLostpsw = Utils.castView(view, R.id.login_lostpsw, "field 'loginLostpsw'", TextView.class);
    loginLostpswView = view;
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
    LoginFragment target = this.target;
    // A second unbind fails here, since the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginAccountEdit = null;
    target.loginPswEdit = null;
    target.loginLoginbtn = null;
    target.loginLostpsw = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    loginLoginbtnView.setOnClickListener(null);
    loginLoginbtnView = null;
    loginLostpswView.setOnClickListener(null);
    loginLostpswView = null;
  }
}
