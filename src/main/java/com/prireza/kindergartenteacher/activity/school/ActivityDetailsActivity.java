/*
 * Shows the details of one school activity that is passed in through the intent. initialized does
 * the setup in order: the toolbar gets a back arrow that finishes the screen, the activity code is
 * read from the Serializable "DATA" extra, the WebView is configured, and only then is the details
 * request sent. The POST response fills five text views and renders the HTML body in the WebView.
 * Network errors and unparsable payloads each show a toast.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.bean.ActivitysData;
import com.prireza.kindergartenteacher.helper.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class ActivityDetailsActivity extends BaseActivity {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.activitydetails_title)
    protected TextView mTitleText;
    @Bind(R.id.activitydetails_name)
    protected TextView mNameText;
    @Bind(R.id.activitydetails_class)
    protected TextView mClassText;
    @Bind(R.id.activitydetails_start_time)
    protected TextView mStartText;
    @Bind(R.id.activitydetails_end_time)
    protected TextView mEndText;
    @Bind(R.id.basicdetails_web)
    protected WebView mWebView;
    /**
     * The item handed over by the caller; only its eCode is used, as the ActivityCode request
     * parameter.
     */
    private ActivitysData mData;
    private String eCode;

    @Override
    public int setLayout() {
        return R.layout.activity_acttivitydetails;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        // Requires the launching intent to carry extras with a Serializable under "DATA", which
        // ActivitysFragment sets when an item is tapped; without extras this call throws.
        mData = (ActivitysData) getIntent().getExtras().getSerializable("DATA");
        //获取eCode
        eCode = mData.geteCode();
        // The WebView settings are applied before the request starts, so they are already in place
        // when the content is loaded.
        initWebViewSettings();
        ActivityInfo();

    }

    private void initToolbar() {
        mToolbar.setTitle(R.string.details);
        setSupportActionBar(mToolbar);
        //设置回退按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the details request on a new thread, tagged with id 100 so both callbacks recognise it
     * in their switch; any other id is ignored. The request carries the token and open id from
     * BaseApplication, a timestamp and the activity code read in initialized.
     */
    public void ActivityInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post()
                        .url(Api.ACTIVITYINFO_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("ActivityCode", eCode)
                        .id(100)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                switch (id) {
                                    case 100:
                                        e.printStackTrace();
                                        Log.i("ssss....", e.toString());
                                        Toast.makeText(ActivityDetailsActivity.this, R.string.network_err, Toast.LENGTH_SHORT).show();

                                        break;
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                switch (id) {
                                    case 100:
                                        JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                        // Only a reply whose "reason" is the string "100" is
                                        // shown; a null parse result or any other reason leaves
                                        // the views unchanged and shows no message.
                                        if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                                            try {
                                                // Only the first element of the "data" array is
                                                // used, and a missing or empty array throws a
                                                // JSONException that the catch turns into the
                                                // service error toast. Missing keys below come back
                                                // from optString as empty strings, so they blank the
                                                // field instead of failing.
                                                JSONObject dataObject = jsonObj.getJSONArray("data").getJSONObject(0);
                                                mTitleText.setText(dataObject.optString("Title"));
                                                mNameText.setText(dataObject.optString("ContactName"));
                                                mClassText.setText(dataObject.optString("ClassName"));
                                                mStartText.setText(dataObject.optString("SignUp1"));
                                                mEndText.setText(dataObject.optString("SignUp2"));
                                                // The content is passed through
                                                // CommonUtil.getNewContent and then loaded as UTF-8
                                                // HTML with about:blank as its base URL.
                                                mWebView.loadDataWithBaseURL("about:blank",CommonUtil.getNewContent(dataObject.optString("Content")), "text/html", "utf-8", null);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(ActivityDetailsActivity.this, R.string.service_err, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        break;
                                }
                            }
                        });
            }
        }).start();
    }

    private void initWebViewSettings() {
        // Pinch zoom is enabled with the built-in controls, while setDisplayZoomControls(false)
        // hides their on-screen buttons.
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // File access is turned off and JavaScript is turned on; DOM storage, database storage,
        // caching and windows opened by JavaScript are enabled below.
        mWebView.getSettings().setAllowFileAccess(false); // 不允许访问文件
        mWebView.getSettings().setJavaScriptEnabled(true);    //支持js

        mWebView.getSettings().setAllowFileAccess(false); //设置不可以访问文件
        mWebView.getSettings().setAppCacheEnabled(true);//设置是否开启缓存
        mWebView.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能
        mWebView.getSettings().setDatabaseEnabled(true);    //开启 database storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);    //支持通过JS打开新窗口
    }
}
