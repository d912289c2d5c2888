package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * Replacement for com.jude:rollviewpager's LoopPagerAdapter (the library is not served), written
 * from the app's calls: the subclass gives getRealCount() pages through getView(container, page);
 * with more than one page they repeat, so the pager can go on turning in one direction.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    /** 循环时每一页重复的次数 */
    private static final int LOOPS = 300;

    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real > 1 ? real * LOOPS : real;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据变化后重建所有页
        return POSITION_NONE;
    }
}
