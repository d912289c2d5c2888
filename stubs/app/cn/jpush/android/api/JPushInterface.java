package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the JPush push service client (not served): it keeps the stopped flag, the tags
 * and the alias the app registers, and delivers no pushes.
 */
public class JPushInterface {
    private static boolean sStopped;
    private static Set<String> sTags = new HashSet<>();
    private static String sAlias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        sTags = new HashSet<>(tags);
        if (callback != null) {
            callback.gotResult(0, sAlias, sTags);
        }
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        if (callback != null) {
            callback.gotResult(0, sAlias, sTags);
        }
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }
}
