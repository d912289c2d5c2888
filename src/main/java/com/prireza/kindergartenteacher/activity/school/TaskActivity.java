/*
 * Lists school homework page by page. initialized builds the list and requests page 1; each
 * SchoolModel response then arrives in onSuccess, which appends it to mData and advances mPage
 * until the server's page count is passed. Pull-to-refresh resets mPage to 1 and sets mIsUpLoad,
 * so the next response replaces the list instead of extending it, while scrolling to the end
 * requests mPage again. A parallel list keeps one code-only item per received record, and a tap
 * uses it together with mData to open the detail screen. Back and the toolbar arrow both return to
 * MainActivity.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.activity.lore.BasicDetailsActivity;
import com.prireza.kindergartenteacher.adapter.TaskAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.BasicDetailsData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学校作业
 */
public class TaskActivity extends BaseActivity implements ResultCallback<BaseData<BasePagesData<BasicDetailsData>>> {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.task_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.task_recycle)
    protected RecyclerView mRecycleView;
    private TaskAdapter mAdapter;
    private SchoolModel mSchool;
    /**
     * Set until the first response, which attaches the adapter and records the page count.
     */
    private boolean isFirstLoad = true;
    private boolean mIsUpLoad; //是不是刷新

    private int mPagerNum = 1; //服务器当前页总页数
    private int mPage = 1;    //当前页数
    /**
     * Scratch holder reused by the loop in onSuccess and by the click handler.
     */
    private BasicDetailsData codeData;
    private List<BasicDetailsData> mData = new ArrayList<>();
    /**
     * Holds code-only copies of the received records, indexed like mData.
     */
    private List<BasicDetailsData> list = new ArrayList<>();
    private String code;

    @Override
    public int setLayout() {
        return R.layout.activity_task;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mSchool = new SchoolModel(getActivity());
        mSchool.setResultCallbackListener(this);
        initView();
        // Posting defers the spinner and the first request until after layout, so
        // setRefreshing(true) shows the indicator on entry.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getData(mPage);
            }
        });

    }

    private void getData(int page) {
        mSchool.getSchoolTask(BaseApplication.getOpenId(),
                BaseApplication.getTokenId(),
                page
        );
    }

    private void initView() {
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        // The adapter is given mData here but is attached to the list only in the first onSuccess.
        mAdapter = new TaskAdapter(getActivity(),mData);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // mPage goes back to 1, and mIsUpLoad makes the next response clear both lists
                // before page 1 is added.
                mIsUpLoad = true;
                getData(mPage);

            }
        });
        mAdapter.setOnClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The code comes from list and the serialized record from mData at the same
                // position, so the two lists must stay aligned.
                codeData = list.get(position);
                String TaskCode = codeData.geteCode();


                Intent intent = new Intent(getActivity(), BasicDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TaskCode", TaskCode);
                bundle.putSerializable("DATA", (Serializable) mData.get(position));
                intent.putExtras(bundle);
                startActivity(intent);

            }

        });

        // Load-more requests whatever mPage is now; onSuccess has already advanced it past the
        // last page received.
        mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                getData(mPage);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back press, not auto-repeats, relaunches MainActivity and finishes. The
        // event still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent inetnt = new Intent(this,MainActivity.class);
            startActivity(inetnt);
            finish();


        }
        return super.onKeyDown(keyCode, event);
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.homework));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(TaskActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<BasicDetailsData>> data) {
        // The response wraps one page object in an array; its getData() holds this page's records.
        BasePagesData<BasicDetailsData> pagesData = data.getData()[0];
        BasicDetailsData[] datas = pagesData.getData();
        //下拉刷新时清空旧的编码列表，保持与mData位置一致
        if (mIsUpLoad) {
            list.clear();
        }
        for ( int i = 0;i < datas.length;i ++){
            codeData = datas[i];
            // Each stored item is a new object built from the record's code alone.
            codeData = new BasicDetailsData(codeData.geteCode());
            list.add(codeData);

        }


        if (isFirstLoad) {
            mRecycleView.setAdapter(mAdapter);
            // The page count is read only from this first response; later responses do not update
            // it.
            mPagerNum = pagesData.getPageNum();
            isFirstLoad = false;
        }

        // On refresh, the old items are dropped and the adapter is notified before the new page is
        // added. The flag is then reset so later pages append.
        if (mIsUpLoad) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mIsUpLoad = false;
        }

        //page小于服务器返回页码 才有必要继续请求
        if (mPage <= mPagerNum && datas.length != 0) {
            ++mPage;
            Collections.addAll(mData, datas);
            mAdapter.notifyDataSetChanged();
            mAdapter.setLoadMoreSuccess();
            mRefreshLayout.setRefreshing(false);
        } else {
            //到达底
            mAdapter.setLoadMoreEnd();
            mRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onFail(BaseData<BasePagesData<BasicDetailsData>> data) {
        // A failed request stops the spinner and marks the load-more state as failed, whether or
        // not a response body came back.
        mAdapter.setLoadMoreError();
        mRefreshLayout.setRefreshing(false);
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }

    }
}
