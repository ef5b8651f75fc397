/*
 * Notified when the player's play loop reaches the end of the decoded data.
 */
package com.mpaas.kyc.voicedetect.api.player;

/**
 * 播放结束回调
 */

public interface IPlayerCompleteListener {
    void onCompletion();
}
