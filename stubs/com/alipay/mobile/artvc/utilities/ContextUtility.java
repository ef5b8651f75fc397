// Stand-in for the ARTVC SDK ContextUtility (not served by any registry): the application context.
package com.alipay.mobile.artvc.utilities;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class ContextUtility {
    public static Context getContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }
}
