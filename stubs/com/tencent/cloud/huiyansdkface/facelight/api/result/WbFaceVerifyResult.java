// Stand-in for the Tencent Cloud face-verification SDK (com.tencent.cloud.huiyansdkface, not served): the verdict.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

/**
 * Unlike the SDK's result, no similarity, live rate or sign.
 */
public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "WbFaceVerifyResult{success=" + success + ", error=" + error + "}";
    }
}
