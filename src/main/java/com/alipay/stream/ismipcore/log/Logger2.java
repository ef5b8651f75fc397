/*
 * Sends debug, info and error calls to the installed LogDelegate when one is set, and otherwise to
 * android.util.Log. The delegate is a single static slot shared by every caller, so setting it
 * redirects all later logging.
 */
package com.alipay.stream.ismipcore.log;

import android.util.Log;

public final class Logger2 {
    private static LogDelegate delegate = null;

    /**
     * Passing null restores the android.util.Log fallback.
     */
    public static void setDelegate(LogDelegate logDelegate) {
        delegate = logDelegate;
    }

    public static void debug(String tag, String content) {
        if (null != delegate) {
            delegate.debug(tag, content);
        } else {
            Log.d(tag, content);
        }
    }

    public static void info(String tag, String content) {
        if (null != delegate) {
            delegate.info(tag, content);
        } else {
            Log.i(tag, content);
        }
    }

    public static void error(String tag, String content) {
        if (null != delegate) {
            delegate.error(tag, content);
        } else {
            Log.e(tag, content);
        }
    }
}
