/*
 * Background thread that repeatedly pops aligned frames from the shared MixPools, signals tracks
 * so they can resume, and emits output frames through the callback. A single popped frame is
 * passed through, and two are mixed by MixUtils.normalizationMix using their weights. Each output
 * frame gets a pts from PtsAdjuster based on the main audio format, plus a running index that
 * starts at 1. The loop ends when interrupted or on any Throwable.
 */
package com.alipay.xmedia.audiomix.biz;

import android.os.Process;

import com.alipay.xmedia.audiomix.api.APAudioMixCallback;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.editor.common.MediaFrame;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * MixAudioHandler
 */
public class MixAudioHandler extends Thread {
    private static final Logger mLogger = MixUtils.getLogger("MixAudioHandler");
    /**
     * Set only by quit and read only in the error log; the loop itself is controlled by the
     * thread's interrupt flag.
     */
    private volatile boolean mQuit = false;
    private MixPools mPools;
    private SyncSignalManager mSyncManager;
    private PtsAdjuster mPtsAdjuster = PtsAdjuster.create();
    private AtomicInteger mInc = new AtomicInteger(0);
    /**
     * Lets only the first single-track send in the handler's lifetime take the short wait.
     */
    private AtomicBoolean mNeedWait = new AtomicBoolean(false);
    private final Object mWaitLock = new Object();

    private APAudioMixCallback mCallback;

    public MixAudioHandler(MixPools pools, SyncSignalManager syncManager,
                           APAudioMixCallback callback) {
        this.mPools = pools;
        this.mSyncManager = syncManager;
        this.mCallback = callback;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        mLogger.d("start mix~");
        // A pending interrupt ends the loop at this check. An InterruptedException thrown inside
        // the body is caught as a Throwable and also breaks out.
        while (!interrupted()) {
            try {
                List<MixFrame> frames = mPools.popData();
                // An empty pop is retried at once, with no delay.
                if (frames == null) {
                    mLogger.d("pop empty data~");
                    continue;
                }
                for (int frame = 0; frame < frames.size(); frame++) {
                    int trackIndex = frames.get(frame).trackIndex;
                    // Signal type 2 goes to a track in this batch only if obtainBlock is true for
                    // it and its pool is not about to fill, so a waiting producer resumes only
                    // when there is room.
                    if (mPools.obtainBlock(trackIndex) && !mPools.isWillFull(trackIndex)) {
                        mLogger.d("notify trackIndex=" + trackIndex);
                        // 2: 通知信号
                        mSyncManager.sendSyncSignal(frames.get(frame).trackIndex, 2);
                    }
                }
                if (frames.size() == 1) {
                    sendData(frames.get(0));
                } else if (frames.size() == 2) {
                    sendData(frames.get(0), frames.get(1));
                } else {
                    //branch should never come here
                    //暂时先不支持两条以上的音频同时还存在
                }
            } catch (Throwable e) {
                mLogger.e(e, "mixAudioHandler handle error~quit=" + mQuit);
                break;
            }
        }
    }

    private void sendData(MixFrame frame1, MixFrame frame2) {
        if (mCallback == null) {
            return;
        }
        byte[] mixData = MixUtils.normalizationMix(frame1.data, frame2.data, frame1.weight,
                frame2.weight);
        int numberOfChannel = mPools.getMainAudio().numberOfChannel;
        // The length passed is bytes divided by channels; for example, 4096 mixed bytes in stereo
        // gives 2048.
        long pts = mPtsAdjuster.adjustPts(mixData.length / numberOfChannel, mPools.getMainAudio().sampleRate);
        if (AppUtils.isDebug()) {
            mLogger.d("merge two audio sendData mixAudioHandler " + mixData.length + ",isLast="
                    + (frame1.isLast && frame2.isLast) + ",pts=" + pts);
        }
        // The mixed frame is marked last only when both inputs are last.
        MediaFrame audioFrame = MediaFrame.createAudioFrame(mixData, frame1.isLast && frame2.isLast, pts, 0);
        audioFrame.index = mInc.incrementAndGet();
        mCallback.onMixAudioFrameAvailable(audioFrame);
    }

    private void sendData(MixFrame frame1) {
        if (mCallback == null) {
            return;
        }
        // mWaitLock is private and nothing here notifies it, so this first wait lasts the full 60
        // ms unless the thread is interrupted.
        if (mNeedWait.compareAndSet(false, true)) {
            synchronized (mWaitLock) {
                try {
                    mWaitLock.wait(60);
                } catch (Throwable e) {
                    // keep the interrupt so the loop in run() ends
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        int numberOfChannel = mPools.getMainAudio().numberOfChannel;
        long pts = mPtsAdjuster.adjustPts(frame1.data.length / numberOfChannel, mPools.getMainAudio().sampleRate);
        if (AppUtils.isDebug()) {
            mLogger.d("merge single audio sendData frameIndex=" + frame1.trackIndex + ",size="
                    + frame1.data.length + ",isLast=" + frame1.isLast + ",pts=" + pts);
        }
        // A single frame's data array is emitted as is, with no weight applied in this path.
        MediaFrame audioFrame = MediaFrame.createAudioFrame(frame1.data, frame1.isLast, pts, 0);
        audioFrame.index = mInc.incrementAndGet();
        mCallback.onMixAudioFrameAvailable(audioFrame);
    }

    // 按权重调整单条音轨的数据
    private void modifyPCMWeight(MixFrame frame) {
        if (AppUtils.isDebug()) {
            mLogger.d("modifyPCMWeight frameWeight=" + frame.weight);
        }
        if (frame.weightEquelsOne()) {
            return;
        }

        if (frame != null && frame.data != null) {
            for (int i = 0; i < frame.data.length; i++) {
                frame.data[i] = (byte) (frame.data[i] * frame.weight);
            }
        }
    }

    public void quit() {
        mLogger.d("mix quit~");
        mQuit = true;
        // The interrupt ends the loop at its next check, or breaks a blocked wait inside the loop,
        // which is then caught and ends the loop.
        interrupt();
    }

}
