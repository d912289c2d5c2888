package com.tencent.stat;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the Tencent MTA analytics service: it records and sends nothing.
 */
public class StatService {

    public static void setContext(Context context) {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
