/*
 * Writes messages to Logcat, and e() splits long ones into pieces of at most 3072 characters so
 * that none is cut off; a null or empty tag or message is dropped without logging.
 */
package com.melriza.hdgjj.common.Util;

import android.util.Log;

/**
 * Log日志管理
 *
 */
public class LogUtils {
    public static String TAG = "1234";

    public static void d(String message) {// 测试调试用
        Log.d(TAG, message);
    }

    public static void e(String tag ,String message) {
       if( tag== null || tag.length() == 0
            || message == null || message.length() == 0)
            return;

        int segmentSize = 3 * 1024;
        long length = message.length();
        if (length <= segmentSize ) {// 长度小于等于限制直接打印
            Log.e(tag, message);
        }else {
            // For a 7000-character message this prints 3072, then 3072, and the final call prints
            // the last 856.
            while (message.length() > segmentSize ) {// 循环分段打印日志
                String logContent = message.substring(0, segmentSize );
                message = message.substring(segmentSize);
                Log.e(tag, logContent);
            }
            Log.e(tag, message);// 打印剩余日志
        }
    }
}
