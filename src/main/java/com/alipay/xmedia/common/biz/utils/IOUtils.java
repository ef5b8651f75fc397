package com.alipay.xmedia.common.biz.utils;

import java.io.Closeable;

public class IOUtils {
    /** Closes c, ignoring null and any failure. */
    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable ignored) {
        }
    }
}
