/*
 * Shows one class's weekly timetable as a tab pager with one CourseFragment per day. On start it
 * reads the class code from the "eCode" extra and requests the timetable over HTTP.
 * MyStringCallback parses the reply's "data" array into mCourseData, and initLayout turns that
 * list into five to seven pages and highlights today's tab. onSuccess fills mCourseData the same
 * way from a SchoolModel result. mCourseData is the shared state: every response clears it, and
 * the menu reads its size to choose which edit screen to open and which days to pass on.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.adapter.CoursePagerAdapter;
import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.bean.CourseData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.helper.CommonUtil;
import com.prireza.kindergartenteacher.helper.TimeHelper;
import com.prireza.kindergartenteacher.model.SchoolModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseActivity extends BaseActivity implements ResultCallback<BaseData<CourseData>>{


    private Bundle bundle;
    /**
     * Sent as the ClassID parameter and passed on to the edit screen. It stays null when the
     * intent has no extras, because the resulting exception is caught.
     */
    private String eCode;
    private SchoolModel mSchool;
    private CourseData courseData;
    private Intent intent;

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.tab_course_vp)
    protected ViewPager mTabViewPager;
    @Bind(R.id.tab_course_tl)
    protected TabLayout mTabLayout;

    @Bind(R.id.course_visible_rl)
    protected LinearLayout courseVisiblerl;

    @Bind(R.id.swipe_course_ll)
    protected LinearLayout swipe_course_ll;

    /**
     * Built only when the loaded list has six or seven days; with five they are not added to the
     * pager.
     */
    private CourseFragment Saturday ;
    private CourseFragment Sunday;
    @Bind(R.id.course_refresh)
    protected SwipeRefreshLayout mRefresh;
    /**
     * Days in tab order, with index 0 as Monday. initLayout reads this list to build the pages,
     * and the menu uses its size.
     */
    private List<CourseData> mCourseData = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_couse;
    }

    @Override
    protected void initialized() {
        super.initialized();

        try {
            eCode = getIntent().getExtras().getString("eCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initToolbar();
        mSchool = new SchoolModel(getActivity());
        mSchool.setResultCallbackListener(this);
        // The first request runs from a posted runnable, so it starts after initialized returns.
        // The spinner is turned off, so the first load shows no refresh indicator.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(false);
                getOkHttpData();
            }
        });
            // A pull repeats the same request, but only until a successful load disables the
            // refresh layout.
            mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getOkHttpData();
                }
            });
    }

    private void getData() {
        mSchool.getSchoolCourse(BaseApplication.getOpenId(),BaseApplication.getTokenId());
    }
    public void getOkHttpData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = Api.COURSE_URL;
                // Id 100 routes both the reply and any error to the case 100 branches of
                // MyStringCallback. eTime is a fresh timestamp on every call.
                OkHttpUtils.get()
                        .url(url)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("ClassID", eCode)
                        .id(100)
                        .build()
                        .execute(new MyStringCallback());
            }

        }).start();

    }

    /**
     * Handles only request id 100; any other id is ignored in both methods.
     */
    public class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            switch (id) {
                case 100:
                    mRefresh.setRefreshing(false);
                    e.printStackTrace();
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 100:
                    mRefresh.setRefreshing(false);
                    // The list is cleared before parsing. A reply that fails to parse, or whose
                    // reason is not "100", leaves mCourseData empty while the old pages stay on
                    // screen.
                    mCourseData.clear();
                    JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                    if (jsonObj != null) {
                        // optString returns "" for a missing key, so a reply without "reason" is
                        // quietly skipped rather than throwing.
                        if (jsonObj.optString("reason").equals("100")) {

                            try {
                                JSONArray data = jsonObj.getJSONArray("data");
                                // An empty array shows the placeholder layout and hides the pager
                                // and refresh container.
                                if (!"".equals(data.toString()) && data.length() != 0) {

                                    // Each entry must have eWeek and Content1 to Content5.
                                    // getString throws on a missing key, and the catch below ends
                                    // the loop: the list keeps only the days parsed before that
                                    // entry, and initLayout is not run.
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) data.get(i);
                                        String eWeek = jsonObject.getString("eWeek");
                                        String Content1 = jsonObject.getString("Content1");
                                        String Content2 = jsonObject.getString("Content2");
                                        String Content3 = jsonObject.getString("Content3");
                                        String Content4 = jsonObject.getString("Content4");
                                        String Content5 = jsonObject.getString("Content5");
                                        courseData = new CourseData(
                                                eWeek,
                                                Content1,
                                                Content2,
                                                Content3,
                                                Content4,
                                                Content5);
                                        mCourseData.add(courseData);

                                    }

                                    // After a successful load, refreshing is disabled, so pull to
                                    // refresh no longer works on this screen.
                                    initLayout();
                                    mRefresh.setRefreshing(false);
                                    mRefresh.setEnabled(false);

                                } else {
                                    courseVisiblerl.setVisibility(View.VISIBLE);
                                    swipe_course_ll.setVisibility(View.GONE);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    break;

            }


        }
    }

    /**
     * Reads indices 0 to 4 unconditionally, so it needs at least five days; fewer throws
     * IndexOutOfBoundsException. Each fragment gets its day's CourseData under "DATA". A sixth
     * page is added only for exactly six or seven days, and a seventh only for seven. A list of
     * eight days therefore shows five pages.
     */
    private void initLayout(){
        //创建fragment
        swipe_course_ll.setVisibility(View.VISIBLE);
        courseVisiblerl.setVisibility(View.GONE);
        List<Fragment> fragments = new ArrayList<>();
        CourseFragment Monday = new CourseFragment();
        Bundle mondayBundle = new Bundle();
        mondayBundle.putSerializable("DATA",mCourseData.get(0));
        Monday.setArguments(mondayBundle);

        CourseFragment Tuesday = new CourseFragment();
        Bundle tuesdayBundle = new Bundle();
        tuesdayBundle.putSerializable("DATA",mCourseData.get(1));
        Tuesday.setArguments(tuesdayBundle);

        CourseFragment Wednesday = new CourseFragment();
        Bundle wednesdayBundle = new Bundle();
        wednesdayBundle.putSerializable("DATA",mCourseData.get(2));
        Wednesday.setArguments(wednesdayBundle);

        CourseFragment Thursday = new CourseFragment();
        Bundle thursdayBundle = new Bundle();
        thursdayBundle.putSerializable("DATA",mCourseData.get(3));
        Thursday.setArguments(thursdayBundle);

        CourseFragment Friday = new CourseFragment();
        Bundle fridayBundle = new Bundle();
        fridayBundle.putSerializable("DATA",mCourseData.get(4));
        Friday.setArguments(fridayBundle);

        // For example, with six days the pager holds Monday to Saturday; with seven it holds
        // Monday to Sunday.
        if (mCourseData.size()==6) {
            Saturday = new CourseFragment();
            Bundle saturdayBundle = new Bundle();
            saturdayBundle.putSerializable("DATA", mCourseData.get(5));
            Saturday.setArguments(saturdayBundle);
        }


        if (mCourseData.size()==7) {
            Saturday = new CourseFragment();
            Bundle saturdayBundle = new Bundle();
            saturdayBundle.putSerializable("DATA", mCourseData.get(5));
            Saturday.setArguments(saturdayBundle);

            Sunday = new CourseFragment();
            Bundle sundayBundle = new Bundle();
            sundayBundle.putSerializable("DATA", mCourseData.get(6));
            Sunday.setArguments(sundayBundle);
        }


            fragments.add(Monday);
            fragments.add(Tuesday);
            fragments.add(Wednesday);
            fragments.add(Thursday);
            fragments.add(Friday);
            if (mCourseData.size()==6) {
                fragments.add(Saturday);

            }

        if (mCourseData.size()==7) {
            fragments.add(Saturday);
            fragments.add(Sunday);
        }


        //创建viewPager 适配器
        CoursePagerAdapter tabAdapter = new CoursePagerAdapter(getSupportFragmentManager(), fragments);
        mTabViewPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mTabViewPager);
        // A single red, 18sp TextView becomes the custom view of today's tab only, marking the
        // current day.
        TextView tabText = new TextView(getActivity());
        tabText.setTextSize(18);
        tabText.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_red));

        // The switch numbers days as Calendar.DAY_OF_WEEK does: 1 is Sunday, 2 is Monday (tab 0),
        // and so on up to 7 as Saturday (tab 5).
        int week = TimeHelper.getWeek();
        switch (week){
            case 2:
                mTabLayout.getTabAt(0).select();
                tabText.setText(getString(R.string.monday_1));
                mTabLayout.getTabAt(0).setCustomView(tabText);
                break;
            case 3:
                mTabLayout.getTabAt(1).select();
                tabText.setText(getString(R.string.tuesday_1));

                mTabLayout.getTabAt(1).setCustomView(tabText);
                break;
            case 4:
                mTabLayout.getTabAt(2).select();
                tabText.setText(getString(R.string.wednesday_1));
                mTabLayout.getTabAt(2).setCustomView(tabText);
                break;
            case 5:
                mTabLayout.getTabAt(3).select();
                tabText.setText(getString(R.string.thursday_1));
                mTabLayout.getTabAt(3).setCustomView(tabText);
                break;
            case 6:
                mTabLayout.getTabAt(4).select();
                tabText.setText(getString(R.string.friday_1));
                mTabLayout.getTabAt(4).setCustomView(tabText);
                break;
            case 7:
                // With only five pages no Saturday tab exists, so nothing is selected or marked
                // and the pager stays on Monday.
                if (mCourseData.size()>=6) {
                    mTabLayout.getTabAt(5).select();
                    tabText.setText(getString(R.string.saturday_1));
                    mTabLayout.getTabAt(5).setCustomView(tabText);
                }
                break;
            case 1:
                // Only a seven-day list has a Sunday tab at index 6.
                if (mCourseData.size()==7) {
                    mTabLayout.getTabAt(6).select();
                    tabText.setText(getString(R.string.sunday_1));
                    mTabLayout.getTabAt(6).setCustomView(tabText);
                }
                break;
    }




    }

    /**
     * The up arrow only finishes this screen, returning to whatever screen launched it.
     */
    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.course));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                CourseActivity.this.finish();
            }
        });
    }

    @Override
    public void onSuccess(BaseData<CourseData> data) {
        // An empty result is replaced by seven references to one blank CourseData. This way
        // initLayout still builds seven pages, all with the same empty content.
        mCourseData.clear();
        CourseData[] courseDatas = data.getData();
        if(courseDatas.length > 0){
            Collections.addAll(mCourseData, data.getData());
        }else{
            CourseData courseData=new CourseData();
            CourseData[] courses ={courseData,courseData,courseData,courseData,courseData,courseData,courseData};
            Collections.addAll(mCourseData, courses);
        }
        // Like the HTTP path, a successful result disables pull to refresh after the pages are
        // built.
        initLayout();
        mRefresh.setRefreshing(false);
        mRefresh.setEnabled(false);
    }

    @Override
    public void onFail(BaseData<CourseData> data) {
        // Always stops the spinner. A toast for the reason appears only when a response object was
        // given.
        mRefresh.setRefreshing(false);
        if (data!=null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }

    }

    //创建菜单
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.course_toolbar_menu, menu);
        return true;
    }


    //设置菜单点击事件
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item opens the timetable editor. Five days use CourseModifyActivity5; zero,
        // six or seven days use CourseModifyActivity. Days are passed in order as "mCourseData1"
        // up to "mCourseDataN", along with eCode.
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // With no days loaded, only eCode is passed, so the editor starts without existing
            // entries.
            if (mCourseData.size()==0){
                intent = new Intent(this,CourseModifyActivity.class);
                bundle = new Bundle();
                bundle.putString("eCode", eCode);
            }
            if (mCourseData.size()==5){
                intent = new Intent(this,CourseModifyActivity5.class);
                bundle = new Bundle();
                bundle.putString("eCode", eCode);
                bundle.putSerializable("mCourseData1",mCourseData.get(0));
                bundle.putSerializable("mCourseData2",mCourseData.get(1));
                bundle.putSerializable("mCourseData3",mCourseData.get(2));
                bundle.putSerializable("mCourseData4",mCourseData.get(3));
                bundle.putSerializable("mCourseData5",mCourseData.get(4));
            }
            if (mCourseData.size()==6){
                intent = new Intent(this,CourseModifyActivity.class);
                bundle = new Bundle();
                bundle.putString("eCode", eCode);
                bundle.putSerializable("mCourseData1",mCourseData.get(0));
                bundle.putSerializable("mCourseData2",mCourseData.get(1));
                bundle.putSerializable("mCourseData3",mCourseData.get(2));
                bundle.putSerializable("mCourseData4",mCourseData.get(3));
                bundle.putSerializable("mCourseData5",mCourseData.get(4));
                bundle.putSerializable("mCourseData6",mCourseData.get(5));
            }
            if (mCourseData.size()==7){
                intent = new Intent(this,CourseModifyActivity.class);
                bundle = new Bundle();
                bundle.putString("eCode", eCode);
                bundle.putSerializable("mCourseData1",mCourseData.get(0));
                bundle.putSerializable("mCourseData2",mCourseData.get(1));
                bundle.putSerializable("mCourseData3",mCourseData.get(2));
                bundle.putSerializable("mCourseData4",mCourseData.get(3));
                bundle.putSerializable("mCourseData5",mCourseData.get(4));
                bundle.putSerializable("mCourseData6",mCourseData.get(5));
                bundle.putSerializable("mCourseData7",mCourseData.get(6));
            }

            // This screen finishes after starting the editor, so going back from the editor does
            // not return here.
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
