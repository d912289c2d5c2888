/*
 * Shows the current user's classes as groups of an expandable list and loads each class's students
 * page by page the first time its group is expanded. initialized sets up the toolbar and starts
 * the class list load with the refresh spinner on. A swipe sets mIsLoad, so the next successful
 * load clears the old classes and cached students before adding new ones. Students are cached in
 * mStudentDatas by class code, and a group whose code is already a key is not fetched again. Both
 * the back key and the toolbar's up arrow start MainActivity and finish this activity.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.adapter.SignExpandableAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.ClassListData;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignActivity extends BaseActivity {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.sign_expandable_elv)
    protected ExpandableListView mExpandableView;
    @Bind(R.id.sign_swipe)
    protected SwipeRefreshLayout mRefreshLayout;

    private List<ClassListData> mClassDatas;
    private SignExpandableAdapter mAdapter;
    /**
     * Student lists keyed by class code, shared with the adapter; a class gets its key only after
     * its last page has arrived.
     */
    private Map<String, List<StudentListData>> mStudentDatas;
    private SchoolModel mSchool;
    /**
     * Set by a swipe refresh and reset by the next successful class load after that load has
     * cleared both collections.
     */
    private boolean mIsLoad;
    public SignActivity() {
        mClassDatas = new ArrayList<>();
        mStudentDatas = new HashMap<>();
        mIsLoad = false;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initialized() {
        super.initialized();

        initToolbar();

        mSchool = new SchoolModel(getActivity());

        // Posted to the layout's queue so the spinner and the first load run once the view is
        // attached, not during initialization.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getClassData();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mIsLoad = true;
                getClassData();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key-down of a held back key; super is still
        // called after finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent inetnt = new Intent(this, MainActivity.class);
            startActivity(inetnt);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.sign));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(SignActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });
    }

    public void getClassData() {
        mSchool.getClassList(BaseApplication.getOpenId(), BaseApplication.getTokenId());
        mSchool.setResultCallbackListener(new ResultCallback<BaseData<ClassListData>>() {
            @Override
            public void onSuccess(BaseData<ClassListData> data) {
                // Without a pending refresh, the returned classes are appended to those already
                // held.
                if (mIsLoad) {
                    mClassDatas.clear();
                    mStudentDatas.clear();
                    mIsLoad = false;
                }
                Collections.addAll(mClassDatas, data.getData());
                // A new adapter is built over the same list and map after every successful class
                // load.
                initExpandableView();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(BaseData<ClassListData> data) {
                mRefreshLayout.setRefreshing(false);
                if (data != null) {
                    ApiStatus.networkToast(getActivity(), data.getReason());
                }
            }
        });
    }

    /**
     * tempList collects the pages of this one class until its last page arrives, and is then stored
     * in mStudentDatas. Each request has a model of its own, so classes loading at once and the
     * class list keep their own results.
     */
    private void getStudentData(final int position, int page, final List<StudentListData> tempList) {
        final String classCode = mClassDatas.get(position).geteCode();
        SchoolModel school = new SchoolModel(getActivity());
        school.getStudentList(BaseApplication.getOpenId(), BaseApplication.getTokenId(), classCode, page);
        school.setResultCallbackListener(new ResultCallback<BaseData<BasePagesData<StudentListData>>>() {
            @Override
            public void onSuccess(BaseData<BasePagesData<StudentListData>> data) {
                // Only the first BasePagesData of the response is read. Its page and pageNum
                // decide what happens next: for example, page 1 of pageNum 3 requests page 2 with
                // the same tempList, and page 3 stores the collected list.
                StudentListData[] studentData = data.getData()[0].getData();
                Collections.addAll(tempList, studentData);

                if (data.getData()[0].getPage() < data.getData()[0].getPageNum()) {
                    getStudentData(position, data.getData()[0].getPage() + 1, tempList);
                } else {
                    // The class only becomes a key here, once all its pages are in tempList; the
                    // notify makes the adapter show the new children.
                    mStudentDatas.put(classCode, tempList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(BaseData<BasePagesData<StudentListData>> data) {
                // Stops the spinner, in case a swipe refresh left it running.
                mRefreshLayout.setRefreshing(false);
                if (data != null) {
                    ApiStatus.networkToast(getActivity(), data.getReason());
                }
            }
        });
    }

    private void initExpandableView() {
        mAdapter = new SignExpandableAdapter(getActivity(), mClassDatas, mStudentDatas);
        // Passing null removes the list's default expand and collapse indicator.
        mExpandableView.setGroupIndicator(null);
        mExpandableView.setAdapter(mAdapter);
        mExpandableView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Fetches only when the group is about to expand and its class code has no cached
                // students.
                if (!parent.isGroupExpanded(groupPosition)) {
                    if (!mStudentDatas.containsKey(mClassDatas.get(groupPosition).geteCode())) {
                        getStudentData(groupPosition, 1, new ArrayList<StudentListData>());
                    }
                }
                // Returning false lets the list go on to expand or collapse the group itself.
                return false;
            }
        });
    }
}
