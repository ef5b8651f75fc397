// Stand-in for the mPaaS multimedia file service (not served by any registry): downloads a URL
// (origin rewritten by Settings.url) on a worker thread into the cache folder "mm-file/<business>"
// and reports start, progress, and the saved file or the error (HTTP status, or -1).
package com.alipay.android.phone.mobilecommon.multimedia.api.transfer;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.melriza.hdgjj.utils.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class APMFileService {
    public APMultimediaTaskModel downLoad(final String url, final APFileDownCallback callback, final String business) {
        final APMultimediaTaskModel task = new APMultimediaTaskModel(String.valueOf(System.nanoTime()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(LauncherApplicationAgent.getInstance().getApplicationContext().getCacheDir(), "mm-file/" + business);
                File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + new File(stripQuery(url)).getName());
                APFileReq req = new APFileReq(url, file.getAbsolutePath());
                callback.onDownloadStart(task);
                try {
                    dir.mkdirs();
                    HttpURLConnection c = (HttpURLConnection) new URL(Settings.url(url)).openConnection();
                    int code = c.getResponseCode();
                    if (code != 200) {
                        callback.onDownloadError(task, new APFileDownloadRsp(req, code, "HTTP " + code));
                        return;
                    }
                    long total = c.getContentLength(), done = 0;
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            callback.onDownloadProgress(task, total > 0 ? (int) (done * 100 / total) : 0, done, total);
                        }
                    }
                    callback.onDownloadFinished(task, new APFileDownloadRsp(req, 0, "ok"));
                } catch (Exception e) {
                    callback.onDownloadError(task, new APFileDownloadRsp(req, -1, String.valueOf(e)));
                }
            }
        }, "mm-file-download").start();
        return task;
    }

    private static String stripQuery(String url) {
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }
}
