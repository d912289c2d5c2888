/*
 * Lists school overview entries page by page, with pull-to-refresh and load-more, using
 * SchoolModel as the data source and this activity as its result callback. The first page is
 * requested once from initView, while refresh and load-more request the page held in mPage. Each
 * successful reply feeds two lists kept position by position: mData holds the displayed items, and
 * list holds code-only copies used to open BasicDetailsActivity when an item is tapped. Both the
 * toolbar arrow and the back key start MainActivity and finish this screen.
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
import com.prireza.kindergartenteacher.adapter.CampusAdapter;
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
 * 园所概况界面
 */

public class CampusActivity extends BaseActivity implements ResultCallback<BaseData<BasePagesData<BasicDetailsData>>> {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.campus_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.campus_recycle)
    protected RecyclerView mRecycleView;
    private boolean isFirstLoad = true;
    private int mPagerNum = 1;
    private int mPage = 1;
    private boolean mIsUpLoad;
    private CampusAdapter mAdapter;
    private List<BasicDetailsData> mData = new ArrayList<>();
    private SchoolModel mSchool;
    /**
     * A scratch variable reused by the reply loop and the click handler; it carries no state
     * between them.
     */
    private BasicDetailsData codeData;
    /**
     * Code-only copies of the items, indexed like mData; a tap takes the eCode to pass on from
     * here.
     */
    private List<BasicDetailsData> list = new ArrayList<>();
    private String code;

    @Override
    public int setLayout() {
        return R.layout.activity_campus;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mSchool = new SchoolModel(getActivity());
        // The listener is registered before initView posts the first request, so the first reply
        // has a receiver.
        mSchool.setResultCallbackListener(this);
        initView();
    }

    private void getData(int page) {
        mSchool.getSchoolInfo(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page);

    }

    private void initView() {
        // Posted so the spinner and the page 1 request run after the view is attached; this is the
        // only place the first page is requested.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getData(mPage);
            }
        });
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        //创建线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setHasFixedSize(true);
        //设置布局管理器
        mRecycleView.setLayoutManager(layoutManager);
        //创建FragmentItem适配器
        mAdapter = new CampusAdapter(getActivity(), mData);
        //设置刷新的监听器
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                mIsUpLoad = true;
                getData(mPage);
            }
        });
        mAdapter.setOnClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The code is read from list and the full item from mData at the same position.
                // Both are sent as extras, under "SchoolInfoCode" and "DATA".
                codeData = list.get(position);
                String SchoolInfoCode = codeData.geteCode();
                Intent intent = new Intent(getActivity(), BasicDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SchoolInfoCode", SchoolInfoCode);
                bundle.putSerializable("DATA", (Serializable) mData.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) { //如果按下的是返回键
        // Only the first press counts, because held-key repeats have a repeat count above 0; the
        // event still goes on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent inetnt = new Intent(this, MainActivity.class);
            startActivity(inetnt);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.campus));
        setSupportActionBar(mToolbar);
        //设置回退按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(CampusActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<BasicDetailsData>> data) {
        BasePagesData<BasicDetailsData> pagesData = data.getData()[0];
        BasicDetailsData[] datas = pagesData.getData();
        //下拉刷新时清空旧的编码列表，保持与mData位置一致
        if (mIsUpLoad) {
            list.clear();
        }
        // Every item of the reply is copied into list as a new BasicDetailsData built from its
        // eCode alone.
        for (int i = 0; i < datas.length; i++) {
            codeData = datas[i];
            codeData = new BasicDetailsData(codeData.geteCode());
            list.add(codeData);
        }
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
        // Same paging rule as the activity list. With a reported page count of 2, pages 1 and 2
        // are appended and mPage becomes 3; a reply to page 3 then fails 3 <= 2 and marks
        // load-more finished. An empty page does the same.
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

    /**
     * Marks load-more as failed and stops the spinner before any toast. mIsUpLoad is left as it
     * is, so the next successful reply after a failed refresh still clears both lists.
     */
    @Override
    public void onFail(BaseData<BasePagesData<BasicDetailsData>> data) {
        //显示加载更多错误
        mAdapter.setLoadMoreError();
        //取消刷新
        mRefreshLayout.setRefreshing(false);
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }

}
