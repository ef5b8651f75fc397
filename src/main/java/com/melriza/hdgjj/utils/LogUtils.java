/*
 * Writes log messages to logcat in pieces of at most 2000 characters, because logcat cuts off long
 * single entries; there is one method per log level. All output goes through one lazily created
 * instance whose tag is the app's package name, except e(tag, msg), which uses the caller's tag.
 * Each method loops at most 100 times, so anything beyond 200,000 characters is not logged.
 */
package com.melriza.hdgjj.utils;

import android.util.Log;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class LogUtils {

    /**
     * Read once when the singleton is built, so the framework's application context must exist
     * before the first getInstance call.
     */
    private final String TAG = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().getPackageName();

    private static LogUtils mLog;

    /**
     * Chunk size in characters, shared by every level.
     */
    private static int LOG_MAXLENGTH = 2000;


    /**
     * Double-checked locking builds the instance only once, even when two threads call at the same
     * time.
     */
    public static  LogUtils getInstance(){
        if(mLog==null){
            synchronized (LogUtils.class){
                if(mLog==null){
                    mLog = new LogUtils();
                }
            }
        }
        return mLog;
    }

    /**
     *   打印调试日志 d(Debug)
     * @param msg
     */
    public  void d(String msg){
        // msg must be non-null because length() is called on it; an empty string logs one empty
        // entry.
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        // Example: a 4500-character message logs 0–2000 and 2000–4000 while it is still longer
        // than end, then logs 4000–4500 and stops. If strLength equals end exactly, the whole
        // remainder prints as one last chunk.
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.d(TAG, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.d(TAG, msg.substring(start, strLength));
                break;
            }
        }
    }

    /**
     *   打印错误日志 e(error)
     * @param msg
     */
    public void e(String msg){
        // Same chunking as d, at error level.
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.e(TAG, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.e(TAG, msg.substring(start, strLength));
                break;
            }
        }
    }

    /**
     *   打印错误日志 e(error)
     *
     * @param tag
     * @param msg
     */
    public void e(String tag, String msg){
        // Same chunking, using the caller's tag instead of the package name.
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.e(tag, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.e(tag, msg.substring(start, strLength));
                break;
            }
        }
    }

    /**
     *   打印警告日志 w(警告)
     * @param msg
     */
    public void w(String msg){
        // Same chunking, at warning level.
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.w(TAG, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.w(TAG, msg.substring(start, strLength));
                break;
            }
        }
    }

    /**
     *   打印信息日志 i(信息)
     * @param msg
     */
    public void i(String msg){
        // Same chunking, at info level.
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.i(TAG, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.i(TAG, msg.substring(start, strLength));
                break;
            }
        }
    }

    /**
     *   打印冗余日志 v(Verbose)
     * @param msg
     */
    public void v(String msg){
        // Same chunking, at verbose level.
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.v(TAG, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.v(TAG, msg.substring(start, strLength));
                break;
            }
        }
    }
}
