/*
 * Static wrappers around one framework preferences store, named after the application package plus
 * "_storage" and opened when the class loads. Each put method writes one key and commits at once,
 * returning the commit result, except setBooleanData, which drops it. For a missing key, the
 * getters fall back to false, true, 0 or an empty string, depending on the method.
 */
package com.melriza.hdgjj.utils;

import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * SP存储工具类
 */
public class SpUtils {
    /**
     * Initialized once at class load, so the application context must be available before any
     * method here runs.
     */
    public static APSharedPreferences apSharedPreferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), LauncherApplicationAgent.getInstance().getApplicationContext().getPackageName() +
            "_storage");

    /**
     * Behaves like getSpBoolean; getTrueData differs only in its true default.
     */
    public static Boolean getFalseData(String key) {
        return apSharedPreferences.getBoolean(key, false);

    }

    public static Boolean getTrueData(String key) {
        return apSharedPreferences.getBoolean(key, true);

    }

    public static void setBooleanData(String key, boolean data) {
        apSharedPreferences.putBoolean(key,data);
        apSharedPreferences.commit();

    }

    //sp存token
    public static boolean putSpAuthorization(String data) {
        // The token is kept under the fixed key "authorization".
        apSharedPreferences.putString("authorization", data);
        return apSharedPreferences.commit();

    }

    public static String getSpAuthorization() {
        return apSharedPreferences.getString("authorization", "");
    }

    public static boolean putSpInt(String key, int data) {
        apSharedPreferences.putInt(key, data);
        return apSharedPreferences.commit();

    }

    public static int getSpInt(String key) {
        return apSharedPreferences.getInt(key, 0);
    }

    public static boolean putSpString(String key, String data) {
        apSharedPreferences.putString(key, data);
        return apSharedPreferences.commit();

    }

    public static String getSpString(String key) {
        return apSharedPreferences.getString(key, "");
    }

    public static boolean putSpBoolean(String key, Boolean data) {
        apSharedPreferences.putBoolean(key, data);
        return apSharedPreferences.commit();

    }

    public static Boolean getSpBoolean(String key) {
        return apSharedPreferences.getBoolean(key, false);
    }
}
