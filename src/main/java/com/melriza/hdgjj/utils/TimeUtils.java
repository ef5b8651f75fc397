/*
 * Formats the current date and shifted dates, masks phone numbers, opens the dialer, and finds a
 * local image id by name. All methods are static and keep no state.
 */
package com.melriza.hdgjj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间、号码显示与拨号等小工具
 */
public class TimeUtils {

    /** 当前时间 yyyyMMddHHmmss */
    public static String getNowYMDHMSTime() {
        // A new SimpleDateFormat is built on every call, because one instance must not be shared
        // across threads.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** 当前日期 yyyy-MM-dd */
    public static String getNowYMDTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** 今天往前推 years 年的日期 yyyy-MM-dd */
    public static String getBeforeYearTime(int years) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day, so going back one year from Feb 29 gives Feb 28.
        calendar.add(Calendar.YEAR, -years);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** 手机号中间四位打星：13812345678 → 138****5678 */
    public static String phoneAddStart(String phone) {
        // Null or anything shorter than 11 comes back unmasked. Longer text keeps everything from
        // index 7, so 12 characters show five at the end.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** 按 pattern 解析的日期显示为 MM-dd，解析不了时原样返回 */
    public static String formatTimeMD(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // parse reads only the leading part that matches the pattern, so trailing text such as
            // a time after the date is ignored.
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** 打开拨号界面并填入号码 */
    public static void call(Activity activity, String phone) {
        // ACTION_DIAL only fills in the number and the user still presses call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** 按名字找本地图标（mipmap，其次 drawable） */
    public static int imgNameByResId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        // getIdentifier gives 0 when not found, so 0 is returned if neither mipmap nor drawable
        // has the name.
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return id;
    }
}
