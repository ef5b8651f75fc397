/*
 * Decodes the audio track of a file with an Android MediaExtractor feeding a MediaCodec, and hands
 * each decoded buffer to the registered callback as a MediaFrame. The constructor picks the audio
 * track, builds the decoder and seeks to the cut start. start() must then run before the caller
 * repeatedly invokes doDemuxer, which drains decoder output and then feeds one compressed sample.
 * A running duration is carried across passes through mDurationOffset, so looping and a
 * play-duration limit can seek back to mStartTime and keep counting. release only raises a flag,
 * and the next doExtract or doDecode frees the codec and extractor.
 */
package com.alipay.xmedia.bmg.biz;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.alipay.xmedia.bmg.api.APMBgmDemuxerCallback;
import com.alipay.xmedia.bmg.api.BgmParam;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.editor.common.BgmInfo;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.editor.utils.ExtractorUtils;
import com.alipay.xmedia.editor.utils.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;

class BgmDemuxer {

    protected final Logger mLogger;

    /**
     * Volatile so that a flag set on one thread, such as hasRelease from release(), is seen by the
     * thread running doDemuxer.
     */
    protected volatile boolean isExtractDone = false;
    protected volatile boolean isDecodeDone = false;
    protected volatile boolean hasStarted = false;
    protected volatile boolean hasRelease = false;

    protected MediaExtractor mMediaExtractor;

    protected MediaFormat mMediaFormat;

    protected MediaCodec mMediaDecoder;

    protected APMBgmDemuxerCallback mDemuxerCallback;
    protected ByteBuffer[] mInputBuffers;
    protected ByteBuffer[] mOutputBuffers;
    protected MediaCodec.BufferInfo mOutputBufferInfo;
    protected BgmInfo mBgmInfo;

    /**
     * Stays -1 until init finds the audio track, and stays negative when the file has none.
     */
    protected int mMediaTrack = -1;
    /**
     * Extractor timestamp in µs where playback and every later loop pass restart.
     */
    protected long mStartTime = 0;
    /**
     * False when the file has no audio track: no decoder is created, and endExtract and endDecode
     * report finished.
     */
    protected boolean supportMedia = true;
    /**
     * Running position in µs: time since mStartTime within the current pass plus mDurationOffset.
     */
    protected long mCurDuration = 0;

    /**
     * mCurDuration at the start of the current pass, so running positions keep rising across
     * loops.
     */
    protected long mDurationOffset =0;
    protected int mLoopNum =0;

    /**
     * Set when end-of-stream had to be sent but no decoder input buffer was free; the next
     * doExtract retries it.
     */
    private boolean mEosPending = false;


    protected BgmParam mDemuxerParam;

    /**
     * If init throws, any extractor or decoder it already created is released before the exception
     * is rethrown.
     */
    public BgmDemuxer(BgmParam demuxerParam) throws IOException {
        this.mDemuxerParam = demuxerParam;
        mLogger = BgmUtils.getBgmLogger(getClass().getSimpleName());
        mLogger.d("init bgmParam param:" + demuxerParam);
        try {
            init();
        } catch (IOException | RuntimeException e) {
            realRelease();
            throw e;
        }
    }

    /**
     * Without an audio track, both done flags are set and no decoder or BgmInfo is created. The
     * steps run in order: the track is selected before seekToCutStart reads sample times, and
     * BgmInfo is filled before checkParamValid reads the duration from it.
     */
    protected final void init() throws IOException {
        mMediaExtractor = createExtractor();
        mMediaTrack = getTrackIndex(mMediaExtractor);
        if (mMediaTrack < 0) {
            mLogger.d("has no " + mediaType());
            supportMedia = false;
            isExtractDone = true;
            isDecodeDone = true;
            return;
        }
        mMediaExtractor.selectTrack(mMediaTrack);
        mMediaFormat = getFormat(mMediaTrack);
        mMediaDecoder = createDecoder(mMediaFormat);
        mBgmInfo = new BgmInfo();
        assignBgmProperity(mBgmInfo);
        seekToCutStart();
    }

