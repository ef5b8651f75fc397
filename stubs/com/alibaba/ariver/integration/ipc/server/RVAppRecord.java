// Stand-in for the Ariver RVAppRecord (not served by any registry): an app id with its start params.
package com.alibaba.ariver.integration.ipc.server;

import android.os.Bundle;

public class RVAppRecord {
    private final String appId;
    private final Bundle startParams;

    public RVAppRecord(String appId, Bundle startParams, Bundle sceneParams) {
        this.appId = appId;
        this.startParams = startParams;
    }

    public Bundle getStartParams() {
        return startParams;
    }
}
