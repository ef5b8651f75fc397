package com.netease.nim.uikitKh.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {
    /** dp to px on this screen, rounded. */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
