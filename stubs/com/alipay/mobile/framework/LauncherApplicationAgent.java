// Stand-in for the mPaaS framework's LauncherApplicationAgent (not served by any registry):
// holds the Application and the MicroApplicationContext set up by QuinoxlessFramework.setup.
package com.alipay.mobile.framework;

import android.app.Application;

public class LauncherApplicationAgent {
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();
    private Application application;
    private MicroApplicationContext microApplicationContext;

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    /** Called by QuinoxlessFramework.setup. */
    public void attach(Application app) {
        application = app;
        microApplicationContext = new MicroApplicationContext(app);
    }

    public Application getApplicationContext() {
        return application;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return microApplicationContext;
    }
}
