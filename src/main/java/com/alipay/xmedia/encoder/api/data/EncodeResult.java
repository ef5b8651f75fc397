/*
 * Carries one encoder output: the data buffer with its MediaCodec.BufferInfo, the media type and
 * the frame type; isEndFrame is true only when the frame type is FRAME_TYPE_END.
 */
package com.alipay.xmedia.encoder.api.data;

import android.media.MediaCodec;

import com.alipay.xmedia.editor.common.Data;

import java.nio.ByteBuffer;

public class EncodeResult {
    public ByteBuffer buffer;
    public MediaCodec.BufferInfo bufferInfo;
    public Data.MediaType mediaType;
    public Data.FrameType frameType;

    public boolean isEndFrame() {
        return frameType == Data.FrameType.FRAME_TYPE_END;
    }

    @Override
    public String toString() {
        return "EncodeResult{" +
                "buffer=" + buffer +
                ", bufferInfo=" + bufferInfo +
                ", mediaType=" + mediaType +
                ", frameType=" + frameType +
                '}';
    }
}
