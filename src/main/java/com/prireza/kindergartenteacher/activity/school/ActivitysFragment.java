/*
 * Shows a paged list of school activities with pull-to-refresh and load-more, fetched through
 * SchoolModel, which reports back to this fragment's onSuccess and onFail. Page 1 is requested
 * from onResume. A pull to refresh or the load-more listener requests the page held in mPage, and
 * each successful reply appends its items to mData, which the adapter displays. Tapping an item
 * opens ActivityDetailsActivity and skips the reload on the next resume, so the list keeps its
 * contents when the user comes back.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.adapter.ClassActivitysAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseFragment;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.ActivitysData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivitysFragment extends BaseFragment implements ResultCallback<BaseData<BasePagesData<ActivitysData>>> {
    @Bind(R.id.activitys_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.activitys_recycle)
    protected RecyclerView mRecycleView;
    /**
     * Stays true until the first successful reply, which attaches the adapter and records the page
     * count.
     */
    private boolean isFirstLoad = true;
    /**
     * The page count is taken from the first successful reply only; later refreshes do not update
     * it.
     */
    private int mPagerNum = 1;
    /**
     * The next page to request. It is reset to 1 on refresh and goes up only after a reply that
     * has items is appended.
     */
    private int mPage = 1;
    /**
     * True while a refresh is pending, so the next successful reply clears the old items before
     * appending. It stays set after a failure.
     */
    private boolean mIsUpLoad;
    private ClassActivitysAdapter mAdapter;
    private List<ActivitysData> mData = new ArrayList<>();
    private SchoolModel mSchool;
    /**
     * An item tap clears this so the next onResume skips reloading; that onResume then sets it
     * again.
     */
    private boolean isReferesh = true;

    @Override
    public int setLayout() {
        return R.layout.fragment_activitys;
    }

    @Override
    public void initialized() {
        super.initialized();
        initView();
        mSchool = new SchoolModel(getActivity());
        // Only the spinner is shown here; the first request is sent from onResume.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void getData(int page) {
        // Each call requests one page for the current session and registers this fragment to
        // receive the result.
        mSchool.getSchoolActivittys(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page);
        mSchool.setResultCallbackListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReferesh) {
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                    mPage = 1;
                    mIsUpLoad = true;
                    getData(mPage);
                }
            });
        }
        this.isReferesh = true;
    }

    private void initView() {
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        //创建线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setHasFixedSize(true);
        //设置布局管理器
        mRecycleView.setLayoutManager(layoutManager);
        //创建Fragment_Item的适配器
        mAdapter = new ClassActivitysAdapter(getActivity(), mData);
        //设置刷新的监听器
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                mIsUpLoad = true;
                getData(mPage);
            }
        });
        //设置item点击事件
        mAdapter.setOnClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getActivity(), ActivityDetailsActivity.class);
                // The adapter was built over mData, so the tapped position indexes the same item
                // here. That item is passed as the "DATA" extra that ActivityDetailsActivity
                // reads.
                intent.putExtra("DATA", (Serializable) mData.get(position));
                startActivity(intent);
                isReferesh = false;
            }
        });
        //设置上下滑加载数据
        mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                getData(mPage);
            }
        });
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<ActivitysData>> data) {
        // Expects the reply's data array to hold at least one page object, and uses the first one.
        BasePagesData<ActivitysData> pagesData = data.getData()[0];
        ActivitysData[] datas = pagesData.getData();
        //第一次加载
        if (isFirstLoad) {
            mRecycleView.setAdapter(mAdapter);
            mPagerNum = pagesData.getPageNum();
            isFirstLoad = false;
        }
        //下拉刷新
        if (mIsUpLoad) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mIsUpLoad = false;
        }
        // Worked example: if the first reply reports 3 pages, pages 1 to 3 are appended and mPage
        // reaches 4. The next load-more asks for page 4, 4 <= 3 is false, and load-more is marked
        // finished. An empty page also ends loading.
        if (mPage <= mPagerNum && datas.length != 0) {
            mPage = mPage + 1;
            //把返回的数据存到集合中
            Collections.addAll(mData, datas);
            //刷新适配器的数据
            mAdapter.notifyDataSetChanged();
            //取消上拉刷新
            mAdapter.setLoadMoreSuccess();
            //取消下拉
            mRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.setLoadMoreEnd();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFail(BaseData data) {
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
        mAdapter.setLoadMoreError();
        mRefreshLayout.setRefreshing(false);
    }

}
