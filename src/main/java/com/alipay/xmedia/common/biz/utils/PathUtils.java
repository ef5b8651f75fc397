package com.alipay.xmedia.common.biz.utils;

public class PathUtils {
    public static boolean isContentUriPath(String path) {
        return path != null && path.startsWith("content://");
    }

    /** The path under which this process reads an open file descriptor. */
    public static String genPipePath(int fd) {
        return "/proc/self/fd/" + fd;
    }
}
