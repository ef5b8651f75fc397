/*
 * One unit of media passed between pipeline stages. It holds a ByteBuffer payload with its valid
 * length, codec flags, timestamp, media type and frame kind, plus a MediaFormat for signal frames.
 * Static factories build video key or end frames, audio frames with a copied payload, audio
 * transmit and signal frames without a payload, and forced end frames. copy and clone share the
 * buffer and format references, so position changes or writes on one frame show in the other.
 */
package com.alipay.xmedia.editor.common;

import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MediaFrame {

    public ByteBuffer data;

    /**
     * Number of valid payload bytes. bytes() reads exactly this many when the buffer has no
     * backing array.
     */
    public int length = 0;

    public int flag;

    public long timeStamp;

    public Data.FrameType type = Data.FrameType.FRAME_TYPE_DEFAULT;

    @Deprecated
    public int index = -1;

    //关闭帧
    public boolean forceEnd = false;

    /**
     * Any value other than NONE marks an audio transmit or signal frame, as reported by
     * isTransmitFrame.
     */
    public Data.TransmitType transmitType = Data.TransmitType.NONE;

    public Data.MediaType mediaType;

    public MediaFormat mediaFormat = null;

    public MediaFrame() {
    }

    /**
     * Delegates to copy. Because copy ignores null, clone(null) returns a frame with default
     * fields.
     */
    private MediaFrame(MediaFrame mediaFrame) {
        copy(mediaFrame);
    }

    public static MediaFrame clone(MediaFrame mediaFrame) {
        return new MediaFrame(mediaFrame);
    }

    public void clearData() {
        // Buffer.clear resets the position to 0 and the limit to the capacity, but does not erase
        // the contents.
        if (data != null) {
            ((Buffer) data).clear();
        }
    }

    public boolean isVideoFrame() {
        return mediaType == Data.MediaType.VIDEO;
    }

    public boolean isAudioFrame() {
        return mediaType == Data.MediaType.AUDIO;
    }

    public boolean isTransmitFrame(){
	    return transmitType != Data.TransmitType.NONE;
    }

    /**
     * Video frames from this factory carry no data. They are typed KEY unless they are end frames.
     */
    public static MediaFrame createVideoFrame(boolean endFrame) {
        MediaFrame mediaFrame = new MediaFrame();
        mediaFrame.mediaType = Data.MediaType.VIDEO;
        mediaFrame.type = endFrame ? Data.FrameType.FRAME_TYPE_END
                : Data.FrameType.FRAME_TYPE_KEY;
        return mediaFrame;
    }

    public static MediaFrame createAudioFrame(byte[] bytes, boolean endFrame,
                                              long timeStamp, int flag) {
        MediaFrame mediaFrame = new MediaFrame();
        // null bytes give length 0 and a null buffer, so isEmptyData returns true.
        mediaFrame.length = bytes == null ? 0 : bytes.length;
        mediaFrame.timeStamp = timeStamp;
        mediaFrame.mediaType = Data.MediaType.AUDIO;
        // demuxer may decoder later, so frame data should be create.
        if(bytes != null){
            // The payload is copied into a direct buffer in native byte order. The flip sets
            // position 0 and limit to the byte count, so readers see exactly the copied bytes.
            mediaFrame.data = ByteBuffer.allocateDirect(bytes.length).
                    order(ByteOrder.nativeOrder());
            mediaFrame.data.put(bytes);
            ((Buffer) mediaFrame.data).flip();
        }
        mediaFrame.flag = flag;
        mediaFrame.type = endFrame ? Data.FrameType.FRAME_TYPE_END
                : Data.FrameType.FRAME_TYPE_DEFAULT;
        return mediaFrame;
    }

    /**
     * Signal frames carry a MediaFormat and no payload, and are marked as audio transmit.
     */
    public static MediaFrame createAudioSigalFrame(MediaFormat mediaFormat) {
        MediaFrame audioSigalFrame = new MediaFrame();
        audioSigalFrame.mediaType = Data.MediaType.AUDIO;
        audioSigalFrame.transmitType = Data.TransmitType.AUDIO;
        audioSigalFrame.type = Data.FrameType.FRAME_TYPE_SIGNAL;
        audioSigalFrame.mediaFormat = mediaFormat;
        return audioSigalFrame;
    }

    public static MediaFrame createAudioTransmitFrame(int dataSize, boolean endFrame,
                                              long timeStamp, int flag) {
        MediaFrame mediaFrame = new MediaFrame();
        // Negative sizes are clamped to 0. No buffer is attached, so length only records the size.
        mediaFrame.length = dataSize < 0 ? 0 : dataSize;
        mediaFrame.timeStamp = timeStamp;
        mediaFrame.mediaType = Data.MediaType.AUDIO;
        mediaFrame.flag = flag;
        mediaFrame.transmitType = Data.TransmitType.AUDIO;
        mediaFrame.type = endFrame ? Data.FrameType.FRAME_TYPE_END
                : Data.FrameType.FRAME_TYPE_DEFAULT;
        return mediaFrame;
    }

    public static MediaFrame createForceEndFrame(Data.MediaType mediaType) {
        MediaFrame mediaFrame = new MediaFrame();
        mediaFrame.length = 0;
        mediaFrame.type = Data.FrameType.FRAME_TYPE_END;
        mediaFrame.forceEnd = true;
        mediaFrame.mediaType = mediaType;
        return mediaFrame;
    }

    /**
     * For a buffer with a backing array, this returns that whole array, regardless of length or
     * position. Otherwise it copies length bytes from the current position and advances it. For
     * example, a 1024-byte frame from createAudioFrame returns a copy on the first call and null
     * on the second. If fewer than length bytes remain, ByteBuffer.get throws
     * BufferUnderflowException.
     */
    public byte[] bytes() {
        if (data != null && length > 0) {
            if (data.hasArray()) {
                return data.array();
            } else {
                if (data.hasRemaining()) {
                    byte[] bytes = new byte[length];
                    data.get(bytes);
                    return bytes;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Same as bytes(), except that forceClone true copies through get even when a backing array
     * exists, which also advances the position.
     */
    public byte[] bytes(boolean forceClone) {
        if (data != null && length > 0) {
            if (data.hasArray() && !forceClone) {
                return data.array();
            } else {
                if (data.hasRemaining()) {
                    byte[] bytes = new byte[length];
                    data.get(bytes);
                    return bytes;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Checks only for a null buffer, not for length or remaining bytes.
     */
    public boolean isEmptyData() {
        return data == null;
    }

    public boolean isEndFrame() {
        return type == Data.FrameType.FRAME_TYPE_END;
    }

    /**
     * Shallow copy: the buffer and format objects are shared, not duplicated. A null argument
     * leaves this frame unchanged.
     */
    public void copy(MediaFrame mediaFrame) {
        if (mediaFrame != null) {
            this.data = mediaFrame.data;
            this.index = mediaFrame.index;
            this.length = mediaFrame.length;
            this.mediaType = mediaFrame.mediaType;
            this.timeStamp = mediaFrame.timeStamp;
            this.type = mediaFrame.type;
            this.flag = mediaFrame.flag;
            this.mediaFormat = mediaFrame.mediaFormat;
            this.transmitType = mediaFrame.transmitType;
            this.forceEnd = mediaFrame.forceEnd;
        }
    }

    @Override
    public String toString() {
        return "MediaFrame{" +
                "data=" + data +
                ", mediaType=" + mediaType +
                ", length=" + length +
                ", flag=" + flag +
                ", timeStamp=" + timeStamp +
                ", type=" + type +
                ", index=" + index +
                '}';
    }
}
