/*
 * Implements APAudioMixer by wiring one MixPools, one SyncSignalManager and one MixAudioHandler
 * thread, all of which share the pools. Callers register tracks and the output format on the
 * pools, call start to launch the mixing thread, and then feed frames through putAudioData. Mixed
 * frames come back through an inner callback, which forwards them to whichever callback is set at
 * that moment. stop and release clear the started flag, release the pools and end the thread.
 */
package com.alipay.xmedia.audiomix.biz;

import com.alipay.xmedia.audiomix.api.APAudioMixCallback;
import com.alipay.xmedia.audiomix.api.APAudioMixer;
import com.alipay.xmedia.audiomix.api.APSyncSignalListener;
import com.alipay.xmedia.audiomix.api.AudioInfo;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.editor.common.MediaFrame;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AudioMixerService
 */
public class AudioMixerService implements APAudioMixer {
    private static Logger mLogger = MixUtils.getLogger("AudioMixerService");
    private AtomicBoolean hasStart = new AtomicBoolean(false);

    private APAudioMixCallback mMixCallback;
    /**
     * This forwarder is handed to the pools and the handler at construction, so setMixCallback can
     * be called or changed at any time. Events that arrive while no callback is set are dropped.
     */
    private APAudioMixCallback mInnerCallback = new APAudioMixCallback() {
        @Override
        public void onMixAudioStart() {
            if (mMixCallback != null) {
                mMixCallback.onMixAudioStart();
            }
        }

        @Override
        public void onMixAudioError(int errorCode, String errorMsg) {
            if (mMixCallback != null) {
                mMixCallback.onMixAudioError(errorCode, errorMsg);
            }
        }

        @Override
        public void onMixAudioFrameAvailable(MediaFrame frame) {
            if (mMixCallback != null) {
                mMixCallback.onMixAudioFrameAvailable(frame);
            }
        }
    };

    /**
     * Field initializers run in textual order, so mInnerCallback and mMixerPools must stay above
     * the fields that take them, or those fields would receive null.
     */
    private MixPools mMixerPools = new MixPools(mInnerCallback);

    private SyncSignalManager mSyncSignalManager = new SyncSignalManager(mMixerPools);

    private MixAudioHandler mAudioHandler = new MixAudioHandler(mMixerPools, mSyncSignalManager,
            mInnerCallback);

    @Override
    public int obtainAudioTrack(AudioInfo track) {
        return obtainAudioTrack(track, false);
    }

    @Override
    public int obtainAudioTrack(AudioInfo track, boolean isMainAudio) {
        mLogger.d("obtainAudioTrack audioInfo=" + track + ",isMainAudio=" + isMainAudio);
        return mMixerPools.createPools(track, isMainAudio);
    }

    @Override
    public void setOutputAudioTrack(AudioInfo audioInfo) {
        mLogger.d("init outputAudioTrack=" + audioInfo);
        mMixerPools.setOutputAudioInfo(audioInfo);
    }

    @Override
    public void start() {
        mLogger.d("start~" + hasStart.get());
        // Repeated start calls launch the mixing thread only once, because only the call that
        // flips the flag from false to true runs it.
        if (hasStart.compareAndSet(false, true)) {
            mAudioHandler.start();
        }
    }

    @Override
    public void stop() {
        mLogger.d("stop~");
        // stop releases only if the mixer was started; calling release directly always releases.
        if (hasStart.compareAndSet(true, false)) {
            release();
        }
    }

    @Override
    public void removeAudioTrack(int trackId) {
        mMixerPools.removePool(trackId);
    }

    @Override
    public synchronized boolean putAudioData(int trackId, MediaFrame frame) {
        // Before start, frames are discarded but true is returned, so the caller treats them as
        // accepted.
        if (!hasStart.get()) {
            mLogger.d("please invoke start~");
            return true;
        }
        // On rejection, signal type 1 goes to the track's listeners. On success, clearBlock is
        // called for the track; the mixing thread checks obtainBlock for that track before sending
        // signal type 2.
        boolean result = mMixerPools.putData(trackId, frame);
        if (!result) {
            mLogger.d("putAudioData send wait trackIndex=" + trackId);
            // 1: 等待信号
            mSyncSignalManager.sendSyncSignal(trackId, 1);
        } else {
            mMixerPools.clearBlock(trackId);
        }
        return result;
    }

    @Override
    public AudioInfo getOutputAudioInfo() {
        return mMixerPools.getMainAudio();
    }

    @Override
    public void setMixCallback(APAudioMixCallback callback) {
        this.mMixCallback = callback;
    }

    @Override
    public synchronized void registerSignalListener(APSyncSignalListener signal) {
        mSyncSignalManager.addSyncSignal(signal);
    }

    @Override
    public void unregisterSignalListener(APSyncSignalListener signal) {
        mSyncSignalManager.removeSyncSignal(signal);
    }

    @Override
    public void release() {
        mLogger.d("release~");
        // Clearing the flag first makes later putAudioData calls drop their frames; the pools are
        // then released before the thread is asked to quit.
        hasStart.compareAndSet(true, false);
        mMixerPools.release();
        mAudioHandler.quit();
    }
}
