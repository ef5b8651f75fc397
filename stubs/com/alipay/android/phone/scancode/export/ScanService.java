// Stand-in for the mPaaS scan service (not served by any registry; the camera is a device): the
// "scanned" code is the text of the setting "scan.text"; without it the scan ends as cancelled.
package com.alipay.android.phone.scancode.export;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melriza.hdgjj.utils.Settings;

public class ScanService {
    public void scan(Activity activity, ScanRequest request, final ScanCallback callback) {
        final String text = Settings.get("scan.text", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text)) {
                    callback.onScanResult(false, null);
                } else {
                    callback.onScanResult(true, new Intent().setData(Uri.parse(text)));
                }
            }
        });
    }
}
