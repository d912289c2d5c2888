/*
 * Picks recipients from an expandable list of classes, either whole classes (SELECT_TYPE "1") or
 * individual students (any other type). It loads the class list first. In student mode it then
 * loads every page of each class's students in turn, storing one list per class, and sets the
 * adapter only after all classes are loaded. Each request replaces the model's result listener
 * with its own anonymous callback. The confirm menu item returns the adapter's selection under
 * SELECTS with RESULT_OK.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.adapter.RangeAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.ClassListData;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectRangeActivity extends BaseActivity {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.select_range_list)
    protected ExpandableListView mExpandable;
    @Bind(R.id.select_range_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.range_no_data)
    protected TextView mNoDataText;
    private RangeAdapter mAdapter;
    private SchoolModel mSchool;
    private String mSelectType;
    /**
     * Collects the pages of the class now loading. After that class is stored, a fresh list
     * replaces it, so stored lists are never shared.
     */
    List<StudentListData> mTempList = new ArrayList<>();
    private List<ClassListData> mClassDatas = new ArrayList<>();
    /**
     * Kept in step with mClassDatas: index i holds the students of class i, in load order.
     */
    private List<List<StudentListData>> mStudentDatas = new ArrayList<>();
    /**
     * Earlier selections come from the launching intent and may be null. They are passed straight
     * to the adapter.
     */
    private List<ClassListData> mSelectClass;
    private List<StudentListData> mSelectStudent;
    /**
     * Index in mClassDatas of the class whose students are loading.
     */
    private int mClassNum = 0;
    /**
     * The group click listener returns this value, and true consumes the click so groups do not
     * expand.
     */
    private boolean isShowItem = true;
    private int mPage = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_range;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mSelectType = getIntent().getStringExtra("SELECT_TYPE");
        mSelectClass = (List<ClassListData>) getIntent().getSerializableExtra("SELECT_CLASS");
        mSelectStudent = (List<StudentListData>) getIntent().getSerializableExtra("SELECT_STUDENT");
        mSchool = new SchoolModel(getActivity());
        initView();
        // Posting defers the spinner and the first request until the refresh layout has been laid
        // out.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getClassData();
            }
        });
    }

    private void initToolbar(){
        mToolbar.setTitle(R.string.select);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView(){
        // The adapter shares the list instances that the callbacks fill later, so those callbacks
        // only add to them and then set the adapter.
        mAdapter = new RangeAdapter(getActivity(), mClassDatas, mStudentDatas, mSelectClass, mSelectStudent);
        mExpandable.setGroupIndicator(null);
        if ("1".equals(mSelectType)) {//选择班级
            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                mExpandable.collapseGroup(i);
            }
            isShowItem = true;
        } else if ("2".equals(mSelectType)) {//选择个人
            mAdapter.isShowCheckbox(false);
            // False lets group clicks fall through to normal expand and collapse, so students can
            // be reached.
            isShowItem = false;
        }
        mExpandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return isShowItem;
            }
        });
    }

    public void getClassData() {
        mSchool.getClassList(BaseApplication.getOpenId(), BaseApplication.getTokenId());
        mSchool.setResultCallbackListener(new ResultCallback<BaseData<ClassListData>>() {
            @Override
            public void onSuccess(BaseData<ClassListData> data) {
                // A null or empty class array takes the else branch: the list is hidden and the
                // no-data text shown.
                if (data.getData() != null && data.getData().length > 0) {
                    mExpandable.setVisibility(View.VISIBLE);
                    mNoDataText.setVisibility(View.GONE);
                    Collections.addAll(mClassDatas, data.getData());
                    if ("1".equals(mSelectType)) {//选择班级
                        mExpandable.setAdapter(mAdapter);
                        mRefreshLayout.setRefreshing(false);
                        // Pull-to-refresh is turned off once loaded, so the list cannot be
                        // reloaded on top of itself.
                        mRefreshLayout.setEnabled(false);
                    } else {//选择个人
                        // Starts the per-class chain at class mClassNum (0) and page mPage (1).
                        getStudentData(mClassDatas.get(mClassNum).geteCode(), mPage);
                    }
                } else {
                    // The adapter is set even with no classes, while the no-data text replaces the
                    // list.
                    mExpandable.setAdapter(mAdapter);
                    mRefreshLayout.setRefreshing(false);
                    mExpandable.setVisibility(View.GONE);
                    mNoDataText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(BaseData<ClassListData> data) {
                // The spinner stops on any failure, but the selection screen stays open.
                mRefreshLayout.setRefreshing(false);
                if (data != null){
                    ApiStatus.networkToast(getActivity(),data.getReason());
                }
            }
        });
    }

    private void getStudentData(String classId, int page) {
        mSchool.getStudentList(BaseApplication.getOpenId(), BaseApplication.getTokenId(),
                classId, page);
        mSchool.setResultCallbackListener(new ResultCallback<BaseData<BasePagesData<StudentListData>>>() {
            @Override
            public void onSuccess(BaseData<BasePagesData<StudentListData>> data) {
                Collections.addAll(mTempList, data.getData()[0].getData());
                if (data.getData()[0].getPage() < data.getData()[0].getPageNum()) {
                    // Requests the next page of the same class. Its rows keep accumulating in
                    // mTempList.
                    getStudentData(mClassDatas.get(mClassNum).geteCode(), data.getData()[0].getPage() + 1);
                } else {
                    // The class's last page: its whole list is added once.
                    mStudentDatas.add(mTempList);
                    // Done once every class has a list. With 3 classes, after class 2's last page,
                    // 3 <= 3 shows the list.
                    if (mClassDatas.size() <= mStudentDatas.size()) {
                        mExpandable.setAdapter(mAdapter);
                        mRefreshLayout.setRefreshing(false);
                        mRefreshLayout.setEnabled(false);
                    } else {
                        // Advances only when the list just stored belongs to mClassNum. After
                        // class 0 is stored, size 1 minus 1 equals 0, so class 1 is requested from
                        // page 1.
                        if (mClassNum == mStudentDatas.size() - 1) {
                            mTempList = new ArrayList<>();
                            mClassNum++;
                            getStudentData(mClassDatas.get(mClassNum).geteCode(), 1);
                        }
                    }
                }
            }

            @Override
            public void onFail(BaseData<BasePagesData<StudentListData>> data) {
                mRefreshLayout.setRefreshing(false);
                if (data != null) {
                    ApiStatus.networkToast(getActivity(), data.getReason());
                }
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_enter,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.action_enter:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // In class mode SELECTS is included only when at least one class is chosen.
                // Otherwise the bundle is empty and the receiver reads null.
                if ("1".equals(mSelectType)){//选择班级
                    if(mAdapter.getSelectedClass().size() > 0){
                        bundle.putSerializable("SELECTS",(Serializable) mAdapter.getSelectedClass());
                    }
                } else {//选择学生
                    // Student mode always sends TYPE "2" and SELECTS, even when no students are
                    // chosen.
                    bundle.putString("TYPE","2");
                    bundle.putSerializable("SELECTS",(Serializable) mAdapter.getSelectedStudent());
                }
                intent.putExtras(bundle);
                // RESULT_OK is returned in both modes, including when nothing is selected.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
