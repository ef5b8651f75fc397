package com.alipay.xmedia.audiomix.api;

import com.alipay.xmedia.editor.common.MediaFrame;

/**
 * 音频合并callback
 */
public interface APAudioMixCallback {
    /**
     * 错误码定义
     */
    int ERROR_RESAMPLE = -1; //重采样错误

    /**
     * 音频合并开始
     */
    void onMixAudioStart();

    /**
     * 音频合并错误
     * @param errorCode
     * @param errorMsg
     */
    void onMixAudioError(int errorCode, String errorMsg);

    /**
     * 合并后的音频数据回调
     * @param frame
     */
    void onMixAudioFrameAvailable(MediaFrame frame);
}
