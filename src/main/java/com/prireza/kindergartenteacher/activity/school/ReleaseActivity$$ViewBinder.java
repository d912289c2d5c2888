/*
 * Finds the toolbar, tab strip and pager in the given source by resource id, casts each to its
 * field type and stores it on the activity, and unbind clears the same three fields. Every lookup
 * is required, so a missing id fails during bind with the quoted field name in its message.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class ReleaseActivity$$ViewBinder<T extends ReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.release_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.release_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.release_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.release_viewpager, "field 'mViewPager'");
  }

  /**
   * Clears only the fields; the views keep no listeners from this binder.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
