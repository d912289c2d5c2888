/*
 * Looks up the six views CourseActivity needs: the toolbar, the tab pager and its tab strip, the
 * placeholder and content containers, and the refresh layout. It stores each one in the matching
 * field. Every lookup is required and fails on a missing id. castView converts each view to its
 * field's type, using the quoted field name in any error.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class CourseActivity$$ViewBinder<T extends com.prireza.kindergartenteacher.activity.school.CourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup order follows the field list. Each id is cast to its own field type, for example
   * course_refresh to a SwipeRefreshLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_course_vp, "field 'mTabViewPager'");
    target.mTabViewPager = finder.castView(view, R.id.tab_course_vp, "field 'mTabViewPager'");
    view = finder.findRequiredView(source, R.id.tab_course_tl, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_course_tl, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.course_visible_rl, "field 'courseVisiblerl'");
    target.courseVisiblerl = finder.castView(view, R.id.course_visible_rl, "field 'courseVisiblerl'");
    view = finder.findRequiredView(source, R.id.swipe_course_ll, "field 'swipe_course_ll'");
    target.swipe_course_ll = finder.castView(view, R.id.swipe_course_ll, "field 'swipe_course_ll'");
    view = finder.findRequiredView(source, R.id.course_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.course_refresh, "field 'mRefresh'");
  }

  /**
   * Clears all six fields set in bind, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTabViewPager = null;
    target.mTabLayout = null;
    target.courseVisiblerl = null;
    target.swipe_course_ll = null;
    target.mRefresh = null;
  }
}
