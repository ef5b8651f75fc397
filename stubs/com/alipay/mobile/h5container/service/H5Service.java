// Stand-in for the Nebula H5Service (not served by any registry): opens an H5 page from an activity;
// the host registers an implementation with the MicroApplicationContext.
package com.alipay.mobile.h5container.service;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5Bundle;

public interface H5Service {
    void startPageFromActivity(Activity activity, H5Bundle bundle);
}
