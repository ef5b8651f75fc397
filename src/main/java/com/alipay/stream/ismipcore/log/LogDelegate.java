package com.alipay.stream.ismipcore.log;

/**
 * Receives the module's logs in place of Logcat.
 */
public interface LogDelegate {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void error(String tag, String msg);
}
