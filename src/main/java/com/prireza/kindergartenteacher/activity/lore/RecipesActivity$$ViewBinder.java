/*
 * Connects RecipesActivity's five annotated view fields (toolbar, tab layout, pager, container
 * layout and refresh layout) to views in its layout. bind looks up each one by id, casts it to the
 * field's type and stores it on the activity. unbind clears them again.
 */
package com.prireza.kindergartenteacher.activity.lore;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class RecipesActivity$$ViewBinder<T extends RecipesActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: ButterKnife's findRequiredView fails, naming the quoted field,
     * when the id is missing from the source.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tab_recipes_vp, "field 'mTabViewPager'");
        target.mTabViewPager = finder.castView(view, R.id.tab_recipes_vp, "field 'mTabViewPager'");
        view = finder.findRequiredView(source, R.id.tab_recipes_tl, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_recipes_tl, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.recipes_ll, "field 'mLinearLayout'");
        target.mLinearLayout = finder.castView(view, R.id.recipes_ll, "field 'mLinearLayout'");
        view = finder.findRequiredView(source, R.id.recipes_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.recipes_refresh, "field 'mRefresh'");
    }
    
    /**
     * Nulls all five view references so the activity no longer holds its views after unbinding.
     */
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTabViewPager = null;
        target.mTabLayout = null;
        target.mLinearLayout = null;
        target.mRefresh = null;    }
}
