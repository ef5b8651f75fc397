// Stand-in for the mPaaS Nebula adapter's MpaasNebulaUpdateCallback (not served by any registry):
// told whether the offline packages asked for could be updated.
package com.mpaas.nebula.adapter.api;

public class MpaasNebulaUpdateCallback {
    public void onResult(boolean success, boolean isLimit) {
    }
}
