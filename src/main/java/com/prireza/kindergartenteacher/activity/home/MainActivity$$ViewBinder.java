/*
 * Connects MainActivity's five annotated view fields to views in its layout and clears them again.
 * bind looks up each view by its id in the source, casts it to the field's type and stores it on
 * the target. unbind sets the same five fields back to null.
 */
package com.prireza.kindergartenteacher.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required: ButterKnife's findRequiredView fails, citing the quoted field
     * description, when the id is absent. castView then converts the View to the field's declared
     * type.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.tab_main_vp, "field 'mTabViewPager'");
        target.mTabViewPager = finder.castView(view, R.id.tab_main_vp, "field 'mTabViewPager'");
        view = finder.findRequiredView(source, R.id.tab_main_tl, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_main_tl, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.home_swipe, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.home_swipe, "field 'mRefreshLayout'");
    }
    
    /**
     * Drops all five view references so the activity keeps no views after it is unbound.
     */
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTitleText = null;
        target.mTabViewPager = null;
        target.mTabLayout = null;
        target.mRefreshLayout = null;    }
}
