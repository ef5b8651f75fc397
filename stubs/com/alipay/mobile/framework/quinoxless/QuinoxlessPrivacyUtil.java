// Stand-in for the mPaaS QuinoxlessPrivacyUtil (not served by any registry): stores the user's
// agreement to the privacy policy and announces it by a broadcast.
package com.alipay.mobile.framework.quinoxless;

import android.content.Context;
import android.content.Intent;

public class QuinoxlessPrivacyUtil {
    public static final String ACTION_PRIVACY_AGREED = "com.alipay.mobile.framework.quinoxless.PRIVACY_AGREED";
    private static final String PREFS = "quinoxless_privacy";
    private static final String KEY = "agreed";

    public static void sendPrivacyAgreedBroadcast(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, true).commit();
        context.sendBroadcast(new Intent(ACTION_PRIVACY_AGREED).setPackage(context.getPackageName()));
    }

    public static boolean isUserAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }
}
