/*
 * Base for encoders: subclasses implement init, start, encode, stop, release and getInfo, and
 * report to the APMEncodeCallback stored by setEncodeCallback. The base class only stores that
 * callback, enforces no call order and never assigns mEncoderParam.
 */
package com.alipay.xmedia.encoder.api;

import android.view.Surface;

import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.encoder.api.data.EncodeInfo;
import com.alipay.xmedia.encoder.api.data.EncoderParam;

import java.io.IOException;

public abstract class AbstractEncoder {

    /**
     * Never assigned here; a subclass that needs the init parameters keeps them in this field.
     */
    protected EncoderParam mEncoderParam;
    protected APMEncodeCallback mEncodeCallback;

    /**
     * 初始化
     *
     * @param param -
     */
    public abstract void init(EncoderParam param) throws IOException;

    /**
     * 配置回调
     *
     * @param callback -
     */
    public void setEncodeCallback(APMEncodeCallback callback) {
        this.mEncodeCallback = callback;
    }

    /**
     * 获取surface
     *
     * @return surface
     */
    public abstract Surface getInputSurface();

    /**
     * 开始编码
     */
    public abstract void start();

    /**
     * 编码录制帧
     *
     * @param frame -
     */
    public abstract void encode(MediaFrame frame);

    /**
     * 录制结束
     */
    public abstract void stop();

    /**
     * 清理资源
     */
    public abstract void release();

    /**
     * 获取编码信息
     *
     * @param type audio or video
     * @return 编码信息
     */
    public abstract EncodeInfo getInfo(Data.MediaType type);


}
