/*
 * Binds five views of the settings layout into the fragment: four text rows that all forward
 * clicks to onViewClicked, and settingLogoutContainer, which is only looked up. Unbind clears the
 * five fragment fields, then the four listeners through the View references saved here, and throws
 * if called again.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

/**
 * Binds the settings rows and routes their clicks to onViewClicked.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Saved references for the four clickable rows, used by unbind after the fragment's own fields
   * are nulled.
   */
  private View settingFacebackView;

  private View settingClearView;

  private View settingAboutView;

  private View settingLogoutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View so the one reference can be cast into the fragment field and also
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.setting_faceback, "field 'settingFaceback' and method 'onViewClicked'");
    target.settingFaceback = Utils.castView(view, R.id.setting_faceback, "field 'settingFaceback'", TextView.class);
    settingFacebackView = view;
    // All four listeners send the clicked view, so onViewClicked has to decide by that argument
    // which row was tapped; a click arriving right after another is dropped by the debouncing base
    // class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear, "field 'settingClear' and method 'onViewClicked'");
    target.settingClear = Utils.castView(view, R.id.setting_clear, "field 'settingClear'", TextView.class);
    settingClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "field 'settingAbout' and method 'onViewClicked'");
    target.settingAbout = Utils.castView(view, R.id.setting_about, "field 'settingAbout'", TextView.class);
    settingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "field 'settingLogout' and method 'onViewClicked'");
    target.settingLogout = Utils.castView(view, R.id.setting_logout, "field 'settingLogout'", TextView.class);
    settingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container has no listener, so findRequiredViewAsType does lookup and cast in one step
    // and no View field is kept.
    target.settingLogoutContainer = Utils.findRequiredViewAsType(source, R.id.setting_logout_container, "field 'settingLogoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Throws if unbind already ran, because target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingFaceback = null;
    target.settingClear = null;
    target.settingAbout = null;
    target.settingLogout = null;
    target.settingLogoutContainer = null;

    // Each listener captures target; removing it stops the rows from keeping the fragment
    // reachable.
    settingFacebackView.setOnClickListener(null);
    settingFacebackView = null;
    settingClearView.setOnClickListener(null);
    settingClearView = null;
    settingAboutView.setOnClickListener(null);
    settingAboutView = null;
    settingLogoutView.setOnClickListener(null);
    settingLogoutView = null;
  }
}
