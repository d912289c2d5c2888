/*
 * Collects an activity announcement: title, contact name and phone, target classes, a sign-up
 * start and end date, content text and up to nine picked images, then submits it through
 * SchoolModel. Submission is driven from outside: the hosting ReleaseActivity calls the registered
 * callback when its confirm menu item is pressed on tab 0. Class selection and image picking
 * return through onActivityResult, and the model reports back through the ResultCallback methods.
 * Validation runs before every submit and stops at the first missing field.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.adapter.ReleaseAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseFragment;
import com.prireza.kindergartenteacher.bean.ClassListData;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.dialog.RemindDialog;
import com.prireza.kindergartenteacher.helper.TimeHelper;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseActivityFragment extends BaseFragment implements ResultCallback{

    /**
     * Dates are kept as "year-month-day" strings built by the date pickers; empty or null means
     * not chosen.
     */
    private String mStarTime;
    private String mEndTime;
    /**
     * Shared with ReleaseAdapter, so every change here must be followed by notifyDataSetChanged.
     */
    private List<Uri> mUris=new ArrayList<>();
    /**
     * Replaced wholesale by the list returned from the range picker; it may come back null.
     */
    private List<ClassListData> mSelectClass=new ArrayList<>();
    private List<StudentListData> mSelectStudent=new ArrayList<>();

    @Bind(R.id.release_activity_recycler)
    protected RecyclerView mRecyclerView;
    private ReleaseAdapter mAdapter;
    /**
     * Number of grid columns for the image thumbnails.
     */
    private int mGridNum=4;

    @Bind(R.id.release_activity_title)
    protected EditText mTitleEdit;
    @Bind(R.id.release_activity_name)
    protected EditText mNameEdit;
    @Bind(R.id.release_activity_phone)
    protected EditText mPhoneEdit;
    @Bind(R.id.release_activity_range)
    protected TextView mRangeText;
    @Bind(R.id.release_activity_start_time)
    protected TextView mStartTimeTextt;
    @Bind(R.id.release_activity_end_time)
    protected TextView mEndTimeTextt;
    @Bind(R.id.release_activity_content)
    protected EditText mContentEdit;

    private ReleaseActivity mActivity;
    private SchoolModel mSchool;

    @Override
    public int setLayout() {
        return R.layout.fragment_release_activity;
    }

    @Override
    public void initialized() {
        super.initialized();
        // The cast requires this fragment to be hosted by ReleaseActivity; any other host throws
        // here.
        mActivity = (ReleaseActivity) getActivity();
        mSchool=new SchoolModel(getActivity());
        initRecyclerView();

        // Registering here is what makes the host's confirm button on tab 0 reach submitActivity.
        mActivity.setReleaseActivityCallback(new ReleaseActivity.onReleaseActivityCallback() {
            @Override
            public void onReleaseActivityListener() {
                submitActivity();
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),mGridNum);
        mAdapter=new ReleaseAdapter(getActivity(),mUris);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ReleaseAdapter.onItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position,boolean delType) {
                // The position one past the last image is treated as the add cell. A plain click
                // there opens the image picker, and a click on an existing image removes it only
                // when the adapter reports delete mode.
                if(position==mUris.size()){
                    if(!delType){
                        // Caps images at nine: with 8 picked the picker opens, and with 9 a toast
                        // is shown instead.
                        if(mUris.size()<9){
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 1);
                        }else{
                            Toast.makeText(getActivity(),"最多只能添加九张图片",Toast.LENGTH_SHORT).show();
                        }
                    }
                }else{
                    if(delType){
                        mUris.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onItemLongClickListener(View view, int position,boolean delType) {

            }
        });
    }

    private void submitActivity(){
        if(valiData()){
            // Joins class codes with commas and drops the trailing one, so codes A1 and B2 give
            // "A1,B2". valiData guarantees at least one class, so the substring length is never
            // negative.
            StringBuffer sb=new StringBuffer();
            for(ClassListData classData:mSelectClass){
                sb.append(classData.geteCode()+",");
            }
            Map<String,String> params=new HashMap<>();
            params.put("ClassCode",sb.substring(0,sb.length()-1));
            params.put("Title",mTitleEdit.getText().toString());
            params.put("Content",mContentEdit.getText().toString());
            params.put("SignUp1",mStarTime);
            params.put("SignUp2",mEndTime);
            params.put("ContactName",mNameEdit.getText().toString());
            params.put("ContactTel",mPhoneEdit.getText().toString());
            // Sends the form fields together with the image URIs, using the app's stored open id
            // and token.
            mSchool.onReleaseActivity(BaseApplication.getOpenId(),BaseApplication.getTokenId(),params,mUris);
            mSchool.setResultCallbackListener(this);
        }
    }

    private boolean valiData(){
        // Checks run in the order shown, and only the first failure shows a dialog, so the user
        // fixes one field at a time.
        boolean valid=false;
        if(TextUtils.isEmpty(mTitleEdit.getText())){
            showDialog(R.string.input_title);
        }else if(TextUtils.isEmpty(mNameEdit.getText())){
            showDialog(R.string.name_not_empty);
        }else if(TextUtils.isEmpty(mPhoneEdit.getText())){
            showDialog(R.string.phone_not_empty);
        }else if(mSelectClass==null || mSelectClass.size()<=0){
            showDialog(R.string.select_release_class);
        }else if(TextUtils.isEmpty(mStarTime)){
            showDialog(R.string.select_release_start_time);
        }else if(TextUtils.isEmpty(mEndTime)){
            showDialog(R.string.select_release_end_time);
        }else if(TextUtils.isEmpty(mContentEdit.getText())){
            showDialog(R.string.content_not_empty);
        }else{
            valid=true;
        }
        return valid;
    }

    private void showDialog(int resId){
        // The dialog is shown with only a message, and its confirm button just closes it.
        final RemindDialog dialog = new RemindDialog(null, getString(resId));
        dialog.show(mActivity.getFragmentManager(), "ReleaseActivityFragment");
        dialog.setOnClickListener(new RemindDialog.onClickListener() {
            @Override
            public void OnEnterCliclListener(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.release_activity_range)
    protected void select_class_range(View view){
        Intent selectRange=new Intent(getActivity(),SelectRangeActivity.class);
        // Passes the current selection along so the picker receives what is already chosen; its
        // result returns with request code 2.
        selectRange.putExtra("SELECT_TYPE","1");
        selectRange.putExtra("SELECT_CLASS",(Serializable)mSelectClass);
        startActivityForResult(selectRange,2);
    }

    @OnClick(R.id.release_activity_start_time)
    protected void selectStarttime(View view){
        Calendar calendar=Calendar.getInstance();
        DatePickerDialog picker=new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based and is shifted by one without zero padding, so
                // monthOfYear 0 and day 5 give year-1-5.
                mStarTime=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                mStartTimeTextt.setText(mStarTime);
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }

    @OnClick(R.id.release_activity_end_time)
    protected void selectEndTime(View view){
        // An end date can only be picked once a start date exists.
        if(TextUtils.isEmpty(mStarTime)){
            Toast.makeText(getActivity(),getString(R.string.select_start_time_remid),Toast.LENGTH_SHORT).show();
        }else{
            Calendar calendar=Calendar.getInstance();
            DatePickerDialog picker=new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    mEndTime=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                    // When TimeHelper rejects the pair, the end date is cleared and the label
                    // reset, so valiData will block submission until a valid end is chosen.
                    if(TimeHelper.isDataSize(mStarTime,mEndTime)){
                        Toast.makeText(getActivity(),getString(R.string.start_not_end_time),Toast.LENGTH_SHORT).show();
                        mEndTime="";
                        mEndTimeTextt.setText(getString(R.string.select_release_end_time));
                    }else{
                        mEndTimeTextt.setText(mEndTime);
                    }
                }
            },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
            picker.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the images and the selection unchanged.
        if(resultCode==getActivity().RESULT_OK){
            switch (requestCode){
                case 1:
                     // Request 1 is the image picker; the returned content URI is appended and the
                     // grid refreshed.
                     Uri uri=data.getData();
                    mUris.add(uri);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Request 2 is the class picker; the label shows the joined class names, or
                    // the prompt again when nothing was chosen.
                    mSelectClass = (List<ClassListData>) data.getExtras().getSerializable("SELECTS");
                    StringBuffer sb=new StringBuffer();
                    if(mSelectClass!=null && mSelectClass.size()>0){
                        for(ClassListData classData:mSelectClass){
                            sb.append(classData.geteName()+",");
                        }
                        mRangeText.setText(sb.substring(0,sb.length()-1));
                    }else{
                        mRangeText.setText(getString(R.string.select_release_class));
                    }
                    break;
            }
        }
        // The superclass is always called, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(BaseData data) {
        // After a successful release, confirming the dialog closes the whole hosting activity, not
        // just the dialog.
        final RemindDialog dialog = new RemindDialog(null,getString(R.string.activity_release_success));
        dialog.show(mActivity.getFragmentManager(), "ReleaseActivityFragment");
        dialog.setOnClickListener(new RemindDialog.onClickListener() {
            @Override
            public void OnEnterCliclListener(View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
    }

    @Override
    public void onFail(BaseData data) {
        // A null response is dropped silently; otherwise its reason is shown through ApiStatus.
        if(data!=null){
            ApiStatus.networkToast(getActivity(),data.getReason());
        }
    }
}
