// Stand-in for the mPaaS MAS MPLogger (not served by any registry): reports the launch time as
// the time from process start to the call, in the log.
package com.mpaas.mas.adapter.api;

import android.app.Activity;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

public class MPLogger {
    public static void reportLaunchTime(Activity activity) {
        Log.i("MPLogger", "launch time of " + activity.getClass().getSimpleName() + ": "
                + (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()) + " ms");
    }
}
