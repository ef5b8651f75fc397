/*
 * Shows a short toast through the application context, so the toast holds no activity. It does
 * nothing when the context or text is null and, unlike ToastUtils, leaves any earlier toast
 * showing.
 */
package com.melriza.hdgjj.common.Util;

import android.content.Context;
import android.widget.Toast;

/** Short toast of a text. */
public class ToastUtil {

    public static void showText(Context context, String text) {
        if (context == null || text == null) return;
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