    protected boolean needCut() {
        return mDemuxerParam.needCut();
    }

    /**
     * mStartTime is first the first sample time plus the cut start, then it is replaced by where
     * SEEK_TO_CLOSEST_SYNC actually lands. Example: first sample 0 and cut start 2,000,000 µs,
     * landing on a sync sample at 1,980,000, gives mStartTime 1,980,000.
     */
    protected void seekToCutStart() {
        long firstFramePts = mMediaExtractor.getSampleTime();
        if (needCut()) {
            checkParamValid();
            mLogger.d("firstFramePts=" + firstFramePts);
            mStartTime = firstFramePts + mDemuxerParam.cutSection().start;
            seekToStart();
            mStartTime = mMediaExtractor.getSampleTime();
        } else {
            mStartTime = firstFramePts;
        }
        // Both are reset so the running duration counts from zero at mStartTime.
        mCurDuration = 0;
        mDurationOffset =0;
        mLogger.d("isLoop="+mDemuxerParam.isLoop()+",loopNum="+mLoopNum+",playDuration="+mDemuxerParam.playDuration()+",bgmInfo="+mBgmInfo);
    }


    /**
     * The Throwable is only logged; the callback receives the code and message.
     */
    protected void onError(int errorCode, String msg, Throwable e) {
        if (e != null) {
            mLogger.e(e, "code=" + errorCode + ",msg=" + msg);
        } else {
            mLogger.e("code=" + errorCode + ",msg=" + msg);
        }
        if (mDemuxerCallback != null) {
            mDemuxerCallback.onError(errorCode, msg);
        }
    }

    protected MediaFormat getFormat(int mediaTrack) {
        return mMediaExtractor.getTrackFormat(mediaTrack);
    }

    /**
     * Must run after construction and before doDemuxer, because doExtract and doDecode index the
     * buffer arrays that assignBuffer fills. hasStarted tells realRelease whether stop() is
     * needed.
     */
    public final void start() {
        if (!supportMedia) {
            mLogger.d("not support " + mediaType());
            return;
        }
        mMediaDecoder.start();
        hasStarted = true;
        assignBuffer();
    }

    /**
     * Drains decoder output first, calling doDecode again while it returns RETRY, then feeds at
     * most one sample. The result is true if any doDecode call returned something other than NONE,
     * or if doExtract returned something other than NONE. It is false only when both produced
     * nothing.
     */
    public boolean doDemuxer() {
        if (!supportMedia) {
            mLogger.d("not support " + mediaType());
            return true;
        }
        boolean ret = false;
        while (true) {
            Data.Frame decodeRet = doDecode();
            if (decodeRet != Data.Frame.NONE) {
                ret = true;
            }
            if (decodeRet != Data.Frame.RETRY) {
                break;
            }
        }
        Data.Frame status = doExtract();
        if (status == Data.Frame.NONE) {
            return ret;
        }
        return true;
    }

    protected void assignBuffer() {
        mInputBuffers = mMediaDecoder.getInputBuffers();
        mOutputBuffers = mMediaDecoder.getOutputBuffers();
        mOutputBufferInfo = new MediaCodec.BufferInfo();
    }

    /**
     * Raises a flag; the codec and extractor are freed on the next doExtract or doDecode
     * call, on the thread driving them. Without an audio track only the extractor exists and is
     * freed here.
     */
    public void release() {
        hasRelease = true;
        if (!supportMedia) {
            realRelease();
        }
    }

    /**
     * Finished with extraction when there is no track, a release was requested, or extraction is
     * done.
     */
    protected boolean endExtract() {
        return !supportMedia || hasRelease || isExtractDone;
    }

    protected boolean endDecode() {
        return !supportMedia || hasRelease || isDecodeDone;
    }

