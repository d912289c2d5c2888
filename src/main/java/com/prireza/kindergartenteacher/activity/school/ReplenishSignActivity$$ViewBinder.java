/*
 * Binds ReplenishSignActivity's toolbar, its radio group, and the group's two radio buttons from
 * the layout by id, with no listeners attached. Unbind sets all four fields back to null.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class ReplenishSignActivity$$ViewBinder<T extends com.prireza.kindergartenteacher.activity.school.ReplenishSignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView reports the quoted field name when the id is missing. castView then
   * types the found view as the field's widget class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.replenish_radiogroup, "field 'mGroup'");
    target.mGroup = finder.<RadioGroup>castView(view, R.id.replenish_radiogroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.replenish_re_sign, "field 'mReSignBtn'");
    target.mReSignBtn = finder.<RadioButton>castView(view, R.id.replenish_re_sign, "field 'mReSignBtn'");
    view = finder.findRequiredView(source, R.id.replenish_out_sign_rbtn, "field 'mOutSignBtn'");
    target.mOutSignBtn = finder.<RadioButton>castView(view, R.id.replenish_out_sign_rbtn, "field 'mOutSignBtn'");
  }

  /**
   * Clearing the references lets the activity's views be released after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mGroup = null;
    target.mReSignBtn = null;
    target.mOutSignBtn = null;
  }
}
