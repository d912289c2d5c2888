/*
 * Application subclass that holds process-wide static state. This state is the instance and its
 * context, the live activities registered by BaseActivity, the openid and token read lazily from
 * app preferences, a foreground flag and a SecretKeySpec. onCreate stores the instance and context
 * first, because the stat setup and the preference lookups both go through getInstance. It then
 * configures the stat library and registers a foreground listener that keeps sAppState current.
 * The static finish helpers walk the activity list to close one activity, one class, all but one,
 * or every activity.
 */
package com.prireza.kindergartenteacher.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.prireza.kindergartenteacher.callback.ForegroundCallback;
import com.prireza.kindergartenteacher.helper.ApplicationHelper;
import com.prireza.kindergartenteacher.helper.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

/**
 * 全局的Application
 */

public class BaseApplication extends Application {
    private static BaseApplication mApplication;
    private static String mOpenId = null;
    private static String mTokenId = null;
    private static Context context;
    /**
     * BaseActivity adds each activity in initialized and removes it in onDestroy.
     */
    private static List<Activity> mActivitys=new ArrayList<>();
    private static boolean sAppState;
    private static SecretKeySpec sPassword=null;

    public static BaseApplication getInstance() {
        return mApplication;
    }

    /**
     * 获取应用的上下文
     * @return 返回上下文
     */
    public static Context getContext() {
        return context;
    }


    /**
     * 向list中添加activity
     */
    public static void addActivity(Activity activity) {
        // No duplicate check: adding the same activity twice lists it twice, and remove drops one
        // entry per call.
        mActivitys.add(activity);
    }

    /**
     * 移除list中的activity
     * @param activity 移除的activity
     */
    public static void removeActivity(Activity activity) {
        mActivitys.remove(activity);
    }


    /**
     * 结束所有活动，清除list中的内容
     */
    public static void closeActivitys() {
        // finish does not destroy an activity at once, so the removeActivity calls from onDestroy
        // come later and find the list already cleared here.
        for (int i = 0; i < mActivitys.size(); i++) {
            System.out.println(mActivitys.get(i).getTaskId());
            mActivitys.get(i).finish();
        }
        mActivitys.clear();
    }

    /**
     * 根据指定的activity移除activity
     * @param activity 指定的activity
     */
    public static void finishSingleActivity(Activity activity) {
        if (activity != null) {
            // An activity that is not in the list is still finished.
            if (mActivitys.contains(activity)) {
                mActivitys.remove(activity);
            }
            activity.finish();
        }
    }

    /**
     * 结束指定类的活动
     *
     * @param cls
     */
    public static void finishSingleActivityByClass(Class<?> cls) {
        Activity tempActivity = null;
        // With several instances of the class, the last one in list order is finished; with none,
        // tempActivity stays null and finishSingleActivity does nothing.
        for (Activity activity : mActivitys) {
            if (activity.getClass().equals(cls)) {
                tempActivity = activity;
            }
        }
        finishSingleActivity(tempActivity);
    }

    /**
     * 关闭除指定Activity以外的所有Activity
     *
     * @param context
     */
    public static void finishOtherActivity(Context context) {
        // context must be an Activity, or the cast throws ClassCastException. Activities are
        // compared by simple class name, so every instance of the given activity's class stays
        // open. The list itself is left for onDestroy to shrink.
        Activity oteherActivity = (Activity) context;
        for (Activity activity : mActivitys) {
            if (!activity.getClass().getSimpleName().equals(oteherActivity.getClass().getSimpleName())) {
                activity.finish();
            }
        }
    }

    /**
     * 获取openid；
     *
     * @return
     */
    public static String getOpenId() {
        // A null or empty cache is refilled from the "open" preference on each call, and the
        // result is null when neither holds a value; onCreate must have run so that getInstance is
        // set.
        if (TextUtils.isEmpty(mOpenId)) {
            mOpenId = PreferencesHelper.getAppPreferences(getInstance().getApplicationContext()).getString("open", null);
        }
        return mOpenId;
    }

    public static void setOpenId(String mOpenId) {
        BaseApplication.mOpenId = mOpenId;
    }

    /**
     * 获取tokenid
     *
     * @return
     */
    public static String getTokenId() {
        if (TextUtils.isEmpty(mTokenId)) {
            mTokenId = PreferencesHelper.getAppPreferences(getInstance().getApplicationContext()).getString("token", null);
        }
        return mTokenId;
    }


    public static void setTokenId(String mTokenId) {
        // Only the in-memory cache changes; setting null or an empty value makes the next
        // getTokenId read the "token" preference again.
        BaseApplication.mTokenId = mTokenId;
    }


    /**
     * Starts false and afterwards follows the ForegroundCallback events registered in onCreate.
     */
    public static boolean isAppState() {
        return sAppState;
    }

    public static void setsAppState(boolean sAppState) {
        BaseApplication.sAppState = sAppState;
    }

    public static SecretKeySpec getsPassword() {
        return sPassword;
    }

    public static void setsPassword(SecretKeySpec sPassword) {
        BaseApplication.sPassword = sPassword;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initMTAConfig, which passes getInstance to StatService.
        mApplication = this;
        context=getApplicationContext();
        initMTAConfig(ApplicationHelper.isDebug());
        ForegroundCallback.init(this);
        ForegroundCallback.get().addListener(new ForegroundCallback.onBecameListener() {
            @Override
            public void onBecameForeground() {
                sAppState=true;
            }

            @Override
            public void onBecameBackground() {
                sAppState=false;
            }
        });
    }

    private void initMTAConfig(boolean isDebugMode) {
        // Both branches start native crash reporting; release builds also turn off the library's
        // debug output, catch uncaught exceptions and send each event at once.
        if (isDebugMode) {
            // 开启Native Crash上报
            StatConfig.initNativeCrashReport(this, null);
        } else {
            // 关闭debug开关
            StatConfig.setDebugEnable(false);
            // 启动Crash收集（true：启动、false：关闭）
            StatConfig.setAutoExceptionCaught(true);
            // instant策略
            StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
            // 开启Native Crash上报
            StatConfig.initNativeCrashReport(this, null);
        }
        StatService.setContext(BaseApplication.getInstance());
        StatService.registerActivityLifecycleCallbacks(BaseApplication.getInstance());
    }
}
