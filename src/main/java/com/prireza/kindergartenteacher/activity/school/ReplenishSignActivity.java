/*
 * Loads every page of one class's student list, then shows one of two SignFragment instances,
 * switched by a radio group. The class id comes from the CLASSID extra. getStudentData requests
 * pages one after another. onSuccess appends each page and either asks for the next page or, after
 * the last, builds the fragments in initView. getData and getClassId expose the loaded students
 * and the class. The toolbar's submit item calls whatever OnSubmieDataCallBack was registered.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReplenishSignActivity extends BaseActivity implements ResultCallback<BaseData<BasePagesData<StudentListData>>> {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.replenish_radiogroup)
    protected RadioGroup mGroup;
    @Bind(R.id.replenish_re_sign)
    protected RadioButton mReSignBtn;
    @Bind(R.id.replenish_out_sign_rbtn)
    protected RadioButton mOutSignBtn;
    /**
     * SignFragment instance shown when the first radio button is checked; it gets SIGNTYPE "1".
     */
    private SignFragment mReSign;
    /**
     * SignFragment instance shown for the second button; it gets SIGNTYPE "2".
     */
    private SignFragment mOutSign;
    private SchoolModel mSchool;
    private String mClassId;
    /**
     * Collects the students from every loaded page, in page order.
     */
    private List<StudentListData> mStudentData = new ArrayList<>();
    /**
     * Page being requested. It starts at 1 and grows by one after each page that is not the last.
     */
    private int mPage = 1;
    private FragmentManager mFragmentManager;
    /**
     * Stays null until a fragment registers, and the submit item does nothing until then.
     */
    private OnSubmieDataCallBack mSubmieCallBack;

    @Override
    public int setLayout() {
        return R.layout.activity_replenish;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        // getExtras is dereferenced directly, so the starting intent is expected to carry extras
        // that include CLASSID.
        mClassId = getIntent().getExtras().getString("CLASSID");
        mSchool = new SchoolModel(getActivity());
        getStudentData(mClassId, mPage);
    }

    /**
     * Called only from onSuccess after the last page, so the fragments are created once the
     * student list is complete.
     */
    private void initView() {
        mReSign = new SignFragment();
        Bundle reSign = new Bundle();
        reSign.putString("SIGNTYPE", "1");
        mReSign.setArguments(reSign);
        mOutSign = new SignFragment();
        Bundle outSign = new Bundle();
        outSign.putString("SIGNTYPE", "2");
        mOutSign.setArguments(outSign);
        // The first button is checked before the listener is attached, so this does not trigger a
        // replace; the first fragment is added directly below instead.
        mReSignBtn.setChecked(true);

        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.replenish_fragment, mReSign).commit();
        // Each later change of the checked button swaps the matching fragment into the same
        // container.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                if (mReSignBtn.getId() == checkedId) {
                    transaction.replace(R.id.replenish_fragment, mReSign).commit();
                } else if (mOutSignBtn.getId() == checkedId) {
                    transaction.replace(R.id.replenish_fragment, mOutSign).commit();
                }
            }
        });
    }

    /**
     * Returns the live field rather than a copy.
     */
    public List<StudentListData> getData(){
        return mStudentData;
    }

    public void getStudentData(String classId, int page) {
        mSchool.getStudentList(BaseApplication.getOpenId(), BaseApplication.getTokenId(),
                classId, page);
        // Re-registers this activity as the model's listener on every page request.
        mSchool.setResultCallbackListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<StudentListData>> data) {
        // Only element 0 of the returned array is read. For page 1 of 3, 1 < 3, so mPage becomes 2
        // and page 2 is requested. At page 3, 3 < 3 fails and initView runs.
        Collections.addAll(mStudentData, data.getData()[0].getData());
        if (data.getData()[0].getPage() < data.getData()[0].getPageNum()) {
            mPage++;
            getStudentData(mClassId, mPage);
        } else {
            initView();
        }
    }

    @Override
    public void onFail(BaseData<BasePagesData<StudentListData>> data) {
        // A null payload shows no toast, and initView is not reached after a failure.
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }

    /**
     * The latest registration replaces any earlier one.
     */
    public void setSubmieDataCallBack(OnSubmieDataCallBack dataCallBack){
        mSubmieCallBack = dataCallBack;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.action_submit:
                if (mSubmieCallBack != null){
                    // The call is forwarded to the registered callback, and the item still falls
                    // through to the superclass handling.
                    mSubmieCallBack.onSubmieData();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public String getClassId(){
        return mClassId;
    }

    public interface OnSubmieDataCallBack {
        void onSubmieData();
    }
}
