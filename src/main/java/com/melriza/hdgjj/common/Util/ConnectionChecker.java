/*
 * Reads the active network from the system connectivity service. checkBD only answers the
 * question, while Check also shows a short toast when there is no connection.
 */
package com.melriza.hdgjj.common.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network check before a request; Check() tells the user when there is none. */
public class ConnectionChecker {
    private final Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean checkBD() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a network that is connected counts, not one still connecting.
        return info != null && info.isConnected();
    }

    public boolean Check() {
        boolean ok = checkBD();
        if (!ok) ToastUtils.showShort(context, "请检查网络设置!");
        return ok;
    }
}
