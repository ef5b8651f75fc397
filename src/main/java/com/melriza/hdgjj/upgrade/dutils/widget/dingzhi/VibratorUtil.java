/*
 * Vibrates the device once for the given milliseconds, and does nothing when no vibrator service
 * is returned.
 */
package com.melriza.hdgjj.upgrade.dutils.widget.dingzhi;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/** Short vibration as feedback when a drag starts. */
public class VibratorUtil {

    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null) vib.vibrate(milliseconds);
    }
}
