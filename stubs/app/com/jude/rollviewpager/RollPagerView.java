package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

/**
 * Replacement for com.jude:rollviewpager's RollPagerView (the library is not served), written
 * from the app's calls: a ViewPager that turns to the next page on its own every play delay,
 * with the page turn lasting the animation duration, and a row of dots (one a page) at the bottom.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ColorPointHintView mHintView;
    private PagerAdapter mAdapter;
    private int mDelay;

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= count) {
                    // 到了末尾：跳回同一页在中间的位置，再继续轮播
                    mViewPager.setCurrentItem(middleOf(mViewPager.getCurrentItem()), false);
                    next = mViewPager.getCurrentItem() + 1;
                }
                mViewPager.setCurrentItem(next, true);
            }
            schedule();
        }
    };

    /**
     * Touching the pager does not hold back the automatic turning in this stub; the library's view
     * turns the page only once a full play delay has passed since the last touch.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent();
            }
        });
    }

    /** 自动翻页的间隔（毫秒） */
    public void setPlayDelay(int delay) {
        mDelay = delay;
        schedule();
    }

    /** 翻页动画的时长（毫秒） */
    public void setAnimationDurtion(final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(mViewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showCount();
            }
        });
        mViewPager.setCurrentItem(middleOf(0), false);
        showCount();
        schedule();
    }

    public void setHintView(ColorPointHintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        addView(hintView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        showCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        mHandler.removeCallbacks(mPlay);
        if (mDelay > 0 && mAdapter != null) {
            mHandler.postDelayed(mPlay, mDelay);
        }
    }

    /** 实际页数：循环的适配器按真实页数，其它按总页数 */
    private int realCount() {
        if (mAdapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) mAdapter).getRealCount();
        }
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /** 与 position 同一页、位于循环中间的位置 */
    private int middleOf(int position) {
        int real = realCount();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (real <= 0 || count <= real) {
            return position;
        }
        return count / 2 - (count / 2) % real + position % real;
    }

    private void showCount() {
        if (mHintView != null) {
            mHintView.initView(realCount());
            showCurrent();
        }
    }

    private void showCurrent() {
        int real = realCount();
        if (mHintView != null && real > 0) {
            mHintView.setCurrent(mViewPager.getCurrentItem() % real);
        }
    }
}
