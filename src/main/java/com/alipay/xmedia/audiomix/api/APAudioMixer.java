package com.alipay.xmedia.audiomix.api;

import com.alipay.xmedia.editor.common.MediaFrame;

/**
 * 此工具类完成不同参数音频合并功能，支持包含单个独立的主音轨，支持设置音频轨的权重
 * 支持设置不同音频轨的音量
 */
public interface APAudioMixer {

    /**
     * 返回新的音频轨标识号
     *
     * @param track
     * @param isMainAudio
     * @return
     */
    int obtainAudioTrack(AudioInfo track, boolean isMainAudio);

    /**
     * 返回新的音频轨标识号
     *
     * @param track
     * @return
     */
    int obtainAudioTrack(AudioInfo track);

    /**
     * 初始化输出的目录音频轨
     *
     * @param audioInfo
     */
    void setOutputAudioTrack(AudioInfo audioInfo);

    /**
     * 开始合并
     */
    void start();

    /**
     * 停止合并
     */
    void stop();

    /**
     * 移除一条音频轨
     *
     * @param trackId
     */
    void removeAudioTrack(int trackId);

    /**
     * 接收音频数据
     *
     * @param trackId
     * @param frame
     */
    boolean putAudioData(int trackId, MediaFrame frame);

    /**
     * 获取主音轨的信息
     *
     * @return
     */
    AudioInfo getOutputAudioInfo();

    /**
     * 设置音频混音回调
     *
     * @param callback
     */
    void setMixCallback(APAudioMixCallback callback);

    /**
     * 注册同步信号
     * @param signal
     */
    void registerSignalListener(APSyncSignalListener signal);

    /**
     * 反注册同步信号
     * @param signal
     */
    void unregisterSignalListener(APSyncSignalListener signal);

    /**
     * 资源回收
     */
    void release();

}
