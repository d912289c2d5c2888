/*
 * Connects AboutActivity's toolbar, version text and mid text to their layout ids, and routes taps
 * on the update row to lookUpdate. Every lookup is required, so a layout missing one of these ids
 * makes bind fail with a message naming the field. unbind clears the three fields but leaves the
 * click listener on the row.
 */
package com.prireza.kindergartenteacher.activity.center;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.about_version_tv, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.about_version_tv, "field 'mVersion'");
    view = finder.findRequiredView(source, R.id.about_mid, "field 'mMidText'");
    target.mMidText = finder.castView(view, R.id.about_mid, "field 'mMidText'");
    // The row is found only to attach the listener and is not stored in a field.
    // DebouncingOnClickListener filters rapid repeat taps before they reach lookUpdate.
    view = finder.findRequiredView(source, R.id.about_update_rl, "method 'lookUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.lookUpdate(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mVersion = null;
    target.mMidText = null;
  }
}
