// Stand-in for the Nebula app-center model AppInfo (not served by any registry): an installed
// offline package.
package com.alipay.mobile.nebula.appcenter.model;

public class AppInfo {
    public String app_id;
    public String version;

    public AppInfo(String appId, String version) {
        this.app_id = appId;
        this.version = version;
    }
}
