/*
 * Keeps one static Toast, so each call cancels the previous one before showing its own text
 * through the application context.
 */
package com.melriza.hdgjj.common.Util;

import android.content.Context;
import android.widget.Toast;

/** Short and long toasts; a newer text replaces the one still showing. */
public class ToastUtils {
    /**
     * Shared by all callers and reassigned on every show, so it is meant for the main thread.
     */
    private static Toast toast;

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        // With a null context or text, the current toast is not cancelled either.
        if (context == null || text == null) return;
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
