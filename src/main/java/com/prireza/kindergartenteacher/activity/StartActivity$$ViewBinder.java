/*
 * Binds and clears the start screen's countdown button: bind finds the required view by its id in
 * the source, casts it and stores it in the target's field, and unbind sets that field back to
 * null.
 */
package com.prireza.kindergartenteacher.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.startpage_button_time, "field 'startpage_button_time'");
    target.startpage_button_time = finder.castView(view, R.id.startpage_button_time, "field 'startpage_button_time'");
  }

  @Override public void unbind(T target) {
    target.startpage_button_time = null;
  }
}
