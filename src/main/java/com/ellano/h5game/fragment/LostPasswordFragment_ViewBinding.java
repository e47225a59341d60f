/*
 * Wires the six annotated view fields of LostPasswordFragment and its shared click handler to the
 * layout, and unhooks them on unbind. The constructor finds each required view by id in the source
 * view and casts it to the field's type. It gives both buttons a debounced listener that passes
 * the clicked view to onViewClicked, where its id selects the action. unbind may run only once: it
 * clears the target, the six fields and both listeners.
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

public class LostPasswordFragment_ViewBinding implements Unbinder {
  private LostPasswordFragment target;

  private View lostpswGetverfView;
  private View lostpswComfirbtnView;

  @UiThread
  public LostPasswordFragment_ViewBinding(final LostPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the given description in its message, if the id is missing, or for
    // typed lookups if the view has another type.
    target.lostpswAccountEdit = Utils.findRequiredViewAsType(source, R.id.lostpsw_account_edit, "field 'lostpswAccountEdit'", EditText.class);
    target.lostpswVerfEdit = Utils.findRequiredViewAsType(source, R.id.lostpsw_verf_edit, "field 'lostpswVerfEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lostpsw_getverf, "field 'lostpswGetverf' and method 'onViewClicked'");
    target.lostpswGetverf = Utils.castView(view, R.id.lostpsw_getverf, "field 'lostpswGetverf'", TextView.class);
    lostpswGetverfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is handed on unchanged, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.lostpswPswEdit = Utils.findRequiredViewAsType(source, R.id.lostpsw_psw_edit, "field 'lostpswPswEdit'", EditText.class);
    target.lostpswPswcomfirEdit = Utils.findRequiredViewAsType(source, R.id.lostpsw_pswcomfir_edit, "field 'lostpswPswcomfirEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lostpsw_comfirbtn, "field 'lostpswComfirbtn' and method 'onViewClicked'");
    target.lostpswComfirbtn = Utils.castView(view, R.id.lostpsw_comfirbtn, "field 'lostpswComfirbtn'", TextView.class);
    lostpswComfirbtnView = view;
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
    LostPasswordFragment target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lostpswAccountEdit = null;
    target.lostpswVerfEdit = null;
    target.lostpswGetverf = null;
    target.lostpswPswEdit = null;
    target.lostpswPswcomfirEdit = null;
    target.lostpswComfirbtn = null;

    // The listeners hold the fragment, so they are removed from the views to let the fragment be
    // released.
    lostpswGetverfView.setOnClickListener(null);
    lostpswGetverfView = null;
    lostpswComfirbtnView.setOnClickListener(null);
    lostpswComfirbtnView = null;
  }
}
