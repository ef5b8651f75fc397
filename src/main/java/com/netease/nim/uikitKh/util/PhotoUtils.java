/*
 * Provides one static helper that reaches the activity through a weak reference. It does nothing
 * once the activity is gone or on versions before Lollipop.
 */
package com.netease.nim.uikitKh.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class PhotoUtils {
    /**
     * Lets the screen draw under a transparent status bar; darkText asks for dark status-bar icons
     * (for light pages).
     */
    public static void translucentStatusBar(WeakReference<Activity> ref, boolean darkText) {
        Activity activity = ref.get();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would draw its own tint over the status bar, so it is cleared to
        // make the transparent colour take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These flags lay the content out under the status bar, so the page's own views must leave
        // room at the top.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light-bar flag exists only from Android M, so darkText has no effect on older
        // versions.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
