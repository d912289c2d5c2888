/*
 * Runs the teacher login screen. On setup it prefills the account and decrypted password saved in
 * app preferences, asks the server for app update information and requests any runtime permissions
 * not yet granted. Submit checks that both fields are filled and passes them to LoginModel, whose
 * callback is this activity. Success saves the school name and opens MainActivity with the school
 * data, and failure shows the server's reason. Reset opens RetrieveActivity, and denying any
 * requested permission shows a dialog whose confirm button closes the activity.
 */
package com.prireza.kindergartenteacher.activity.starts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.bean.AppInfoData;
import com.prireza.kindergartenteacher.bean.SchoolData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.dialog.RemindDialog;
import com.prireza.kindergartenteacher.helper.ApplicationHelper;
import com.prireza.kindergartenteacher.helper.EncryptionHelper;
import com.prireza.kindergartenteacher.helper.PreferencesHelper;
import com.prireza.kindergartenteacher.model.LoginModel;
import com.prireza.kindergartenteacher.model.UserModel;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

/**
 * Title: 登录
 */
public class LoginActivity extends BaseActivity implements ResultCallback<BaseData> {
    // 登录用户
    @Bind(R.id.login_account)
    protected EditText mAccount;
    @Bind(R.id.login_password)
    protected EditText mPassword;

    /**
     * Both models are built in initialized and used by later clicks and the update check, so they
     * are null before setup.
     */
    private LoginModel mLoginModel = null;
    private UserModel mUser;
    /**
     * Saved account name and encrypted password, read from the preference keys "name" and "pass";
     * each is null when nothing was saved.
     */
    private String mName;
    private String mPass;
    private Runnable downloadRun = new Runnable() {
        @Override
        public void run() {

        }
    };
    /**请求CODE*/
    private final static int sEXTERNAL_STORAGE_REQUEST_CODE = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    /**
     * Order matters here: preferences are read before initView so the fields can be prefilled, and
     * mUser must exist before checkUpdate uses it.
     */
    @Override
    protected void initialized() {
        super.initialized();
        mName = PreferencesHelper.getAppPreferences(getActivity()).getString("name",null);
        mPass = PreferencesHelper.getAppPreferences(getActivity()).getString("pass",null);
        initView();
        mLoginModel = new LoginModel(getActivity());
        mUser = new UserModel(getActivity());
        // 检查版本更新
        checkUpdate();
        // 检查权限
        checkPermission();
    }

    private void initView(){
        if(!TextUtils.isEmpty(mName)){
            mAccount.setText(mName);
        }
        if(!TextUtils.isEmpty(mPass)){
            try {
                // The stored password is decrypted with the application-wide key from
                // BaseApplication. If decryption throws, the trace is printed and the password
                // field stays empty.
                String password = EncryptionHelper.decrypt(BaseApplication.getsPassword(),mPass);
                mPassword.setText(password);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }
        // The listener is added after the prefill above, so setText(mName) does not wipe the
        // restored password. From then on, any edit to the account clears the password field.
        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassword.setText("");
            }
        });
    }

    private void checkUpdate(){
        // The update request is sent, then the callback is registered. The first element of the
        // returned array goes to ApplicationHelper.checkUpdate, with the second argument true only
        // when getToUpdate equals "Yes" exactly; for example, "yes" yields false.
        mUser.getAppUpdate();
        mUser.setResultCallbackListener(new ResultCallback<BaseData<AppInfoData>>() {
            @Override
            public void onSuccess(BaseData<AppInfoData> data) {
                AppInfoData appInfoData = data.getData()[0];
                if ("Yes".equals(appInfoData.getCustom().getToUpdate())){
                    new ApplicationHelper(getActivity()).checkUpdate(appInfoData,true,false);
                }else {
                    new ApplicationHelper(getActivity()).checkUpdate(appInfoData,false,false);
                }

            }

            // A failed update request is ignored, and the login screen works as before.
            @Override
            public void onFail(BaseData<AppInfoData> data) {

            }
        });
    }

    // 检查权限
    private void checkPermission(){
        // Each of the six permissions is checked, and only those not yet granted are requested.
        // For example, if only CAMERA is missing, the request holds one entry.
        List<String> permissionsList = new ArrayList<>();
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[0]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[1]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                permissions[2]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[2]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                permissions[3]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[3]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                permissions[4]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[4]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                permissions[5]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[5]);
        }
        // When everything is already granted, no request is made and onRequestPermissionsResult is
        // not called for this code.
        if (!permissionsList.isEmpty()) {
            String[] permission = permissionsList.toArray(new String[permissionsList.size()]);
            ActivityCompat.requestPermissions(this,permission,sEXTERNAL_STORAGE_REQUEST_CODE);
        }
    }

    @OnClick(R.id.login_submit)
    protected void login(View view){
        String account = mAccount.getText().toString();
        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)){
            Toast.makeText(getActivity(),this.getString(R.string.login_prompt),Toast.LENGTH_SHORT).show();
            return;
        }
        mLoginModel.onLogin(account,password);
        mLoginModel.setResultCallbackListener(LoginActivity.this);
    }

    @OnClick(R.id.login_reset)
    protected void reset(View view){
        Intent retrieveIntent = new Intent(getActivity(),RetrieveActivity.class);
        startActivity(retrieveIntent);
    }

    @Override
    public void onSuccess(BaseData data) {
        SchoolData schoolData = (SchoolData) data.getData()[0];
        SharedPreferences preferences = getSharedPreferences("SchoolName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String SchoolName = schoolData.geteName();
        editor.putString("SchoolName", SchoolName);
        editor.commit();
        Intent mainIntent = new Intent(getActivity(),MainActivity.class);
        mainIntent.putExtra("data",schoolData);
        startActivity(mainIntent);
        finish();

    }

    @Override
    public void onFail(BaseData data) {
        if (data != null){
            ApiStatus.networkToast(getActivity(),data.getReason());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case sEXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0){
                    for(int result : grantResults){
                        if(result != PackageManager.PERMISSION_GRANTED){
                            final RemindDialog dialog = new RemindDialog(null,"Android6.0系统后必须同意所有用户权限才能使用哦！");
                            dialog.show(getFragmentManager(),"");
                            dialog.setOnClickListener(new RemindDialog.onClickListener() {
                                @Override
                                public void OnEnterCliclListener(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            // Leaving the loop at the first denial means only one dialog is shown,
                            // however many permissions were refused.
                            break;
                        }
                    }
                }else {
                    final RemindDialog dialog = new RemindDialog(null,"必须具有所有权限才能使用");
                    dialog.show(getFragmentManager(),"LoginActivity");
                    dialog.setOnClickListener(new RemindDialog.onClickListener() {
                        @Override
                        public void OnEnterCliclListener(View v) {
                            dialog.dismiss();

                            finish();
                        }
                    });
                }
                break;
        }
    }
}
