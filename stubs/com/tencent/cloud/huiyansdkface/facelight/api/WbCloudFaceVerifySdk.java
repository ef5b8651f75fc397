// Stand-in for the Tencent Cloud face-verification SDK (com.tencent.cloud.huiyansdkface, not served). The SDK
// signs in to a verification service and films the face with the camera; both are out of reach, so:
// sign-in checks that the "inputData" the caller passes carries every field the service needs (else a
// WBFaceErrorDomainParams error), and the face check's verdict is the setting "tencent.face.result"
// ("success" passes; anything else, or unset, fails as a face-compare mismatch). Outcomes arrive on the main thread.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melriza.hdgjj.utils.Settings;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private InputData signedIn;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        login(data, listener);
    }

    /**
     * Treated exactly like initSdk here, unlike the SDK, where this signs in for its
     * willingness-verification flow.
     */
    public void initWillSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        login(data, listener);
    }

    private void login(Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        final InputData input = data == null ? null : (InputData) data.getSerializable("inputData");
        final boolean complete = input != null && !TextUtils.isEmpty(input.faceId) && !TextUtils.isEmpty(input.orderNo)
                && !TextUtils.isEmpty(input.appId) && !TextUtils.isEmpty(input.nonce)
                && !TextUtils.isEmpty(input.userId) && !TextUtils.isEmpty(input.sign);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (complete) {
                    signedIn = input;
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000",
                            "传入参数为空", "inputData is missing a required field"));
                }
            }
        });
    }

    /**
     * Ignores the context and reads the setting at call time, not when the posted result runs; the
     * SDK opens its camera screen instead.
     */
    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        final boolean pass = signedIn != null && "success".equals(Settings.get("tencent.face.result", null));
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(pass ? new WbFaceVerifyResult(true, null)
                        : new WbFaceVerifyResult(false, new WbFaceError("WBFaceErrorDomainCompareServer", "66660004",
                        "人脸比对失败", "face does not match")));
            }
        });
    }

    /**
     * Only forgets the sign-in, so later verifications fail until a new login succeeds; the SDK
     * also frees its own resources.
     */
    public void release() {
        signedIn = null;
    }

    public static class InputData implements Serializable {
        final String faceId;
        final String orderNo;
        final String appId;
        final String version;
        final String nonce;
        final String userId;
        final String sign;
        final FaceVerifyStatus.Mode mode;
        final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }
    }
}
