/*
 * Supplies the mini-program kernel's environment service with fixed identity values and the
 * launcher's application context. Platform, app name, group and version are constant strings. The
 * application comes from the LauncherApplicationAgent singleton. Every other method writes an
 * error-level trace through Log and returns null, zero, false or a constant, so callers must cope
 * with those defaults.
 */
package com.mpaas.opensdk.service;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.mpaas.mariver.kernel.common.service.RVEnvironmentService;
import com.mpaas.opensdk.util.Log;

import java.lang.ref.WeakReference;

public class MPEnvironmentService implements RVEnvironmentService {

    /**
     * Uses the same "MP" tag as getAppName and the fallback of convertPlatform.
     */
    @Override
    public String defaultPlatform() {
        return "MP";
    }

    @Override
    public String getAppGroup() {
        return "AriverApp";
    }

    @Override
    public String getAppName() {
        return "MP";
    }

    @Override
    public String getProductVersion() {
        return "1.0";
    }

    /**
     * Fetched from the LauncherApplicationAgent singleton on every call, with nothing cached here.
     */
    @Override
    public Application getApplicationContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    /**
     * Returns a null reference rather than a reference holding null, so callers must null-check
     * the reference itself before calling get().
     */
    @Override
    public WeakReference<Activity> getTopActivity() {
        Log.e("MPEnvironmentService", "Unimplemented getTopActivity");
        return null;
    }

    @Override
    public int getLpid() {
        Log.e("MPEnvironmentService", "Unimplemented getLpid");
        return 0;
    }

    @Override
    public boolean isBackgroundRunning() {
        Log.e("MPEnvironmentService", "Unimplemented isBackgroundRunning");
        return false;
    }

    @Override
    public Resources getResources(String appId) {
        Log.e("MPEnvironmentService", "Unimplemented getResources");
        return null;
    }

    @Override
    public void openUrl(String uStr) {
        Log.e("MPEnvironmentService", "Unimplemented openUrl");
    }

    @Override
    public String extractAppIdFromUrl(String uStr) {
        Log.e("MPEnvironmentService", "Unimplemented extractAppIdFromUrl");
        return null;
    }

    /**
     * The nickname is ignored: every input, null included, maps to "MP", which matches
     * defaultPlatform.
     */
    @Override
    public String convertPlatform(String nickName) {
        Log.e("MPEnvironmentService", "Unimplemented convertPlatform");
        return "MP";
    }

    @Override
    public String getAppExternalStoragePath() {
        Log.e("MPEnvironmentService", "Unimplemented getAppExternalStoragePath");
        return null;
    }

    @Override
    public String getAppLanguage() {
        Log.e("MPEnvironmentService", "Unimplemented getAppLanguage");
        return null;
    }

    @Override
    public String getProductId() {
        Log.e("MPEnvironmentService", "Unimplemented getProductId");
        return null;
    }

    @Override
    public String getAppRegion() {
        Log.e("MPEnvironmentService", "Unimplemented getAppRegion");
        return null;
    }

    @Override
    public String getAppCurrency() {
        Log.e("MPEnvironmentService", "Unimplemented getAppCurrency");
        return null;
    }

    @Override
    public int getAppLayoutDirection() {
        Log.e("MPEnvironmentService", "Unimplemented getAppLayoutDirection");
        return 0;
    }

}
