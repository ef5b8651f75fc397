// Stand-in for the Nebula provider interface MPH5OnKeyDownProvider (not served by any registry):
// lets the app take key presses of an H5 page before the container does.
package com.alipay.mobile.nebula.provider;

import android.view.KeyEvent;

import com.alipay.mobile.h5container.api.H5Page;

public interface MPH5OnKeyDownProvider {
    boolean onKeyDown(H5Page h5Page, int keyCode, KeyEvent keyEvent);

    boolean needIntercept(H5Page h5Page, int keyCode, KeyEvent keyEvent);
}
