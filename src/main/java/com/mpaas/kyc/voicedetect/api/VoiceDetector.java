/*
 * Feeds playback and microphone buffers to a lazily created DetectProcessor and registers itself
 * as that processor's callback, so confidence scores come back through detectResult. Scores above
 * the confidence threshold extend a run of consecutive hits. A lower or equal score, a
 * noNeedDetect call or a new playback start resets the run. When the run exceeds the success count
 * the DetectCallback fires. audioStartPlay creates the processor, so audioPlay and audioRecord do
 * nothing before it or after release.
 */
package com.mpaas.kyc.voicedetect.api;

import com.mpaas.kyc.voicedetect.api.process.DetectProcessor;
import com.mpaas.kyc.voicedetect.api.threea.ThreeAApplyCallback;
import com.mpaas.kyc.voicedetect.api.util.LogUtil;

/**
 * 真人音频检测API
 * <p/>
 * 使用说明：<br/>
 * <p>
 * 播放->录音->播放->录音->播放->录音.....<br/>
 * 并调用本类的audioPlay和audioRecord传递播放的音频数据和麦克风录音音频数据。<br/>
 * 调用{@link #setDetectSuccessThreshold(int, float)}设置需要满足的音频检测成功次数和对应的置信度阈值。<br/>
 * </p>
 * 成功则会回调{@link DetectCallback#onVoiceDetected()}<br/>
 */
public class VoiceDetector implements ThreeAApplyCallback {

    public static final String TAG = "mpaas_kycvoice";

    private DetectCallback mDetectCallback;

    private volatile DetectProcessor mDetectProcessor;

    /**
     * With these defaults the callback needs more than 5 consecutive scores above 0.94, which
     * means six in a row.
     */
    private int mSuccessCount = 5;
    private float mConfThreshold = 0.94f;

    public static final long AUDIO_PLAY_DELAY = 0;


    public void setDetectCallback(DetectCallback detectCallback) {
        mDetectCallback = detectCallback;
    }

    public void setDetectSuccessThreshold(int count, float conf) {
        mSuccessCount = count;
        mConfThreshold = conf;
    }

    public void audioRecord(byte[] buffer) {
        // The volatile field is read once, so a concurrent release that nulls it cannot turn into
        // a null dereference between the check and the call.
        DetectProcessor detectProcessor = mDetectProcessor;
        if (null != detectProcessor) {
            detectProcessor.audioRecord(buffer);
        }
    }

    public void audioStartPlay() {
        // Each playback start begins a fresh run of consecutive detections.
        mDetectedCount = 0;
        LogUtil.D(TAG, "play start");
        if (mDetectProcessor == null) {
            mDetectProcessor = new DetectProcessor();
        }
        mDetectProcessor.audioStartPlay();
        mDetectProcessor.setDetectCallback(this);
    }

    public void audioEndPlay() {
        DetectProcessor detectProcessor = mDetectProcessor;
        if (detectProcessor != null) {
            detectProcessor.audioEndPlay();
        }
    }

    public void audioPlay(byte[] buffer, long timestamp) {
        if (null != mDetectProcessor) {
            DetectProcessor detectProcessor = mDetectProcessor;
            if (detectProcessor != null) {
                detectProcessor.audioPlay(buffer, timestamp);
            }
        }
    }

    public void release() {
        if (mDetectProcessor != null) {
            mDetectProcessor.release();
            mDetectProcessor = null;
        }
    }

    private int mDetectedCount = 0;

    @Override
    public void detectResult(float conf) {
        LogUtil.D(TAG, "detectResult: " + conf);
        if (conf > mConfThreshold) {
            LogUtil.D(TAG, "detect: " + conf + " " + mDetectedCount);
            mDetectedCount++;
            // The comparison is strict: with a count of 5, the sixth consecutive high score fires.
            // The run resets only when a callback is set; otherwise it keeps growing.
            if (mDetectedCount > mSuccessCount) {
                DetectCallback detectCallback = mDetectCallback;
                if (detectCallback != null) {
                    detectCallback.onVoiceDetected();
                    mDetectedCount = 0;
                }
            }
        } else {
            mDetectedCount = 0;
        }
    }

    @Override
    public void noNeedDetect() {
        mDetectedCount = 0;
    }
}
