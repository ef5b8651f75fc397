/*
 * Wraps an Android MediaCodec and drives its output side, while subclasses supply the format, the
 * codec and any input feeding. init builds the format from the parameters and creates the codec,
 * start starts it and fetches buffer arrays, and each encode call drains every ready output buffer
 * to the callback. An end frame keeps polling until the codec reports end of stream or the poll
 * budget runs out, then reports onEncodeFinished. The volatile flags encodeDone and hasRelease are
 * shared by every step: once either is set, executeEncode stops touching the codec and returns
 * END.
 */
package com.alipay.xmedia.encoder.biz.hardware;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.encoder.api.APMEncodeCallback;
import com.alipay.xmedia.encoder.api.data.EncodeInfo;
import com.alipay.xmedia.encoder.api.data.EncodeResult;
import com.alipay.xmedia.encoder.api.data.EncoderParam;
import com.alipay.xmedia.encoder.biz.EncodeUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <T>基于MediaCodec的编码器 内部管理编码状态
 */

public abstract class InnerEncoder implements APMEncoder {
    protected MediaCodec mMediaEncoder;
    /**
     * One BufferInfo reused for every dequeueOutputBuffer call; callbacks receive this same
     * object, so its contents change on the next dequeue.
     */
    protected MediaCodec.BufferInfo mEncoderOutputBufferInfo;
    protected ByteBuffer[] mEncoderOutputBuffers;
    protected final Logger mLogger = EncodeUtils.getLogger(getClass().getSimpleName());
    protected EncodeInfo mInfo;
    protected APMEncodeCallback mEncodeCallback;
    protected MediaFormat mMediaFormat;
    protected EncoderParam mEncodeParam;
    /**
     * Set when an end-of-stream output is seen or an end frame is forced; it is never cleared.
     */
    protected volatile boolean encodeDone = false;
    protected volatile boolean hasRelease = false;
    protected volatile boolean hasStarted = false;

    /**
     * EncodeInfo exists before init, so getInfo never returns null.
     */
    public InnerEncoder() {
        mInfo = new EncodeInfo();
    }

    /**
     * encoder init
     *
     * @param encodeParam
     */
    public void init(EncoderParam encodeParam) throws IOException {
        mLogger.d("init param=" + encodeParam);
        // mEncodeParam must be stored before createMediaFormat, because subclasses read it there,
        // and the format must exist before createEncoder configures the codec with it.
        mEncodeParam = encodeParam;
        mMediaFormat = createMediaFormat();
        mMediaEncoder = createEncoder(mMediaFormat);
        mEncoderOutputBufferInfo = new MediaCodec.BufferInfo();
        mInfo.init(encodeParam,mediaType());
    }

    protected abstract MediaFormat createMediaFormat();

    /**
     * 创建MediaCodec
     *
     * @param mediaFormat
     * @throws IOException
     */
    protected abstract MediaCodec createEncoder(MediaFormat mediaFormat) throws IOException;

    /**
     * encoder start
     */
    public void start() {
        mLogger.d("start~");
        mMediaEncoder.start();
        // Set only after start succeeds, so release calls stop only on a codec that was actually
        // started.
        hasStarted = true;
        obtainBuffers();
    }

    protected void obtainBuffers() {
        mEncoderOutputBuffers = mMediaEncoder.getOutputBuffers();
    }


    /**
     * 执行编码
     */
    public void encode(MediaFrame mediaFrame) {
        mInfo.incReceiveFrame();
        try {
            Data.Frame ret = null;
            // Keeps dequeuing while the result is RETRY or DATA, and exits on NONE or END. For
            // example, two ready buffers followed by an empty poll give DATA, DATA, NONE, and the
            // call then returns.
            do {
                ret = executeEncode(mediaFrame);
            } while (ret == Data.Frame.RETRY || ret == Data.Frame.DATA);

            if (mediaFrame.isEndFrame()) {
                retryReadMediaCodec(mediaFrame);
                if (mEncodeCallback != null) {
                    mEncodeCallback.onEncodeFinished(mediaType());
                }
            }
        } catch (Throwable e) {
            // Any failure is reported as -202 and then ends the stream, so later encode calls
            // return END at once.
            onError(-202, "failed to encode", e);
            sendEndFrame();
        }
    }


