/*
 * Looks up the toolbar, swipe-refresh layout and recycler view of a SignHistoryActivity in the
 * given source and casts each into the matching field of the target. findRequiredView receives a
 * description of the field, which it uses to report a view that is not found.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class SignHistoryActivity$$ViewBinder<T extends SignHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.history_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.history_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.history_recycle, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.history_recycle, "field 'mRecycleView'");
  }

  /**
   * Sets the same three fields back to null, so the activity stops holding the views it was bound
   * to.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
