/*
 * Finds the homework screen's toolbar, swipe-refresh layout and list view by id, casts each to its
 * field's type and stores it in the TaskActivity target. unbind sets the same three fields back to
 * null.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong view type fails here, with the quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.task_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.task_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.task_recycle, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.task_recycle, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
