/*
 * Runs the launch screen: it first stores an app-wide key spec, then branches on network state.
 * Without a connection it shows a settings shortcut and counts down from five before closing
 * itself. With a connection it requests any missing runtime permissions, and only when all of them
 * are granted does it ask UserModel for update info. If the installed version is current or the
 * check fails, intent() waits three seconds and opens the screen chosen by the TYPE extra or,
 * without one, by the saved login state.
 */
package com.prireza.kindergartenteacher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.activity.school.ClassesActivity;
import com.prireza.kindergartenteacher.activity.school.SignActivity;
import com.prireza.kindergartenteacher.activity.starts.LoginActivity;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.bean.AppInfoData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.dialog.RemindDialog;
import com.prireza.kindergartenteacher.helper.ApplicationHelper;
import com.prireza.kindergartenteacher.helper.CommonUtil;
import com.prireza.kindergartenteacher.helper.EncryptionHelper;
import com.prireza.kindergartenteacher.helper.PreferencesHelper;
import com.prireza.kindergartenteacher.model.UserModel;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.spec.SecretKeySpec;

public class StartActivity extends BaseActivity {

    /**
     * Made visible only when there is no network; tapping it opens the system wireless settings.
     */
    private LinearLayout startpage_network;
    /**
     * Value of the TYPE extra; when it is non-empty it picks the next screen in intent() in place
     * of the saved login state.
     */
    private String mType;
    /**
     * Saved "state" preference, false when never written; true sends intent() to MainActivity,
     * false to LoginActivity.
     */
    private boolean mState;
    private UserModel mUser;
    private PackageManager mPackageManager;
    private boolean isa = true;
    private static final int sEXTERNAL_STORAGE_REQUEST_CODE = 0;
    private static final String sPASSWORD = "YOUR_PASSWORD";
    @Bind(R.id.startpage_button_time)
    protected Button startpage_button_time;
    @Override public int setLayout() {
        return R.layout.activity_start;
    }

