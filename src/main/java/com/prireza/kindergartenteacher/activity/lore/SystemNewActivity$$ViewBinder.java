/*
 * Connects the toolbar, swipe-refresh container and recycler list of the system news screen to its
 * fields, using required lookups by id with a cast to each field's type. unbind sets the same
 * three fields back to null.
 */
package com.prireza.kindergartenteacher.activity.lore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class SystemNewActivity$$ViewBinder<T extends SystemNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.systemnew_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.systemnew_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.systemnew_recycle, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.systemnew_recycle, "field 'mRecycleView'");
  }

  /**
   * Clears every field set in bind, so no view references stay behind.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
