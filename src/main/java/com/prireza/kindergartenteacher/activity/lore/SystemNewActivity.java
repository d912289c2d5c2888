/*
 * Shows a paged, refreshable list of items for one category, whose code and title come from the
 * launching intent. LoreModel performs each page request and reports back through onSuccess or
 * onFail, with this activity registered as the callback. mPage always holds the next page to ask
 * for. A pull-to-refresh resets it to 1 and flags the next success to replace the list. Load-more
 * requests reuse whatever mPage holds. Both the back key and the toolbar's up button open
 * MainActivity and finish this screen.
 */
package com.prireza.kindergartenteacher.activity.lore;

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
import com.prireza.kindergartenteacher.adapter.SystemNewAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.BasicDetailsData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.model.LoreModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemNewActivity extends BaseActivity implements ResultCallback<BaseData<BasePagesData<BasicDetailsData>>> {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.systemnew_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.systemnew_recycle)
    protected RecyclerView mRecycleView;
    private String mNewCode;
    private String mNewName;
    /**
     * Set to true until the first successful response, which attaches the adapter and records the
     * page count.
     */
    private boolean isFirstLoad = true;
    /**
     * Total page count taken from the first response only; later responses do not update it.
     */
    private int mPagerNum = 1;
    /**
     * Next page to request; it advances only after a non-empty page is appended.
     */
    private int mPage = 1;
    private SystemNewAdapter mAdapter;
    private List<BasicDetailsData> mData = new ArrayList<>();
    private LoreModel mLore;
    private String code;
    /**
     * Set by a pull-to-refresh so the next successful response clears the old items before adding
     * new ones; a failed refresh leaves it set.
     */
    private boolean mIsUpLoad;
    private BasicDetailsData mItem;
    private List<BasicDetailsData> list = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_systemnew;
    }

    @Override
    protected void initialized() {
        super.initialized();
        Bundle bundle = getIntent().getExtras();
        mNewCode = bundle.getString("NEWCODE");
        mNewName = bundle.getString("NEWNAME");
        initToolbar();
        mLore = new LoreModel(getActivity());
        mLore.setResultCallbackListener(this);
        initView();
        // Posted to the view's queue so the spinner is turned on and page 1 is requested once the
        // layout is attached.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getData(mPage);

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring repeat count 0 makes a held back key act once. super.onKeyDown still runs
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent inetnt = new Intent(SystemNewActivity.this, MainActivity.class);
            startActivity(inetnt);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initToolbar() {
        mToolbar.setTitle(mNewName);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(SystemNewActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });
    }


    /**
     * Each request carries the stored open id and token, the page and the category code. The
     * result arrives later through onSuccess or onFail.
     */
    private void getData(int page) {
        mLore.getSystemNew(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page, mNewCode);
    }


    private void initView() {
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new SystemNewAdapter(getActivity(), mData);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1; the actual clearing waits for a successful response, so on
                // failure the old items remain.
                mPage = 1;
                mIsUpLoad = true;
                getData(mPage);
            }
        });

        mAdapter.setOnClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // positions index the shown data, which is reset on refresh
                mItem = mData.get(position);
                // This local shadows the field and holds the clicked item's eCode. It is passed as
                // the "mNewCode" extra alongside the whole item under "DATA".
                String mNewCode = mItem.geteCode();
                Intent intent = new Intent(getActivity(), BasicDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mNewCode", mNewCode);
                bundle.putSerializable("DATA", mData.get(position));
                intent.putExtras(bundle);
                startActivity(intent);

            }

        });


        // Load-more asks for mPage, which onSuccess has already moved past the last appended page.
        mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                getData(mPage);
            }
        });

    }

    @Override
    public void onSuccess(BaseData<BasePagesData<BasicDetailsData>> data) {
        // Only the first element of the response array is read, so a successful response is
        // assumed to contain at least one page object.
        BasePagesData<BasicDetailsData> pagesData = data.getData()[0];
        BasicDetailsData[] datas = pagesData.getData();
        for (int i = 0; i < datas.length; i++) {
            mItem = datas[i];
            mItem = new BasicDetailsData(mItem.geteCode());
            list.add(mItem);
        }

        if (isFirstLoad) {
            mRecycleView.setAdapter(mAdapter);
            mPagerNum = pagesData.getPageNum();
            isFirstLoad = false;
        }
        // Clearing before the append below makes a refresh replace the list rather than extend it.
        if (mIsUpLoad) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mIsUpLoad = false;
        }
        // Worked example with a page count of 3: pages 1, 2 and 3 are appended and mPage reaches
        // 4. The next load fails 4 <= 3 and ends loading without appending. An empty page also
        // ends loading, whatever mPage is.
        if (mPage <= mPagerNum && datas.length != 0) {
            mPage++;
            Collections.addAll(mData, datas);
            mAdapter.notifyDataSetChanged();
            mAdapter.setLoadMoreSuccess();
        } else {
            mAdapter.setLoadMoreEnd();
        }
        mRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onFail(BaseData<BasePagesData<BasicDetailsData>> data) {
        // mPage is left unchanged, so a retry asks for the same page. The reason is shown as a
        // toast only when a response object came back.
        mAdapter.setLoadMoreError();
        mRefreshLayout.setRefreshing(false);
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());

        }
    }
}
