// Stand-in for the mPaaS mini-program kernel RVEnvironmentService (not served by any registry):
// the host environment a container asks about.
package com.mpaas.mariver.kernel.common.service;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import java.lang.ref.WeakReference;

public interface RVEnvironmentService {
    String defaultPlatform();

    String getAppGroup();

    String getAppName();

    String getProductVersion();

    Application getApplicationContext();

    WeakReference<Activity> getTopActivity();

    int getLpid();

    boolean isBackgroundRunning();

    Resources getResources(String appId);

    void openUrl(String url);

    String extractAppIdFromUrl(String url);

    String convertPlatform(String nickName);

    String getAppExternalStoragePath();

    String getAppLanguage();

    String getProductId();

    String getAppRegion();

    String getAppCurrency();

    int getAppLayoutDirection();
}
