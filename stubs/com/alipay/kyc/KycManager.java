// Stand-in for the mPaaS KYC KycManager (not served by any registry; the OCR/face flow is a device
// and a verification service): init finishes at once on the main thread with the result code of
// the setting "kyc.result.code" (default 1, success) and a resource id made of the user id and
// scene; success is code 1. The activity is the context when it is one.
package com.alipay.kyc;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melriza.hdgjj.utils.Settings;

public class KycManager {
    private static final KycManager INSTANCE = new KycManager();

    public static KycManager getInstance() {
        return INSTANCE;
    }

    public void init(final Context context, final KycRequest request, final KycCallback callback) {
        final int code = Integer.parseInt(Settings.get("kyc.result.code", "1"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(code == 1, context instanceof Activity ? (Activity) context : null,
                        new KycResult(code, request.getUserId() + "_" + request.getScene()));
            }
        });
    }
}