    private void retryReadMediaCodec(MediaFrame mediaFrame) {
        mLogger.d("encode receive end msg");
        // Counts consecutive empty polls, which any output resets. Six empty polls in a row force
        // the end: times reaches 6, after five 10 ms waits plus each 1 ms dequeue timeout.
        int times = 0;
        while (true) {
            Data.Frame ret;
            ret = executeEncode(mediaFrame);
            if (ret == Data.Frame.END) {
                break;
            }
            if (ret == Data.Frame.NONE) {
                mLogger.p("read data from mediacodec loop =" + times);
                if (++times > 5) {
                    mLogger.d("force end encoder~");
                    mInfo.flagExceptEnd();
                    sendEndFrame();
                    break;
                }
                // wait() must hold this object's monitor. An interrupt only cuts the pause short
                // and polling continues.
                synchronized (this) {
                    try {
                        wait(10);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                // got output, restart the empty-read count
                times = 0;
            }
        }
    }

    /**
     * 执行一次编码
     */
    protected Data.Frame executeEncode(MediaFrame frame) {
        if (endEncoder()) {
            mLogger.d("executeEncode end~" + mediaType());
            return Data.Frame.END;
        }

        // The timeout is in microseconds, so this waits at most 1 ms.
        int outputBufferIndex = mMediaEncoder.dequeueOutputBuffer(mEncoderOutputBufferInfo, 1000);
        mLogger.p("executeEncode~outputBufferIndex=" + outputBufferIndex);
        switch (outputBufferIndex) {
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                // The callback gets the codec's actual output format. RETRY makes the caller
                // dequeue again at once.
                mMediaFormat = mMediaEncoder.getOutputFormat();
                notifyFormatChanged(mediaType(), mMediaFormat);
                return Data.Frame.RETRY;
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                // The array is refreshed so that later indices point into the codec's current
                // buffers.
                mEncoderOutputBuffers = mMediaEncoder.getOutputBuffers();
                return Data.Frame.RETRY;
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                return Data.Frame.NONE;
            default:
                if (outputBufferIndex < 0) {
                    mLogger.d("unknow error outputIndex=" + outputBufferIndex);
                    return Data.Frame.NONE;
                }
                ByteBuffer outputBuffer = mEncoderOutputBuffers[outputBufferIndex];
                // Codec config data is released without reaching the callback. NONE ends the drain
                // loop for this call and counts as an empty poll while finishing.
                if ((mEncoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    mLogger.d("video encoder: codec config buffer");
                    mMediaEncoder.releaseOutputBuffer(outputBufferIndex, false);
                    return Data.Frame.NONE;
                }
                boolean isEnd;
                // A force-end frame makes the first real output buffer count as end of stream,
                // even when the codec has not flagged it.
                if (frame.forceEnd) {
                    mEncoderOutputBufferInfo.flags = mEncoderOutputBufferInfo.flags | MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    mLogger.d("add force end flags~");
                }
                isEnd = (mEncoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;

                if (isEnd) {
                    mLogger.d(mediaType() + ":EOS~");
                    encodeDone = true;
                }
                // Zero-size buffers are still sent. Position and limit restrict the shared buffer
                // to exactly the valid bytes.
                if (mEncoderOutputBufferInfo.size >= 0) {
                    outputBuffer.position(mEncoderOutputBufferInfo.offset);
                    outputBuffer.limit(mEncoderOutputBufferInfo.offset + mEncoderOutputBufferInfo.size);
                    sendData(outputBuffer, mEncoderOutputBufferInfo, isEnd);
                }
                mLogger.p("executeEncode isEnd=" + isEnd + ",size=" + mEncoderOutputBufferInfo.size + ",pts:" + mEncoderOutputBufferInfo.presentationTimeUs);
                mInfo.incEncodeFrame();
                // The buffer goes back to the codec as soon as sendData returns, so the callback
                // must use or copy it before returning.
                mMediaEncoder.releaseOutputBuffer(outputBufferIndex, false);
                return encodeDone ? Data.Frame.END : Data.Frame.DATA;
        }
    }


    public void release() {
        mLogger.d("release~" + mediaType());
        try {
            if (mMediaEncoder != null) {
                // Stops only if start ran; hasRelease is set only when stop and release both
                // succeed.
                if (hasStarted) {
                    mMediaEncoder.stop();
                }
                mMediaEncoder.release();
            }
            hasRelease = true;
        } catch (Throwable e) {
            onError(-201, "release error", e);
        }
    }

    protected void onError(int code, String msg, Throwable throwable) {
        mLogger.e(throwable, "code=" + code + ",msg=" + msg);
        if (mEncodeCallback != null) {
            mEncodeCallback.onEncodeError(code, msg);
        }
    }

    protected void sendData(ByteBuffer outBuffer, MediaCodec.BufferInfo bufferInfo, boolean isEnd) {
        if (mEncodeCallback != null) {
            EncodeResult encodeResult = new EncodeResult();
            encodeResult.buffer = outBuffer;
            encodeResult.bufferInfo = bufferInfo;
            encodeResult.mediaType = mediaType();
            // Every output that is not an end is labelled a key frame; the codec's real flags stay
            // in bufferInfo.
            encodeResult.frameType = isEnd ? Data.FrameType.FRAME_TYPE_END : Data.FrameType.FRAME_TYPE_KEY;
            if (isEnd) {
                mLogger.d(mediaType() + ",EOS");
            }
            mEncodeCallback.onEncodeFrameAvailable(encodeResult);
        }
    }

    protected void sendEndFrame() {
        encodeDone = true;
        // The callback receives a null buffer and null bufferInfo with an END frame type and must
        // handle both.
        sendData(null, null, true);
    }

    protected void notifyFormatChanged(Data.MediaType mediaType, MediaFormat mediaFormat) {
        if (mEncodeCallback != null) {
            mEncodeCallback.onFormatChanged(mediaType, mediaFormat);
        }
    }

    protected abstract Data.MediaType mediaType();

    public void setEncodeCallback(APMEncodeCallback encodeCallback) {
        this.mEncodeCallback = encodeCallback;
    }

    protected boolean endEncoder() {
        return hasRelease || encodeDone;
    }

    @Override
    public EncodeInfo getInfo() {
        return mInfo;
    }
}
