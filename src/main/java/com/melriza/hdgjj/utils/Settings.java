package com.melriza.hdgjj.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Server addresses as settings: manifest meta-data, overridden by a Java system property of the same name.
 * A host that the code names is reached through the setting "origin.&lt;host&gt;" where one is given;
 * otherwise the code's own URL stays.
 */
public class Settings {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static String get(String key, String def) {
        String value = System.getProperty(key);
        if (TextUtils.isEmpty(value) && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null && meta.get(key) != null) {
                    value = String.valueOf(meta.get(key));
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return TextUtils.isEmpty(value) ? def : value;
    }

    /** The url with its scheme and host replaced by the setting "origin.&lt;host&gt;", where one is set. */
    public static String url(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = url.indexOf('/', start + 3);
        String host = end < 0 ? url.substring(start + 3) : url.substring(start + 3, end);
        String origin = get("origin." + host, null);
        if (origin == null) {
            return url;
        }
        return origin + (end < 0 ? "" : url.substring(end));
    }
}
