/*
 * Holds the numeric status codes the server returns and turns an error code into feedback for the
 * user. networkToast shows a short toast for the input, account, time and key errors, and for a
 * bad token or user id shows a dialog that leads back to the login screen. Codes with no case,
 * including REQUEST_OK and REQUEST_KEY_LEN_ERR, do nothing.
 */
package com.prireza.kindergartenteacher.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.activity.starts.LoginActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.dialog.RemindDialog;

public class ApiStatus {
    public static final int REQUEST_OK = 100;        //请求成功
    public static final int REQUEST_DEFECT = 101;        //传输信息不完整
    public static final int REQUEST_ACCOUNT__LEN_ERR = 102;     //帐号错误
    public static final int REQUEST_LOGIN_ERR = 107;     //账号或密码错误，请重新输入
    public static final int REQUEST_PASSWORD_LEN_ERR = 103;//密码错误
    public static final int REQUEST_KEY_LEN_ERR = 104;        //密钥长度不符合要求
    public static final int REQUEST_TIME_ERR = 105;        //时间戳错误
    public static final int REQUEST_KEY_ERR = 106;        //密钥错误
    public static final int REQUEST_TOKEN = 201;        //Token值或用户编号不存在或错误

    /**
     * The REQUEST_TOKEN branch casts context to Activity, both for its fragment manager and to
     * finish it, so that code needs an Activity context and otherwise throws ClassCastException;
     * the toast branches work with any Context. The three account and password codes share the
     * login_err text.
     */
    public static void networkToast(final Context context, int code) {
        switch (code) {
            case REQUEST_DEFECT:
                Toast.makeText(context, context.getString(R.string.defect_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_ACCOUNT__LEN_ERR:
                Toast.makeText(context, context.getString(R.string.login_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_PASSWORD_LEN_ERR:
                Toast.makeText(context, context.getString(R.string.login_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_LOGIN_ERR:
                Toast.makeText(context, context.getString(R.string.login_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_TIME_ERR:
                Toast.makeText(context, context.getString(R.string.time_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_KEY_ERR:
                Toast.makeText(context, context.getString(R.string.key_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_TOKEN:
                final RemindDialog dialog = new RemindDialog(null, context.getString(R.string.token_err));
                dialog.show(((Activity) context).getFragmentManager(), "ApiStatus");
                dialog.setOnClickListener(new RemindDialog.onClickListener() {
                    @Override
                    public void OnEnterCliclListener(View v) {
                        // On confirm the dialog closes, MainActivity is finished through
                        // BaseApplication, and the login screen is started from this context
                        // before the current activity is finished last.
                        dialog.dismiss();
                        BaseApplication.finishSingleActivityByClass(MainActivity.class);
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                });
                break;
            default:
                break;
        }
    }


}
