// Stand-in for the mPaaS upgrade adapter MPUpgrade (not served by any registry; the update server
// is the gateway stand-in): checkNewVersion reads <gateway origin>/upgrade.json (a ClientUpgradeRes)
// in the background and reports to the callback: a higher upgradeVersion than the app's
// versionName is a new version (already downloaded when its APK is kept), else none.
package com.mpaas.mpaasadapter.api.upgrade;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import java.io.File;

/**
 * Only one check runs at a time across all instances, and the interval counts from the last check
 * started by any instance, since both checking and lastCheck are static. Every callback after
 * startCheck, including onException, runs on the background thread that fetches the file. A
 * missing body counts as no new version, and an empty upgradeVersion counts as invalid data.
 */
public class MPUpgrade {
    private static final int FORCED = 204;
    private static volatile boolean checking;
    private static long lastCheck = -1;
    private MPaaSCheckVersionService.MPaaSCheckCallBack callback;
    private long intervalTime = -1;

    public void setUpgradeCallback(MPaaSCheckVersionService.MPaaSCheckCallBack callback) {
        this.callback = callback;
    }

    /** Least time in ms between two checks; -1 checks every time. */
    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void checkNewVersion(final Activity activity) {
        if (checking) {
            callback.isUpdating();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (intervalTime > 0 && lastCheck >= 0 && now - lastCheck < intervalTime) {
            callback.onLimit(activity, null, "checked less than " + intervalTime + " ms ago");
            return;
        }
        lastCheck = now;
        checking = true;
        callback.startCheck();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    report(activity, RpcService.fetch("/upgrade.json"));
                } catch (Exception e) {
                    callback.onException(e);
                } finally {
                    checking = false;
                }
            }
        }, "mpaas-upgrade").start();
    }

    private void report(Activity activity, String body) throws Exception {
        ClientUpgradeRes res = body == null ? new ClientUpgradeRes() : JSON.parseObject(body, ClientUpgradeRes.class);
        if (body == null) {
            callback.dealHasNoNewVersion(activity, res);
        } else if (TextUtils.isEmpty(res.upgradeVersion)) {
            callback.dealDataInValid(activity, res);
        } else if (compare(res.upgradeVersion, activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName) <= 0) {
            callback.dealHasNoNewVersion(activity, res);
        } else {
            boolean persist = res.resultStatus != null && res.resultStatus == FORCED;
            if (new File(UpdatePackageManager.getInstance().getUpgradeApkFilePath(res.upgradeVersion)).isFile()) {
                callback.alreadyDownloaded(activity, res, persist);
            } else {
                callback.showUpgradeDialog(activity, res, persist);
            }
        }
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
