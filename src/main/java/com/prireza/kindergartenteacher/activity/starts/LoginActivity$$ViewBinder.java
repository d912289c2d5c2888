/*
 * Connects LoginActivity's annotated fields and click handlers to the views in its layout. bind
 * looks up each required view by id and casts the two text fields into the target. It routes
 * clicks on the submit and reset views to login and reset, and unbind clears the field references.
 */
package com.prireza.kindergartenteacher.activity.starts;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent, so a layout lacking any
    // of these views cannot bind.
    view = finder.findRequiredView(source, R.id.login_account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.login_account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.login_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.login_submit, "method 'login'");
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_reset, "method 'reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reset(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mAccount = null;
    target.mPassword = null;
  }
}
