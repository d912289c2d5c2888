/*
 * RecyclerView adapter base that puts one footer row after the data, or shows a single no-data row
 * when the list is empty. Subclasses give the data row layout through setItemResource and fill
 * each row in bindViewData. After setOnLoadingListener, a scroll listener watches for the last row
 * coming into view. It then shows the footer's loading state and calls the loading listener one
 * second later. The caller reports the result with setLoadMoreSuccess, setLoadMoreEnd or
 * setLoadMoreError, which update the footer text and the flags that gate the next load.
 */
package com.prireza.kindergartenteacher.base;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prireza.kindergartenteacher.R;

import java.util.List;

/**
 * RecycleView 的Adapter的基类
 */

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    protected Context mContext;
    private List<T> mDatas;
    private RecyclerView mRecycleView;
    /**
     * Holds the most recently created footer holder; the setLoadMore methods change its views
     * directly and do nothing until a footer has been created.
     */
    private BaseViewHolder mFootViewHolder;
    private OnLoadingListener mOnLoadingListener;
    /**
     * Ordinals serve as the view type ints, so NO_DATA is 0, DATA is 1 and FOOT is 2; both
     * getItemViewType and onCreateViewHolder compare these ordinals.
     */
    public enum ITEM_TYPE {NO_DATA, DATA,FOOT}
    boolean isLoading;
    boolean isLoadEnd;
    /**
     * Built on the thread that constructs the adapter, so the delayed loading callback runs on
     * that thread's looper.
     */
    private Handler handler=new Handler();
    /**
     * 构造方法。
     *
     * @param context 上下文
     * @param data    bean实体集合
     */
    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        // The list is stored by reference, so addData appends to the caller's own list.
        this.mDatas = data;
    }

    /**
     * 增加数据
     *
     * @param data
     */
    public BaseAdapter addData(List<T> data) {
        // notifyDataSetChanged rebinds every row, so a list that was empty switches from the
        // no-data row to data rows plus a footer; returns this so calls can be chained.
        mDatas.addAll(data);
        notifyDataSetChanged();
        return this;
    }
    /**
     * 根据索引获取对应的bean
     *
     * @param position 索引位置
     * @return bean对应位置的bean实体
     */
    public T getDataByPosition(int position) {
        // Positions map straight onto the list because the footer comes after the data; asking for
        // the footer position, which equals the list size, is out of range for the list.
        return mDatas.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items getItemCount is 4, so positions 0 to 2 are DATA and 3 is FOOT;
        // with an empty list the single position 0 is NO_DATA.
        return mDatas.size() == 0 ? ITEM_TYPE.NO_DATA.ordinal() : position + 1 == getItemCount() ? ITEM_TYPE.FOOT.ordinal() : ITEM_TYPE.DATA.ordinal();
    }


    /**
     * Item的点击事件监听器
     */
    public interface OnItemClickListener {
        /**
         * item点击事件回调方法
         *
         * @param itemView item对应的view对象
         * @param position item在list中的索引
         */
        void onItemClickListener(View itemView, int position);
    }

    /**
     * The listener is read when a click happens, so it can be set after rows are bound.
     */
    public void setOnClickListener(final OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * @param recyclerView      recycleView 对象
     * @param onLoadingListener 监听的借口
     */
    public void setOnLoadingListener(RecyclerView recyclerView, OnLoadingListener onLoadingListener) {
        // Pass the RecyclerView that shows this adapter; each call adds another scroll listener to
        // it.
        this.mRecycleView = recyclerView;
        setScrollListener(mRecycleView);
        this.mOnLoadingListener = onLoadingListener;
    }

    public interface OnLoadingListener {
        void loading();
    }

    public void setLoadMore() {
        if (mFootViewHolder != null) {
            mFootViewHolder.getView(R.id.item_foot_progress).setVisibility(View.VISIBLE);
            mFootViewHolder.setText(R.id.item_foot_remid,"正在加载");
        }
    }

    public void setLoadMoreEnd() {
        // The flag is set even when no footer exists yet, so later scrolls to the end stay quiet
        // until setLoadMoreSuccess.
        isLoadEnd = true;
        if (mFootViewHolder != null) {
            mFootViewHolder.getView(R.id.item_foot_progress).setVisibility(View.GONE);
            mFootViewHolder.setText(R.id.item_foot_remid,"已经没有数据了");
        }
    }

    public void setLoadMoreError() {
        if (mFootViewHolder != null) {
            mFootViewHolder.getView(R.id.item_foot_progress).setVisibility(View.GONE);
            mFootViewHolder.setText(R.id.item_foot_remid,"加载失败");

        }
    }
    public void setLoadMoreSuccess() {
        isLoadEnd = false;
        // Clears the end flag and asks the RecyclerView to rebind the last position, which is the
        // footer.
        notifyItemChanged(getItemCount() - 1);
    }
    /**
     * 设置recyvleview 滚动监听
     *
     * @param recyclerView
     */
    private void setScrollListener(RecyclerView recyclerView) {
        if (recyclerView != null) {
            mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                //RecyclerView滚动状态改变时会调用此函数
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                //RecyclerView滚动时会调用此函数
                @Override   // dx表示水平滚动距离，向右滚动为正，向左滚动为负；dy表示垂直滚动距离，向下滚动为正，向上滚动为负
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, can
                    // trigger loading; with any other layout manager the loading listener is never
                    // called.
                    RecyclerView.LayoutManager layoutManager = mRecycleView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        //最后一个可见项的索引
                        int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // 判断是否滚动到底部
                        if (lastCompletelyVisibleItemPosition == getItemCount() - 1) {
                            //加载更多功能的代码
                            if (!isLoading && !isLoadEnd) {
                                // isLoading blocks repeated triggers while the footer stays in
                                // view. It is cleared only after the delayed callback has run.
                                // isLoadEnd holds after setLoadMoreEnd until a load succeeds.
                                setLoadMore();
                                isLoading=true;
                                // The listener runs one second after the trigger on the handler's
                                // thread, and isLoading stays true for that whole second.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOnLoadingListener.loading();
                                        isLoading=false;
                                    }
                                },1000);

                            }
                        }
                    }
                }
            });
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == ITEM_TYPE.DATA.ordinal()) {
            // setItemResource is only called for DATA rows, so it always receives 1, the DATA
            // ordinal.
            View view = layoutInflater.inflate(setItemResource(viewType), parent, false);
            baseViewHolder = new BaseViewHolder(view);
        } else if (viewType == ITEM_TYPE.NO_DATA.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nodata, parent, false);
            baseViewHolder = new BaseViewHolder(view);
        } else if (viewType == ITEM_TYPE.FOOT.ordinal()) {
            // Each new footer holder replaces mFootViewHolder, so the setLoadMore methods act on
            // the latest one.
            mFootViewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot, parent, false));
            baseViewHolder=mFootViewHolder;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Only DATA rows get a click listener and bindViewData; no-data and footer rows keep their
        // inflated content. The click reports the position captured at bind time.
        final int viewType=getItemViewType(position);
        if (viewType==ITEM_TYPE.DATA.ordinal()){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(v, position);
                    }
                }
            });
            bindViewData(holder, position);
        }

    }


    /**
     * Item的View绑定数据
     *
     * @param holder   view的容器
     * @param position item在list中的索引
     */
    public abstract void bindViewData(BaseViewHolder holder, int position);


    /**
     * 根据当前的状态，获取对应的Item的layout
     *
     * @param viewType 当前的状态 {@link #getItemViewType(int)}
     * @return 状态对应的layout id
     */
    public abstract int setItemResource(int viewType);



    @Override
    public int getItemCount() {
        // Example: 0 items give 1, the no-data row; 5 items give 6, five data rows plus the
        // footer.
        return mDatas.size()==0?1: mDatas.size() + 1;
    }



}
