/*
 * Reads the compressed samples of one audio track from a file with MediaExtractor and hands them,
 * undecoded, to a callback. The constructor opens the file, selects the track, reads its format,
 * seeks to the start of an optional cut section and allocates a direct read buffer. Each doExtract
 * call first emits one signal frame carrying the track format, then one data frame per sample, and
 * an end-of-stream frame once a sample lies past the cut end or the extractor cannot advance. The
 * flags supportMedia, hasRelease and isExtractDone together make every later extract return END.
 */
package com.alipay.xmedia.demuxercodec.biz.impl;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.editor.common.VideoInfo;
import com.alipay.xmedia.editor.demuxer.api.APMDemuxerCallback;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerInfo;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerParam;
import com.alipay.xmedia.editor.utils.ExtractorUtils;
import com.alipay.xmedia.editor.utils.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;

public class TransmitDemuxer implements IMediaDemuxer {
    protected final Logger mLogger = ExtractorUtils.getLogger(getClass().getSimpleName());
    protected volatile boolean isExtractDone = false;
    protected volatile boolean hasStarted = false;
    protected volatile boolean hasRelease = false;
    protected int mMediaTrack = -1;
    protected MediaExtractor mMediaExtractor;
    protected DemuxerParam mDemuxerParam;
    protected long mStartTime = 0;
    protected boolean supportMedia = true;
    protected long mCurDuration=0;
    protected DemuxerInfo mInfo;
    protected MediaFormat mMediaFormat;
    protected VideoInfo mVideoInfo;
    protected ByteBuffer mExtractBuffer;
    protected APMDemuxerCallback mDemuxerCallback;
    //extract data size
    protected int mExtractBufferSize;
    /**
     * Set by the first doExtract call that passes the end check, so the format signal frame is
     * sent exactly once and precedes the first data frame; that call returns DATA without reading
     * a sample.
     */
    protected AtomicBoolean hasSendSignal = new AtomicBoolean(false);
    public TransmitDemuxer(DemuxerParam demuxerParam) throws IOException {
        mDemuxerParam = demuxerParam;
        mInfo = new DemuxerInfo(mediaType());
        init();
    }

    /**
     * When the file has no matching track, the demuxer is marked unsupported and done and returns
     * early, leaving format, info and buffer null; every later doExtract then returns END at once.
     */
    protected final void init() throws IOException {
        mMediaExtractor = createExtractor();
        mMediaTrack = getTrackIndex(mMediaExtractor);
        if (mMediaTrack < 0) {
            mInfo.flagUnsupport();
            mLogger.d("has no " + mediaType());
            supportMedia = false;
            isExtractDone = true;
            return;
        }
        mMediaExtractor.selectTrack(mMediaTrack);
        mMediaFormat = getFormat(mMediaTrack);
        mVideoInfo = new VideoInfo();
        assignProperity(mVideoInfo);
        seekToCutStart();
        // A missing or non-positive max input size falls back to a 1024-byte buffer; doExtract
        // throws if a sample reports a size larger than this.
        mExtractBufferSize = mVideoInfo.audioMaxInputSize <= 0 ?
            1024: mVideoInfo.audioMaxInputSize;
        mExtractBuffer = ByteBuffer.allocateDirect(mExtractBufferSize).order(ByteOrder.nativeOrder());
    }

    protected boolean needCut() { return mDemuxerParam.needCut(); }

