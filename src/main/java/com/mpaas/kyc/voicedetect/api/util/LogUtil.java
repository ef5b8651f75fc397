/*
 * Writes debug, warning and error entries to the Android log under a tag chosen by each caller.
 */
package com.mpaas.kyc.voicedetect.api.util;

import android.util.Log;

/**
 * Log of the voice detection module.
 */
public class LogUtil {
    public static void D(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Logs the throwable's stack trace with no message text.
     */
    public static void W(String tag, Throwable t) {
        Log.w(tag, t);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }
}
