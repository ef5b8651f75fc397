// Stand-in for the ARTVC SDK log (not served by any registry): writes to android.util.Log.
package com.alipay.mobile.artvc.log;

public class Log {
    public static void E(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
