/*
 * Converts dp to pixels with the display density, finds the status bar height with a 24 dp
 * fallback, and switches the status bar's light flag on Android 6.0 and later.
 */
package com.melriza.hdgjj.common.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/** dp/px conversion and status-bar helpers. */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel; for example 3 dp at density
        // 1.5 gives 4.5 + 0.5, which is 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the system dimension is not found (id 0), 24 dp is used instead.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dip2px(context, 24);
    }

    /** dark = dark status-bar icons (for a light bar). */
    public static void statusBarLightMode(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so earlier versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; all other UI visibility flags are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
