/*
 * Lets a teacher write a notice, pick the students who receive it, and submit it through
 * SchoolModel. Tapping the range label opens SelectRangeActivity in student mode, and its result
 * replaces both the selected list and the label text. The hosting ReleaseActivity's submit action
 * reaches submitNotify through the callback registered in initialized. submitNotify checks the
 * content and the selection before building the request. On success a dialog appears whose confirm
 * button closes the activity; on failure the server's reason is toasted.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseFragment;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.dialog.RemindDialog;
import com.prireza.kindergartenteacher.model.SchoolModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseNotifyFragment extends BaseFragment implements ResultCallback<BaseData>{
    @Bind(R.id.release_notify_range)
    protected TextView mRangeText;
    @Bind(R.id.release_notify_content)
    protected EditText mContentEdit;
    private SchoolModel mSchool;
    private ReleaseActivity mActivity;
    /**
     * Starts as an empty list, so submitNotify's size check works before any selection is made.
     * Each picker result replaces the whole list.
     */
    private List<StudentListData> mSelectedStudent = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.fragment_release_notify;
    }

    @Override
    public void initialized() {
        super.initialized();
        // The cast requires the host to be ReleaseActivity, because only that activity can hand
        // submit events to this fragment.
        mActivity = (ReleaseActivity)getActivity();
        mSchool = new SchoolModel(getActivity());
        // This fragment receives the model's onSuccess and onFail for the release request.
        mSchool.setResultCallbackListener(this);
        mActivity.setReleaseNotifyCallback(new ReleaseActivity.onReleaseNotifyCallback() {
            @Override
            public void onReleaseNotifyListener() {
                submitNotify();
            }
        });
    }

    private void submitNotify(){
        if (TextUtils.isEmpty(mContentEdit.getText())) {
            Toast.makeText(getActivity(), getString(R.string.content_not_empty), Toast.LENGTH_SHORT).show();
        } else if(mSelectedStudent.size() <= 0) {
            Toast.makeText(getActivity(),getString(R.string.select_release_class),Toast.LENGTH_SHORT).show();
        }else {
            // Both checks above have passed here, so at least one student code is appended and sb
            // is never empty when trimmed.
            Map<String, String> params = new HashMap<>();
            StringBuffer sb = new StringBuffer();
            for (StudentListData studentData : mSelectedStudent) {
                sb.append(studentData.geteCode() + ",");
            }
            // The trailing comma is dropped: codes A1 and B2 build "A1,B2," and are sent as
            // "A1,B2".
            params.put("StudentCode", sb.substring(0, sb.length() - 1));
            params.put("NoticeCon", mContentEdit.getText().toString());
            mSchool.onReleaseNotify(BaseApplication.getOpenId(),
                    BaseApplication.getTokenId(), params);
        }
    }

    @OnClick(R.id.release_notify_range)
    protected void selectRange(View view){
        Intent selectRange = new Intent(getActivity(),SelectRangeActivity.class);
        // Type "2" makes SelectRangeActivity run in per-student mode. The current selection
        // travels along as SELECT_STUDENT.
        selectRange.putExtra("SELECT_TYPE","2");
        selectRange.putExtra("SELECT_STUDENT",(Serializable) mSelectedStudent);
        // Request code 2 is the case handled in onActivityResult.
        startActivityForResult(selectRange,2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    Bundle bundle = data.getExtras();
                    StringBuffer sb = new StringBuffer();
                    // Replaces the selection with whatever the picker put under SELECTS, which may
                    // be null or empty.
                    mSelectedStudent = (List<StudentListData>) bundle.getSerializable("SELECTS");
                    if(mSelectedStudent != null && mSelectedStudent.size() > 0){
                        for (StudentListData studentData : mSelectedStudent) {
                            sb.append(studentData.geteName() + ",");
                        }
                        // Names are joined the same way as codes, so names N1 and N2 show as
                        // "N1,N2".
                        mRangeText.setText(sb.substring(0, sb.length() - 1));
                    } else {
                        // A null or empty result resets the label to the prompt text.
                        mRangeText.setText(getString(R.string.select_release_class));
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(BaseData data) {
        final RemindDialog dialog = new RemindDialog(null,getString(R.string.notify_release_success));
        dialog.show(mActivity.getFragmentManager(),"ReleaseNotifyFragment");
        dialog.setOnClickListener(new RemindDialog.onClickListener() {
            @Override
            public void OnEnterCliclListener(View v) {
                dialog.dismiss();
                // Confirming the dialog finishes the host activity, which ends the release flow.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onFail(BaseData data) {
        // A null payload shows no message.
        if (data != null){
            ApiStatus.networkToast(getActivity(),data.getReason());
        }
    }
}
