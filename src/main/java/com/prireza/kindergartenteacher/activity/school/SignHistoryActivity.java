/*
 * Lists one student's sign history in a recycler view, one page at a time. A swipe refresh
 * restarts from page 1, and the adapter's load-more hook fetches the next page. The activity
 * itself is the result callback of its SchoolModel, so the first load, a refresh and load-more all
 * end in onSuccess or onFail. mPage is the next page to request and grows only after a non-empty
 * page within the page count; mIsUpLoad marks a refresh whose result replaces the list.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.adapter.SignHistoryAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.SignHistoryData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignHistoryActivity extends BaseActivity implements ResultCallback<BaseData<BasePagesData<SignHistoryData>>> {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.history_recycle)
    protected RecyclerView mRecycleView;
    @Bind(R.id.history_swipe)
    protected SwipeRefreshLayout mRefreshLayout;

    private SignHistoryAdapter mAdapter;
    private SchoolModel mSchool;
    private String mStudentId;
    /**
     * Set until the first successful result, which attaches the adapter and reads the page count.
     */
    private boolean isFirstLoad;
    private boolean mIsUpLoad;
    /**
     * Total page count, read only from the first successful response.
     */
    private int mPagerNum;
    private int mPage;

    private List<SignHistoryData> mSignHistoryData;

    public SignHistoryActivity() {
        isFirstLoad = true;
        mPagerNum = 1;
        mPage = 1;
        mSignHistoryData = new ArrayList<>();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void initialized() {
        super.initialized();

        initToolbar();

        // The STUDENTID extra must be present and hold a String, or this line throws.
        mStudentId = (String) getIntent().getExtras().getSerializable("STUDENTID");
        mSchool = new SchoolModel(getActivity());
        mSchool.setResultCallbackListener(this);

        initView();
    }

    private void getData(int page, String studentId) {
        mSchool.getSchoolSignHistory(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page, studentId);
    }

    private void initView() {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getData(mPage, mStudentId);
            }
        });

        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);

        mAdapter = new SignHistoryAdapter(getActivity(), mSignHistoryData);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                mIsUpLoad = true;
                getData(mPage, mStudentId);
            }
        });

        mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                // Requests mPage, which onSuccess has already moved to the page after the last one
                // added.
                getData(mPage, mStudentId);
            }
        });


    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.history));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<SignHistoryData>> data) {
        // Only the first BasePagesData of the response is read.
        BasePagesData<SignHistoryData> pagesData = data.getData()[0];
        SignHistoryData[] datas = pagesData.getData();

        //第一次加载
        if (isFirstLoad) {
            mRecycleView.setAdapter(mAdapter);
            mPagerNum = pagesData.getPageNum();
            isFirstLoad = false;
        }
        // A refresh empties the list only once its result arrives, so the old rows stay visible
        // until then.
        if (mIsUpLoad) {
            mSignHistoryData.clear();
            mAdapter.notifyDataSetChanged();
            mIsUpLoad = false;
        }

        //当前页数小于或等于总页数且所返回的数据不为空
        if (mPage <= mPagerNum && datas.length != 0) {
            mPage += 1;
            Collections.addAll(mSignHistoryData, datas);
            mAdapter.notifyDataSetChanged();
            mAdapter.setLoadMoreSuccess();
            mRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.setLoadMoreEnd();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFail(BaseData<BasePagesData<SignHistoryData>> data) {
        // mPage is left unchanged, so the next load-more asks for the same page again.
        mAdapter.setLoadMoreError();
        mRefreshLayout.setRefreshing(false);
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }
}