    /**
     * The cut start is an offset from the first sample time. Example: a first sample at 20000 and
     * a cut start of 1000000 seek to 1020000, after which mStartTime becomes the time of the sync
     * sample actually reached, which the range check then measures from.
     */
    protected void seekToCutStart() {
        long firstFramePts = mMediaExtractor.getSampleTime(); //demux first frame pts
        if (needCut()) {
            checkParamValid();
            mLogger.d("firstFramePts=" + firstFramePts);
            mStartTime = firstFramePts + (mDemuxerParam.cutSection().start);
            mMediaExtractor.seekTo(mStartTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            //这里必须要重新获取下seek后的时间戳，因为MediaExtractor的seekTo不是精准的
            mStartTime = mMediaExtractor.getSampleTime();
        } else {
            mStartTime = firstFramePts;
        }
        //start duration=0
        mCurDuration=0;
    }


    public long getCurDuration() {
        return mCurDuration;
    }

    /**
     * Only the code and message reach the callback; the throwable goes to the log alone.
     */
    protected void onError(int code, String msg, Throwable e) {
        if (e != null) {
            mLogger.e(e, "code=" + code + ",msg=" + msg);
        } else {
            mLogger.e("code=" + code + ",msg=" + msg);
        }
        if (mDemuxerCallback != null) {
            mDemuxerCallback.onError(code, msg);
        }
    }

    protected MediaFormat getFormat(int mMediaTrack) {
        return mMediaExtractor.getTrackFormat(mMediaTrack);
    }

    protected int getTrackIndex(MediaExtractor extractor) {
        return ExtractorUtils.getAudioTrackIndex(extractor);
    }

    public final void start() {
        if (!supportMedia) {
            mLogger.d("not support " + mediaType());
            return;
        }
        hasStarted = true;
    }

    public boolean doDemuxer() {
        if (!supportMedia) {
            mLogger.d("not support " + mediaType());
            return true;
        }
        return doExtract()!=Data.Frame.NONE;
    }

    public void release() {
        hasRelease = true;
        if (mMediaExtractor != null) {
            mMediaExtractor.release();
            mMediaExtractor = null;
        }
    }

    /**
     * 这个判断是守护判断，防止死循环，比如清流话下需要取消解码，即需要终止所有逻辑
     */
    protected boolean endExtract() {
        return !supportMedia || hasRelease || isExtractDone;
    }

    protected void checkParamValid() {
        if (!needCut()) {
            return;
        }
        // An end beyond the track duration is only logged, not clamped, so inDurationRange keeps
        // using the requested end.
        if (mDemuxerParam.cutSection().end > getDuration()) {
            mLogger.d("ignore end > duration");
        }
    }

    /**
     * Compares the time since mStartTime with the section length end - start. Example: start
     * 1000000, end 3000000 and mStartTime 1020000 keep pts 3020000 (difference 2000000) but reject
     * 3040000.
     */
    protected boolean inDurationRange(long pts) {
        if(!needCut())return true;
        return pts - mStartTime <= mDemuxerParam.cutSection().end - mDemuxerParam.cutSection().start;
    }

    protected Data.Frame doExtract() {
        if (endExtract()) return Data.Frame.END;
        //send signal frame
        if (hasSendSignal.compareAndSet(false, true)) {
            sendSignalFrame();
            return Data.Frame.DATA;
        }
        int dataSize;
        mExtractBuffer.clear();
        // A negative size means no sample was read; no data frame is then sent, but the time is
        // still read and the range and advance checks still run.
        dataSize = mMediaExtractor.readSampleData(mExtractBuffer, 0);
        if (dataSize > mExtractBufferSize) {
            throw new RuntimeException("read sample size > maxInputSize");
        }
        long curPts = mMediaExtractor.getSampleTime();
        boolean inDurationRange = inDurationRange(curPts);
        mCurDuration = curPts - mStartTime;

        if (dataSize >= 0) {
            mInfo.incExtractFrameCount();
            //send data frame
            sendDataFrame(dataSize, mExtractBuffer, curPts, mMediaExtractor.getSampleFlags());
        }
        // The sample that first falls outside the range has already been sent above, so it reaches
        // the callback just before the end frame.
        isExtractDone = !inDurationRange || !mMediaExtractor.advance();
        mLogger.p("do extract:isInRange=" + inDurationRange + ",isEOS=" + isExtractDone + "," + mediaType() + ",pts:" + curPts);
        if (isExtractDone) {
            mLogger.d(" audio extractor :EOS");
            sendEndFrame();
            return Data.Frame.END;
        }
        return Data.Frame.DATA;
    }

    private void sendDataFrame(int sampleSize, ByteBuffer byteBuffer, long dataTime, int sampleFlag) {
        mLogger.d("sendDataFrame~");
        // The duplicate shares content with mExtractBuffer but has its own position and limit,
        // exposing bytes 0 to sampleSize; the next doExtract clears and refills the same memory,
        // so a receiver must consume the data before then.
        ByteBuffer buffer = byteBuffer.duplicate();
        buffer.position(0);
        buffer.limit(sampleSize);
        // Only the extractor's sync flag is carried over, as the codec sync-frame flag; all other
        // sample flags are dropped.
        MediaFrame mediaFrame = MediaFrame.createAudioTransmitFrame(sampleSize,
                false, dataTime, (sampleFlag & MediaExtractor.SAMPLE_FLAG_SYNC) == 0 ? 0 : MediaCodec.BUFFER_FLAG_SYNC_FRAME);
        mediaFrame.data = buffer;
        sendData(mediaFrame);
    }

    private void sendEndFrame() {
        mLogger.d("sendEndFrame~");
        // The end frame has size 0, time 0 and the end-of-stream flag.
        sendData(MediaFrame.createAudioTransmitFrame(0, true, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM));
    }

    private void sendSignalFrame(){
        mLogger.d("sendSignalFrame~");
        sendData(MediaFrame.createAudioSigalFrame(mMediaFormat));
    }

    public boolean finishDemuxer() {
        return endExtract();
    }

    /**
     * If setDataSource fails the extractor is released before the exception is rethrown, so a
     * failed constructor leaves no open extractor behind.
     */
    protected MediaExtractor createExtractor() throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(mDemuxerParam.filePath());
        } catch (IOException | RuntimeException e) {
            extractor.release();
            throw e;
        }
        return extractor;
    }

    public void setDemuxerCallback(APMDemuxerCallback demuxerCallback) {
        mDemuxerCallback = demuxerCallback;
    }

    protected Data.MediaType mediaType() {
        return Data.MediaType.AUDIO;
    }

    protected void sendData(MediaFrame mediaFrame) {
        if (mDemuxerCallback != null) {
            mDemuxerCallback.onDemuxerFrameAvailable(mediaFrame);
        }
    }

    public void assignProperity(VideoInfo info) {
        if (!supportMedia) return;
        Utils.assignProperity(mediaType(), info, mMediaFormat);
    }

    protected long getDuration() {
        return mVideoInfo == null ? 0 : mVideoInfo.audioDuration ;
    }

    public long getNeedDuration() {
        if (!supportMedia) return 0;
        // With a cut, the section length end - start, even if end exceeds the file duration;
        // otherwise the full track duration.
        return needCut() ? (mDemuxerParam.cutSection().end - mDemuxerParam.cutSection().start)
                : getDuration();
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
