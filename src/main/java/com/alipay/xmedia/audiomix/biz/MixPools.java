/*
 * Buffers PCM from several audio tracks in per-track byte pools and hands out equal-sized slices
 * of every track for mixing. Producers call createPools to get a track index, then feed frames
 * through putData. putData converts each frame to the main audio format with the native resampler,
 * appends it to that track's pool and wakes any waiting consumer; a false return tells the
 * producer the pool is close to full. The consumer blocks in popData until every pool holds enough
 * bytes or its track has ended, then pops the same byte count from each pool. Pool, info and
 * end-of-track state is guarded by mSyncLock, while the block flags are written and read without
 * it.
 */
package com.alipay.xmedia.audiomix.biz;

import android.util.SparseArray;

import com.alipay.streammedia.mmengine.MMNativeEngineApi;
import com.alipay.streammedia.mmengine.audio.AudioBaseResult;
import com.alipay.xmedia.audiomix.api.APAudioMixCallback;
import com.alipay.xmedia.audiomix.api.AudioInfo;
import com.alipay.xmedia.audiomix.api.BytePool;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.editor.utils.DebugOutput;

import java.util.ArrayList;
import java.util.List;

public class MixPools {
    private static final Logger mLogger = MixUtils.getLogger(MixPools.class.getSimpleName());

    //pool用于缓存每路的所有数据
    private static final int POOL_SIZE = 1024 * 20;
    //混音最小大小
    private static final int MIX_MAX_SIZE = 1024;
    //每路数据的缓存池
    private SparseArray<BytePool> mAudioPools = new SparseArray<BytePool>(2);
    //每路的音频信息集合
    private SparseArray<AudioInfo> mAudioInfos = new SparseArray<AudioInfo>(2);

    //通道id自增
    private int mTrackBase = 1;
    //主音频
    private AudioInfo mMainAudio = null;

    /**
     * Guards the pools, infos and end-of-track map; putData notifies on it and popData waits on
     * it, so both sides must hold it.
     */
    private final Object mSyncLock = new Object();

    /**
     * Largest raw frame length passed to putData so far; it only grows and feeds both the pop size
     * and the fullness check.
     */
    private int mOutputSize = 0;
    /**
     * Largest resampled chunk appended to any pool; resampling can make chunks bigger than raw
     * frames, so calOutputSize also takes it into account.
     */
    private int mResampleSize = 0;

    /**
     * Per-track block flag written through SyncSignalManager and read by obtainBlock; it is
     * accessed without mSyncLock.
     */
    private SparseArray<Boolean> mBlockMap = new SparseArray<Boolean>(2);


    //记录录音完的通道
    private SparseArray<Boolean> mRecordEndMap = new SparseArray<Boolean>(2);

    private DebugOutput mDebugOutput;

    private APAudioMixCallback mCallback;
    public MixPools(APAudioMixCallback callback) {
        mDebugOutput = new DebugOutput(false);
        this.mCallback = callback;
        mDebugOutput.createDirAndFile("mix_audio.pcm");
    }

    /**
     * 创建混音池子
     *
     * @param audioInfo 通道转入的音频信息
     * @return [trackIndex]返回通道id
     */
    public int createPools(AudioInfo audioInfo, boolean isMain) {
        synchronized (mSyncLock) {
            // The index is used up even for zero-weight audio, so such a track gets an id but no
            // pool, and putData later drops its frames by returning true.
            int trackIndex = getTrackIndex();
            if (!audioInfo.isZeroWeight()) {
                mLogger.d("success to createPools trackIndex =" + trackIndex + ",weight=" + audioInfo.weight);
                if (isMain) {
                    // Only non-zero-weight audio can become the main format that other tracks are
                    // resampled to.
                    mMainAudio = audioInfo;
                }
                mAudioInfos.put(trackIndex, audioInfo);
                mAudioPools.put(trackIndex, BytePool.create(POOL_SIZE));
            } else {
                mLogger.d("failed to createPools trackIndex = " + trackIndex + ",weight=" + audioInfo.weight);
            }

            return trackIndex;
        }
    }

    public void setOutputAudioInfo(AudioInfo info) {
        mLogger.d("outputAudioInfo=" + info);
       // Replaces the resample target without taking mSyncLock; resample compares each track's
       // AudioInfo against this value.
       mMainAudio = info;
    }

    /**
     * @return 自增id
     */
    private int getTrackIndex() {
        // Starts at 1 and only increases, so indices are not reused after removePool.
        return mTrackBase++;
    }

