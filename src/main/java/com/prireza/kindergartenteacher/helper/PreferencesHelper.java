/*
 * Gives access to the app's default SharedPreferences; getAppEditor returns an editor whose
 * changes stay pending until the caller commits or applies them.
 */
package com.prireza.kindergartenteacher.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 操作preferences的工具类
 */
public class PreferencesHelper {

    public static SharedPreferences getAppPreferences(Context context){

        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences.Editor getAppEditor(Context context){

        return getAppPreferences(context).edit();
    }
}
