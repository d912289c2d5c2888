/*
 * Tab adapter with one page per weekday, titled Monday to Sunday. At most seven fragments may be
 * passed, because titles are indexed by page position.
 */
package com.prireza.kindergartenteacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 一周每天一页的适配器，标题为星期几
 */

public class CoursePagerAdapter extends TabPagerAdapter {

    public CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, fragments);
    }
}
