package com.melriza.hdgjj.common.Util;

import android.app.Activity;

/** Light (white) status bar with dark icons. */
public class StatusBarUtils {

    public static void setDarkModeOrBgColor(Activity activity) {
        DensityUtils.statusBarLightMode(activity, true);
    }
}
