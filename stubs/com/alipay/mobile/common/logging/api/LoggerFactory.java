// Stand-in for the mPaaS logging LoggerFactory (not served by any registry): the trace logger
// writes to android.util.Log.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

public class LoggerFactory {
    private static final TraceLogger TRACE_LOGGER = new TraceLogger();

    public static TraceLogger getTraceLogger() {
        return TRACE_LOGGER;
    }

    public static class TraceLogger {
        public void debug(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void info(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void warn(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        public void error(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        public void error(String tag, String msg, Throwable throwable) {
            Log.e(tag, String.valueOf(msg), throwable);
        }

        public void error(String tag, Throwable throwable) {
            Log.e(tag, String.valueOf(throwable), throwable);
        }
    }
}
