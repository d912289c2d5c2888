/*
 * Tracks whether any activity of the app is started by counting onActivityStarted and
 * onActivityStopped calls. init registers one shared instance with the Application, and get
 * returns it, or null before init. Listeners hear onBecameForeground when the count rises from
 * zero and onBecameBackground when it falls back to zero. The other lifecycle callbacks do
 * nothing.
 */
package com.prireza.kindergartenteacher.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听应用切换到前台或后台
 */

public class ForegroundCallback implements Application.ActivityLifecycleCallbacks {
    private static ForegroundCallback sInstance;
    private List<onBecameListener> mListeners = new ArrayList<>();
    /**
     * Number of activities between onStart and onStop. Example: starting A (0 to 1) fires
     * foreground. Starting B and then stopping A (2 to 1) fires nothing. Stopping B (1 to 0) fires
     * background.
     */
    private int mStarted;

    public interface onBecameListener {
        void onBecameForeground();

        void onBecameBackground();
    }

    public static ForegroundCallback init(Application application) {
        // Later calls return the existing instance without registering it again.
        if (sInstance == null) {
            sInstance = new ForegroundCallback();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    public static ForegroundCallback get() {
        return sInstance;
    }

    public void addListener(onBecameListener listener) {
        // No method removes listeners, and adding the same one twice makes it fire twice.
        mListeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStarted++ == 0) {
            for (onBecameListener listener : mListeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--mStarted == 0) {
            for (onBecameListener listener : mListeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
