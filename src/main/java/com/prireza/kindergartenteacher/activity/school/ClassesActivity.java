/*
 * Hosts two tabs in one fragment container, switched by a radio group: an activities list and a
 * notify list. initialized sets up the toolbar first and then calls initView. initView picks the
 * starting tab from the boolean "FLAG" extra, reuses any fragments the manager already holds under
 * their tags, and wires the radio group to replaceFragment. replaceFragment hides the current
 * fragment and shows the other one, or adds it. Back and the toolbar's navigation button both open
 * MainActivity and finish this screen. The menu opens ReleaseActivity.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.base.BaseActivity;

public class ClassesActivity extends BaseActivity {

    @Bind(R.id.class_radiogroup)
    protected RadioGroup mGroup;
    @Bind(R.id.class_activity_rbtn)
    protected RadioButton mActivityBtn;
    @Bind(R.id.class_notify_rbtn)
    protected RadioButton mNotifyBtn;
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;

    /**
     * Created in initView and shared with replaceFragment, so initView must run before any radio
     * button change.
     */
    private FragmentManager mFragmentManager ;
    private NotifyFragment mNottify;
    private ActivitysFragment mActivitys ;
    private boolean mFlag;  //flag=true时 跳转到通知页面
    @Override
    public int setLayout() {
        return R.layout.activity_classes;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        initView();


    }

    private void initView() {
        // Defaults to false, so a launch without the extra opens the activities tab.
        mFlag = getIntent().getBooleanExtra("FLAG",false);
        mFragmentManager = getSupportFragmentManager();
        // After a recreate the restored fragments are taken up again instead of adding new ones.
        mActivitys = (ActivitysFragment) mFragmentManager.findFragmentByTag("ActivitysFragment");
        mNottify = (NotifyFragment) mFragmentManager.findFragmentByTag("NotifyFragment");
        mActivitys = mActivitys == null ? new ActivitysFragment() : mActivitys;
        mNottify = mNottify == null ? new NotifyFragment() : mNottify;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Only the chosen fragment is added here; the other is added the first time its button is
        // checked. The isAdded check stops a restored fragment from being added twice. When it is
        // skipped, the transaction is simply never committed.
        if (mFlag){
            if (!mNottify.isAdded()) transaction.add(R.id.class_fragment,mNottify,"NotifyFragment").commit();
            // The check-change listener is attached only after this, so this setChecked call does
            // not trigger replaceFragment.
            mNotifyBtn.setChecked(true);
        }else {
            if (!mActivitys.isAdded()) transaction.add(R.id.class_fragment,mActivitys,"ActivitysFragment").commit();
            mActivityBtn.setChecked(true);
        }
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is compared with each button's id. Checking the activities button
                // hides notify and shows activities, and the reverse for the notify button.
                if (mActivityBtn.getId()==checkedId){
                    replaceFragment(mNottify,mActivitys);
                }else if(mNotifyBtn.getId()==checkedId){
                    replaceFragment(mActivitys,mNottify);
                }
            }
        });
    }

    /**
     * When to is not yet added, it is added under its simple class name. That name matches the
     * tags initView searches for ("ActivitysFragment", "NotifyFragment"), so a recreate finds it
     * again. When it is already added, it is only shown. from is hidden rather than removed, so
     * its state is kept.
     */
    private void replaceFragment(Fragment from,Fragment to) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if(!to.isAdded()){
            transaction.hide(from).add(R.id.class_fragment,to,to.getClass().getSimpleName()).commit();
        }else {
            transaction.hide(from).show(to).commit();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, not key repeats. It opens MainActivity and
        // finishes this screen, and the event is still passed on to super afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent inetnt = new Intent(ClassesActivity.this,
                    MainActivity.class);
            startActivity(inetnt);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // Shows the up arrow. Its click is handled by the navigation listener below, not by
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                Intent inetnt = new Intent(ClassesActivity.this,
                        MainActivity.class);
                startActivity(inetnt);
                ClassesActivity.this.finish();
            }
        });
        // Hides the action bar's title text so the toolbar shows only its own layout content.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    //创建菜单
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_release, menu);
        return true;
    }


    //设置菜单点击事件
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
           switch (id){
               //跳转发布页面
               case R.id.action_release:
                   // After starting ReleaseActivity the switch breaks and the item still reaches
                   // super, whose result is returned.
                   Intent release = new Intent(getActivity(), ReleaseActivity.class);
                   startActivity(release);
                   break;
           }


        return super.onOptionsItemSelected(item);
    }
}
