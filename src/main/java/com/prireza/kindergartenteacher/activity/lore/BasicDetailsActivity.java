/*
 * Shows one detail page that school introductions, home tasks and articles share. initialized
 * fills the title and time from the serialized "DATA" item in the intent. It then picks the
 * request by which code key the extras hold: first mNewCode, then TaskCode, and otherwise
 * SchoolInfoCode. The request runs on a new thread through LoreModel, which reports back to this
 * activity as its ResultCallback. onSuccess loads the first returned item's processed HTML into
 * the WebView, and onFail shows a toast for the status code.
 */
package com.prireza.kindergartenteacher.activity.lore;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.bean.BasicDetailsData;
import com.prireza.kindergartenteacher.bean.DetilData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.helper.CommonUtil;
import com.prireza.kindergartenteacher.model.LoreModel;

/**
 * 详情界面：校园介绍(SchoolInfoCode)、家园任务(TaskCode)、文章(mNewCode)共用。
 * "DATA" 为列表中的 BasicDetailsData，标题和时间取自它，正文按编号向服务器获取后显示在 WebView 中。
 */
public class BasicDetailsActivity extends BaseActivity implements ResultCallback<BaseData<DetilData>> {
    private Toolbar mToolbar;
    private TextView mTitleText;
    private TextView mTimeText;
    private WebView mWebView;
    private LoreModel mLore;

    @Override
    public int setLayout() {
        return R.layout.activity_basicdetails;
    }

    @Override
    protected void initialized() {
        super.initialized();
        mToolbar = (Toolbar) findViewById(R.id.title_toolbar);
        mTitleText = (TextView) findViewById(R.id.basicdetails_title);
        mTimeText = (TextView) findViewById(R.id.basicdetails_time);
        mWebView = (WebView) findViewById(R.id.basicdetails_web);
        initToolbar();
        // The extras must exist and hold "DATA", otherwise the next lines fail.
        Bundle bundle = getIntent().getExtras();
        BasicDetailsData data = (BasicDetailsData) bundle.getSerializable("DATA");
        mTitleText.setText(data.getTitle());
        mTimeText.setText(data.geteTime());
        mLore = new LoreModel(getActivity());
        // The callback has to be registered before getDetail starts the request.
        mLore.setResultCallbackListener(this);
        // The key order sets priority: when several codes are present, the article code wins, then
        // the task code.
        if (bundle.containsKey("mNewCode")) {
            // A null path selects the article request in getDetail.
            getDetail(null, (String) bundle.getSerializable("mNewCode"));
        } else if (bundle.containsKey("TaskCode")) {
            getDetail("SchoolTaskInfo", (String) bundle.getSerializable("TaskCode"));
        } else {
            getDetail("SchoolInfoInfo", (String) bundle.getSerializable("SchoolInfoCode"));
        }
    }

    private void initToolbar() {
        mToolbar.setTitle(R.string.school_basic_details);
        setSupportActionBar(mToolbar);
        // Shows the up arrow. The listener below finishes the activity instead of navigating to a
        // parent.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取正文；path 为 null 时是文章(SysNewsInfo/)，否则为校园介绍或家园任务的详情路径。
     * 时间戳要同步请求服务器，所以放在子线程中。
     */
    private void getDetail(final String path, final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String eTime = Api.getTimeStamp();
                if (path == null) {
                    // The same code is passed as both of the last two arguments, in both branches.
                    mLore.getDetilNew(BaseApplication.getOpenId(), BaseApplication.getTokenId(), eTime, code, code);
                } else {
                    mLore.getShcoolInfoAndTaskCode(path, BaseApplication.getOpenId(), BaseApplication.getTokenId(), eTime, code, code);
                }
            }
        }).start();
    }

    @Override
    public void onSuccess(BaseData<DetilData> data) {
        // Assumes the response holds at least one element. Its content goes through
        // CommonUtil.getNewContent before display. With about:blank as the base URL, relative
        // links in the HTML have no host to resolve against.
        mWebView.loadDataWithBaseURL("about:blank", CommonUtil.getNewContent(data.getData()[0].getContent()), "text/html", "utf-8", null);
    }

    @Override
    public void onFail(BaseData<DetilData> data) {
        // A null result produces no toast.
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }
}
