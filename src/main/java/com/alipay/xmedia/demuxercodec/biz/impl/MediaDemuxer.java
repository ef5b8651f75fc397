/*
 * Base for per-track demuxers that read the samples of one track with MediaExtractor and feed them
 * through a MediaCodec decoder. The constructor opens the file, selects the track the subclass
 * picks, builds the decoder and seeks to the cut start. If the track is missing, the object
 * becomes an unsupported one whose steps do nothing. After start, each doDemuxer step first drains
 * decoder output through the subclass's doDecode and then feeds one sample with doExtract. Input
 * stops at the cut end or the end of file, where an end-of-stream buffer is queued. The volatile
 * flags isExtractDone, isDecodeDone and hasRelease are shared by both halves and by release.
 */
package com.alipay.xmedia.demuxercodec.biz.impl;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.Data.Frame;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.editor.common.VideoInfo;
import com.alipay.xmedia.editor.demuxer.api.APMDemuxerCallback;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerInfo;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerParam;
import com.alipay.xmedia.editor.utils.ExtractorUtils;
import com.alipay.xmedia.editor.utils.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 音视频分离器—抽象类
 */
public abstract class MediaDemuxer implements IMediaDemuxer {
    protected final Logger mLogger;
    /**
     * Filled by dequeueOutputBuffer and read by createFrame, so it describes the output buffer
     * dequeued most recently; it is null until start calls assignBuffer.
     */
    protected MediaCodec.BufferInfo mOutputBufferInfo;
    protected DemuxerParam mDemuxerParam;
    protected MediaExtractor mMediaExtractor;// 媒体提取
    protected VideoInfo mVideoInfo;
    protected DemuxerInfo mInfo;
    protected APMDemuxerCallback mDemuxerCallback;// 回调接口
    protected MediaCodec mMediaDecoder;// 媒体解码器
    protected MediaFormat mMediaFormat;
    /**
     * Fetched once in start; the indexes returned by the codec's dequeue calls point into these
     * arrays.
     */
    protected ByteBuffer[] mInputBuffers;
    protected ByteBuffer[] mOutputBuffers;
    /**
     * Set once no more input will be queued; together with isDecodeDone and hasRelease it makes
     * endExtract or endDecode true.
     */
    protected volatile boolean isExtractDone = false;
    protected volatile boolean isDecodeDone = false;
    /**
     * Lets release call stop only on a codec that was started.
     */
    protected volatile boolean hasStarted = false;
    protected volatile boolean hasRelease = false;
    protected int mMediaTrack = -1;
    /**
     * Presentation time, in microseconds, of the first sample after the start seek; cut range and
     * progress are measured from it.
     */
    protected long mStartTime = 0;
    /**
     * Cleared by init when no track is found; start, doDemuxer and assignProperity then return
     * early.
     */
    protected boolean supportMedia = true;
    protected long mCurDuration = 0;

    public MediaDemuxer(DemuxerParam demuxerParam) throws IOException {
        mLogger = ExtractorUtils.getLogger(getClass().getSimpleName());
        mDemuxerParam = demuxerParam;
        // mInfo is built before init so that init can flag it unsupported; mediaType is called
        // during construction, so subclasses must not make it depend on their own fields.
        mInfo = new DemuxerInfo(mediaType());
        init();
    }

    protected final void init() throws IOException {
        mMediaExtractor = createExtractor();
        mMediaTrack = getTrackIndex(mMediaExtractor);
        // With no track, the object stays usable but marks every stage done, and mMediaDecoder
        // stays null.
        if (mMediaTrack < 0) {
            mLogger.d("has no " + mediaType());
            mInfo.flagUnsupport();
            supportMedia = false;
            isExtractDone = true;
            isDecodeDone = true;
            return;
        }
        // The track is selected before the format is read and before seekToCutStart reads and
        // seeks samples.
        mMediaExtractor.selectTrack(mMediaTrack);
        mMediaFormat = getFormat(mMediaTrack);
        try {
            mMediaDecoder = createDecoder(mMediaFormat);
        } catch (IOException e) {
            // Frees the extractor before rethrowing, because the caller never receives an object
            // it could release.
            release();
            throw e;
        }

        mVideoInfo = new VideoInfo();
        // mVideoInfo must exist before seekToCutStart, because checkParamValid calls getDuration,
        // which in AudioDemuxer reads mVideoInfo.
        assignProperity(mVideoInfo);
        seekToCutStart();
    }

    protected boolean needCut() {
        return mDemuxerParam.needCut();
    }

