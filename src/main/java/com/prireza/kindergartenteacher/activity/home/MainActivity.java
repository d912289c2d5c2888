/*
 * Runs the home screen: a toolbar title, a two-tab pager and a pull-to-refresh layout. Setup
 * registers or resumes JPush and posts a background request for the circle user profile, which is
 * stored in the "UserId" preferences. It also asks SchoolModel for school data, whose first
 * entry's name replaces the title first read from the "SchoolName" preferences. Back exits only on
 * a second press within two seconds.
 */
package com.prireza.kindergartenteacher.activity.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.adapter.TabPagerAdapter;
import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseFragment;
import com.prireza.kindergartenteacher.bean.SchoolData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.helper.ApplicationHelper;
import com.prireza.kindergartenteacher.helper.CommonUtil;
import com.prireza.kindergartenteacher.helper.PreferencesHelper;
import com.prireza.kindergartenteacher.model.SchoolModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives SchoolModel results through onSuccess and onFail once it is registered as the model's
 * listener.
 */
public class MainActivity extends BaseActivity implements ResultCallback<BaseData<SchoolData>>{

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.title_text)
    protected TextView mTitleText;
    @Bind(R.id.tab_main_vp)
    protected ViewPager mTabViewPager;
    @Bind(R.id.tab_main_tl)
    protected TabLayout mTabLayout;
    @Bind(R.id.home_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * tab名字
     */
    private String[] mTabName = {"首页", "我"};

    /**
     * Both fragments are created once per activity instance and reused by every initTabLayout
     * call.
     */
    private HomeFragment mHome = new HomeFragment();
    private CenterFragment mCenter = new CenterFragment();

    private SchoolModel mSchool;

    /**
     * Starts as an empty SchoolData during setup and is replaced by the first entry of a
     * successful response.
     */
    protected SchoolData mSchoolData;

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initialized() {
        super.initialized();
        mSchoolData = new SchoolData();
        // Pull-to-refresh starts disabled, and the listener disables it again if a refresh is ever
        // triggered.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.setEnabled(false);
            }
        });
        initJpush();
        getCircleUser();
        if (mSchoolData == null) {
            initToolbar();
            initTabLayout();
            mRefreshLayout.setEnabled(false);
        } else {
            // The model must have this activity as its listener before getData, so the response
            // reaches onSuccess or onFail.
            mSchool = new SchoolModel(getActivity());
            mSchool.setResultCallbackListener(this);
            getData();
        }
        // Toolbar and tabs are set up right away with the cached name and do not wait for the
        // school response.
        initToolbar();
        initTabLayout();
    }

    /**
     * 极光推送
     */
    private void initJpush() {
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.setDebugMode(ApplicationHelper.isDebug());
            JPushInterface.init(this);
            Set<String> set = new HashSet<>();
            set.add("kindergartenteacher");
            JPushInterface.setTags(this, set, null);
            String user = PreferencesHelper.getAppPreferences(getActivity()).getString("user", null);
            JPushInterface.setAlias(this, user, null);
            JPushInterface.setLatestNotificationNumber(getActivity(), 5);
        }
    }

    /**
     * Hides the action bar's own title so that only mTitleText shows the school name. The name is
     * an empty string when "SchoolName" holds no value.
     */
    private void initToolbar() {
        setSupportActionBar(mToolbar);
        mTitleText.setVisibility(View.VISIBLE);
        SharedPreferences preferences = getSharedPreferences("SchoolName", Context.MODE_PRIVATE);
        String SchoolName = preferences.getString("SchoolName", "");
        mTitleText.setText(SchoolName);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * The list order (home, then centre) must match mTabName by index, since the adapter pairs
     * titles and fragments by position.
     */
    private void initTabLayout() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(mHome);
        fragments.add(mCenter);

        TabPagerAdapter tabAdapater = new TabPagerAdapter(getSupportFragmentManager(), mTabName, fragments);
        mTabViewPager.setAdapter(tabAdapater);
        mTabLayout.setupWithViewPager(mTabViewPager);
    }

    private void getData() {
        mSchool.getSchool();
    }

    /**
     * Static, so the armed state is shared by every MainActivity instance until the timer clears
     * it.
     */
    private static boolean isExit = false;

    @Override
    public void onBackPressed(){
        // The first press arms the flag and shows a toast; a second press before the reset
        // finishes. Example: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show
        // the toast twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, R.string.application_exit, Toast.LENGTH_SHORT).show();
            // Timer runs the reset on its own background thread 2000 ms later.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            },2000);
        } else {
            finish();
        }
    }

    /**
     * Stops the spinner, keeps refresh disabled and uses only element 0 of the returned array, so
     * it expects at least one entry. The title update is posted to the UI thread.
     */
    @Override
    public void onSuccess(BaseData<SchoolData> data) {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(false);
        mSchoolData = data.getData()[0];
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTitleText.setText(mSchoolData.geteName());
            }
        });
    }

    /**
     * A null data means there is no server reason to show, so the spinner is stopped without a
     * toast.
     */
    @Override
    public void onFail(BaseData<SchoolData> data) {
        mRefreshLayout.setRefreshing(false);
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }

    /**
     * Posts the token, open id, current timestamp and InfoTime "0". Id 100 tags the request so
     * that MyStringCallback can tell its result apart.
     */
    public void getCircleUser(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post()
                        .url(Api.FRIENDS_CIRCLE_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("InfoTime","0")
                        .id(100)
                        .build()
                        .execute(new MyStringCallback());
            }
        }).start();
    }

    /**
     * Dispatches on the request id; only id 100 is handled, and other ids are ignored.
     */
    public class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {

            switch (id) {
                case 100:
                    e.printStackTrace();
                    Log.i("ssss",e.toString());
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {

            switch (id) {
                case 100:
                    JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                    if (jsonObj != null) {
                        // Only a reason of "100" leads to storing the profile; any other reason is
                        // silently dropped.
                        if (jsonObj.optString("reason").equals("100")) {
                            // All four values are read before the editor is opened, so a missing
                            // key throws JSONException and nothing is written.
                            try {
                                String FriendsCircleUserNick = jsonObj.getString("FriendsCircleUserNick");
                                String FriendsCircleUserId = jsonObj.getString("FriendsCircleUserId");
                                String FriendsCircleUserImg = jsonObj.getString("FriendsCircleUserImg");
                                String UserGender = jsonObj.getString("Gender");
                                SharedPreferences preferences = MainActivity.this.getSharedPreferences("UserId", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("UserId",FriendsCircleUserId);
                                editor.putString("eName",FriendsCircleUserNick);
                                editor.putString("PortraitUrl",FriendsCircleUserImg);
                                editor.putString("UserGender",UserGender);
                                // commit writes synchronously, so the values are on disk when this
                                // callback returns.
                                editor.commit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;

            }
        }
    }

}
