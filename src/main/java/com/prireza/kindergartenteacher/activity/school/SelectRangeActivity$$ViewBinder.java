/*
 * Binds SelectRangeActivity's toolbar, expandable class list, swipe-refresh container and no-data
 * text from the layout by id, without attaching listeners. Unbind clears all four fields.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class SelectRangeActivity$$ViewBinder<T extends com.prireza.kindergartenteacher.activity.school.SelectRangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id is reported with the quoted field name. castView assigns each view to its field
   * as the declared widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.select_range_list, "field 'mExpandable'");
    target.mExpandable = finder.<ExpandableListView>castView(view, R.id.select_range_list, "field 'mExpandable'");
    view = finder.findRequiredView(source, R.id.select_range_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.select_range_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.range_no_data, "field 'mNoDataText'");
    target.mNoDataText = finder.<TextView>castView(view, R.id.range_no_data, "field 'mNoDataText'");
  }

  /**
   * All four fields are set to null, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mExpandable = null;
    target.mRefreshLayout = null;
    target.mNoDataText = null;
  }
}
