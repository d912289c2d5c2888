package com.tencent.stat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Tencent MTA analytics configuration (not served): it reports nothing;
 * getMid answers this install's id, made once and kept.
 */
public class StatConfig {

    public static void initNativeCrashReport(Context context, String tombstonesDir) {
    }

    public static void setDebugEnable(boolean debug) {
    }

    public static void setAutoExceptionCaught(boolean caught) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static String getMid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("mta", Context.MODE_PRIVATE);
        String mid = preferences.getString("mid", null);
        if (mid == null) {
            mid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("mid", mid).apply();
        }
        return mid;
    }
}
