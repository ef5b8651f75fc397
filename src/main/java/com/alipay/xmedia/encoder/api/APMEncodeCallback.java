package com.alipay.xmedia.encoder.api;

import android.media.MediaFormat;

import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.encoder.api.data.EncodeResult;

/**
 * Events an AbstractEncoder reports through its mEncodeCallback. finish and format-change events
 * carry a media type because one encoder may output both audio and video frames.
 */
public interface APMEncodeCallback {

    /**
     * 编码开始
     */
    void onEncodeStart();

    /**
     * 编码结束
     *
     * @param type, audio or video
     */
    void onEncodeFinished(Data.MediaType type);

    /**
     * 编码错误
     *
     * @param errCode error code
     * @param errMsg  error description
     */
    void onEncodeError(int errCode, String errMsg);

    /**
     * 编码可用帧，编码输出
     * 注：可输出视频和音频帧
     *
     * @param result encoded result
     */
    void onEncodeFrameAvailable(EncodeResult result);

    /**
     * 编码输出格式变更
     *
     * @param type   audio or video
     * @param format 输出格式
     */
    void onFormatChanged(Data.MediaType type, MediaFormat format);

}
