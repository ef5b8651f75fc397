// Stand-in for the mPaaS framework's MicroApplicationContext (not served by any registry):
// the application context, the top activity (tracked through ActivityLifecycleCallbacks) and
// the services registered by name of their interface.
package com.alipay.mobile.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MicroApplicationContext implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final List<Activity> activities = new ArrayList<>();
    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public MicroApplicationContext(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplicationContext() {
        return application;
    }

    /** The activity resumed last (or created last, before any resumes); its referent is null when none lives. */
    public synchronized WeakReference<Activity> getTopActivity() {
        return new WeakReference<>(activities.isEmpty() ? null : activities.get(activities.size() - 1));
    }

    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String interfaceName) {
        return (T) services.get(interfaceName);
    }

    public void registerService(String interfaceName, Object service) {
        services.put(interfaceName, service);
    }

    private synchronized void toTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        toTop(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        toTop(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    /**
     * In this stub sourceAppId is ignored and every appId goes to MPNebula.startApp. The mPaaS
     * framework instead starts whichever micro application is registered for that appId.
     */
    public void startApp(String sourceAppId, String appId, Bundle params) {
        com.mpaas.nebula.adapter.api.MPNebula.startApp(appId, params);
    }
}