    /**
     * Clamps the cut section into the file: an end past the duration becomes the duration, and a
     * negative start becomes 0. Both changes are written back into the caller's BgmParam. Example:
     * duration 30,000,000 and section (-1,000, 40,000,000) becomes (0, 30,000,000). A start still
     * after the end goes to onError with code -2, but init carries on. During construction no
     * callback can be set yet, so that error is only logged.
     */
    protected void checkParamValid() {
        if (!needCut()) {
            return;
        }
        if (mDemuxerParam.cutSection().end > this.getDuration()) {
            mLogger.d("~ignore end duration");
            mDemuxerParam.setCutSectionUs(mDemuxerParam.cutSection().start, this.getDuration());
        }
        if (mDemuxerParam.cutSection().start < 0) {
            mLogger.d("~ignore start duration");
            mDemuxerParam.setCutSectionUs(0, mDemuxerParam.cutSection().end);
        }
        if (mDemuxerParam.cutSection().start > mDemuxerParam.cutSection().end) {
            onError(-2, "start is greater end", null);
        }

    }

    /**
     * In range while the sample is less than the cut length past mStartTime. Example: section
     * (2,000,000, 5,000,000) has length 3,000,000; with mStartTime 1,980,000, a sample at
     * 4,900,000 is in range (2,920,000) and one at 4,990,000 is not (3,010,000).
     */
    protected boolean inDurationRange(long samplePts) {
        if (!needCut()) {
            return true;
        }
        boolean isInRange = samplePts - mStartTime < (mDemuxerParam.cutSection().end - mDemuxerParam.cutSection().start);
        mLogger.d("is in cutSection =" + isInRange);
        return isInRange;
    }

    /**
     * Always false when playDuration is zero or below; otherwise true while curDuration is still
     * under it.
     */
    protected boolean inPlayDuration(long curDuration) {
        boolean lessPlayDuration = curDuration < mDemuxerParam.playDuration();
        mLogger.d("less playDur =" + lessPlayDuration+",curPts="+curDuration);
        return mDemuxerParam.playDuration() > 0 && lessPlayDuration;
    }

    protected boolean hasNoSetPlayDuration(){
        return mDemuxerParam ==null || mDemuxerParam.playDuration()<=0;
    }

    /**
     * Each resource is nulled after release, so repeated calls skip it. A failing stop() is logged
     * and does not prevent release().
     */
    private void realRelease() {
        try {
            mLogger.d( "realRelease~");
            mLoopNum = 0;
            if (mMediaDecoder != null) {
                if (hasStarted) {
                    try {
                        mMediaDecoder.stop();
                    } catch (Throwable e) {
                        mLogger.e("failed to stop decoder");
                    }
                }
                mMediaDecoder.release();
                mMediaDecoder = null;
            }
            if (mMediaExtractor != null) {
                mMediaExtractor.release();
                mMediaExtractor = null;
            }
        } catch (Throwable e) {
            mLogger.e("failed to release");
        }
    }


