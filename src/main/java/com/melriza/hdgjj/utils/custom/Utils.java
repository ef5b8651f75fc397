/*
 * Reads the app's own version name from the package manager; a missing package or a null version
 * name both give an empty string.
 */
package com.melriza.hdgjj.utils.custom;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /** 应用版本名，取不到时为空串 */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
