/*
 * Collects per-encoder statistics: counts of frames received, encoded and put into the media
 * codec, the media type, a copy of the start parameters, and an end flag that is 0 for a normal
 * end and -1 after flagExceptEnd.
 */
package com.alipay.xmedia.encoder.api.data;

import com.alipay.xmedia.editor.common.Data;

public class EncodeInfo {
    public int receiveFrameCount = 0;
    public int encodeFrameCount = 0;
    public int putIntoMediaCodecFrame = 0;
    public Data.MediaType mediaType;
    public EncoderParam initParam;
    // 0 means a normal end, anything else an abnormal one
    public int endType = 0;

    /**
     * Keeps a clone, so later changes to the caller's EncoderParam do not alter the recorded
     * settings.
     */
    public void init(EncoderParam param, Data.MediaType mediaType) {
        this.initParam = param.clone();
        this.mediaType = mediaType;
    }

    public void incReceiveFrame() {
        receiveFrameCount++;
    }

    public void incEncodeFrame() {
        encodeFrameCount++;
    }

    public boolean isExceptEnd() {
        return endType != 0;
    }

    public void incPutIntoMediaCodecFrame() {
        putIntoMediaCodecFrame++;
    }

    public void flagExceptEnd() {
        this.endType = -1;
    }

    @Override
    public String toString() {
        return "EncodeInfo{" +
                "receiveFrameCount=" + receiveFrameCount +
                ", encodeFrameCount=" + encodeFrameCount +
                ", mediaType=" + mediaType +
                ", initParam=" + initParam +
                ", endType=" + endType +
                '}';
    }
}
