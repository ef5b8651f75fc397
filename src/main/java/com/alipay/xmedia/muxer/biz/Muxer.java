/*
 * Writes encoded audio and video frames into an MP4 file with Android's MediaMuxer. init picks a
 * frame cache and timestamp adjuster, recreates the output file and sets the expected tracks from
 * the handle type. Frames arriving before every expected track is added go to the cache; the last
 * addTrack starts MediaMuxer, drains the cache and reports start. After endTrack has been called
 * for every expected type, a stop call releases the muxer and reports finish, while a stop before
 * start reports error -301.
 */
package com.alipay.xmedia.muxer.biz;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.muxer.api.AbstractMuxer;
import com.alipay.xmedia.muxer.api.data.MuxerFrame;
import com.alipay.xmedia.muxer.api.data.MuxerInfo;
import com.alipay.xmedia.muxer.api.data.MuxerParam;
import com.alipay.xmedia.muxer.api.data.MuxerResult;
import com.alipay.xmedia.muxer.biz.cache.EditMuxerFrameCache;
import com.alipay.xmedia.muxer.biz.cache.EmptyMuxerFrameCache;
import com.alipay.xmedia.muxer.biz.cache.IMuxerFrameCache;
import com.alipay.xmedia.muxer.biz.pts.IPtsAdjuster;
import com.alipay.xmedia.muxer.biz.pts.PtsAdjuster;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class Muxer extends AbstractMuxer {


    /**
     * Set true only once all expected tracks are added and MediaMuxer has started; release clears
     * it.
     */
    private AtomicBoolean isStarted = new AtomicBoolean(false);
    private MediaMuxer               mMediaMuxer;
    /**
     * Types this session muxes; frames and calls for any other type are ignored.
     */
    private Set<Data.MediaType>      mExceptedTracks    = new HashSet<>(2);
    private Set<Data.MediaType>      mAddedTracks       = new HashSet<>(2);
    private Set<Data.MediaType>      mFinishedTracks = new HashSet<>(2);
    /**
     * Maps each type to the track index MediaMuxer.addTrack returned, used for every write and
     * timestamp adjustment.
     */
    private Map<Data.MediaType, Integer> mMediaTrackMap = new HashMap<>(2);
    private IMuxerFrameCache mCache;

    /**
     * Held around counting, timestamp adjustment and the write, which are reached both from
     * writeMediaData and from draining the cache in addTrack.
     */
    private final Object mWriteLock = new Object();

    private IPtsAdjuster mPtsAdjuster;

    /**
     * Once true, writes and stop calls are dropped; nothing resets it.
     */
    private AtomicBoolean hasRelease= new AtomicBoolean(false);

    private MuxerInfo     mInfo;

    private final static Logger mLogger = MuxerUtils.getLogger("Muxer");


    public Muxer() {
        this.mInfo = new MuxerInfo();
    }

    /**
     * Although default comes first, Java still matches the VIDEO and AUDIO cases: AUDIO gives
     * {AUDIO}, while DEFAUL gives {VIDEO, AUDIO}.
     */
    private void initExceptedTracks() {
        mExceptedTracks.clear();
        switch (mMuxerParam.handleType()) {
            default:
                mExceptedTracks.add(Data.MediaType.VIDEO);
                mExceptedTracks.add(Data.MediaType.AUDIO);
                break;
            case VIDEO:
                mExceptedTracks.add(Data.MediaType.VIDEO);
                break;
            case AUDIO:
                mExceptedTracks.add(Data.MediaType.AUDIO);
                break;
        }
        mLogger.d("expectedTracks size=" + mExceptedTracks.size());
    }

    @Override
    public void init(MuxerParam muxerParam) throws IOException {
        mLogger.d("init param=" + muxerParam);
        this.mMuxerParam = muxerParam;
        this.mInfo.init(muxerParam);
        if (muxerParam.muxerDataType() == Data.MuxerDataType.EDIT) {
            mCache = new EditMuxerFrameCache();
        } else {
            mCache = new EmptyMuxerFrameCache();
        }
        mPtsAdjuster = PtsAdjuster.create();
        // Removes any old file and creates an empty one before MediaMuxer opens the path; failures
        // propagate as IOException.
        File file = new File(mMuxerParam.outputPath());
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        mMediaMuxer = new MediaMuxer(mMuxerParam.outputPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        initExceptedTracks();
    }

    private boolean needMuxer(Data.MediaType mediaType) {
        return mExceptedTracks.contains(mediaType);
    }

    @Override
    public synchronized void writeMediaData(MuxerFrame muxerFrame) {
        if (!needMuxer(muxerFrame.mediaType)) {
            mLogger.d("there needn't mediaType=" + muxerFrame.mediaType + " in muxer");
            return;
        }
        if (hasRelease.get()) {
            mLogger.d("already release");
            return;
        }
        // Counts every wanted frame, including cached or empty ones, so receive counts can exceed
        // muxer counts.
        this.mInfo.incReceiveFrameCount(muxerFrame);
        if (!isStarted.get()) {//还没开始 先缓存数据
            mLogger.d("muxer isn't started");
            // Cached frames skip the empty check below.
            mCache.put(muxerFrame);
            return;
        }
        if (muxerFrame.isEmptyBuffer()) {
            mLogger.d("data is empty");
            return;
        }
        writeMuxerFrame(muxerFrame);
    }


    /**
     * The frame's BufferInfo is changed in place: its timestamp is replaced by the adjusted one
     * for that track index before the write.
     */
    private void writeMuxerFrame(MuxerFrame vCopy) {
        synchronized (mWriteLock) {
            this.mInfo.incMuxerFrameCount(vCopy);
            // The type is always in the map here, because start requires every expected type to
            // have been added.
            int muxerTrackIndex = mMediaTrackMap.get(vCopy.mediaType);
            vCopy.bufferInfo.presentationTimeUs = mPtsAdjuster.adjustPts(vCopy.bufferInfo.presentationTimeUs, muxerTrackIndex);
            if (AppUtils.isDebug()) {
                mLogger.d("writeMediaData ~ type:" + vCopy.mediaType + ",pts=" + vCopy.bufferInfo.presentationTimeUs);
            }
            mMediaMuxer.writeSampleData(muxerTrackIndex, vCopy.buffer, vCopy.bufferInfo);
        }
    }


    @Override
    public synchronized void release() {
        mLogger.d("release~");
        isStarted.compareAndSet(true, false);
        hasRelease.compareAndSet(false,true);
        if (mMediaMuxer != null) {
            try {
                mMediaMuxer.stop();
            } catch (Throwable throwable) {
                mLogger.d("release stop exp~");
            }
            try {
                mMediaMuxer.release();
            } catch (Throwable throwable) {
                mLogger.d("release muxer exp~");
            }
            mMediaMuxer = null;
        }
    }

    @Override
    public synchronized void addTrack(Data.MediaType mediaType, MediaFormat mediaFormat) {
        mLogger.d("addTrack~ type=" + mediaType);
        if (!needMuxer(mediaType)) return;
        int codecMuxerIndex;
        mAddedTracks.add(mediaType);
        codecMuxerIndex = mMediaMuxer.addTrack(mediaFormat);
        mMediaTrackMap.put(mediaType, codecMuxerIndex);
        if (equalsSet(mAddedTracks,mExceptedTracks)) {//所有的轨道数据都添加完毕
            mLogger.d("addTrack finished~");
            mMediaMuxer.start();
            this.mInfo.flagStart();
            isStarted.compareAndSet(false, true);
            readCacheData();
            notifyStart();
        }
    }

    private void readCacheData() {
        // Drains in pop order, skipping null entries.
        while (!mCache.isEmpty()) {
            MuxerFrame muxerFrame = mCache.pop();
            if (muxerFrame != null) {
                mLogger.d("read data =" + mCache.size());
                writeMuxerFrame(muxerFrame);
            }
        }
    }

    @Override
    public synchronized void endTrack(Data.MediaType mediaType) {
        if (!needMuxer(mediaType)) return;
        mFinishedTracks.add(mediaType);
    }

    protected void notifyFinished() {
        // The finished flag is set even when no callback is registered.
        this.mInfo.flagFinished();
        if (this.mMuxerCallback != null) {
            MuxerResult muxerResult = new MuxerResult();
            muxerResult.filePath = this.mMuxerParam.outputPath();
            this.mMuxerCallback.onFinish(muxerResult);
        }
    }

    @Override
    public synchronized void stop(Data.MediaType mediaType) {
        if (hasRelease.get()) {
            mLogger.d("already release~");
            return;
        }
        if (!needMuxer(mediaType)) {
            //无需关注的类型
            mLogger.d("don't care type=" + mediaType);
            return;
        }
        boolean hasFinished = false;
        if (isStarted.get() && equalsSet(mFinishedTracks,mExceptedTracks)) {
            mLogger.d("endTrack finished ~");
            release();
            hasFinished = true;
            notifyFinished();
        }
        if (!hasFinished && !isStarted.get() && !hasRelease.get()) {//异常关闭muxer
            mLogger.d("muxer error~");
            if (mMuxerCallback != null) {
                mMuxerCallback.onMuxerError(-301, "failed to muxer");
            }
        }

    }

    @Override
    public MuxerInfo getInfo() {
        return mInfo;
    }

    protected void notifyStart() {
        if (this.mMuxerCallback != null) {
            this.mMuxerCallback.onMuxerStart();
        }
    }

    /**
     * Equal size plus containsAll means the same members; {VIDEO} against {AUDIO} has equal size
     * but fails containsAll.
     */
    private static boolean equalsSet(Set<Data.MediaType> set1, Set<Data.MediaType> set2) {
        boolean sizeE = set1.size() == set2.size();
        if (!sizeE) {
            return false;
        }
        return set1.containsAll(set2);
    }
}
