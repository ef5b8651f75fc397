/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively. getFolderSize sums file lengths for the size report. deleteContents removes
 * everything under a directory but keeps the directory itself. getFormatSize turns the byte total
 * into a two-decimal string with a KB to TB unit.
 */
package com.melriza.hdgjj.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理（内部与外部缓存目录）
 */
public class DataCleanManager {

    /** 清除内部与外部缓存目录下的内容 */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable, and
        // deleteContents treats null as nothing to delete.
        deleteContents(context.getExternalCacheDir());
    }

    /** 缓存总大小，如 "0KB"、"12.50KB"、"3.20MB" */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first, because File.delete fails on a directory that is not
            // empty.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Any total below 1024 bytes shows as 0KB.
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // For example, 3,355,443 bytes is 3276.8 KB, divided once to 3.2 MB, and shown as 3.20MB;
        // TB is the largest unit.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        // setScale rounds the exact binary value half up to two places, and toPlainString avoids
        // exponent notation.
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
