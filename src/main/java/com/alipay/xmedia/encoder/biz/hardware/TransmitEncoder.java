/*
 * Forwards frames that are already encoded to the callback without any codec. Signal frames
 * deliver their MediaFormat through onFormatChanged. Other frames are wrapped in an EncodeResult
 * with a BufferInfo built from the frame, and an end frame also triggers onEncodeFinished. Only
 * transmit frames are handled, and only while a callback is set.
 */
package com.alipay.xmedia.encoder.biz.hardware;

import android.media.MediaCodec;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.encoder.api.APMEncodeCallback;
import com.alipay.xmedia.encoder.api.data.EncodeInfo;
import com.alipay.xmedia.encoder.api.data.EncodeResult;
import com.alipay.xmedia.encoder.api.data.EncoderParam;
import com.alipay.xmedia.encoder.biz.EncodeUtils;

/**
 * <T>支持只传输不编码
 */

public class TransmitEncoder implements APMEncoder {
    protected  final Logger mLogger = EncodeUtils.getLogger(getClass().getSimpleName());
    protected APMEncodeCallback mEncodeCallback;
    private EncodeInfo mInfo;

    public TransmitEncoder() {
        mInfo = new EncodeInfo();
    }

    @Override
    public void init(EncoderParam param) {
        // Stats are always initialized as audio, whatever media type the frames later carry.
        mInfo.init(param,Data.MediaType.AUDIO);
    }

    @Override
    public void start() {

    }

    @Override
    public void setEncodeCallback(APMEncodeCallback arg) {
        this.mEncodeCallback = arg;
    }

    @Override
    public void encode(MediaFrame mf) {
//        TBD 可以在这里过滤掉高清的视频帧
        mLogger.p("encode~isTransmit-"+(mf != null && mf.isTransmitFrame()));
        // Null frames, frames that are not transmit frames, and any frame arriving before a
        // callback is set are dropped without being counted.
        if (mf != null && mEncodeCallback != null && mf.isTransmitFrame()) {
            mInfo.incReceiveFrame();
            if (mf.type == Data.FrameType.FRAME_TYPE_SIGNAL) {
                // send signal
                if( mf.mediaFormat == null){
                    // Nothing here catches this exception, so it reaches the encode caller.
                    throw new IllegalArgumentException("please check transmit args");
                }
                mLogger.d("send signal~");
                mEncodeCallback.onFormatChanged(mf.mediaType, mf.mediaFormat);
            } else {
                mLogger.p( "send data~ type:"+mf.mediaType+",pts"+mf.timeStamp);
                EncodeResult encodeResult = new EncodeResult();
                encodeResult.mediaType = mf.mediaType;
                encodeResult.frameType = mf.type;
                encodeResult.buffer = mf.data;
                encodeResult.bufferInfo = new MediaCodec.BufferInfo();
                if (!mf.isEndFrame()) {
                    // Normal frames take offset 0, their length, timestamp and flag. End frames
                    // get zero size and time with only the end-of-stream flag, while the data
                    // buffer is still attached.
                    encodeResult.bufferInfo.set(0, mf.length, mf.timeStamp, mf.flag);
                } else {
                    encodeResult.bufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                mInfo.incEncodeFrame();
                mEncodeCallback.onEncodeFrameAvailable(encodeResult);
                if (mf.isEndFrame()) {
                    mEncodeCallback.onEncodeFinished(mf.mediaType);
                }
            }

        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {
        mLogger.d( "release~"+ Data.MediaType.AUDIO);
    }

    @Override
    public EncodeInfo getInfo() {
        return mInfo;
    }
}
