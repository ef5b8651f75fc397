/*
 * Walks the internal cache directory, and the external one when it exists, either summing file
 * lengths recursively or deleting everything inside. The cache directories themselves are kept.
 * Sizes are reported as a two-decimal KB, MB or GB string.
 */
package com.melriza.hdgjj.common.Util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/** Size and clearing of the app's cache folders. */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir returns null when external storage is unavailable.
        if (context.getExternalCacheDir() != null) size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long n = 0;
        File[] list = f.listFiles();
        // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
        if (list != null) for (File c : list) n += folderSize(c);
        return n;
    }

    private static void deleteContents(File dir) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        for (File c : list) {
            // Children are deleted first because File.delete fails on a non-empty directory. A
            // failed delete is ignored.
            if (c.isDirectory()) deleteContents(c);
            c.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Anything under 1024 bytes, including an empty cache, shows as "0KB".
        if (kb < 1) return "0KB";
        // For example, 1536 bytes gives 1.5 KB, shown as "1.50KB", rounded half-up to two places.
        if (kb < 1024) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double mb = kb / 1024;
        if (mb < 1024) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(mb / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
