package com.mpaas.kyc.voicedetect.api.player;

/**
 * 音频解码结果回调
 *
 */
public interface AudioDecodeListener {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     * @param code 错误码
     * @param message 错误描述
     */
    void onError(int code,String message);

    /**
     * 解码超时
     */
    void onTimeout();

}
