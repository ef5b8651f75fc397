// Stand-in for the mPaaS upgrade UpdatePackageManager (not served by any registry): where the APK
// of an upgrade version is kept once downloaded (files/upgrade/<version>.apk).
package com.alipay.mobile.android.security.upgrade.service;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.File;

public class UpdatePackageManager {
    private static final UpdatePackageManager INSTANCE = new UpdatePackageManager();

    public static UpdatePackageManager getInstance() {
        return INSTANCE;
    }

    public String getUpgradeApkFilePath(String version) {
        File dir = new File(LauncherApplicationAgent.getInstance().getApplicationContext().getFilesDir(), "upgrade");
        return new File(dir, version + ".apk").getAbsolutePath();
    }
}
