/*
 * Looks up the four views ClassesActivity needs in its inflated layout and stores them in its
 * fields. Each lookup is required: findRequiredView fails when the id is missing, and castView
 * converts the view to the field's type. The quoted field name is passed for the error message.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class ClassesActivity$$ViewBinder<T extends com.prireza.kindergartenteacher.activity.school.ClassesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.class_radiogroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.class_radiogroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.class_activity_rbtn, "field 'mActivityBtn'");
    target.mActivityBtn = finder.castView(view, R.id.class_activity_rbtn, "field 'mActivityBtn'");
    view = finder.findRequiredView(source, R.id.class_notify_rbtn, "field 'mNotifyBtn'");
    target.mNotifyBtn = finder.castView(view, R.id.class_notify_rbtn, "field 'mNotifyBtn'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mGroup = null;
    target.mActivityBtn = null;
    target.mNotifyBtn = null;
  }
}
