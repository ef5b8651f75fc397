package com.mpaas.kyc.adapter.api;

import android.app.Activity;

/**
 * KYC OCR/人脸识别回调
 */
public interface MPKycCallback {
    /**
     * KYC OCR/人脸识别完成回调
     *
     * @param activity KYC OCR/人脸识别界面Activity
     * @param result KYC OCR/人脸识别结果
     */
    void onFinish(Activity activity, MPKycRes result);
}
