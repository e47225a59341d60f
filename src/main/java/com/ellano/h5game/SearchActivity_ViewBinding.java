/*
 * Butter Knife binding for SearchActivity: the constructor finds the search box and the dismiss
 * text in the root view, stores both on the activity and gives the dismiss text a click listener.
 * unbind undoes all of that and may run only once.
 */
package com.ellano.h5game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the search box and the dismiss text of SearchActivity; the dismiss text calls
 * onViewClicked.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchDismissView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_dismiss, "field 'searchDismiss' and method 'onViewClicked'");
    target.searchDismiss = Utils.castView(view, R.id.search_dismiss, "field 'searchDismiss'", TextView.class);
    // Kept apart from the activity's field so unbind can still remove the listener after that
    // field is nulled.
    searchDismissView = view;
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
    SearchActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchDismiss = null;

    searchDismissView.setOnClickListener(null);
    searchDismissView = null;
  }
}
