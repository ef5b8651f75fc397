/*
 * Static wrappers that route Android-style debug, error and warning calls to the trace logger. The
 * logger is looked up from LoggerFactory on every call.
 */
package com.mpaas.opensdk.util;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class Log {

    public static void d(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    /**
     * Logs only the throwable, with no message text.
     */
    public static void e(String tag, Throwable tr) {
        LoggerFactory.getTraceLogger().error(tag, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LoggerFactory.getTraceLogger().error(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(tag, msg);
    }

}
