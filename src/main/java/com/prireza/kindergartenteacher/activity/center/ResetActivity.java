/*
 * Lets the user change their password and then sends them back to the login screen. resetPassword
 * checks the three inputs locally and only then calls UserModel.onEditPassword, with this activity
 * as the result callback. On success a RemindDialog is shown. Only its confirm button clears the
 * saved login state, closes the other activities and opens LoginActivity. On failure the reason
 * from the body is toasted.
 */
package com.prireza.kindergartenteacher.activity.center;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.starts.LoginActivity;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.dialog.RemindDialog;
import com.prireza.kindergartenteacher.helper.PreferencesHelper;
import com.prireza.kindergartenteacher.model.UserModel;

/**
 * 重置密码
 */
public class ResetActivity extends BaseActivity implements ResultCallback<BaseData> {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.reset_newpass_et)
    protected EditText mNewPassword;
    @Bind(R.id.reset_oldpass_et)
    protected EditText mOldPassword;
    @Bind(R.id.reset_enterpass_et)
    protected EditText mEnterPassword;

    private UserModel mUser;

    @Override
    public int setLayout() {
        return R.layout.activity_reset;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mUser = new UserModel(getActivity());
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.reset_pass));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 重置密码
     *
     * @param view
     */
    @OnClick(R.id.reset_enter_btn)
    protected void resetPassword(View view) {
        String oldPass = mOldPassword.getText().toString();
        String newPass = mNewPassword.getText().toString();
        String enterPass = mEnterPassword.getText().toString();
        // Any empty field stops here with the generic password error, and no request is sent.
        if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass) || TextUtils.isEmpty(enterPass)) {
            Toast.makeText(getActivity(), getString(R.string.password_err), Toast.LENGTH_SHORT).show();
        } else {
            // Example: new "abc123" and confirmation "abc124" pass the empty check but differ, so
            // the mismatch toast appears and nothing is sent.
            if (!newPass.equals(enterPass)) {
                Toast.makeText(getActivity(), getString(R.string.password_look_err), Toast.LENGTH_SHORT).show();
            } else {
                // Reached only when all three fields are non-empty and the new password equals the
                // confirmation; the old password is passed as typed and is not compared here.
                mUser.onEditPassword(oldPass, newPass);
                mUser.setResultCallbackListener(this);
            }
        }
    }

    @Override
    public void onSuccess(BaseData body) {
        // The dialog is shown before its listener is attached; the logout steps run only when the
        // user presses its confirm button.
        final RemindDialog dialog = new RemindDialog(null, getString(R.string.rest_password_Success));
        dialog.show(getFragmentManager(), TAG);
        dialog.setOnClickListener(new RemindDialog.onClickListener() {
            @Override
            public void OnEnterCliclListener(View v) {
                dialog.dismiss();
                // Sets state to false and removes the stored "pass" entry; commit writes these
                // changes synchronously before the screens change.
                PreferencesHelper.getAppEditor(getActivity()).putBoolean("state", false).remove("pass").commit();
                // The other activities are finished first, so backing out of LoginActivity does
                // not return to them.
                BaseApplication.finishOtherActivity(getActivity());
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                finish();
            }
        });
    }

    @Override
    public void onFail(BaseData body) {
        // A null body fails without any message.
        if (body != null) {
            ApiStatus.networkToast(getActivity(), body.getReason());
        }
    }
}
