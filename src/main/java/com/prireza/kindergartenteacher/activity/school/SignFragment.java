/*
 * Lets a teacher pick students of one class in a grid and submit a sign action for them, as a page
 * of ReplenishSignActivity. The sign type comes from the SIGNTYPE argument. The student list comes
 * from the host activity, and both that list and mStudentSign, the map of picked student codes,
 * are shared with the adapter. Tapping a student or the select-all button edits the map but skips
 * students whose sign type already equals this page's type. The host's submit callback sends the
 * map; on success the selection is cleared and the list is emptied and reloaded page by page.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.adapter.SignGridLayoutAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseFragment;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.dialog.RemindDialog;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Module: 补签类
 */
public class SignFragment extends BaseFragment {

    @Bind(R.id.sign_recycler)
    protected RecyclerView mRecycler;
    @Bind(R.id.sign_all_select)
    protected Button mSelectAll;

    private SignGridLayoutAdapter mAdapter;
    private List<StudentListData> mStudentData;
    /**
     * Keys are the codes of picked students and values are always true, so only a key's presence
     * matters.
     */
    private Map<String,Boolean> mStudentSign;
    private int mGridNum;
    /**
     * Next page to request when the list is reloaded after a submit; reset to 1 after the last
     * page or a failed one.
     */
    private int mPage;
    /**
     * True when the button's next press selects everyone; false after a select-all, when its next
     * press clears the picks.
     */
    private boolean isSelectAll;
    private String mSignType;
    private ReplenishSignActivity mActivity;
    private SchoolModel mSchool;
    /**
     * Kept apart from mSchool, so setting the reload's listener does not replace the submit
     * listener set on mSchool.
     */
    private SchoolModel mStudent;
    private RemindDialog mDialog;

    public SignFragment() {
        mStudentSign = new HashMap<>();
        mGridNum = 4;
        mPage = 1;
        isSelectAll = true;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_sign;
    }

    @Override
    public void initialized() {
        super.initialized();
        // SIGNTYPE must be present. On submit success, "1" and "2" choose the success message, and
        // any other value leaves that message null.
        mSignType = getArguments().getString("SIGNTYPE");
        // The cast throws if the fragment is hosted by any other activity type.
        mActivity = (ReplenishSignActivity) getActivity();
        mSchool = new SchoolModel(getActivity());
        mStudent = new SchoolModel(getActivity());

        initView();
    }

    private void initView(){
        // The adapter is built over this same list object, so the adds and clears below change
        // what it shows.
        mStudentData = mActivity.getData();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),mGridNum);
        mAdapter = new SignGridLayoutAdapter(getActivity(),mStudentData,mStudentSign,mSignType);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new SignGridLayoutAdapter.OnClickListener() {
            @Override
            public void OnItemClickLitener(View view, int position) {
                StudentListData student = mStudentData.get(position);
                //签退的已经签到了的，且为签到的
                if(!mSignType.equals(student.getSignType())){
                    // Toggles the pick: an absent code is added and a present one is removed.
                    if(!mStudentSign.containsKey(student.geteCode())){
                        mStudentSign.put(student.geteCode(),true);
                    }else {
                        mStudentSign.remove(student.geteCode());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mActivity.setSubmieDataCallBack(new ReplenishSignActivity.OnSubmieDataCallBack() {
            @Override
            public void onSubmieData() {
                //判断mStudentSign是否大于0
                if(mStudentSign.size()<=0){
                    mDialog = new RemindDialog(null,getString(R.string.remind_sign_selectd_err));
                    mDialog.show(mActivity.getFragmentManager(),"SignFragment");
                    mDialog.setOnClickListener(new RemindDialog.onClickListener() {
                        @Override
                        public void OnEnterCliclListener(View v) {
                            mDialog.dismiss();
                        }
                    });
                    return;
                }
                onSignStuden(mStudentSign,mSignType);
            }
        });

    }

    private void onSignStuden(Map<String, Boolean> map, final String signType){
        mSchool.onSignStudent(BaseApplication.getOpenId(), BaseApplication.getTokenId(),map,signType);
        mSchool.setResultCallbackListener(new ResultCallback() {
            @Override
            public void onSuccess(BaseData data) {
                // Empties the shared map, so the grid shows no picks after the reload.
                mStudentSign.clear();
                String typeStr = null;
                if ("1".equals(mSignType)) {
                    typeStr = getString(R.string.sign_register_sucess);
                }else if ("2".equals(mSignType)) {
                    typeStr = getString(R.string.sign_out_sucess);
                }

                // mPage is normally 1 here, because a finished or failed reload resets it, so the
                // whole list is fetched again.
                getStudentData(mActivity.getClassId(), mPage);
                mStudentData.clear();
                mDialog = new RemindDialog(null,typeStr);
                mDialog.show(mActivity.getFragmentManager(),"SignFragment");
                mDialog.setOnClickListener(new RemindDialog.onClickListener() {
                    @Override
                    public void OnEnterCliclListener(View v) {
                        mDialog.dismiss();
                    }
                });
                // Resets the button to match the now empty selection.
                mSelectAll.setText(getString(R.string.all_select));
                isSelectAll = true;
            }

            @Override
            public void onFail(BaseData data) {
                if (data != null) {
                    ApiStatus.networkToast(getActivity(), data.getReason());
                }
            }
        });
    }

    public void getStudentData(final String classId, int page){
        mStudent.getStudentList(BaseApplication.getOpenId(),BaseApplication.getTokenId(),
                classId,page);
        mStudent.setResultCallbackListener(new ResultCallback<BaseData<BasePagesData<StudentListData>>>() {
            @Override
            public void onSuccess(BaseData<BasePagesData<StudentListData>> data) {
                StudentListData[] studentData = data.getData()[0].getData();
                Collections.addAll(mStudentData,studentData);

                // For example, with pageNum 2 and mPage 1, page 1 is appended, mPage becomes 2 and
                // page 2 is requested; page 2 then resets mPage to 1.
                if (data.getData()[0].getPage() < data.getData()[0].getPageNum()) {
                    mPage++;
                    getStudentData(classId, mPage);
                }else {
                    mPage = 1;
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(BaseData<BasePagesData<StudentListData>> data) {
                Toast.makeText(getActivity(),getString(R.string.reget_data_fail),Toast.LENGTH_SHORT).show();
                // Resetting to 1 means the next reload starts from the first page; students
                // already appended stay in the list.
                mPage = 1;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.sign_all_select)
    protected void selectAllStudent(View view){
        // Adds every student whose sign type differs from this page's type; codes already picked
        // stay picked.
        if(isSelectAll){
            for (StudentListData student : mStudentData) {
                if (!mSignType.equals(student.getSignType())) {
                    if (!mStudentSign.containsKey(student.geteCode())) {
                        mStudentSign.put(student.geteCode(), true);
                    }
                }
            }
            mSelectAll.setText(getString(R.string.opposite_select));
            mAdapter.notifyDataSetChanged();
            isSelectAll = false;
        }else {
            // The second press clears every pick instead of inverting the selection.
            mStudentSign.clear();
            mSelectAll.setText(getString(R.string.all_select));
            mAdapter.notifyDataSetChanged();
            isSelectAll = true;
        }
    }
}
