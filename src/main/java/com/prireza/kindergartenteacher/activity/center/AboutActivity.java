/*
 * Shows the app version and the StatConfig mid, and lets the user ask for an update check.
 * initialized sets up the toolbar, builds the ApplicationHelper and UserModel, and registers the
 * activity as the model's result callback. A tap on the update row calls getAppUpdate, and the
 * result arrives in onSuccess or onFail. On success the first AppInfoData entry goes to
 * ApplicationHelper.checkUpdate; on failure the reason from the body is toasted.
 */
package com.prireza.kindergartenteacher.activity.center;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.stat.StatConfig;
import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.bean.AppInfoData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.helper.ApplicationHelper;
import com.prireza.kindergartenteacher.model.UserModel;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity implements ResultCallback<BaseData<AppInfoData>> {

    private UserModel mUser;

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;

    @Bind(R.id.about_version_tv)
    protected TextView mVersion;

    @Bind(R.id.about_mid)
    protected TextView mMidText;

    private ApplicationHelper mApplication;

    @Override
    public int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initialized() {
        super.initialized();
        //初始化Toolbar
        initToolbar();
        mApplication = new ApplicationHelper(getActivity());
        mUser = new UserModel(getActivity());
        // Registered once here, so lookUpdate only has to start the request.
        mUser.setResultCallbackListener(this);
        mMidText.setText(StatConfig.getMid(getActivity()));
        mVersion.setText(getString(R.string.version) + mApplication.getAppVersionName());
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.about));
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
     * 检查更新
     *
     * @param view
     */
    @OnClick(R.id.about_update_rl)
    protected void lookUpdate(View view) {
        mUser.getAppUpdate();
    }

    @Override
    public void onSuccess(BaseData<AppInfoData> body) {
        // Only index 0 of the returned array is read; any further entries are ignored.
        AppInfoData appInfoData = body.getData()[0];
        mApplication.checkUpdate(appInfoData, false, true);
    }

    @Override
    public void onFail(BaseData<AppInfoData> body) {
        // With a null body nothing is shown.
        if (body != null) {
            ApiStatus.networkToast(getActivity(), body.getReason());
        }
    }
}