    /**
     * Queues one compressed sample and decides whether extraction is over, seeking back to
     * mStartTime for loops and unmet play durations. It returns END when finished, NONE when no
     * input buffer is free or a sample belongs to another track, and DATA after queueing a sample.
     */
    protected Data.Frame doExtract() {
        if (endExtract()) {
            mLogger.d("doExtract end~" + mediaType());
            // The actual freeing happens here, on the thread that drives extraction.
            if (hasRelease) {
                realRelease();
            } else if (mEosPending) {
                int eosIndex = mMediaDecoder.dequeueInputBuffer(1000);
                if (eosIndex >= 0) {
                    mMediaDecoder.queueInputBuffer(eosIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    mEosPending = false;
                }
            }
            return Data.Frame.END;
        }
        int sampleTrackIndex = mMediaExtractor.getSampleTrackIndex();
        if (sampleTrackIndex >= 0 && sampleTrackIndex != mMediaTrack) {
            mLogger.d("error , mediatrack don't match~");
            return Data.Frame.NONE;
        }
        //when file has end or time has outtime,prepare to loop
        if(sampleTrackIndex<0 && ((!hasNoSetPlayDuration() && this.inPlayDuration(mCurDuration)) || mDemuxerParam.isLoop())) {
            mLogger.d("end ,start loop ="+mLoopNum+",ready");
            // The file ran out while looping or short of the play duration. The offset is marked,
            // and the track is reselected and seeked back to mStartTime. If this fails, the error
            // is only logged and sampleTrackIndex stays negative, so EOS is queued below.
            markDurationTimeOffset();
            try{
                mMediaExtractor.unselectTrack(mMediaTrack);
                mMediaExtractor.selectTrack(mMediaTrack);
                seekToStart();
                sampleTrackIndex = mMediaExtractor.getSampleTrackIndex();
                if (sampleTrackIndex >= 0 && sampleTrackIndex != mMediaTrack) {
                    mLogger.d("error , mediatrack don't match~");
                    return Data.Frame.NONE;
                }
            }catch (Throwable e){
                mLogger.e("error~");
            }
        }
        // The wait is 1000 µs; returning NONE lets the caller try again on its next doDemuxer
        // call.
        int inputIndex = mMediaDecoder.dequeueInputBuffer(1000);
        if (inputIndex < 0) {
            mLogger.d("no inputbuffer available~inputIndex=" + inputIndex);
            return Data.Frame.NONE;
        }
        // No sample remains and no restart applies, so extraction is marked done and an empty EOS
        // buffer is queued.
        if (sampleTrackIndex < 0) {
            mLogger.d("no sample to extract");
            isExtractDone = true;
            mMediaDecoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return Data.Frame.END;
        }
        ByteBuffer inputBuffer = mInputBuffers[inputIndex];
        int readSize = mMediaExtractor.readSampleData(inputBuffer, 0);
        long samplePts = mMediaExtractor.getSampleTime();
        boolean isInRange = inDurationRange(samplePts);
        // Example: offset 3,000,000, mStartTime 1,980,000 and sample 2,500,000 give 3,520,000. The
        // decoder still receives the raw samplePts, so only mCurDuration keeps growing across
        // loops.
        long globalPts = mDurationOffset+ (samplePts - mStartTime);
        mCurDuration = globalPts;
        if (readSize >= 0) {
            mMediaDecoder.queueInputBuffer(inputIndex, 0, readSize, samplePts, mMediaExtractor.getSampleFlags());
        }
        boolean isFileEnd = !mMediaExtractor.advance();
        // end of the cut section or of the file
        boolean reachEnd = !isInRange || isFileEnd;
        // Done when no loop and no play duration are set and the section or file end is reached,
        // or when a play duration is set and mCurDuration has reached it. The sample that fell
        // outside the section was already queued above.
        isExtractDone = (!mDemuxerParam.isLoop() && hasNoSetPlayDuration() && reachEnd)
                || (!hasNoSetPlayDuration() && !this.inPlayDuration(mCurDuration));
        // With loop on, extraction never ends at this point, even once a play duration is reached.
        if (mDemuxerParam.isLoop()&&isExtractDone) {
            mLogger.d("complete loopNum ="+mLoopNum);
            isExtractDone = false;
        }
        // A section or file end that is not final starts a new pass: the loop is counted, the
        // running duration is carried into the offset, and the extractor seeks back.
        if( reachEnd && !isExtractDone){
            mLoopNum++;
            mLogger.d("loop num ="+mLoopNum);
            this.markDurationTimeOffset();
            this.seekToStart();
        }else if(isExtractDone){
            mLogger.d("end extract ,curDuration="+mCurDuration+",isLoop="+mDemuxerParam.isLoop());
        }
        mLogger.d("do extract:isInRange=" + isInRange + ",isEOS=" + isExtractDone + "," + mediaType() + ",pts:" + (samplePts + mDurationOffset)+",size=" + readSize + ",curDuration="+mCurDuration+",isFileEnd="+isFileEnd);
        // If no input buffer is free for EOS, mEosPending makes the next doExtract retry, since
        // endExtract is now true.
        if (isExtractDone) {
            mLogger.d(" video extractor :EOS deque");
            final int aeOutIndex = mMediaDecoder.dequeueInputBuffer(1000);
            mLogger.d(" video extractor :EOS afterdeque index =" + aeOutIndex);
            if (aeOutIndex < 0) {
                mEosPending = true;
                return Data.Frame.END;
            }
            mMediaDecoder.queueInputBuffer(aeOutIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            mLogger.d(" video extractor :EOS afterqueueInputBuffer");
            return Data.Frame.END;
        }
        return Data.Frame.DATA;
    }

    /**
     * Lets the next pass continue its running positions from where this one stopped.
     */
    private void markDurationTimeOffset() {
        this.mDurationOffset = this.mCurDuration;
    }

    private void seekToStart(){
        mMediaExtractor.seekTo(mStartTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
    }


    /**
     * Finished only once decoding ends or a release was requested, not when extraction alone ends,
     * so callers keep calling doDemuxer until the decoder emits EOS.
     */
    public boolean finishDemuxer() {
        return endDecode();
    }

    /**
     * The extractor is released if setDataSource fails, so only a usable extractor is returned.
     */
    protected MediaExtractor createExtractor() throws IOException {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(mDemuxerParam.bgmPath());
        } catch (IOException | RuntimeException e) {
            mediaExtractor.release();
            throw e;
        }
        return mediaExtractor;
    }

    /**
     * Length, flags and timestamp come from mOutputBufferInfo, so this must run before the next
     * dequeueOutputBuffer overwrites them. Frames are typed KEY unless they are the end frame.
     */
    protected MediaFrame createFrame(ByteBuffer deepCopy, boolean end) {
        MediaFrame mediaFrame = new MediaFrame();
        mediaFrame.mediaType = mediaType();
        mediaFrame.length = mOutputBufferInfo.size;
        mediaFrame.flag = mOutputBufferInfo.flags;
        mediaFrame.data = deepCopy;
        mediaFrame.timeStamp = mOutputBufferInfo.presentationTimeUs;
        mediaFrame.type = end ? Data.FrameType.FRAME_TYPE_END : Data.FrameType.FRAME_TYPE_KEY;
        return mediaFrame;
    }

    public void setDemuxerCallback(APMBgmDemuxerCallback demuxerCallback) {
        this.mDemuxerCallback = demuxerCallback;
    }

    /**
     * Frames are dropped when no callback is set.
     */
    protected void sendData(MediaFrame mediaFrame) {
        if (mDemuxerCallback != null) {
            mDemuxerCallback.onDemuxerFrameAvailable(mediaFrame);
        }
    }

    /**
     * Does nothing without an audio track; otherwise passes the track's format to Utils to fill
     * bgmInfo.
     */
    public void assignBgmProperity(BgmInfo bgmInfo) {
        if (!supportMedia) {
            return;
        }
        com.alipay.xmedia.editor.utils.Utils.assignBgmProperity(mediaType(), bgmInfo, mMediaFormat);
    }

    protected int getTrackIndex(MediaExtractor mMediaExtractor) {
        return ExtractorUtils.getAudioTrackIndex(mMediaExtractor);
    }

    /**
     * Takes at most one decoded buffer, waiting 1000 µs. RETRY after a buffer-set or format change
     * makes doDemuxer ask again at once. NONE means nothing is ready or a codec-config buffer was
     * dropped. END comes once the EOS flag is seen, after that buffer is sent as the end frame.
     */
    Data.Frame doDecode() {
        if (endDecode()) {
            mLogger.d("doDecode end~" + mediaType() + ",hasRelease=" + hasRelease);
            if (hasRelease) {
                realRelease();
            }
            return Data.Frame.END;
        }
        int outputIndex = mMediaDecoder.dequeueOutputBuffer(mOutputBufferInfo, 1000);
        if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            mLogger.d("no audio decoder output buffer");
            return Data.Frame.NONE;
        } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            mLogger.d("audio decoder: output buffers changed");
            // The array is refreshed so that later output indexes point into the current buffers.
            mOutputBuffers = mMediaDecoder.getOutputBuffers();
            return Data.Frame.RETRY;
        } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            mMediaFormat = mMediaDecoder.getOutputFormat();
            mLogger.d("audio decoder: output format changed: " + mMediaFormat);
            return Data.Frame.RETRY;
        } else if (outputIndex < 0) {
            mLogger.d("unknow outputIndex=" + outputIndex);
            return Data.Frame.NONE;
        }

