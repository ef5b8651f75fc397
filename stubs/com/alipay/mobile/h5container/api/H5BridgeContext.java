// Stand-in for the Nebula H5 container's H5BridgeContext (not served by any registry): the
// channel through which a plugin answers the page that made a JS-bridge call.
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    boolean sendBridgeResult(JSONObject result);

    Activity getActivity();
}
