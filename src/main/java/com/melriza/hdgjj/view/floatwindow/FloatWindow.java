/*
 * Puts the configured content view into its own overlay window at the configured position. The
 * layout parameters are fixed at construction, and the showing flag pairs each addView with a
 * single removeView.
 */
package com.melriza.hdgjj.view.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * 悬浮窗：把配置的内容视图加到窗口管理器的上层窗口中，位置取配置的起点
 */
public class FloatWindow {

    private final FloatConfig config;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private boolean showing;

    public FloatWindow(FloatConfig config) {
        this.config = config;
        // Uses the application context so the WindowManager is not tied to one activity's
        // lifetime.
        Context context = config.getContext().getApplicationContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        // From Android 8.0, apps must use TYPE_APPLICATION_OVERLAY for such windows; older
        // versions take TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // The window never takes focus, so key input stays with the app beneath it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With this gravity, x and y count from the top-left corner.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = config.getStartX();
        params.y = config.getStartY();
    }

    public void show() {
        // Prevents adding the same view twice, which the WindowManager rejects.
        if (!showing) {
            windowManager.addView(config.getContentView(), params);
            showing = true;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void hidden() {
        if (showing) {
            windowManager.removeView(config.getContentView());
            showing = false;
        }
    }
}
