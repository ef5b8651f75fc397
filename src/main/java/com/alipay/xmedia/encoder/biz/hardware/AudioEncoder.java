/*
 * Encodes raw PCM audio to AAC-LC with a MediaCodec, supplying the format, codec creation and
 * input feeding that InnerEncoder leaves to subclasses. Each encode call first copies the frame
 * into a codec input buffer, then lets the inherited loop pass any ready output to the callback.
 * stop sends a force-end frame through that output loop only. init and start must run first so
 * that the codec and its buffer arrays exist.
 */
package com.alipay.xmedia.encoder.biz.hardware;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.editor.utils.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <T>音频Encoder
 */

public class AudioEncoder extends InnerEncoder {
    /**
     * Input buffer array indexed by the values dequeueInputBuffer returns; it is filled only after
     * start, through obtainBuffers.
     */
    private ByteBuffer[] mEncoderInputBuffers;

    @Override
    protected void obtainBuffers() {
        super.obtainBuffers();
        // Runs after the codec is started, because MediaCodec hands out its buffer arrays only in
        // the executing state.
        mEncoderInputBuffers = mMediaEncoder.getInputBuffers();
    }

    @Override
    protected MediaFormat createMediaFormat() {
        MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, mEncodeParam.sampleRate(), mEncodeParam.numberOfChannel());
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, mEncodeParam.audioRate());
        // One channel maps to the mono mask; any other count, such as 2, maps to stereo.
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK,
                mEncodeParam.numberOfChannel() == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // max input data size
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 100 * 1024);
        return audioFormat;
    }


    @Override
    protected MediaCodec createEncoder(MediaFormat mediaFormat) throws IOException {
        MediaCodec mediaEncoder = null;
        MediaCodecList mcl = Utils.getMcl();
        if (mcl != null) {
            try {
                // Looking up a codec by name needs API 21 or higher. Any failure here is logged
                // and falls through to the type-based lookup below.
                mediaEncoder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? MediaCodec.createByCodecName(mcl.findEncoderForFormat(mediaFormat)) : null;
            } catch (Throwable e) {
                mLogger.e("createEncoder audio failed~");
            }
        }
        if (mediaEncoder == null) {
            mediaEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        }
        try {
            mediaEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (RuntimeException e) {
            // Frees the native codec before rethrowing, so a bad format does not leave an
            // unreleased instance while init fails.
            mediaEncoder.release();
            throw e;
        }
        return mediaEncoder;
    }

    @Override
    protected Data.MediaType mediaType() {
        return Data.MediaType.AUDIO;
    }

    @Override
    public void encode(MediaFrame mediaFrame) {
        // Queues this frame's PCM first, unless the encoder has ended or been released, then
        // drains whatever output the codec has ready.
        if (!endEncoder()) {
            // If no input buffer frees up within the 1000 microsecond timeout, this frame is not
            // queued and is not retried.
            putIntoMediaCodec(mediaFrame);
        }
        super.encode(mediaFrame);
    }

    @Override
    public void stop() {
        mLogger.d("stop~encodeDone=" + encodeDone);
        if (!endEncoder()) {
            // The end frame goes straight to the inherited output loop and skips
            // putIntoMediaCodec, so no input buffer is queued for it.
            MediaFrame endFrame = MediaFrame.createForceEndFrame(mediaType());
            super.encode(endFrame);
        }
    }

    private void putIntoMediaCodec(MediaFrame readData) {
        int inputIndex = mMediaEncoder.dequeueInputBuffer(1000);
        mLogger.p("putIntoMediaCodec~inputIndex=" + inputIndex + ",size=" + readData.length + ",pts:" + readData.timeStamp);
        if (inputIndex < 0) {
            mLogger.d("no available inputbuffer");
            return;
        }
        ByteBuffer inputBuffer = mEncoderInputBuffers[inputIndex];
        mLogger.d("frame.length=" + readData.length + ",buffer-size:" + mEncoderOutputBufferInfo.size);

        // The queued size is readData.length even for empty data, where nothing is copied. End
        // frames carry BUFFER_FLAG_END_OF_STREAM in place of their own flag, and the timestamp is
        // passed as the presentation time in microseconds.
        if (readData.length >= 0) {
            mInfo.incPutIntoMediaCodecFrame();
            boolean emptyData = readData.isEmptyData();
            if (!emptyData) {
                //TBD设置最大的buffer的size，分多次putData
                inputBuffer.clear();
                inputBuffer.position(0);
                inputBuffer.put(readData.data);
            }
            mMediaEncoder.queueInputBuffer(inputIndex, 0, readData.length, readData.timeStamp,
                    readData.isEndFrame() ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : readData.flag);
        }

        if (readData.isEndFrame()) {
            return;
        }
    }
}