    /**
     * 移除指定通道数据池
     */
    public void removePool(int trackIndex) {
        synchronized (mSyncLock) {

            // Removes the info together with the pool so mAudioPools and mAudioInfos keep the same
            // keys, which popData relies on when pairing valueAt(i) with keyAt(i).
            BytePool pool = mAudioPools.get(trackIndex);
            if (pool != null) {
                pool.release();
            }

            mAudioPools.remove(trackIndex);
            mAudioInfos.remove(trackIndex);
        }
    }

    /**
     * 主轨音频
     */
    public AudioInfo getMainAudio() {
        synchronized (mSyncLock) {
            if (mMainAudio != null) {
                return mMainAudio;
            }

            // Without an explicit main track, the first track in key order with non-zero weight
            // becomes the main one and is cached; the result stays null if there is none.
            for (int i = 0; i < mAudioInfos.size(); i++) {
                AudioInfo info = mAudioInfos.valueAt(i);
                if (Float.compare(info.weight, 0.0f) != 0) {
                    mMainAudio = info;
                    break;
                }
            }

            return mMainAudio;
        }
    }

    /**
     * 释放所有混音池
     */
    public void release() {
        synchronized (mSyncLock) {
            try {
                mLogger.d("release pcm resample~");
                // Native call with null data and length -1, logged as releasing the resampler; a
                // failure is only logged, so the pools are still released.
                MMNativeEngineApi.audioPCMResampleImp(null, -1, 0, 0, 0, 0);
            } catch (Throwable e) {
                mLogger.e("falied ~" + e.getMessage());
            }

            for (int i = 0; i < mAudioPools.size(); i++) {
                BytePool pool = mAudioPools.valueAt(i);
                if (pool == null) {
                    continue;
                }

                pool.release();
            }

            mAudioInfos.clear();
            mRecordEndMap.clear();

            mDebugOutput.close();
        }
    }

    /**
     * 通知发生阻塞
     *
     * @param trackIndex
     */
    public void notifyBlock(int trackIndex, boolean isBlock) {
        // The entry stays until it is overwritten; clearBlock only resets entries that already
        // exist to false.
        mBlockMap.put(trackIndex, isBlock);
    }

    /**
     * 清空指定通道阻塞状态
     *
     * @param trackIndex
     */
    public void clearBlock(int trackIndex) {
        if (mBlockMap.get(trackIndex) != null) {
            mBlockMap.put(trackIndex, false);
        }
    }

    /**
     * 是否要溢出
     *
     * @param trackIndex
     * @return
     */
    public boolean isWillFull(int trackIndex) {
        BytePool pool = mAudioPools.get(trackIndex);
        if (pool != null) {
            // Fullness is judged against the largest expected chunk: with 2048-byte raw frames
            // that resample to 4096 bytes, a pool must have room for 4096.
            return pool.isFull(calOutputSize(trackIndex));
        }

        return false;
    }

    /**
     * 指定通道告诉接收端是否要发生阻塞见
     *
     * @return [true:阻塞] [false:继续倒录音]
     *
     * @param trackIndex
     */
    public boolean obtainBlock(int trackIndex) {
        Boolean isBlock = mBlockMap.get(trackIndex);
        // Tracks with no entry read as not blocked.
        return isBlock != null && isBlock;
    }

    /**
     * 存放每路帧数据
     *
     * @param trackIndex 通道id
     * @param frame      添加音频信息
     */
    public boolean putData(int trackIndex, MediaFrame frame) {
        synchronized (mSyncLock) {
            if (AppUtils.isDebug()) {
                mLogger.d("putData trackIndex = " + trackIndex + ",length=" + frame.length);
            }
            // Updated before the pool lookup, so frames for a track that has no pool still raise
            // the size estimate.
            mOutputSize = Math.max(frame.length, mOutputSize);
            // Empty non-end frames are skipped, but an empty end frame goes on so that the track
            // is still marked as ended.
            if (frame.length <= 0 && !frame.isEndFrame()) {
                mLogger.d("putData length = 0");
                return true;
            }

            BytePool pool = mAudioPools.get(trackIndex);
            if (pool == null) {
                return true;
            }

            if (frame.isEndFrame()) {
                mLogger.d("recv end frame～trackIndex=" + trackIndex + ",length=" + frame.length);
                // Once a track is marked ended, canMix stops waiting on it and getObtainSize caps
                // pops to what it has left.
                mRecordEndMap.put(trackIndex, true);
            }

            byte[] resampleBytes = null;
            try {
                // The bytes are cut to frame.length and converted to the main format unless the
                // track's AudioInfo already equals it.
                resampleBytes = resample(mAudioInfos.get(trackIndex), frame.bytes(true), frame.length, trackIndex);
                if (pool != null && resampleBytes != null) {
                    mResampleSize = Math.max(mResampleSize, resampleBytes.length);
                    pool.put(resampleBytes);
                    // Wakes popData, which rechecks canMix after each append.
                    mSyncLock.notifyAll();
                }
            } catch (Throwable e) {
                // On any resample failure the track is removed and the callback gets code -1;
                // putData itself still returns normally.
                mLogger.e(e, "resample except~ remove trackIndex=" + trackIndex);
                removePool(trackIndex);
                if (mCallback != null) {
                    mCallback.onMixAudioError(-1, e.getMessage());
                }
            }

            if (resampleBytes == null) {
                // An end frame that produced no data still wakes popData so that it sees the track
                // has ended.
                if (frame.isEndFrame()) {
                    mSyncLock.notifyAll();
                }
            }

            /**
             * synchronized状态下 popData可能再次触发removepool操作，再次获取
             */
            BytePool checkFullPool = mAudioPools.get(trackIndex);

            // Looked up again because the catch path above may have removed this track; false asks
            // the producer to hold off because the pool lacks room for another chunk of the larger
            // of this frame and the expected size.
            if (checkFullPool != null) {
                if (checkFullPool.isFull(Math.max(frame.length, calOutputSize(trackIndex)))) {
                    if (AppUtils.isDebug()) {
                        mLogger.p("full~trackIndex=" + trackIndex);
                    }
                    return false;
                }
            }

            return true;
        }
    }


