// Stand-in for the Nebula H5 container's H5Page (not served by any registry): a page of the
// container; sendEvent hands an event to the plugins, as the page's own calls do.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5Page {
    String getUrl();

    boolean sendEvent(String action, JSONObject param);
}
