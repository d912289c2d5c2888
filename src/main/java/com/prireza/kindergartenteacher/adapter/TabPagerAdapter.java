/*
 * Backs a ViewPager with a fixed list of fragments and a matching array of titles. The page count
 * comes from the fragment list, so the titles array needs at least as many entries, since
 * getPageTitle indexes it directly by position.
 */
package com.prireza.kindergartenteacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的Tab页适配器
 */

public class TabPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    /**
     * The wildcard type lets callers pass a list of any Fragment subclass.
     */
    private List<? extends Fragment> mFragments;

    public TabPagerAdapter(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
