/*
 * Reports whether the active network is connected and of a given type, read from the App
 * instance's ConnectivityManager.
 */
package com.melriza.hdgjj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melriza.hdgjj.App;

/**
 * 网络状态工具类
 */
public class NetUtils {

    /** 当前是否连着 Wi-Fi */
    public static boolean isWiFi() {
        return isConnected(ConnectivityManager.TYPE_WIFI);
    }

    /** 当前是否连着移动数据 */
    public static boolean isMobile() {
        return isConnected(ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnected(int type) {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No service, no active network, a network still connecting, or another type all give
        // false.
        return info != null && info.isConnected() && info.getType() == type;
    }
}
