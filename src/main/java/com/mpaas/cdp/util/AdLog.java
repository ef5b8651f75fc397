package com.mpaas.cdp.util;

import android.util.Log;

/**
 * Log of the CDP (ad space) module, tag "CDP".
 */
public class AdLog {
    private static final String TAG = "CDP";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
