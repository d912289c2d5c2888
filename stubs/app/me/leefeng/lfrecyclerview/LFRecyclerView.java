package me.leefeng.lfrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for me.leefeng:lfrecyclerview (not served), written from its callers: a vertical
 * RecyclerView where a pull down at the top starts a refresh and a pull up at the end (or, with
 * auto load-more, a scroll to the end) starts a load-more; each is reported once to the
 * LFRecyclerViewListener and lasts, shown as a text band, until stopRefresh / stopLoadMore.
 * setRefresh(true/false) shows / ends the refreshing band (a first load, say).
 * Taps and long presses on rows go to the OnItemClickListener; setNoDateShow shows a text
 * while the adapter is empty.
 */
public class LFRecyclerView extends RecyclerView {

    public interface LFRecyclerViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface LFRecyclerViewScrollChange {
        void onRecyclerViewScrollChange(View view, int dx, int dy);
    }

    private final int mBand;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mLoadMoreEnabled, mAutoLoadMore, mNoDataShow;
    private boolean mRefreshing, mPulled, mLoading;
    private float mDownY;
    private OnItemClickListener mItemClickListener;
    private LFRecyclerViewListener mListener;
    private LFRecyclerViewScrollChange mScrollChange;

    public LFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBand = (int) (48 * density);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(14 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setLayoutManager(new LinearLayoutManager(context));
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getChildAdapterPosition(v);
                        if (mItemClickListener != null && position != NO_POSITION) {
                            mItemClickListener.onClick(position);
                        }
                    }
                });
                view.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = getChildAdapterPosition(v);
                        if (mItemClickListener == null || position == NO_POSITION) {
                            return false;
                        }
                        mItemClickListener.onLongClick(position);
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mScrollChange != null) {
                    mScrollChange.onRecyclerViewScrollChange(LFRecyclerView.this, dx, dy);
                }
                if (dy > 0 && mAutoLoadMore && !canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    /** Shows (true) or ends (false) the refreshing band; pull-to-refresh stays available. */
    public void setRefresh(boolean refresh) {
        mRefreshing = refresh;
        updateBands();
    }

    /** Turns load-more on or off. */
    public void setLoadMore(boolean loadMore) {
        mLoadMoreEnabled = loadMore;
    }

    /** Load-more starts as soon as the list is scrolled to its end. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** Shows a "no data" text while the adapter has no rows. */
    public void setNoDateShow() {
        mNoDataShow = true;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setLFRecyclerViewListener(LFRecyclerViewListener listener) {
        mListener = listener;
    }

    public void setScrollChangeListener(LFRecyclerViewScrollChange scrollChange) {
        mScrollChange = scrollChange;
    }

    /** Ends a refresh; success tells whether it brought data. */
    public void stopRefresh(boolean success) {
        mRefreshing = false;
        mPulled = false;
        updateBands();
    }

    public void stopLoadMore() {
        mLoading = false;
        updateBands();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = ev.getY() - mDownY;
            if (pulled > mBand && !canScrollVertically(-1)) {
                startRefresh();
            } else if (-pulled > mBand && !canScrollVertically(1)) {
                startLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        if (!mPulled && !mLoading) {
            mPulled = true;
            mRefreshing = true;
            updateBands();
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
    }

    private void startLoadMore() {
        if (mLoadMoreEnabled && !mLoading && !mPulled) {
            mLoading = true;
            updateBands();
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    private void updateBands() {
        setPadding(getPaddingLeft(), mRefreshing ? mBand : 0, getPaddingRight(), mLoading ? mBand : 0);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        float x = getWidth() / 2f;
        float textOffset = mPaint.getTextSize() / 3;
        if (mRefreshing) {
            canvas.drawText("正在刷新...", x, mBand / 2f + textOffset, mPaint);
        }
        if (mLoading) {
            canvas.drawText("正在加载...", x, getHeight() - mBand / 2f + textOffset, mPaint);
        }
        if (mNoDataShow && !mRefreshing && getAdapter() != null && getAdapter().getItemCount() == 0) {
            canvas.drawText("暂无数据", x, getHeight() / 2f, mPaint);
        }
    }
}
