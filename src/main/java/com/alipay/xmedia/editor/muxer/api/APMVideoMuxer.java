package com.alipay.xmedia.editor.muxer.api;

import android.view.Surface;

import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.editor.muxer.APMVideoMuxerCallback;
import com.alipay.xmedia.encoder.api.data.EncoderParam;
import com.alipay.xmedia.muxer.api.data.MuxerParam;

/**
 *
 * APM视频Muxer接口定义
 * <Notes>
 * 1.如果只有视频encode,那么Init，视频Encode，Start,Stop,Release
 * 2.如果只有音频encode,那么Init，音频Encode，Start,Stop,Release
 */
public interface APMVideoMuxer {
    /**
     * 初始化
     * @param encoderParam
     * @param muxerParam
     */
    void init(EncoderParam encoderParam,MuxerParam muxerParam);

    /**
     * 获取输入Surface
     * @return
     */
    Surface getInputSurface();
    /**
     * 编码帧
     * @param frame 注意，Surface传入的数据，对于MediaFrame来说仅仅只有时间戳，无意义的无用数据
     */
    void encode(MediaFrame frame);

    /**
     * 开始编码
     */
    void start();

    /**
     * 停止编码
     */
    void stop();

    /**
     * 释放资源
     */
    void release();

    /**
     * 编码状态回调
     * @param muxerCallback
     */
    void setMuxerCallback(APMVideoMuxerCallback muxerCallback);
}
