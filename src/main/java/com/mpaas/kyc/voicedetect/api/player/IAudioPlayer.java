package com.mpaas.kyc.voicedetect.api.player;

import com.mpaas.kyc.voicedetect.api.VoiceDetector;

/**
 * 播放器接口
 */

public interface IAudioPlayer {

    /**
     * 播放接口
     * @param url 播放资源的地址
     */
    void start(String url);

    /**
     * @param url 播放资源的地址
     * @param vad 是否对音频进行识别
     * @param firstTime 是否是第一次识别
     */
    void start(String url, boolean vad, boolean firstTime);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 释放资源
     */
    void release();

    /**
     * 播放回调，播放结束的时候会触发
     * @param listener 结束的回调
     */
    void setCompleteListener(IPlayerCompleteListener listener);

    /**
     * 播放错误监听器
     * @param listener 错时的回调
     */
    void setPlayErrListener(IPlayerErrListener listener);

    /**
     * 设置混音依赖的VAD检测器
     * @param detector 检测器
     */
    void setVoiceDetector(VoiceDetector detector);

    /**
     * 获取当前播放的位置
     * @return 当前播放的时间戳
     */
    long getCurrentPosition();

    /**
     * 获取资源的时长
     * @return 音乐资源的时长
     */
    long getDuration();

    /**
     * Pauses the current playback without freeing it; stop() or release() frees resources.
     */
    void pause();
}
