/*
 * Finds the toolbar, the swipe-refresh layout and the recycler view in source by their ids, casts
 * each one and assigns it to the matching field of the activity. findRequiredView is used for
 * every field, so each of the three ids must be present in the layout. unbind clears the same
 * three fields.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.task_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.task_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.task_recycle, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.task_recycle, "field 'mRecycleView'");
  }

  /**
   * Nulling the fields after unbind means the target no longer holds references to its views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
