/*
 * Settings screen with two actions: opening ResetActivity and signing out. accountOut passes the
 * BaseApplication open id to UserModel.onOut and registers an anonymous result callback. Only on
 * success does that callback set the saved state to false, close MainActivity, stop JPush and open
 * LoginActivity, and then finish this screen. A failure does nothing, leaving the user here.
 */
package com.prireza.kindergartenteacher.activity.center;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.activity.starts.LoginActivity;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.helper.PreferencesHelper;
import com.prireza.kindergartenteacher.model.UserModel;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;

    private UserModel mUser;

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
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
        mToolbar.setTitle(getString(R.string.setting));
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
     * 进入重置密码界面
     *
     * @param view
     */
    @OnClick(R.id.setting_reset_btn)
    protected void gotoReset(View view) {
        // This screen stays in the stack under ResetActivity, so leaving reset through its toolbar
        // returns here.
        Intent resetIntent = new Intent(getActivity(), ResetActivity.class);
        startActivity(resetIntent);
    }

    /**
     * 退出
     *
     * @param view
     */
    @OnClick(R.id.setting_out_btn)
    protected void accountOut(View view) {
        mUser.onOut(BaseApplication.getOpenId());
        mUser.setResultCallbackListener(new ResultCallback() {
            @Override
            public void onSuccess(BaseData body) {
                // Unlike ResetActivity, only the state flag is cleared here; the stored "pass"
                // entry is kept.
                PreferencesHelper.getAppEditor(getActivity()).putBoolean("state", false).commit();
                //退出
                BaseApplication.finishSingleActivityByClass(MainActivity.class);
                // Stops JPush delivery for this app before it returns to login.
                JPushInterface.stopPush(getApplicationContext());
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                finish();
            }

            @Override
            public void onFail(BaseData body) {

            }
        });

    }

}
