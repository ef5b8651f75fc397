// Stand-in for the mPaaS ProcessFgBgWatcher (not served by any registry): tells callbacks when the
// app's first activity starts (foreground) or its last one stops (background), from the
// activity lifecycle of the framework's Application.
package com.alipay.mobile.common.fgbg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessFgBgWatcher implements Application.ActivityLifecycleCallbacks {
    private static ProcessFgBgWatcher instance;
    private final List<FgBgCallback> callbacks = new CopyOnWriteArrayList<>();
    private int started;

    public interface FgBgCallback {
        void onMoveToForeground(String topActivityClassName);

        void onMoveToBackground(String topActivityClassName);
    }

    public static synchronized ProcessFgBgWatcher getInstance() {
        if (instance == null) {
            instance = new ProcessFgBgWatcher();
            LauncherApplicationAgent.getInstance().getApplicationContext().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void registerCallback(FgBgCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(FgBgCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isProcessForeground(Context context) {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (FgBgCallback c : callbacks) c.onMoveToForeground(activity.getClass().getName());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            for (FgBgCallback c : callbacks) c.onMoveToBackground(activity.getClass().getName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
