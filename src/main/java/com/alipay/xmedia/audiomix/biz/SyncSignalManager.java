/*
 * Forwards wait and notify signals for a track to every registered listener and records each
 * signal as a block flag in the shared MixPools, so obtainBlock reflects the latest signal. All
 * methods synchronize on the manager, so listeners are called while it is held.
 */
package com.alipay.xmedia.audiomix.biz;

import com.alipay.xmedia.audiomix.api.APSyncSignalListener;
import com.alipay.xmedia.common.biz.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class SyncSignalManager {


    private static Logger mLogger = MixUtils.getLogger(SyncSignalManager.class.getSimpleName());

    public static final int  WAIT_SIGNAL = 1;
    public static final int  NOTIFY_SIGNAL = 2;

    private List<APSyncSignalListener> mSyncList = new ArrayList<APSyncSignalListener>();
    private MixPools mMixPools;

    public SyncSignalManager(MixPools mixPools) {
        mMixPools = mixPools;
    }

    /**
     * 添加同步
     * @param listener
     */
    public synchronized void addSyncSignal(APSyncSignalListener listener) {
        mSyncList.add(listener);
    }

    /**
     * 移除同步
     *
     * @param listener
     */
    public synchronized void removeSyncSignal(APSyncSignalListener listener) {
        mSyncList.remove(listener);
    }


    /**
     * 同步信号{@link #WAIT_SIGNAL}  {@link #NOTIFY_SIGNAL}
     *
     * @param signal
     */
    public synchronized void sendSyncSignal(int trackIndex, int signal) {
        if (mSyncList == null || mSyncList.isEmpty()) {
            return;
        }

        for (APSyncSignalListener listener : mSyncList) {
            if (listener == null) {
                continue;
            }

            // The flag is written again before each listener is called; signal values other than
            // the two constants do nothing.
            switch (signal) {
                case WAIT_SIGNAL:
                    // A true flag makes MixPools.obtainBlock report the track as blocked.
                    mMixPools.notifyBlock(trackIndex, true);
                    mLogger.d("WAIT_SIGNAL~trackIndex=" + trackIndex);
                    listener.waitSignal(trackIndex);
                    break;

                case NOTIFY_SIGNAL:
                    // Resets the flag so that obtainBlock reports the track as free again.
                    mMixPools.notifyBlock(trackIndex, false);
                    mLogger.d("NOTIFY_SIGNAL~trackIndex=" + trackIndex);
                    listener.notifySignal(trackIndex);
                    break;

            }
        }
    }
}
