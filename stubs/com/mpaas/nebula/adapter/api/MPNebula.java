// Stand-in for the mPaaS Nebula H5 container's entry MPNebula (not served by any registry; the
// container is a host): opens pages in H5StandInActivity, keeps the registered plugins and hands
// them the pages' JS-bridge calls, and updates/installs offline packages whose versions the
// gateway stand-in serves at /nebula/<appId>.json ({"version": ...}).
package com.mpaas.nebula.adapter.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.melriza.hdgjj.utils.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MPNebula {
    private static final String TAG = "MPNebula";
    /** The registered plugins by class name (a new registration replaces the old one), and the actions each takes. */
    private static final Map<String, H5SimplePlugin> PLUGINS = new LinkedHashMap<>();
    private static final Map<H5SimplePlugin, H5EventFilter> FILTERS = new HashMap<>();
    private static final Map<String, String> AVAILABLE = new ConcurrentHashMap<>();
    private static final Map<String, String> INSTALLED = new ConcurrentHashMap<>();
    private static final H5AppProvider APP_CENTER = new H5AppProvider() {
        @Override
        public AppInfo getAppInfo(String appId) {
            String version = INSTALLED.get(appId);
            return version == null ? null : new AppInfo(appId, version);
        }
    };

    public static H5AppProvider appCenter() {
        return APP_CENTER;
    }

    /** The app's offline package address (OfflineUtils.H5UrlBuildTest), the default of "nebula.offline.base". */
    private static final String OFFLINE_BASE = "https://app.example/hybrid/d00031000/";

    public static void startUrl(String url, Bundle param) {
        open(Settings.url(url), param);
    }

    /** Opens the page bundle "url" (default /index.html) of the offline package, under the setting "nebula.offline.base". */
    public static void startApp(String appId, Bundle param) {
        String base = Settings.url(Settings.get("nebula.offline.base", OFFLINE_BASE));
        String path = param == null || param.getString("url") == null ? "/index.html" : param.getString("url");
        open((base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + path, param);
    }

    private static void open(String url, Bundle param) {
        Activity top = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get();
        Context context = top != null ? top : LauncherApplicationAgent.getInstance().getApplicationContext();
        Intent intent = new Intent(context, H5StandInActivity.class);
        if (param != null) {
            intent.putExtras(param);
        }
        intent.putExtra(H5StandInActivity.EXTRA_URL, url);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setCustomViewProvider(H5ViewProvider provider) {
        H5Utils.setProvider(H5ViewProvider.class.getName(), provider);
    }

    /** Creates the plugin className; it receives the actions it adds in onPrepare and the given events. */
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        try {
            H5SimplePlugin plugin = (H5SimplePlugin) Class.forName(className).newInstance();
            H5EventFilter filter = new H5EventFilter();
            plugin.onPrepare(filter);
            if (events != null) {
                for (String event : events) {
                    filter.addAction(event);
                }
            }
            synchronized (PLUGINS) {
                FILTERS.remove(PLUGINS.put(className, plugin));
                FILTERS.put(plugin, filter);
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot register plugin " + className, e);
        }
    }

    /** Hands a page's call to the plugins registered for its action: interceptEvent first, then handleEvent. */
    public static boolean dispatch(H5Event event, H5BridgeContext context) {
        List<H5SimplePlugin> plugins = new ArrayList<>();
        synchronized (PLUGINS) {
            for (H5SimplePlugin plugin : PLUGINS.values()) {
                if (FILTERS.get(plugin).hasAction(event.getAction())) {
                    plugins.add(plugin);
                }
            }
        }
        for (H5SimplePlugin plugin : plugins) {
            if (plugin.interceptEvent(event, context)) {
                return true;
            }
        }
        for (H5SimplePlugin plugin : plugins) {
            if (plugin.handleEvent(event, context)) {
                return true;
            }
        }
        return false;
    }

    /** Looks up the newest version of each package at the gateway stand-in, in the background. */
    public static void updateApp(final Map<String, String> apps, final MpaasNebulaUpdateCallback callback, boolean force) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                for (String appId : apps.keySet()) {
                    try {
                        String body = RpcService.fetch("/nebula/" + appId + ".json");
                        String version = body == null ? null : JSON.parseObject(body).getString("version");
                        if (version == null) {
                            success = false;
                        } else {
                            AVAILABLE.put(appId, version);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "update of " + appId + " failed", e);
                        success = false;
                    }
                }
                callback.onResult(success, false);
            }
        }, "nebula-update").start();
    }

    public static void installApp(String appId, MpaasNebulaInstallCallback callback) {
        String version = AVAILABLE.get(appId);
        if (version == null) {
            callback.onResult(false, false);
        } else if (version.equals(INSTALLED.get(appId))) {
            callback.onAppHasInstalled(appId, version);
        } else {
            INSTALLED.put(appId, version);
            callback.onResult(true, false);
        }
    }
}
