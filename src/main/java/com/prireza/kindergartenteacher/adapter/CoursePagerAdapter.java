package com.prireza.kindergartenteacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一周每天一页的适配器，标题为星期几
 */

public class CoursePagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private List<Fragment> mFragments;

    public CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
