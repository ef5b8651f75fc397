/*
 * Video counterpart of MediaDemuxer: it picks the file's video track, builds a decoder that
 * renders into the output surface given in the parameters, and drains one decoder output per
 * doDecode call, passing a frame for each decoded buffer to the callback.
 */
package com.alipay.xmedia.demuxercodec.biz.impl;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerParam;
import com.alipay.xmedia.editor.utils.ExtractorUtils;
import com.alipay.xmedia.editor.utils.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Class to wrap {@link android.media.MediaExtractor} with automated decode call.
 */
public class VideoDemuxer extends MediaDemuxer {

    public VideoDemuxer(DemuxerParam demuxerParam) throws IOException {
        super(demuxerParam);
    }

    @Override
    protected int getTrackIndex(MediaExtractor extractor) {
        return ExtractorUtils.getVideoTrackIndex(extractor);
    }

    /**
     * Returns NONE when no output is ready or a codec-config buffer was dropped, RETRY after an
     * output buffers or format change, END at end of stream or once endDecode holds, and DATA for
     * any other decoded buffer.
     */
    @Override
    Data.Frame doDecode() {
        if (endDecode()) {
            mLogger.d("decode end~" + mediaType() + ",hasRelease=" + hasRelease);
            return Data.Frame.END;
        }
        // Waits at most 1000 microseconds (1 ms) for an output buffer.
        int result = mMediaDecoder.dequeueOutputBuffer(mOutputBufferInfo, 1000L);
        if (result == MediaCodec.INFO_TRY_AGAIN_LATER) {
            mLogger.d("no video decoder output buffer");
            return Data.Frame.NONE;
        } else if (result == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            mLogger.d("video decoder: output buffers changed");
            // Indices returned from now on refer to the new array, so the cached array must be
            // replaced before any buffer is read from it.
            mOutputBuffers = mMediaDecoder.getOutputBuffers();
            return Data.Frame.RETRY;
        } else if (result == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            mMediaFormat = mMediaDecoder.getOutputFormat();
            mLogger.d("video decoder: output format changed: " + mMediaFormat);
            return Data.Frame.RETRY;
        } else if (result < 0) {
            mLogger.d("unknown outputIndex = " + result);
            return Data.Frame.NONE;
        }
        int decoderStatus = result;
        ByteBuffer outputFrame = mOutputBuffers[decoderStatus];
        // Config buffers are returned to the codec without rendering and produce no frame.
        if ((mOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {//可忽略
            mLogger.d("video decoder: codec config buffer");
            mMediaDecoder.releaseOutputBuffer(decoderStatus, false);
            return Data.Frame.NONE;
        }
        mLogger.p("video decoder: returned buffer for time " + mOutputBufferInfo.presentationTimeUs);
        // Only non-empty buffers are rendered to the surface; the end-of-stream buffer still
        // yields a frame, marked done, before END is returned.
        boolean render = (mOutputBufferInfo.size > 0);
        if ((mOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            mLogger.d("video decoder: EOS");
            isDecodeDone = true;
        }
        //这里已经到达统一释放了，至于render可控下就可以了
        mMediaDecoder.releaseOutputBuffer(decoderStatus, render);
        sendData(createFrame(outputFrame, isDecodeDone));
        mInfo.incDecodeFrameCount();
        return isDecodeDone ? Data.Frame.END : Data.Frame.DATA;
    }

    /**
     * On API 21 and later the codec list is asked for a decoder matching the full format; any
     * failure there, or an older API, falls back to a decoder chosen by MIME type. Configuring
     * with the output surface sends rendered frames to it.
     */
    @Override
    protected MediaCodec createDecoder(MediaFormat mf) throws IOException {
        MediaCodec decoder = null;
        MediaCodecList mcl = Utils.getMcl();
        if (mcl != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    decoder = MediaCodec.createByCodecName(mcl.findDecoderForFormat(mf));
                }
            } catch (Throwable throwable) {
                mLogger.e("failed to create video decoder");
            }
        }
        if (decoder == null) {
            decoder = MediaCodec.createDecoderByType(ExtractorUtils.getMimeType(mf));
        }
        decoder.configure(mf, mDemuxerParam.outputSurface(), null, 0);
        return decoder;
    }

    @Override
    protected Data.MediaType mediaType() {
        return Data.MediaType.VIDEO;
    }

    @Override
    protected long getDuration() {
        return mVideoInfo == null ? 0 : mVideoInfo.videoDuration;
    }
}
