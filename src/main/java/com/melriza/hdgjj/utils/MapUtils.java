/*
 * Helpers that open external map apps and convert coordinates. Each launch builds an ACTION_VIEW
 * intent around a custom-scheme URI and starts it from the framework's application context. That
 * context is not an Activity, so every intent carries FLAG_ACTIVITY_NEW_TASK. isAppInstalled lets
 * a caller check for a package before launching, and gcj02_To_Bd09 turns GCJ-02 coordinates into
 * BD-09 ones, returned latitude first.
 */
package com.melriza.hdgjj.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class MapUtils {

    //判断app是否安装
    public static boolean isAppInstalled(String uri) {
        // The argument is a package name passed to getPackageInfo. A package that is not installed
        // throws NameNotFoundException, which is caught so the method returns false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    //跳转百度地图
    public static void goToBMap(String lat, String lon) {
        // Latitude comes before longitude in the location parameter. No target package is set, so
        // any app registered for this scheme may handle the intent; if none is, startActivity
        // throws ActivityNotFoundException.
        String lngString = "baidumap://map/marker?location=" + lat + "," + lon + "&title=示例应用&content=示例应用中心&traffic=on&src=andr.baidu.openAPIdemo";
        Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(lngString));
        i1.addCategory(Intent.CATEGORY_DEFAULT);
        i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().startActivity(i1);
    }

    //跳转高德地图
    public static void goToGdMap(String lat, String lon) {
        String lngString = "androidamap://viewMap?sourceApplication=示例应用&poiname=&lat=" + lat + "&lon=" + lon + "&dev=0";
        Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(lngString));
        i1.addCategory(Intent.CATEGORY_DEFAULT);
        // Restricting the intent to this package means only that app can handle it.
        i1.setPackage("com.autonavi.minimap");
        i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().startActivity(i1);
    }

    /**
     * Used as the factor inside the sine and cosine terms of gcj02_To_Bd09.
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 将 GCJ-02 坐标系转成 百度 坐标系，也就是腾讯坐标系 转成 百度坐标系
     *
     * @param lats
     * @param lons
     */
    public static double[] gcj02_To_Bd09(String lats, String lons) {
        // If parsing throws, every coordinate not yet parsed stays 0.0, so a bad or null latitude
        // also leaves the longitude at zero. With both at zero, z is 0 and theta adds nothing, so
        // the result is {0.006, 0.0065}.
        double gg_lat = 0.0;
        double gg_lon = 0.0;
        try {
            gg_lat = Double.parseDouble(lats);
            gg_lon = Double.parseDouble(lons);
        } catch (Exception e) {
        }
        double x = gg_lon;
        double y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }

    //打开腾讯地图
    public static void openTencent(String dlat, String dlon) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("qqmap://map/geocoder?coord="+dlat+","+dlon+"&referer=YOUR_TENCENT_MAP_KEY"));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().startActivity(i);
    }

}
