/*
 * Reads device and app facts: status bar height from the platform dimen resource, ANDROID_ID, the
 * Build maker and model, and the app's version name. The ID and the version name come back as an
 * empty string rather than null.
 */
package com.melriza.hdgjj.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.melriza.hdgjj.App;

import java.lang.ref.WeakReference;

/**
 * 设备与界面信息：状态栏高度、设备标识、厂商、型号、版本名
 */
public class PhotoUtils {

    public static int getStatusBarHeight(WeakReference<? extends Context> reference) {
        Context context = reference.get();
        // A context that has already been collected yields 0 instead of failing.
        if (context == null) {
            return 0;
        }
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource, so the height falls back
        // to 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 设备标识（ANDROID_ID） */
    public static String getDeviceId(Context context) {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    /** 应用版本名 */
    public static String getVersionName() {
        try {
            App app = App.getInstance();
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package is not found, and gives an empty name.
            return "";
        }
    }
}
