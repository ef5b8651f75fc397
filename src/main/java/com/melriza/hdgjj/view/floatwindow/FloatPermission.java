/*
 * Checks for and requests the overlay permission that FloatWindow's window type needs.
 */
package com.melriza.hdgjj.view.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗（在其他应用上层显示）权限
 */
public class FloatPermission {

    public boolean isHavePermission(Context context) {
        // Before Android 6.0 this permission comes with installation, so only later versions query
        // Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** 打开本应用的悬浮窗权限设置页 */
    public void gotoPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
