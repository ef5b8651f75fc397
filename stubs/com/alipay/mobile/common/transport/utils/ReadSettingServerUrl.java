// Stand-in for the mPaaS ReadSettingServerUrl (not served by any registry): the gateway URL is the
// setting "mobilegw.url".
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

import com.melriza.hdgjj.utils.Settings;

public class ReadSettingServerUrl {
    private static final ReadSettingServerUrl INSTANCE = new ReadSettingServerUrl();

    public static ReadSettingServerUrl getInstance() {
        return INSTANCE;
    }

    public String getGWFURL(Context context) {
        return Settings.get("mobilegw.url", "http://127.0.0.1:8800/mgw.htm");
    }
}
