// Stand-in for the mPaaS storage SharedPreferencesManager (not served by any registry): an
// APSharedPreferences per file name, over Android's SharedPreferences (which Android caches).
package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.Context;

public class SharedPreferencesManager {
    public static APSharedPreferences getInstance(Context context, String name) {
        return new APSharedPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
