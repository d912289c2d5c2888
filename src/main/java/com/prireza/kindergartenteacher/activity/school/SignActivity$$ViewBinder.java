/*
 * Looks up the toolbar, swipe-refresh layout and expandable list of a SignActivity in the given
 * source and casts each into the matching field of the target. findRequiredView receives a
 * description of the field, which it uses to report a view that is not found.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.sign_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.sign_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.sign_expandable_elv, "field 'mExpandableView'");
    target.mExpandableView = finder.castView(view, R.id.sign_expandable_elv, "field 'mExpandableView'");
  }

  /**
   * Sets the same three fields back to null, so the activity stops holding the views it was bound
   * to.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mExpandableView = null;
  }
}
