/*
 * Screen that lists the teacher's classes and opens the course screen for a tapped class.
 * initialized creates a SchoolModel that reports back to this activity through onSuccess and
 * onFail, then getData starts the request on a new thread. onSuccess replaces the contents of
 * mCourseDataList, the same list the adapter reads, and redraws it. Pull-to-refresh and load-more
 * both wait two seconds and then reload the whole list rather than a further page. Back and the
 * toolbar up button both start MainActivity and finish this screen.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.adapter.ClassListAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.bean.ClassListData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

public class CourseClassListActivity extends BaseActivity implements ResultCallback<BaseData<ClassListData>>, OnItemClickListener, LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.class_list_recycle)
    protected LFRecyclerView mRecycleView;

    private ClassListAdapter mClassListAdapter;//数据适配Adapter
    private ClassListData mClassListData;
    private List<ClassListData> mCourseDataList = new ArrayList<>();//课程信息列表实例化
    /**
     * Set to true by onRefresh and handed to stopRefresh; nothing sets it back to false.
     */
    private boolean refresh;

    private SchoolModel mSchool;

    @Override
    public int setLayout() {
        return R.layout.activity_class_list;
    }

    @Override
    protected void initialized() {
        super.initialized();
        // The listener is registered before initView triggers the first load, so that load's
        // result reaches onSuccess or onFail.
        mSchool = new SchoolModel(this.getActivity());
        mSchool.setResultCallbackListener(this);
        initToolbar();
        initView();
    }

    private void initView() {
        // On a new screen the list always starts empty, so the first load always runs here.
        if (this.mCourseDataList.size() == 0) {
            this.getData();//获取信息
        }
        //设置上拉加载
        mRecycleView.setLoadMore(true);
        //设置下拉刷新
        mRecycleView.setRefresh(true);
        //设置没有数据的时候显示
        mRecycleView.setNoDateShow();
        //设置自动加载更多
        mRecycleView.setAutoLoadMore(true);

        //设置item的点击监听
        mRecycleView.setOnItemClickListener(this);
        //设置刷新和加载监听
        mRecycleView.setLFRecyclerViewListener(this);
        //设置滑动监听
        mRecycleView.setScrollChangeListener(this);
        //设置动画
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        //设置adapter
        mClassListAdapter = new ClassListAdapter(mCourseDataList);
        // The adapter holds the same list instance that onSuccess clears and refills, so
        // notifyDataSetChanged is enough to show new rows.
        mRecycleView.setAdapter(mClassListAdapter);
    }

    //	===============================回退================================//
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not auto-repeats, jumps to MainActivity; the event is still
        // passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent inetnt = new Intent(this, MainActivity.class);
            this.startActivity(inetnt);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initToolbar() {
        mToolbar.setTitle(this.getString(R.string.course));
        this.setSupportActionBar(mToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(CourseClassListActivity.this, MainActivity.class);
                CourseClassListActivity.this.startActivity(inetnt);
                CourseClassListActivity.this.finish();
            }
        });
    }

    /**
     * Runs the class-list request off the main thread with the stored open id and token; the
     * result arrives through the ResultCallback methods below.
     */
    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mSchool.getClassList(BaseApplication.getOpenId(), BaseApplication.getTokenId());
            }
        }).start();
    }

    @Override
    public void onSuccess(BaseData<ClassListData> data) {
        // Clearing first makes every load replace the list, so two loads of 3 classes still show 3
        // rows, not 6.
        this.mCourseDataList.clear();
        ClassListData[] courseDatas = data.getData();
        // An empty array leaves the list cleared, and the adapter is still notified so old rows
        // disappear.
        if (courseDatas.length > 0) {
            Collections.addAll(this.mCourseDataList, data.getData());
        }
        mClassListAdapter.notifyDataSetChanged();
        mRecycleView.setRefresh(false);

    }

    @Override
    public void onFail(BaseData<ClassListData> data) {
        // A null result shows nothing; otherwise the server's reason is passed to ApiStatus for a
        // toast.
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }

    @Override
    public void onClick(int position) {//点击事件
        // position indexes mCourseDataList, the list the adapter shows; the class's eCode goes to
        // CourseActivity under the key "eCode".
        ClassListData classData = mCourseDataList.get(position);
        String eCode = classData.geteCode();
        Intent inent = new Intent();
        inent.setClass(getApplicationContext(), CourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("eCode", eCode);
        inent.putExtras(bundle);
        startActivity(inent);
    }

    @Override
    public void onLongClick(int position) {

    }

    /**
     * 这个下拉刷新的方法可以根据自己的需求更改
     */
    @Override
    public void onRefresh() {
        // Waits 2000 ms, stops the refresh indicator, then reloads the full list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh = true;
                mRecycleView.stopRefresh(refresh);
                getData();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Uses the same two-second delay; load more requests the same full list again, and since
        // onSuccess clears before refilling, nothing is appended.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecycleView.stopLoadMore();
                getData();
            }
        }, 2000);
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }
}
