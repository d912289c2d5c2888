/*
 * Looks up the toolbar and the list view of a CourseClassListActivity by resource id, casts each
 * to its field type and stores it in the target; unbind sets both fields back to null so the views
 * are released.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class CourseClassListActivity$$ViewBinder<T extends CourseClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.class_list_recycle, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.class_list_recycle, "field 'mRecycleView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRecycleView = null;
  }
}
