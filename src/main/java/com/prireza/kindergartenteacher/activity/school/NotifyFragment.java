/*
 * Shows the school's notices in a paged RecyclerView with pull-to-refresh and load-more. Pages are
 * fetched through SchoolModel, which reports back to onSuccess or onFail. A refresh, from a swipe
 * or from onResume, resets mPage to 1 and sets mIsUpLoad, so the next response clears the list
 * first. Load-more requests mPage as it stands. onSuccess either appends a page and advances
 * mPage, or marks load-more as ended once mPage passes the page count or an empty page arrives.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.adapter.ClassNotifyAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseFragment;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.NotifyData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 显示学校通知
 */
public class NotifyFragment extends BaseFragment implements ResultCallback<BaseData<BasePagesData<NotifyData>>> {
    /**
     * While true, the next onSuccess attaches the adapter and reads the page count, then clears
     * this flag.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by every refresh, so that the next successful response empties mData before adding page
     * 1.
     */
    private boolean mIsUpLoad;
    /**
     * Read from the first response only and never updated afterwards.
     */
    private int mPagerNum = 1;
    /**
     * Holds the next page to request. onSuccess advances it only after a non-empty page within
     * range.
     */
    private int mPage = 1;
    /**
     * Passed to the adapter in initView. onSuccess clears it and appends to it.
     */
    private List<NotifyData> mData = new ArrayList<>();
    private ClassNotifyAdapter mAdapter;
    private SchoolModel mSchool;
    @Bind(R.id.nitify_recycle)
    protected RecyclerView mRecycleView;
    @Bind(R.id.nitify_swipe)
    protected SwipeRefreshLayout mRefreshLayout;

    @Override
    public int setLayout() {
        return R.layout.fragment_notify;
    }

    @Override
    public void initialized() {
        super.initialized();
        mSchool = new SchoolModel(getActivity());
        mSchool.setResultCallbackListener(this);
        initView();
        // Only shows the spinner once the view is laid out; the request itself comes from
        // onResume.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void getData(int page) {
        mSchool.getSchoolNotifys(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page);
    }

    private void initView() {
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        // Not attached to the RecyclerView here; the first onSuccess attaches it.
        mAdapter = new ClassNotifyAdapter(getActivity(), mData);

        // 刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                mIsUpLoad = true;
                getData(mPage);
            }
        });

        // 加载更多
        mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                // Uses mPage as already advanced by the last onSuccess, so it asks for the page
                // after the last one shown.
                getData(mPage);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment reloads from page 1.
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

    @Override
    public void onSuccess(BaseData<BasePagesData<NotifyData>> data) {
        // Only the first element of the response's data array is read.
        BasePagesData<NotifyData> pagesData = data.getData()[0];
        NotifyData[] datas = pagesData.getData();
        if (isFirstLoad) {
            mRecycleView.setAdapter(mAdapter);
            mPagerNum = pagesData.getPageNum();
            isFirstLoad = false;
        }

        if (mIsUpLoad) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mIsUpLoad = false;
        }

        // Example: with mPagerNum 3, pages 1 to 3 are appended and mPage becomes 4. The next
        // load-more asks for page 4, and since 4 > 3 the list is marked ended and that response's
        // items are not added.
        if (mPage > mPagerNum || datas.length == 0) {
            mAdapter.setLoadMoreEnd();
            mRefreshLayout.setRefreshing(false);
        } else {
            mPage++;
            Collections.addAll(mData, datas);
            mAdapter.notifyDataSetChanged();
            mAdapter.setLoadMoreSuccess();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFail(BaseData<BasePagesData<NotifyData>> data) {
        // Load-more switches to its error state and the spinner stops. A toast appears only when a
        // response object exists.
        mAdapter.setLoadMoreError();
        mRefreshLayout.setRefreshing(false);
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }
}
