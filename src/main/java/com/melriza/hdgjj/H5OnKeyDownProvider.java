/*
 * Logs a fixed debug message for each key event from an H5 page and returns true from both
 * onKeyDown and needIntercept, reporting every key as intercepted and handled.
 */
package com.melriza.hdgjj;

import android.util.Log;
import android.view.KeyEvent;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.provider.MPH5OnKeyDownProvider;

public class H5OnKeyDownProvider implements MPH5OnKeyDownProvider {

    @Override
    public boolean onKeyDown(H5Page h5Page, int i, KeyEvent keyEvent) {
        Log.d("onKeyDown=====","=====99999999=====");
        return true;
    }

    @Override
    public boolean needIntercept(H5Page h5Page, int i, KeyEvent keyEvent) {
        Log.d("onKeyDown=====","=====99999999=====");
        return true;
    }

}
