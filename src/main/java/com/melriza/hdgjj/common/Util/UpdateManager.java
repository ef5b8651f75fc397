/*
 * Sends the current version and device type to the version service through NetApi.getCommonYb. On
 * a reply with recode "000000", it stores the offered version, link and notes, sets
 * BaseApp.IFNEWEST and offers a dialog when the offered version is newer. The update button runs
 * the activity's public checkPermissioin if it has one, otherwise showDownloadDialog. That method
 * downloads the apk on a background thread, posts progress to the main thread and ends in
 * installApk, unless the activity's getPermissionForInstall takes over.
 */
package com.melriza.hdgjj.common.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetApi;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.utils.Settings;
import com.melriza.hdgjj.view.ProgressHUD;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Update check of the older screens: asks the gateway's version service (A0206) for the newest
 * version; when it is newer than this app, offers it (forced or not), downloads the apk and
 * starts its install. Storage and install permissions go through the activity's own
 * checkPermissioin()/getPermissionForInstall() where it has them.
 */
public class UpdateManager {
    /**
     * The fields carry state from the check to the dialog, the download and the install. apkFile
     * is set only by showDownloadDialog, so installApk does nothing before a download.
     */
    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * true only when the reply's "updateforce" is "1"; it keeps the result of the last check.
     */
    private boolean updateforce;
    private String apkUrl, newVersion, content;
    private File apkFile;
    private ProgressDialog progress;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public boolean isUpdateforce() {
        return updateforce;
    }

    /**
     * A check without a handler never sends message 2.
     */
    public void checkUpate(ProgressHUD hud) {
        checkUpate(hud, null);
    }

    /** handler gets message 2 when the check ends without a forced update and the service window is on. */
    public void checkUpate(final ProgressHUD hud, final Handler handler) {
        // If a put fails, the request still goes out with whatever fields were set.
        JSONObject req = new JSONObject();
        try {
            req.put("version", BaseApp.getInstance().getCurrenVersion());
            req.put("devicetype", BaseApp.getInstance().getDeviceType());
        } catch (Exception ignored) {
        }
        new NetApi().getCommonYb(req.toString(), "", GlobalParams.HTTP_VERSION, new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                dismiss(hud);
                try {
                    JSONObject o = new JSONObject(result);
                    // Any other recode shows the reply's msg and returns at once, which also skips
                    // the handler step below.
                    if (!"000000".equals(o.optString("recode"))) {
                        ToastUtil.showText(activity, o.optString("msg"));
                        return;
                    }
                    newVersion = o.optString("version");
                    apkUrl = o.optString("url");
                    content = o.optString("content");
                    updateforce = "1".equals(o.optString("updateforce"));
                    // The server's version counts as newest when it is not higher than this app's;
                    // for example, "2.1.0" against "2.0.9" compares as 1, so an update is offered.
                    BaseApp.IFNEWEST = compare(newVersion, BaseApp.getInstance().getCurrenVersion()) <= 0;
                    if (BaseApp.IFNEWEST) {
                        // The "already newest" toast only appears when a hud was passed.
                        if (hud != null) ToastUtil.showText(activity, "当前已是最新版本!");
                    } else {
                        showNoticeDialog();
                    }
                } catch (Exception e) {
                    // A parse failure still reaches the handler step, and IFNEWEST then keeps the
                    // value it had before.
                    e.printStackTrace();
                }
                // The handler is skipped while a forced update is pending.
                if (handler != null && !(updateforce && !BaseApp.IFNEWEST)
                        && "1".equals(BaseApp.getInstance().getIsVkfShow())) {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismiss(hud);
                // The hud is dismissed before the callback's shared error handling runs.
                super.onError(ex, isOnCallback);
            }
        });
    }

    private static void dismiss(ProgressHUD hud) {
        if (hud != null && hud.isShowing()) hud.dismiss();
    }

    /**
     * Compares dot-separated parts as numbers from the left, and a missing part counts as 0. So
     * "1.10" is above "1.9" (10 > 9), and "1.2" equals "1.2.0". Returns -1, 0 or 1.
     */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            // Non-digits are stripped first, so "2b" reads as 2; a part with no digits, or too
            // many to fit an int, reads as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showNoticeDialog() {
        // A forced update can't be dismissed with back or an outside tap, and it has no "later"
        // button.
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle("发现新版本V" + newVersion)
                .setMessage(content).setCancelable(!updateforce)
                .setPositiveButton("立即更新", (d, w) -> {
                    // When the activity has the permission step, the download does not start here;
                    // showDownloadDialog is public so it can be called once permission is granted.
                    if (!call("checkPermissioin")) showDownloadDialog();
                });
        if (!updateforce) b.setNegativeButton("以后再说", (d, w) -> d.dismiss());
        b.show();
    }

    /** Calls the activity's own permission step of that name, if it has one. */
    private boolean call(String method) {
        try {
            activity.getClass().getMethod(method).invoke(activity);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void showDownloadDialog() {
        // A new non-cancelable dialog is made on each call, and the download thread fills it in.
        progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setTitle("正在下载");
        progress.setCancelable(false);
        progress.show();
        // The app's external files directory is used when it exists, otherwise internal storage.
        // The fixed name means each download overwrites the previous file.
        apkFile = new File(activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null)
                : activity.getFilesDir(), "update.apk");
        new Thread(() -> {
            // Try-with-resources closes the response, the body stream and the file on both success
            // and failure.
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Settings.url(apkUrl)).build()).execute();
                 InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                // contentLength is -1 when the server sends no length, and the progress then stays
                // at 0.
                long total = r.body().contentLength(), done = 0;
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // For example, 4,096,000 of 8,192,000 bytes gives 50. done * 100 is computed
                    // as a long, so it does not overflow.
                    final int pct = total > 0 ? (int) (done * 100 / total) : 0;
                    // One progress update is posted per 8 KB chunk read, against the dialog's
                    // default maximum of 100.
                    main.post(() -> progress.setProgress(pct));
                }
                main.post(() -> {
                    progress.dismiss();
                    // From Android 8.0 (O), installing needs the "install unknown apps"
                    // permission. When that is missing and the activity has
                    // getPermissionForInstall, that step runs instead of installing here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            && !activity.getPackageManager().canRequestPackageInstalls() && call("getPermissionForInstall")) {
                        return;
                    }
                    installApk();
                });
            } catch (Exception e) {
                // A network, I/O or body failure closes the dialog and shows a toast; any partly
                // written file stays on disk.
                main.post(() -> {
                    progress.dismiss();
                    ToastUtil.showText(activity, "下载失败!");
                });
            }
        }).start();
    }

    public void installApk() {
        if (apkFile == null || !apkFile.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority in GlobalParams.authorities must match a FileProvider declared in the app,
        // and the file's directory must be one that provider shares.
        Uri uri = FileProvider.getUriForFile(activity, GlobalParams.authorities, apkFile);
        // The read grant lets the system installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
