/*
 * Connects FeedbackFragment's annotated fields and its click handler to views in the layout, and
 * undoes that link on unbind. The constructor looks up each required id in the given root view,
 * casts it, stores it in the fragment and attaches a debounced listener to the submit view. unbind
 * clears those references and can run only once.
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

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View facebackHandonView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.facebackContent = Utils.findRequiredViewAsType(source, R.id.faceback_content, "field 'facebackContent'", EditText.class);
    target.facebackContact = Utils.findRequiredViewAsType(source, R.id.faceback_contact, "field 'facebackContact'", EditText.class);
    // If the id is absent from the layout, the lookup throws and its error message includes this
    // description.
    view = Utils.findRequiredView(source, R.id.faceback_handon, "field 'facebackHandon' and method 'onViewClicked'");
    target.facebackHandon = Utils.castView(view, R.id.faceback_handon, "field 'facebackHandon'", TextView.class);
    facebackHandonView = view;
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
    FeedbackFragment target = this.target;
    // A second unbind fails loudly, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebackContent = null;
    target.facebackContact = null;
    target.facebackHandon = null;

    // The listener captures the fragment, so removing it stops the view from keeping the fragment
    // alive.
    facebackHandonView.setOnClickListener(null);
    facebackHandonView = null;
  }
}
