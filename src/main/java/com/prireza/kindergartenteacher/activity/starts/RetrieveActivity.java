/*
 * Runs the reset-password screen. The user enters an 11-character phone number, requests an SMS
 * code through ResetModel, then submits the phone and code to reset the password. A successful
 * code request starts a 60-second countdown that shows the remaining seconds on the SMS button and
 * keeps the button disabled until the countdown ends. A successful reset shows a toast and closes
 * the screen, and failures show a toast.
 */
package com.prireza.kindergartenteacher.activity.starts;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.model.ResetModel;

/**
 * Title: 找回密码
 */
public class RetrieveActivity extends BaseActivity {


    /**
     * Created in initialized, started only after a code is sent successfully, and cancelled in
     * onDestroy.
     */
    private ResetModel mReset;
    private CountDownTimer mTimerTask;

    
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    // 输入的手机号
    @Bind(R.id.reset_phone)
    protected EditText mPhone;
    // 验证码
    @Bind(R.id.reset_vali)
    protected EditText mVali;
    // 获取短信验证码
    @Bind(R.id.center_getsms)
    protected Button mValiSms;


    @Override
    public int setLayout() {
        return R.layout.activity_retrieve;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mReset = new ResetModel(getActivity());
        // The countdown runs 60000 ms with a tick every 1000 ms. For example, 45300 ms left shows
        // "45", because integer division drops the remainder.
        mTimerTask = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mValiSms.setText(String.valueOf(millisUntilFinished / 1000));
                // The button is disabled on each tick and re-enabled only in onFinish, which
                // blocks repeat code requests during the countdown.
                mValiSms.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mValiSms.setEnabled(true);
                mValiSms.setText(getString(R.string.get));
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so they no longer update the button after the activity
        // is destroyed.
        mTimerTask.cancel();
    }

    private void initToolbar(){
        mToolbar.setTitle(getString(R.string.retrieve_pass));
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, and the
        // navigation listener below makes the up arrow close the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 获取验证码
    @OnClick(R.id.center_getsms)
    protected void getSms(View view){
        // Only the length is checked, not the characters, so any 11 characters, even letters,
        // pass, while 10 characters show phone_err.
        String phone = mPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            Toast.makeText(getActivity(),getString(R.string.phone_prompt),Toast.LENGTH_SHORT).show();
            return;
        }else if (phone.length() != 11){
            Toast.makeText(getActivity(),getString(R.string.phone_err),Toast.LENGTH_SHORT).show();
            return;
        }
        mReset.getValiSms(mPhone.getText().toString());
        mReset.setResultCallbackListener(new ResultCallback() {
            @Override
            public void onSuccess(BaseData data) {
                Toast.makeText(getActivity(),getString(R.string.vali_sms_success),Toast.LENGTH_SHORT).show();
                // The countdown starts only after the server confirms the code was sent.
                mTimerTask.start();
            }

            @Override
            public void onFail(BaseData data) {
                if (data != null){
                    // A null result shows nothing; otherwise a fixed error message is shown rather
                    // than the server's reason.
                    Toast.makeText(getActivity(),getString(R.string.get_vali_sms_error),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    // 确认找回密码
    @OnClick(R.id.reset_enter)
    protected void retrievePassword(View view){
        // The checks run in order: empty phone, wrong length, then empty code. The first one that
        // fails shows its prompt and stops the request.
        String phone = mPhone.getText().toString();
        String vali = mVali.getText().toString();
        if (TextUtils.isEmpty(phone)){
            Toast.makeText(getActivity(),getString(R.string.phone_prompt),Toast.LENGTH_SHORT).show();
            return;
        }else if (phone.length() != 11){
            Toast.makeText(getActivity(),getString(R.string.phone_err),Toast.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(vali)){
            Toast.makeText(getActivity(),getString(R.string.vali_err),Toast.LENGTH_SHORT).show();
            return;
        }
        mReset.onRetrievePassword(phone,vali);
        mReset.setResultCallbackListener(new ResultCallback() {
            @Override
            public void onSuccess(BaseData data) {
                Toast.makeText(getActivity(),getString(R.string.password_sms_success),Toast.LENGTH_SHORT).show();
                // Finishing returns to the previous screen once the reset succeeds.
                finish();
            }

            @Override
            public void onFail(BaseData data) {
                // As in getSms, a null result shows nothing; otherwise ApiStatus turns the
                // server's reason into a toast.
                if (data != null){
                    ApiStatus.networkToast(getActivity(),data.getReason());
                }
            }
        });
    }
}
