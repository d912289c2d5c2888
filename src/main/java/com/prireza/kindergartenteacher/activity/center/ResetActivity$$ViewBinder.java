/*
 * Binds ResetActivity's toolbar and its old, new and confirm password fields to their layout ids,
 * and sends taps on the confirm button to resetPassword. Each lookup is required, so a layout
 * lacking one of these ids makes bind fail with a message naming that field. unbind nulls the four
 * fields, but the button's listener stays attached.
 */
package com.prireza.kindergartenteacher.activity.center;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

public class ResetActivity$$ViewBinder<T extends ResetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.reset_oldpass_et, "field 'mOldPassword'");
    target.mOldPassword = finder.castView(view, R.id.reset_oldpass_et, "field 'mOldPassword'");
    view = finder.findRequiredView(source, R.id.reset_newpass_et, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.reset_newpass_et, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.reset_enterpass_et, "field 'mEnterPassword'");
    target.mEnterPassword = finder.castView(view, R.id.reset_enterpass_et, "field 'mEnterPassword'");
    // Repeated taps in quick succession are filtered by DebouncingOnClickListener before they
    // reach resetPassword.
    view = finder.findRequiredView(source, R.id.reset_enter_btn, "method 'resetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.resetPassword(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mEnterPassword = null;
  }
}
