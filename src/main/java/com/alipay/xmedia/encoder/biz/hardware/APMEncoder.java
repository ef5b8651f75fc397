package com.alipay.xmedia.encoder.biz.hardware;

import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.encoder.api.APMEncodeCallback;
import com.alipay.xmedia.encoder.api.data.EncodeInfo;
import com.alipay.xmedia.encoder.api.data.EncoderParam;

import java.io.IOException;

/**
 * <T>encoder
 */

public interface APMEncoder {
    /**
     * 初始化
     */
    void init(EncoderParam param) throws IOException;

    /**
     * 开始
     */
    void start();

    /**
     * 设置编码回调
     */
    void setEncodeCallback(APMEncodeCallback arg);


    /**
     * 编码器的编码方法
     *
     * @param mf 待编码输入数据
     */
    void encode(MediaFrame mf);

    /**
     * 停止
     */
    void stop();

    /**
     * 释放
     */
    void release();

    /**
     * 返回编码信息
     */
    EncodeInfo getInfo();


}