        // Codec-config buffers are returned to the codec without being forwarded.
        if ((mOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            mLogger.d("audio decoder: codec config buffer");
            mMediaDecoder.releaseOutputBuffer(outputIndex, false);
            return Data.Frame.NONE;
        }
        final int size = mOutputBufferInfo.size;
        if (AppUtils.isDebug()) {
            mLogger.p("audio decoder: attempting to process pending buffer: " + outputIndex + ",size=" + size);
        }
        if ((mOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            mLogger.d("audio decoder: EOS");
            isDecodeDone = true;
        }
        // A zero-size EOS buffer also takes this branch and is sent as the end frame. The data
        // goes through Utils.deepCopy because the codec buffer is handed back right after.
        if (size >= 0) {
            ByteBuffer buffer = mOutputBuffers[outputIndex];
            sendData(createFrame(Utils.deepCopy(buffer), isDecodeDone));
        } else {
            mLogger.d("~size<0,isDecodeDone=" + isDecodeDone);
            if (isDecodeDone) {
                sendData(createFrame(null, isDecodeDone));
            }
        }
        // The buffer is returned to the codec whether or not a frame was sent.
        mMediaDecoder.releaseOutputBuffer(outputIndex, false);
        if (isDecodeDone) {
            return Data.Frame.END;
        }
        return Data.Frame.DATA;
    }


    /**
     * From Lollipop on, it tries the codec that MediaCodecList picks for the format. On an error,
     * an earlier version or no list, it falls back to the default decoder for the MIME type.
     * KEY_MAX_INPUT_SIZE is written into the shared format before configure, with no surface,
     * crypto or flags.
     */
    protected MediaCodec createDecoder(MediaFormat mediaFormat) throws IOException {
        MediaCodecList mediaCodecList = Utils.getMcl();
        MediaCodec mediaCodec = null;
        try {
            if (mediaCodecList != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaCodec = MediaCodec.createByCodecName(mediaCodecList.findDecoderForFormat(mediaFormat));
            }
        } catch (Throwable e) {
            mLogger.e("failed to create audio decoder~");
        }
        if (mediaCodec == null) {
            mediaCodec = MediaCodec.createDecoderByType(ExtractorUtils.getMimeType(mediaFormat));
        }
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 2048);
        mediaCodec.configure(mediaFormat, null, null, 0);
        return mediaCodec;
    }

    protected Data.MediaType mediaType() {
        return Data.MediaType.AUDIO;
    }

    /**
     * Returns 0 when no BgmInfo exists, which is the case when there is no audio track.
     */
    protected long getDuration() {
        return mBgmInfo == null ? 0 : mBgmInfo.audioDuration;
    }


    /**
     * This is the running position across loops, not the decoder's timestamp, which restarts on
     * each pass.
     */
    public long getCurDuration() {
        return mCurDuration;
    }
}
