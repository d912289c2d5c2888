/*
 * Base for the app's activities: onCreate inflates the layout id returned by setLayout and then
 * runs initialized. initialized binds ButterKnife views, sets TAG to the class's simple name and
 * adds the activity to BaseApplication's list; onDestroy removes it again.
 */
package com.prireza.kindergartenteacher.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity的基类
 */

public abstract class BaseActivity extends AppCompatActivity {
    public String TAG="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initialized, because ButterKnife.bind looks up views in
        // the layout inflated here.
        setContentView(setLayout());
        initialized();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }

    /**
     * 子类实现，设置Acitivty的layout
     *
     * @return 返回Activty的layout
     */
    public abstract int setLayout();

    /**
     * 子类实现，Activty的初始化操作
     */
    protected void initialized() {
        ButterKnife.bind(this);
        TAG = getClass().getSimpleName();

        // A subclass that overrides initialized must call super, or the activity never enters the
        // list that the BaseApplication finish helpers walk.
        BaseApplication.addActivity(this);
    }

    /**
     * 通过该方法获得Activity的上下文
     * @return 当前的Activity
     */
    public BaseActivity getActivity(){
        return this;
    }
}
