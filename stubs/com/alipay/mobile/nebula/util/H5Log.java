// Stand-in for the Nebula H5Log (not served by any registry): writes to android.util.Log.
package com.alipay.mobile.nebula.util;

import android.util.Log;

public class H5Log {
    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
