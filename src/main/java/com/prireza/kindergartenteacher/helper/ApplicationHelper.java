/*
 * Reads the installed package's version through PackageManager and uses the version code to decide
 * whether to offer an update. The Context passed to the constructor serves both the package lookup
 * and the UI in checkUpdate, so it must be a BaseActivity whenever a dialog is shown. Version
 * lookups return null or -1 instead of throwing. checkUpdate compares the local code with the code
 * in AppInfoData and then either toasts or opens UpdateDialog, whose update button starts
 * UpdateService.
 */
package com.prireza.kindergartenteacher.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.bean.AppInfoData;
import com.prireza.kindergartenteacher.dialog.UpdateDialog;
import com.prireza.kindergartenteacher.service.UpdateService;

/**
 * Application helper
 * 获取apk版本信息
 */
public class ApplicationHelper {

    /**
     * Both fields stay null with the no-argument constructor, so every instance method needs the
     * Context constructor.
     */
    private PackageManager mPackageManager;
    private Context mContext;

    public ApplicationHelper() {
    }

    public ApplicationHelper(Context context) {
        mContext = context;
        mPackageManager = mContext.getPackageManager();
    }

    /**
     * 获取应用包信息
     */
    public PackageInfo getPackageInfo(){
        PackageInfo info = null;
        try {
            // Flags 0 asks only for the basic package record. A NameNotFoundException is caught
            // and printed, so callers get null instead of an exception.
            info = mPackageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取应用版本名称
     */
    public String getAppVersionName(){
        String appVersionName = null;
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo != null) {
            appVersionName = packageInfo.versionName;
        }
        return appVersionName;
    }

    /**
     *  获取应用版本号
     */
    public int getAppVersionCode(){
        // -1 marks that no package info was found.
        int appVersionCode = -1;
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo != null) {
            appVersionCode = packageInfo.versionCode;
        }
        return appVersionCode;
    }

    /**
     * 检查应用是否需要进行更新
     */
    public void checkUpdate(final AppInfoData appInfoData, boolean isForcedUpdate, boolean isDisplayToast){
        int localVersionCode = getAppVersionCode();
        // A remote code that is not a plain integer string throws NumberFormatException here,
        // before any UI is shown.
        int remoteVersionCode = Integer.valueOf(appInfoData.geteCode());
        // Example: local 5 and remote 6 opens the dialog. Local 6 and remote 6 only toasts, and
        // only when isDisplayToast is true. A missing local code (-1) is lower than any remote
        // code of zero or more, so the dialog opens.
        if (localVersionCode >= remoteVersionCode) {
            if (isDisplayToast) {
                Toast.makeText(mContext,mContext.getString(R.string.look_update_text),Toast.LENGTH_SHORT).show();
            }
        } else {
            final UpdateDialog updateDialog = UpdateDialog.newInstance(appInfoData.getExplain(),isForcedUpdate);
            // The cast fails with ClassCastException unless mContext is a BaseActivity.
            updateDialog.show(((BaseActivity)mContext).getFragmentManager(),"ApplicationHelper");
            updateDialog.setOnClickListener(new UpdateDialog.onClickListener() {
                @Override
                public void OnUpdateCliclListener(View view) {
                    UpdateService.startUpdate(mContext, appInfoData.getAddress(), StorageHelper.getAppDirectoryPath()+"/xtkj_2017.apk", new UpdateService.OnProgressListener() {
                        @Override
                        public void onProgress(int percent) {
                            updateDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(boolean status) {
                            Toast.makeText(mContext,mContext.getString(R.string.down_update_soft_err),Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * 是否为调试模式
     * @return 始终返回 false
     */
    public static boolean isDebug(){
        return false;
    }
}
