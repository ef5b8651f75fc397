// Stand-in for the mPaaS Nebula adapter's MpaasNebulaInstallCallback (not served by any
// registry): told whether an offline package was installed, or that it already was.
package com.mpaas.nebula.adapter.api;

public class MpaasNebulaInstallCallback {
    public void onResult(boolean success, boolean isPatch) {
    }

    public void onAppHasInstalled(String appId, String version) {
    }
}