    private int getOutputSize() {
        // At least 1024 bytes, so with 640-byte frames the pop size is still 1024.
        return Math.max(MIX_MAX_SIZE, mOutputSize);
    }


    /**
     * 重采样，与主音频格式一致时不会进行该操作
     *
     * @param dataList    采样数据
     * @param originAudio 源音频格式
     * @return 目标音频格式的数据
     */
    private byte[] resample(AudioInfo originAudio, byte[] dataList, int length, int trackIndex) {
        if (dataList == null) {
            return null;
        }
        byte[] pcmData = null;
        // Uses the array directly when it is no longer than length; otherwise only the first
        // length bytes are copied.
        if (dataList.length <= length) {
            pcmData = dataList;
        } else {
            pcmData = new byte[length];
            System.arraycopy(dataList, 0, pcmData, 0, length);
        }
        // Matching formats skip the native call and return the trimmed bytes.
        if (getMainAudio().equals(originAudio)) {
            if (AppUtils.isDebug()) {
                mLogger.p("don't need resample~");
            }
            return pcmData;
        }
        try {
            mMainAudio = getMainAudio();
            if (AppUtils.isDebug()) {
                mLogger.d("resample originAudio:" + originAudio + ",destAudio:" + mMainAudio + ",trackIndex=" + trackIndex);
            }
            // Converts sample rate and channel count to the main audio's values; the result also
            // goes to the debug output.
            AudioBaseResult audioBaseResult = MMNativeEngineApi.audioPCMResampleImp(pcmData, length, originAudio.sampleRate, mMainAudio.sampleRate, originAudio.numberOfChannel, mMainAudio.numberOfChannel);
            if (AppUtils.isDebug()) {
                mLogger.p("before size=" + length + ",after size=" + audioBaseResult.data.length);
            }

            mDebugOutput.writeData(audioBaseResult.data);
            return audioBaseResult.data;
        } catch (Throwable result) {
            mLogger.d("resample error~");
            // Rethrown so that putData can remove the track and report the error.
            throw result;
        }
    }

    //获取阻塞尺寸
    private int getObtainSize(int size) {
        // With no ended tracks the requested size is used unchanged.
        if (mRecordEndMap.size() <= 0) {
            return size;
        }

        int numSize = Integer.MAX_VALUE;

        for (int i = 0; i < mRecordEndMap.size(); i++) {
            int trackIndex = mRecordEndMap.keyAt(i);
            BytePool pool = mAudioPools.get(trackIndex);
            if (pool == null) {
                continue;
            }

            // An ended track whose pool is drained is dropped from pools and infos so it no longer
            // holds back mixing.
            if (pool.size() == 0) {
                mLogger.d("remove trackIndex =" + trackIndex);
                mAudioPools.remove(trackIndex);
                mAudioInfos.remove(trackIndex);
                continue;
            }

            // Example: a request of 4096 with one ended track holding 1000 bytes gives 1000, so
            // its last partial chunk still gets popped.
            numSize = Math.min(numSize, pool.size());
        }

        // If every ended track was dropped, numSize stays Integer.MAX_VALUE and the requested size
        // is used.
        return Math.min(numSize, size);
    }