    protected void seekToCutStart() {
        // Example: with a first sample at 20000 and a cut start of 1000000, the target is 1020000.
        // The seek lands on the closest sync sample, so mStartTime is read again after it.
        long firstFramePts = mMediaExtractor.getSampleTime();
        if (needCut()) {
            checkParamValid();
            mLogger.d("firstFramePts=" + firstFramePts);
            mStartTime = firstFramePts + mDemuxerParam.cutSection().start;
            mMediaExtractor.seekTo(mStartTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            mStartTime = mMediaExtractor.getSampleTime();
        } else {
            mStartTime = firstFramePts;
        }
        this.mCurDuration = 0;
    }

    @Override
    public long getCurDuration() {
        return this.mCurDuration;
    }

    protected abstract int getTrackIndex(MediaExtractor mExtractor);

    protected abstract Data.MediaType mediaType();

    abstract Data.Frame doDecode();

    protected void onError(int errorCode, String errorMessage, Throwable tr) {
        // The error is always logged, and the callback is told only when one has been set.
        if (tr != null) {
            mLogger.e(tr, "code=" + errorCode + ",msg=" + errorMessage);
        } else {
            mLogger.e("code=" + errorCode + ",msg=" + errorMessage);
        }
        if (mDemuxerCallback != null) {
            mDemuxerCallback.onError(errorCode, errorMessage);
        }
    }

    protected MediaFormat getFormat(int mediaTrack) {
        return mMediaExtractor.getTrackFormat(mediaTrack);
    }

    protected abstract MediaCodec createDecoder(MediaFormat mediaFormat) throws IOException;

    public final void start() {
        // An unsupported track has no decoder, so this returns before using it.
        if (!supportMedia) {
            mLogger.d("not support " + mediaType());
            return;
        }
        mMediaDecoder.start();
        hasStarted = true;
        // Buffer arrays are fetched after the codec has started.
        assignBuffer();
    }

    public boolean doDemuxer() {
        // An unsupported track reports true, so a step on it counts as having done something.
        if (!supportMedia) {
            mLogger.d("not support " + mediaType());
            return true;
        }
        Frame decodeRet;
        boolean handled = false;
        // doDecode repeats while it returns RETRY. handled becomes true if any call returned DATA,
        // END or RETRY.
        do {
            decodeRet = doDecode();
            if (decodeRet != Frame.NONE) {
                handled = true;
            }
        } while (decodeRet == Frame.RETRY);

        // The result is true when extraction returned anything but NONE, otherwise it is whatever
        // decoding reported; false means neither side made progress.
        return doExtract() == Frame.NONE ? handled : true;
    }

    protected void assignBuffer() {
        mInputBuffers = mMediaDecoder.getInputBuffers();
        mOutputBuffers = mMediaDecoder.getOutputBuffers();
        mOutputBufferInfo = new MediaCodec.BufferInfo();
    }

    public void release() {
        // The flag is set first so that endDecode and endExtract stop doDecode and doExtract
        // before they touch the fields nulled below. A second call finds both fields null.
        hasRelease = true;
        if (mMediaDecoder != null) {
            if (hasStarted) {
                mMediaDecoder.stop();
            }
            mMediaDecoder.release();
            mMediaDecoder = null;
        }

        if (mMediaExtractor != null) {
            mMediaExtractor.release();
            mMediaExtractor = null;
        }
    }

    protected boolean endExtract() {
        return !supportMedia || hasRelease || isExtractDone;
    }

    protected boolean endDecode() {
        return !supportMedia || hasRelease || isDecodeDone;
    }

    /**
     * not support, if cut end duration>total duration
     */
    protected void checkParamValid() {
        if (!needCut()) {
            return;
        }
        // This only logs: a cut end beyond the duration is kept, and inDurationRange then simply
        // never ends input before the end of file.
        if (mDemuxerParam.cutSection().end > getDuration()) {
            mLogger.d("~ignore end duration");
        }
    }

    protected boolean inDurationRange(long presentationTime) {
        if (!needCut()) {
            return true;
        }
        // Example: cut 1000000 to 3000000 with mStartTime 1020000. A sample at 3020000 gives
        // 2000000, which is still in range, while 3040000 is out.
        return presentationTime - mStartTime <=
                mDemuxerParam.cutSection().end - mDemuxerParam.cutSection().start;
    }

    protected abstract long getDuration();

    protected Frame doExtract() {
        if (endExtract()) {
            mLogger.d("doExtract end~" + mediaType());
            return Frame.END;
        }

        int currTrackIndex = mMediaExtractor.getSampleTrackIndex();
        // A sample from another track skips the step. A negative index means no samples are left,
        // which is handled once an input buffer is obtained.
        if (currTrackIndex >= 0 && currTrackIndex != mMediaTrack) {
            mLogger.d("error , mediatrack don't match~");
            return Frame.NONE;
        }

        // extractor
        int inputIndex = mMediaDecoder.dequeueInputBuffer(1000L);
        if (inputIndex < 0) {
            mLogger.d("no inputbuffer available~inputIndex=" + inputIndex);
            return Frame.NONE;
        }

        // At end of file, an empty end-of-stream buffer is queued so that the decoder finishes and
        // later emits end-of-stream output.
        if (currTrackIndex < 0) {
            mLogger.d("no sample to extract");
            isExtractDone = true;
            mMediaDecoder.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return Frame.END;
        }

        ByteBuffer inputBuffer = mInputBuffers[inputIndex];
        int size = mMediaExtractor.readSampleData(inputBuffer, 0/*offset*/);
        // The sample time is read before advance; mCurDuration is the time in microseconds since
        // mStartTime.
        long transMills = mMediaExtractor.getSampleTime();
        boolean isInRange = inDurationRange(transMills);
        mCurDuration = transMills - mStartTime;
        // Only a non-negative read is queued, with the sample's own flags.
        if (size >= 0) {
            mInfo.incExtractFrameCount();
            mMediaDecoder.queueInputBuffer(inputIndex, 0, size, transMills, mMediaExtractor.getSampleFlags());
        }

        // Extraction ends when the sample just read is out of range or advance finds no next
        // sample; that out-of-range sample has already been queued above.
        isExtractDone = !(isInRange && mMediaExtractor.advance());
        mLogger.p("do extract:isInRange=" + isInRange + ",isEOS=" + isExtractDone + "," + mediaType() + ",pts:" + transMills);
        if (isExtractDone) {
            mLogger.d(" video extractor :EOS");
            // This keeps draining output until an input buffer frees up, so that the end-of-stream
            // buffer is always queued.
            while ((inputIndex = mMediaDecoder.dequeueInputBuffer(1000L)) < 0) {
                doDecode();
            }
            mMediaDecoder.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return Frame.END;
        }
        return Frame.DATA;
    }

    public boolean finishDemuxer() {
        // Done means decoding has ended, not just extraction, since decoder output lags behind
        // input.
        return endDecode();
    }

    protected MediaExtractor createExtractor() throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(mDemuxerParam.filePath());
        } catch (IOException | RuntimeException e) {
            // The extractor is released when the path cannot be opened, and the exception is
            // rethrown so that the constructor fails.
            extractor.release();
            throw e;
        }
        return extractor;
    }


    protected MediaFrame createFrame(ByteBuffer buffer, boolean isEnd) {
        MediaFrame frame = new MediaFrame();
        frame.mediaType = mediaType();
        // The fields come from the last dequeued output info; every frame that is not the end is
        // typed as a key frame.
        frame.length = mOutputBufferInfo.size;
        frame.flag = mOutputBufferInfo.flags;
        frame.data = buffer;
        frame.timeStamp = mOutputBufferInfo.presentationTimeUs;
        frame.type = isEnd ? Data.FrameType.FRAME_TYPE_END : Data.FrameType.FRAME_TYPE_KEY;
        return frame;
    }

    @Override
    public void setDemuxerCallback(APMDemuxerCallback demuxerCallback) {
        this.mDemuxerCallback = demuxerCallback;
    }

    protected void sendData(MediaFrame frame) {
        // Without a callback, frames are dropped.
        if (mDemuxerCallback != null) {
            mDemuxerCallback.onDemuxerFrameAvailable(frame);
        }
    }

    @Override
    public void assignProperity(VideoInfo mVideoInfo) {
        if (!supportMedia) {
            return;
        }
        Utils.assignProperity(mediaType(), mVideoInfo, mMediaFormat);
    }

    @Override
    public long getNeedDuration() {
        if (!support()) {
            return 0;
        }
        // Example: a cut from 1000000 to 3000000 gives 2000000, whatever the file's length;
        // without a cut, the subclass's duration is returned.
        if (needCut()) {
            return mDemuxerParam.cutSection().end - mDemuxerParam.cutSection().start;
        }
        return getDuration();
    }

    @Override
    public boolean support() {
        return supportMedia;
    }

    @Override
    public DemuxerInfo getInfo() {
        return mInfo;
    }
}
