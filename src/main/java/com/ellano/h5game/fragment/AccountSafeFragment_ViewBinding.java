/*
 * Connects AccountSafeFragment's views and its bind-button click, and undoes both in unbind. The
 * constructor looks up each required view by id and stores it in the fragment's field. It also
 * puts a click listener on the bind button that calls onViewClicked. unbind nulls those fields and
 * removes the listener.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

public class AccountSafeFragment_ViewBinding implements Unbinder {
  private AccountSafeFragment target;

  /**
   * Holds the bind button so that unbind can remove its listener.
   */
  private View view2131624166;

  @UiThread
  public AccountSafeFragment_ViewBinding(final AccountSafeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mineAccountSafeImage = Utils.findRequiredViewAsType(source, R.id.mine_account_safe_image, "field 'mineAccountSafeImage'", ImageView.class);
    target.mineAccountSafeTv1 = Utils.findRequiredViewAsType(source, R.id.mine_account_safe_tv1, "field 'mineAccountSafeTv1'", TextView.class);
    target.mineAccountSafeTv2 = Utils.findRequiredViewAsType(source, R.id.mine_account_safe_tv2, "field 'mineAccountSafeTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_account_safe_bind, "field 'mineAccountSafeBind' and method 'onViewClicked'");
    target.mineAccountSafeBind = Utils.castView(view, R.id.mine_account_safe_bind, "field 'mineAccountSafeBind'", TextView.class);
    view2131624166 = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so a fast
    // double tap opens one page.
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
    AccountSafeFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineAccountSafeImage = null;
    target.mineAccountSafeTv1 = null;
    target.mineAccountSafeTv2 = null;
    target.mineAccountSafeBind = null;

    view2131624166.setOnClickListener(null);
    view2131624166 = null;
  }
}