    /**
     * 在各路数据不足以混音时，此方法会阻塞
     *
     * @return 返回多路帧数组
     */
    public List<MixFrame> popData() throws InterruptedException {
        synchronized (mSyncLock) {
            List<MixFrame> frames = new ArrayList<>(2);
            int inputSize = getOutputSize();
            // Computed once before waiting; only modifyObtainSize adjusts it after the wait.
            int outputSize = getObtainSize(inputSize);
            boolean canPop = !canMix(outputSize);
            if (AppUtils.isDebug()) {
                mLogger.p("outputSize=" + inputSize + ",obtainSize=" + outputSize + ",cannotMix=" + canPop);
            }

            // Waits in a loop so that spurious or unrelated wake-ups recheck the condition; canMix
            // is false while no pool exists.
            while (!canMix(outputSize)) {
                //当池子还没开始录制，线程阻塞
                mSyncLock.wait();
            }

            // Run after waiting so that an ended track which ran dry is removed and the pop is
            // limited to the smallest ended pool.
            outputSize = modifyObtainSize(outputSize);

            for (int i = 0; i < mAudioPools.size(); i++) {
                MixFrame frame = new MixFrame();
                // The same size is requested from every pool, since normalizationMix rejects
                // slices of unequal length.
                frame.data = mAudioPools.valueAt(i).pop(outputSize);

                //该帧是否为末尾帧
                frame.isLast = isEnd(i);
                if (AppUtils.isDebug()) {
                    mLogger.p("popData trackIndex=" + mAudioInfos.keyAt(i) + ",dataLength=" + frame.data.length);
                }
                // Weight and index come from mAudioInfos at the same position, which matches the
                // pool because both arrays hold the same keys.
                frame.weight = mAudioInfos.valueAt(i).weight;
                frame.trackIndex = mAudioInfos.keyAt(i);
                frames.add(frame);
            }

            return frames;
        }
    }



    /**
     * 录音完成，且池子已经没有数据可以处理
     *
     * @param i
     * @return
     */
    private boolean isEnd(int i) {
        int trackIndex = mAudioPools.keyAt(i);
        int length = mAudioPools.valueAt(i).size();
        Boolean isEnd = mRecordEndMap.get(trackIndex);

        // True only once the track has ended and its pool is empty after this pop.
        return length == 0 && isEnd != null && isEnd;
    }

    /**
     * 每路数据都超过指定大小或已录制结束时才可混音
     *
     * @return
     */
    private boolean canMix(int size) {

        synchronized (mSyncLock) {
            // With no pools nothing can be mixed, so popData keeps waiting.
            boolean ret = mAudioPools.size() > 0 ? true : false;
            // Each pool needs strictly more than size bytes or an end mark: with size 1024, a pool
            // holding exactly 1024 bytes still blocks unless its track ended.
            for (int i = 0; i < mAudioPools.size(); i++) {
                //盘查最小录制时基是否可以进行混音
                if (ret &&
                        (mAudioPools.valueAt(i).size() > size ||
                                (null != mRecordEndMap.get(mAudioPools.keyAt(i))))) {
                    ret = true;
                    continue;
                }
                ret = false;
                break;
            }

            return ret;
        }
    }

    /**
     * 如果某一路输入结束，防止阻塞idle态，inputSlen需重新计算
     *
     * @param inputSLen
     * @return
     */
    private int modifyObtainSize(int inputSLen) {
        synchronized (mSyncLock) {
            // With a single track left it is popped at the full size.
            if (mAudioPools.size() < 2) {
                return inputSLen;
            }

            int outputSize = inputSLen;
            for (int i = 0; i < mAudioPools.size(); i++) {
                if (mRecordEndMap.get(mAudioPools.keyAt(i)) != null) {
                    BytePool pool = mAudioPools.valueAt(i);

                    if (pool == null || pool.size() <= 0) {
                        int trackIndex = mAudioPools.keyAt(i);
                        mLogger.d("modifyObtainSize remove trackIndex =" + trackIndex);
                        mAudioPools.remove(trackIndex);
                        mAudioInfos.remove(trackIndex);
                        // Steps back so that the track that moved into this position after the
                        // removal is also checked.
                        i--;
                        continue;
                    }
                    // Limits the pop to the smallest ended pool, so no pool is asked for more than
                    // an ended track still has.
                    outputSize = Math.min(outputSize, pool.size());
                }
            }

            return outputSize;
        }

    }

    private int calOutputSize(int trackIndex) {
        int inputSize = getOutputSize();
        if (AppUtils.isDebug()) {
            mLogger.p("calOutputSize inputSize=" + inputSize + ",mResampleSize=" + mResampleSize);
        }
        // The larger of the raw and resampled chunk size, since resampling can enlarge a frame.
        return Math.max(inputSize, mResampleSize);
    }
}
