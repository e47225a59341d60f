/*
 * Wires ModifyPasswordFragment's three password fields and its confirm view from the inflated
 * root, and routes confirm clicks to onViewClicked through a debouncing listener. unbind reverses
 * this by nulling the fields and detaching the listener, and a second call is rejected.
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

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to refuse a second call.
   */
  private ModifyPasswordFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View editpswComfirView;

  @UiThread
  public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view id is missing from the layout or has the wrong type, so
    // binding fails at once rather than leaving a null field.
    target.editpswPhonePswOld = Utils.findRequiredViewAsType(source, R.id.editpsw_phone_psw_old, "field 'editpswPhonePswOld'", EditText.class);
    target.editpswPhonePswNew = Utils.findRequiredViewAsType(source, R.id.editpsw_phone_psw_new, "field 'editpswPhonePswNew'", EditText.class);
    target.editpswPhonePswComfir = Utils.findRequiredViewAsType(source, R.id.editpsw_phone_psw_comfir, "field 'editpswPhonePswComfir'", EditText.class);
    view = Utils.findRequiredView(source, R.id.editpsw_comfir, "field 'editpswComfir' and method 'onViewClicked'");
    target.editpswComfir = Utils.castView(view, R.id.editpsw_comfir, "field 'editpswComfir'", TextView.class);
    editpswComfirView = view;
    // The debouncing listener drops taps that arrive on the heels of one already handled, so a
    // fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordFragment target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of working on a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editpswPhonePswOld = null;
    target.editpswPhonePswNew = null;
    target.editpswPhonePswComfir = null;
    target.editpswComfir = null;

    editpswComfirView.setOnClickListener(null);
    editpswComfirView = null;
  }
}
