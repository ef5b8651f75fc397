/*
 * One encoded sample handed to the muxer: its media type, payload buffer and codec buffer info
 * with size and timestamp.
 */
package com.alipay.xmedia.muxer.api.data;

import android.media.MediaCodec;

import com.alipay.xmedia.editor.common.Data;

import java.nio.ByteBuffer;

public class MuxerFrame {
    public Data.MediaType mediaType;
    public ByteBuffer     buffer;
    public MediaCodec.BufferInfo bufferInfo;

    /**
     * True when there is nothing to write: a missing buffer or info, or a size of zero or less.
     */
    public boolean isEmptyBuffer() {
        return buffer == null || bufferInfo == null || bufferInfo.size <= 0;
    }

    public boolean isVideo() {
        return mediaType == Data.MediaType.VIDEO;
    }

    @Override
    public String toString() {
        return "MuxerFrame{" +
                "mediaType=" + mediaType +
                ", buffer=" + buffer +
                ", bufferInfo=" + bufferInfo +
                '}';
    }
}
