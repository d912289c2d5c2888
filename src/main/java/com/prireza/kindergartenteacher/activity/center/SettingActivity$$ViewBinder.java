/*
 * Binds SettingActivity's toolbar and wires the reset-password and sign-out buttons to gotoReset
 * and accountOut. Both buttons are looked up as required views, so each must exist in the layout.
 * Neither button is stored in a field, so unbind has only the toolbar to clear.
 */
package com.prireza.kindergartenteacher.activity.center;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.setting_reset_btn, "method 'gotoReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoReset(view);
      }
    });
    // Each button gets its own debouncing listener, which filters fast repeat taps.
    view = finder.findRequiredView(source, R.id.setting_out_btn, "method 'accountOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.accountOut(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
