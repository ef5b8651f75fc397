/*
 * Starts a QR-code-only scan through the framework's ScanService on the current top Activity, then
 * opens SacnResultActivity with the scanned text. The callback looks up the top Activity again at
 * each step. The result screen is therefore started from whichever Activity is on top when the
 * scan returns.
 */
package com.melriza.hdgjj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.android.phone.scancode.export.ScanService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.melriza.hdgjj.activity.SacnResultActivity;

public class ScanManager {
    //启动UI扫码
    public static void startUpScan() {
        ScanService scanService = (ScanService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ScanService.class.getName());
        ScanRequest request = new ScanRequest();
        request.setScanType(ScanRequest.ScanType.QRCODE);// 支持码类型：二维码
        scanService.scan((Activity) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(), request, new ScanCallback() {
            @Override
            public void onScanResult(boolean b, final Intent intent) {
                // A false flag ends the callback with no message. Only a true flag reaches the
                // UI-thread handling below.
                if (!b) {
                    return;
                }
                ((Activity) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (intent != null && intent.getData() != null) {
                            String scanInfo = intent.getData().toString();
                            // From here on, intent names the new launch intent; the scan result
                            // intent is read only in the lines above. The scanned text travels as
                            // an extra keyed by the result activity's simple class name.
                            Intent intent=new Intent((Context) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(), SacnResultActivity.class);
                            intent.putExtra(SacnResultActivity.class.getSimpleName(),scanInfo);
                            ((Activity) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get()).startActivity(intent);
                        } else {
                            ToastUtils.showShort("扫码失败，请重试");
                        }
                    }
                });
            }
        });
    }
}
