/*
 * Connects RetrieveActivity's toolbar, phone field, code field and SMS button to its layout and
 * routes clicks to its handlers. The SMS button is both stored in mValiSms and wired to getSms,
 * while the confirm view calls retrievePassword. unbind nulls the four field references and leaves
 * the click listeners attached.
 */
package com.prireza.kindergartenteacher.activity.starts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

public class RetrieveActivity$$ViewBinder<T extends RetrieveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.reset_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.reset_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.reset_vali, "field 'mVali'");
    target.mVali = finder.castView(view, R.id.reset_vali, "field 'mVali'");
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.center_getsms, "field 'mValiSms' and method 'getSms'");
    target.mValiSms = finder.castView(view, R.id.center_getsms, "field 'mValiSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getSms(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_enter, "method 'retrievePassword'");
    // Debouncing drops a click that arrives right after another, which limits duplicate reset
    // requests from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.retrievePassword(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mPhone = null;
    target.mVali = null;
    target.mValiSms = null;
  }
}
