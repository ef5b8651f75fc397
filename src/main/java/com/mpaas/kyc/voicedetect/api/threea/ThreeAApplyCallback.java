package com.mpaas.kyc.voicedetect.api.threea;

/**
 * Results of the voice activity detection on the recorded (uplink) audio.
 */
public interface ThreeAApplyCallback {
    /** The voice confidence of one processed frame. */
    void detectResult(float conf);

    /** A frame arrived outside the detection window. */
    void noNeedDetect();
}