    @Override protected void initialized() {
        super.initialized();

        // mUser and mPackageManager are set here, before any branch, because checkUpdate() and
        // getAppVersionCode() read them later.
        mUser = new UserModel(getActivity());
        mPackageManager = getApplicationContext().getPackageManager();
        mType = getIntent().getStringExtra("TYPE");
        mState = PreferencesHelper.getAppPreferences(getActivity()).getBoolean("state", false);
        // Runs before the network check, so the key spec is stored even when the screen closes
        // offline.
        initEncryption();

        startpage_network = (LinearLayout) findViewById(R.id.startpage_network);
        startpage_network.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        // Offline, the screen only counts down and closes, and neither the permission request nor
        // the update check runs; online, the permission check starts the chain that leads to
        // navigation.
        if(!CommonUtil.netWorkStatus(getApplicationContext())){
            startpage_network.setVisibility(View.VISIBLE);
            startCount();
        }else {
            checkPermission();
        }

    }
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left on the countdown, starting at 5 and lowered by one on each timer tick.
     */
    int count = 5;
    /**
     * Ticks 5, 4, 3, 2 and 1 appear at 0, 1000, 2000, 3000 and 4000 ms; after the tick at 4000 ms
     * count reaches 0, so the timer stops and the activity finishes about four seconds after
     * start, without opening another screen.
     */
    public void startCount() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (count > 0){
                    // TimerTask runs on a background thread, so the view update must be posted to
                    // the UI thread, with the number read before count goes down.
                    final String shown = count + "";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //in UI Thread
                            startpage_button_time.setText(shown);
                        }
                    });
                }
                count--;
                // Checked after the decrement, so the tick that shows "1" is also the one that
                // stops the timer and closes the screen.
                if (count == 0){
                    timer.cancel();
                    finish();
                }
            }
        };
        // The first tick runs at once, then one runs every 1000 ms on the Timer's own thread.
        timer.schedule(timerTask,0,1000);
    }
    /**
     * 安全校验算法的相关配置
     */
    private void initEncryption(){
        try {
            // On either exception the trace is printed and nothing is stored in BaseApplication.
            SecretKeySpec keySpec = EncryptionHelper.getSecretKeySpec(sPASSWORD);
            BaseApplication.setsPassword(keySpec);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void checkUpdate() {
        // The response is handled by the listener registered below: success compares version
        // codes, failure goes straight to navigation.
        mUser.getAppUpdate();
        mUser.setResultCallbackListener(new ResultCallback<BaseData<AppInfoData>>() {
            @Override public void onSuccess(BaseData<AppInfoData> entity) {
                // Only the first element of the data array is used, so the response must carry at
                // least one entry.
                AppInfoData mData = entity.getData()[0];
                int versionCode = getAppVersionCode();
                // The server's code arrives as a string and is parsed to an int; a non-numeric
                // value throws NumberFormatException here.
                int updateCode = Integer.valueOf(mData.geteCode());
                // For example, installed 12 against server "13" takes the update path, while
                // server "12" or lower goes to intent(); an installed code of -1 (package info
                // missing) counts as older than any code from 0 up.
                if (versionCode < updateCode) {
                    // Only the exact, case-sensitive string "Yes" passes true as the second
                    // argument; any other value, null included, passes false.
                    if ("Yes".equals(mData.getCustom().getToUpdate())) {
                        new ApplicationHelper(getActivity()).checkUpdate(mData, true,false);
                    } else {
                        new ApplicationHelper(getActivity()).checkUpdate(mData, false,false);
                    }
                } else {
                    // Navigation follows only when no update is needed; on the update path this
                    // listener opens no further screen.
                    intent();
                }
            }

            // A failed check does not hold the start screen: navigation goes on as without an update.
            @Override public void onFail(BaseData<AppInfoData> body) {
                intent();
            }
        });
    }

    public void intent() {
        final Timer timer = new Timer();
        // The body runs once, 3000 ms later, on the Timer's background thread.
        timer.schedule(new TimerTask() {
            @Override public void run() {
                // A null or empty TYPE falls through to the login-state branch below.
                if (!TextUtils.isEmpty(mType)) {
                    switch (mType) {
                        case "1001":
                            Intent sign = new Intent(getActivity(), SignActivity.class);
                            startActivity(sign);
                            finish();
                            break;

                        case "1002":
                            Intent activity = new Intent(getActivity(), ClassesActivity.class);
                            activity.putExtra("FLAG", false);
                            startActivity(activity);
                            finish();
                            break;

                        case "1003":
                            Intent notify = new Intent(getActivity(), ClassesActivity.class);
                            notify.putExtra("FLAG", true);
                            startActivity(notify);
                            finish();
                            break;
                        // An unknown non-empty code opens no screen, but the finish() after the
                        // switch still closes this one.
                        default:
                            break;
                    }
                } else {
                    if (mState) {
                        Intent login_intent =
                                new Intent(getActivity(), MainActivity.class);
                        startActivity(login_intent);
                        finish();
                    } else {
                        Intent login_intent =
                                new Intent(getActivity(), LoginActivity.class);
                        startActivity(login_intent);
                        finish();
                    }
                }
                // Reached on every path, so the start screen is always closed after the delay.
                finish();
            }
        }, 3000);

    }

    /**
     * Returns null when the package manager cannot find this package name; callers must handle
     * that.
     */
    public PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo =
                    mPackageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public int getAppVersionCode() {
        // -1 is kept as the result when package info is null.
        int versionCode = -1;
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
        }
        return versionCode;
    }

    /**
     * 权限检查，已经获取回调
     */
    private void checkPermission() {
        // Collects only the permissions not yet granted, so a relaunch asks again just for the
        // ones still missing.
        List<String> permissionsList = new ArrayList<String>();
        String[] permissions =
                { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA };
        /* 判断权限是否开启,没有开启就添加进列表 */
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[0]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[1]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[2]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[3]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[3]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[4]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[4]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[5]) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[5]);
        }
        // If any permission is missing, all of them are requested together and the flow resumes in
        // onRequestPermissionsResult; otherwise the update check starts at once.
        if (!permissionsList.isEmpty()) {
            String[] permission = permissionsList.toArray(new String[permissionsList.size()]);
            // The request code 0 is what the callback's switch matches on.
            ActivityCompat.requestPermissions(this, permission, sEXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            checkUpdate();
        }
    }

    /**
     * 权限回调接口
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled; any other code is ignored.
        switch (requestCode) {
            case sEXTERNAL_STORAGE_REQUEST_CODE:
                // The results array is empty when the permission request is interrupted, which is
                // handled by the else branch below.
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            // One dialog is shown for the first denied permission, and the update
                            // check is not reached. Confirming it ends the activity and the process.
                            final RemindDialog dialog = new RemindDialog(null,"Android6.0系统后必须同意所有用户权限才能使用哦！");
                            dialog.show(getFragmentManager(),"");
                            dialog.setOnClickListener(new RemindDialog.onClickListener() {
                                @Override
                                public void OnEnterCliclListener(View view) {
                                    dialog.dismiss();
                                    finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                            });
                            return;
                        }
                    }
                    // Reached only when every result is granted, so the update check never starts
                    // with a permission missing.
                    checkUpdate();
                } else {
                    // Shown for an empty result; as in the denied case, confirming the dialog ends
                    // the activity and the process.
                    final RemindDialog dialog = new RemindDialog(null,"必须具有所有权限才能使用");
                    dialog.show(getFragmentManager(),"LoginActivity");
                    dialog.setOnClickListener(new RemindDialog.onClickListener() {
                        @Override
                        public void OnEnterCliclListener(View view) {
                            dialog.dismiss();
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
