/*
 * Shows a toast from any thread. It checks whether the caller runs on the main looper; if not, it
 * posts the same makeText call through a Handler on that looper.
 */
package com.melriza.hdgjj.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melriza.hdgjj.App;

/**
 * 吐司工具类：在主线程上用应用的 Context 显示短/长提示
 */
public class ToastUtils {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // Toast needs a thread with a Looper, so calls from worker threads are posted instead of
        // shown directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getInstance(), msg, duration).show();
                }
            });
        }
    }
}
