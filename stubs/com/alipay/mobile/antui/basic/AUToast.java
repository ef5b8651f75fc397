// Stand-in for the mPaaS antui AUToast (not served by any registry): a plain toast with the text
// (the icon resource is not shown).
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.widget.Toast;

public class AUToast {
    public static Toast makeToast(Context context, int iconRes, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
