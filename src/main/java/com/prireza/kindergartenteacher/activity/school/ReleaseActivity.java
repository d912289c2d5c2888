/*
 * Hosts a two-tab publishing screen whose pager holds an activity-release fragment and a
 * notice-release fragment. The toolbar's confirm menu item does not submit anything itself: each
 * fragment registers a callback here, and the confirm handler picks one by the selected tab
 * position. So a fragment must have registered its callback before the user presses confirm for
 * anything to happen.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.adapter.TabPagerAdapter;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ReleaseActivity extends BaseActivity {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.release_tablayout)
    protected TabLayout mTabLayout;
    @Bind(R.id.release_viewpager)
    protected ViewPager mViewPager;

    /**
     * Tab labels by position; index 0 must match the first fragment added in initView and index 1
     * the second.
     */
    private String[] mTabName={"活动","通知"};
    private List<BaseFragment> mFragments=new ArrayList<>();

    /**
     * Set by the fragments through the setters below; null until a fragment registers.
     */
    private onReleaseActivityCallback mReleaseCallback;
    private onReleaseNotifyCallback mReleaseNotifyCallback;

    @Override
    public int setLayout() {
        return R.layout.activity_release;
    }

    @Override
    protected void initialized() {
        super.initialized();
        // The toolbar is configured before the pager so the action bar exists when the menu is
        // created.
        initToolbar();
        initView();
    }

    private void initToolbar(){
        mToolbar.setTitle(R.string.release);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回箭头
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseActivity.this.finish();
            }
        });
    }

    private void initView(){

        // Order matters: tab position 0 must be the activity form and 1 the notice form, because
        // onOptionsItemSelected dispatches by position.
        mFragments.add(new ReleaseActivityFragment());
        mFragments.add(new ReleaseNotifyFragment());

        TabPagerAdapter tabAdapater=new TabPagerAdapter(getSupportFragmentManager(),mTabName,mFragments);
        mViewPager.setAdapter(tabAdapater);
        // Links the tab strip to the pager so that selecting a tab and swiping stay in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public void setReleaseActivityCallback(onReleaseActivityCallback callback){
        this.mReleaseCallback=callback;
    }

    public void setReleaseNotifyCallback(onReleaseNotifyCallback callback){
        this.mReleaseNotifyCallback=callback;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_enter,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The confirm action is routed by the selected tab: position 0 calls the activity callback
        // and position 1 calls the notice callback. Both branches only run when the activity
        // callback has been registered.
        switch (item.getItemId()){
            case R.id.action_enter:
                if(mReleaseCallback != null){
                    if(mTabLayout.getSelectedTabPosition()==0){
                        mReleaseCallback.onReleaseActivityListener();
                    }else if(mTabLayout.getSelectedTabPosition()==1){
                        mReleaseNotifyCallback.onReleaseNotifyListener();
                    }
                }
                break;
        }
        // The superclass result is returned for every item, including confirm, so any base
        // handling still runs.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 活动回调
     */
    public interface onReleaseActivityCallback{
        void onReleaseActivityListener();
    }

    /**
     * 通知回调
     */
    public interface onReleaseNotifyCallback{
        void onReleaseNotifyListener();
    }

}
