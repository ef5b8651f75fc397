package com.netease.nim.uikit.imagepicker.utils;

import android.os.Build;

import java.util.UUID;

public class Utils {
    /**
     * An id of this device made from its build properties, the same on every call; used as the name
     * of a visitor who has not signed in.
     */
    public static String getUniquePsuedoID() {
        String build = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(build.hashCode(), (Build.FINGERPRINT + Build.HARDWARE).hashCode()).toString();
    }
}
