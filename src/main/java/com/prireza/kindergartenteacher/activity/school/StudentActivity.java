/*
 * Shows one student's details. initialized reads the student code from the launching intent and
 * asks SchoolModel for that student's record, and onSuccess fills the photo, guardian and latest
 * sign-in fields. Once the record has arrived, a second SchoolModel instance requests the first
 * page of sign history and shows a screenshot chosen by the student's current sign type. With two
 * models, the activity's own callback stays bound to the student request while the history request
 * gets its own anonymous callback. The history button passes the same code on to
 * SignHistoryActivity.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.SignHistoryData;
import com.prireza.kindergartenteacher.bean.StudentData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.helper.PicassoHelper;
import com.prireza.kindergartenteacher.model.SchoolModel;
import com.prireza.kindergartenteacher.widget.CircularImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学生详情
 */
public class StudentActivity extends BaseActivity implements ResultCallback<BaseData<BasePagesData<StudentData>>>
{
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.student_scroll)
    protected ScrollView mScrollView;
    @Bind(R.id.studentt_studentpic_ci)
    protected CircularImage mStudentPic;
    @Bind(R.id.student_id_tv)
    protected TextView mStudentId;
    @Bind(R.id.student_name_tv)
    protected TextView mStudentName;
    @Bind(R.id.student_guardian_name)
    protected TextView mGuardianName;
    @Bind(R.id.student_guardian_phone)
    protected TextView mGuardianPhone;
    @Bind(R.id.student_sign_time)
    protected TextView mSignTime;
    @Bind(R.id.student_sign_temperature)
    protected TextView mSignTemperature;
    @Bind(R.id.student_sign_type)
    protected TextView mSignType;
    @Bind(R.id.student_sign_screenshot)
    protected ImageView mmSignScreenshot;

    private SchoolModel mSchool;
    private SchoolModel mHistory;
    private StudentData mStudent;
    /**
     * Overwritten on each history success and compared against mPage.
     */
    private int mPagerNum = 1; //服务器当前页总页数
    private int mPage = 1;    //当前页数

    /**
     * Student code from the intent extra "STUDENTID". It is used for both requests and passed on
     * to the history screen.
     */
    private String mStudenCode;

    /**
     * Collects each non-empty history page received while mPage has not passed mPagerNum.
     */
    private List<SignHistoryData> mSignHistoryData = new ArrayList<>();

    @Override
    public int setLayout()
    {
        return R.layout.activity_student;
    }

    @Override
    protected void initialized()
    {
        super.initialized();
        initToolbar();
        // The extra is read as a Serializable under "STUDENTID", so the launcher must put a String
        // there.
        mStudenCode = (String) getIntent().getExtras().getSerializable("STUDENTID");
        mSchool = new SchoolModel(getActivity());
        mHistory = new SchoolModel(getActivity());
        // Only mSchool is bound to this activity here; mHistory gets its listener in
        // getStudentHistory.
        mSchool.setResultCallbackListener(this);
        // The history request is not made here. It waits for onSuccess, because choosing the
        // screenshot needs the student's sign type.
        getStudentData(mStudenCode);
    }

    private void initToolbar()
    {
        mToolbar.setTitle(getString(R.string.studentinfo));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    private void getStudentData(String studentId)
    {
        mSchool.getStudentInfo(BaseApplication.getOpenId(),
                BaseApplication.getTokenId(),
                studentId
                );
    }

    private void getStudentHistory(int page,String studentId)
    {
        mHistory.getSchoolSignHistory(BaseApplication.getOpenId(),
                BaseApplication.getTokenId(),
                page,
                studentId);
        mHistory.setResultCallbackListener(new ResultCallback<BaseData<BasePagesData<SignHistoryData>>>()
        {
            @Override
            public void onSuccess(BaseData<BasePagesData<SignHistoryData>> data)
            {
                // The response wraps its page in a one-element array, so index 0 is the page and
                // its getData() holds the records.
                BasePagesData<SignHistoryData> pagesData = data.getData()[0];
                SignHistoryData[] signHistoryDatas = pagesData.getData();
                mPagerNum = pagesData.getPageNum();

                // Only the first record of the page supplies the image. Sign type "1" uses its
                // first image URL and "2" its second; any other type, or an empty URL, leaves the
                // screenshot view unchanged.
                if (signHistoryDatas.length > 0)
                {
                    SignHistoryData historyData = signHistoryDatas[0];
                    switch (mStudent.getSignType())
                    {
                        case "1":
                            if (!TextUtils.isEmpty(historyData.getImgUrl_1()))
                            {
                                PicassoHelper.getImage(getActivity(), historyData.getImgUrl_1(), mmSignScreenshot);
                            }
                            break;
                        case "2":
                            if (!TextUtils.isEmpty(historyData.getImgUrl_2()))
                            {
                                PicassoHelper.getImage(getActivity(), historyData.getImgUrl_2(), mmSignScreenshot);
                            }
                            break;
                        default:
                            break;
                    }

                }
                //page小于服务器返回页码 才需要增加
                if (mPage <= mPagerNum && signHistoryDatas.length != 0)
                {
                    // For example, with mPagerNum 3 and mPage 1, a non-empty page is stored and
                    // mPage becomes 2; once mPage reaches 4, no more pages are added.
                    ++mPage;
                    Collections.addAll(mSignHistoryData, signHistoryDatas);
                }

            }

            @Override
            public void onFail(BaseData<BasePagesData<SignHistoryData>> data)
            {

            }
        });
    }

    private void initView()
    {
        if (!TextUtils.isEmpty(mStudent.getStudentPic()))
        {
            PicassoHelper.getImage(getActivity(), mStudent.getStudentPic(), mStudentPic);
        }
        mStudentId.setText(mStudent.geteCode());
        mStudentName.setText(mStudent.geteName());
        mGuardianName.setText(mStudent.getGuardianName());
        mGuardianPhone.setText(mStudent.getGuardianTel());
        // The sign time loses its last three characters before display, so "12:34:56" shows as
        // "12:34". An empty value shows the not_history text instead.
        mSignTime.setText(TextUtils.isEmpty(mStudent.getSignTime()) ? getString(R.string.not_history) : mStudent.getSignTime().substring(0,mStudent.getSignTime().length()-3));
        // The temperature gets a ℃ suffix, so "36.5" shows as "36.5℃".
        mSignTemperature.setText(TextUtils.isEmpty(mStudent.getTemperature()) ? getString(R.string.not_temperature) : mStudent.getTemperature() + "℃");

        //签到状态(1-签到，2-离园)
        String signType;
        // Any type other than "1" or "2" falls back to the same not_history text used for a
        // missing sign time.
        if(mStudent.getSignType().equals("1")){
            signType = getString(R.string.sign_register);
        }else if(mStudent.getSignType().equals("2")){
            signType = getString(R.string.sign_out);
        }else {
            signType = getString(R.string.not_history);
        }
        mSignType.setText(signType);
    }

    @OnClick(R.id.student_see_history)
    protected void openHistory(View view)
    {
        Intent intent = new Intent(getActivity(), SignHistoryActivity.class);
        Bundle bundle = new Bundle();
        // Passed under the same "STUDENTID" key and in the same Serializable form that initialized
        // reads.
        bundle.putSerializable("STUDENTID",mStudenCode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<StudentData>> data)
    {
        // The details container is made visible only on this success path; onFail leaves its
        // visibility as it was.
        mScrollView.setVisibility(View.VISIBLE);
        BasePagesData<StudentData> studentData = data.getData()[0];
        mStudent = studentData.getData()[0];
        initView();
        // mPage is still 1 here, so the first history page is requested.
        getStudentHistory(mPage,mStudenCode);
    }

    @Override
    public void onFail(BaseData<BasePagesData<StudentData>> data)
    {
        // A null response shows no message; otherwise the response's reason is shown as a toast.
        if (data != null)
        {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }
}
