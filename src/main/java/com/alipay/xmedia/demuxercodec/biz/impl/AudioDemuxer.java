/*
 * Decodes the audio track of a media file on top of the shared extract-and-decode loop in
 * MediaDemuxer. The base constructor picks the track through getTrackIndex and then calls
 * createDecoder. createDecoder prefers the decoder that the platform codec list finds for the
 * format and falls back to one chosen by MIME type. Each doDecode call drains at most one decoder
 * output buffer, wraps it in a MediaFrame and hands it to the callback. The Frame status it
 * returns tells doDemuxer whether to call it again.
 */
package com.alipay.xmedia.demuxercodec.biz.impl;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.Data.Frame;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerParam;
import com.alipay.xmedia.editor.utils.ExtractorUtils;
import com.alipay.xmedia.editor.utils.Utils;

import java.io.IOException;

/**
 * 音频分离器
 */
public class AudioDemuxer extends MediaDemuxer {

    public AudioDemuxer(DemuxerParam demuxerParam) throws IOException {
        super(demuxerParam);
    }

    @Override
    protected int getTrackIndex(MediaExtractor extractor) {
        return ExtractorUtils.getAudioTrackIndex(extractor);
    }

    @Override
    Frame doDecode() {
        // Once decoding has ended, the object is released or the track is unsupported, this
        // returns END without touching the decoder, which release sets to null.
        if (endDecode()) {
            mLogger.d("doDecode end~" + mediaType() + ",hasRelease=" + hasRelease);
            return Frame.END;
        }

        // decoder
        int outputIndex = mMediaDecoder.dequeueOutputBuffer(mOutputBufferInfo, 1000L);
        // The dequeue above waits at most 1000 microseconds; a timeout returns NONE so that
        // doDemuxer moves on to feeding input.
        if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            mLogger.d("no audio decoder output buffer");
            return Frame.NONE;
        } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            mLogger.d("audio decoder: output buffers changed");
            // The cached array must be refreshed because later output indexes refer to the new
            // buffers; RETRY makes doDemuxer call doDecode again at once.
            mOutputBuffers = mMediaDecoder.getOutputBuffers();
            return Frame.RETRY;
        } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // Subsequent data will conform to new format.
            mMediaFormat = mMediaDecoder.getOutputFormat();
            // The decoder's new output format replaces the track format in mMediaFormat.
            mLogger.d("audio decoder: output format changed: " + mMediaFormat);
            return Frame.RETRY;
        } else if (outputIndex < 0) {
            mLogger.d("unknow outputIndex=" + outputIndex);
            return Frame.NONE;
        }

        // Codec config buffers carry no audio samples, so they are returned unsent and the call
        // counts as producing no frame.
        if ((mOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            mLogger.d("audio decoder: codec config buffer");
            mMediaDecoder.releaseOutputBuffer(outputIndex, false /* render */);
            return Frame.NONE;
        }
        int outputSize = mOutputBufferInfo.size;
        mLogger.p("audio decoder: attempting to process pending buffer: " + outputIndex + ",size=" + outputSize);

        // The end-of-stream flag can arrive on a buffer that still holds data, so this frame is
        // sent as the last one, and later calls return END through endDecode.
        if ((mOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            mLogger.d("audio decoder: EOS");
            isDecodeDone = true;
        }

        mInfo.incDecodeFrameCount();
        if (outputSize >= 0) {
            // createFrame takes the frame's length, flags and timestamp from mOutputBufferInfo, so
            // it must run before the next dequeue overwrites it.
            sendData(createFrame(Utils.deepCopy(mOutputBuffers[outputIndex]), isDecodeDone));
        } else {
            mLogger.d("~size<0,isDecodeDone=" + isDecodeDone);
            if (isDecodeDone) {
                // With a negative size, only an end marker with null data is sent, so the receiver
                // still learns that the stream ended.
                sendData(createFrame(null, isDecodeDone));
            }
        }

        // Every dequeued data buffer goes back to the codec, whether or not a frame was sent, so
        // the codec does not run out of output buffers.
        mMediaDecoder.releaseOutputBuffer(outputIndex, false /* render */);
        if (isDecodeDone) {
            return Frame.END;
        }
        return Frame.DATA;
    }

    @Override
    protected MediaCodec createDecoder(MediaFormat mediaFormat) throws IOException {
        MediaCodec mediaCodec = null;
        MediaCodecList mediaCodecList = Utils.getMcl();
        if (mediaCodecList != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Both calls exist only from API 21. Any failure here, such as no matching
                    // decoder, is only logged and leaves mediaCodec null for the fallback below.
                    mediaCodec = MediaCodec.createByCodecName(mediaCodecList.findDecoderForFormat(mediaFormat));
                }
            } catch (Throwable e) {
                mLogger.e("failed to create audio decoder~");
            }
        }

        if (mediaCodec == null) {
            // The fallback covers older releases, a missing codec list and a failed lookup; the
            // decoder is picked by the MIME type read from the format.
            mediaCodec = MediaCodec.createDecoderByType(ExtractorUtils.getMimeType(mediaFormat));
        }
        // No surface or crypto is used because audio output is read from buffers; the codec is
        // started later, in MediaDemuxer.start.
        mediaCodec.configure(mediaFormat, null, null, 0);
        return mediaCodec;
    }

    @Override
    protected Data.MediaType mediaType() {
        return Data.MediaType.AUDIO;
    }

    @Override
    protected long getDuration() {
        // Returns 0 when mVideoInfo was never created, which happens when init finds no audio
        // track.
        return mVideoInfo == null ? 0 : mVideoInfo.audioDuration;
    }
}
