/*
 * Receives decode failures with a code and message, or a decode timeout.
 */
package com.mpaas.kyc.voicedetect.api.player;

/**
 * 播放错误回调
 */

public interface IPlayerErrListener {
    void onErr(int err, String msg);

    void onTimeout();
}
