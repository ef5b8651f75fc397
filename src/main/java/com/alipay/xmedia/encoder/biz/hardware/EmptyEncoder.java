package com.alipay.xmedia.encoder.biz.hardware;

import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.encoder.api.APMEncodeCallback;
import com.alipay.xmedia.encoder.api.data.EncodeInfo;
import com.alipay.xmedia.encoder.api.data.EncoderParam;

public class EmptyEncoder implements APMEncoder{

    @Override
    public void init(EncoderParam param) {

    }

    @Override
    public void start() {

    }

    @Override
    public void setEncodeCallback(APMEncodeCallback arg) {

    }

    @Override
    public void encode(MediaFrame mf) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    @Override
    public EncodeInfo getInfo() {
        // Callers must allow for null here, unlike the encoders that create an EncodeInfo in their
        // constructor.
        return null;
    }
}
