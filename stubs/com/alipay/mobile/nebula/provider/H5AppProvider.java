// Stand-in for the Nebula provider interface H5AppProvider (not served by any registry): the
// installed offline packages.
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.nebula.appcenter.model.AppInfo;

public interface H5AppProvider {
    /** The installed package of appId, or null when none is installed. */
    AppInfo getAppInfo(String appId);
}
