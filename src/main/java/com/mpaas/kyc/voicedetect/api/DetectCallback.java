/*
 * Single callback VoiceDetector invokes after enough consecutive above-threshold detection
 * results.
 */
package com.mpaas.kyc.voicedetect.api;

/**
 * 真人检测检测结果回调接口
 *
 */
public interface DetectCallback {

    void onVoiceDetected();

}
