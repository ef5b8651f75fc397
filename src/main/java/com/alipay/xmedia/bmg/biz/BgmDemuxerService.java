/*
 * Wraps BgmDemuxer behind APMBgmDemuxer. The constructor opens the demuxer and swallows any
 * failure, leaving mDemuxer null. In that case executeDemuxer reports the failure through the
 * callback instead of starting a thread. setDemuxerCallback must therefore be called before
 * executeDemuxer, and it passes the same callback on to the demuxer.
 */
package com.alipay.xmedia.bmg.biz;

import com.alipay.xmedia.bmg.api.APMBgmDemuxer;
import com.alipay.xmedia.bmg.api.APMBgmDemuxerCallback;
import com.alipay.xmedia.bmg.api.BgmParam;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.editor.common.BgmInfo;

/**
 * APMBgmDemuxer over BgmDemuxer: executeDemuxer drives the demuxer on its own thread until the
 * last frame is sent or release() is called; the codec is freed on that thread.
 */
public class BgmDemuxerService implements APMBgmDemuxer {
    private final Logger mLogger = BgmUtils.getBgmLogger("BgmDemuxerService");
    private BgmDemuxer mDemuxer;
    private APMBgmDemuxerCallback mCallback;

    public BgmDemuxerService(BgmParam param) {
        try {
            mDemuxer = new BgmDemuxer(param);
        } catch (Exception e) {
            // The failure is only logged, and mDemuxer stays null.
            mLogger.e(e, "open bgm failed:" + param.bgmPath());
        }
    }

    @Override
    public void executeDemuxer() {
        if (mDemuxer == null) {
            // Code -1. If no callback is set yet, the failure goes unreported.
            if (mCallback != null) mCallback.onError(-1, "open bgm failed");
            return;
        }
        // Captured in a final local so the anonymous Runnable can use it.
        final BgmDemuxer demuxer = mDemuxer;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    demuxer.start();
                    // onStart receives getBgmInfo only after start(). That is an empty BgmInfo if
                    // the demuxer has not filled mBgmInfo.
                    if (mCallback != null) mCallback.onStart(getBgmInfo());
                    while (!demuxer.finishDemuxer()) {
                        demuxer.doDemuxer();
                    }
                } catch (Throwable t) {
                    // Any Throwable, errors included, goes to the demuxer's own error path instead
                    // of escaping the thread.
                    demuxer.onError(-1, "demux failed", t);
                }
                demuxer.release();
                demuxer.doDemuxer();
            }
        }, "xmedia_bgm_demuxer").start();
    }

    @Override
    public BgmInfo getBgmInfo() {
        // Never null. Returns a fresh empty BgmInfo when the open failed or no info is set yet.
        return mDemuxer == null || mDemuxer.mBgmInfo == null ? new BgmInfo() : mDemuxer.mBgmInfo;
    }

    @Override
    public void release() {
        // Does nothing when the open failed.
        if (mDemuxer != null) mDemuxer.release();
    }

    @Override
    public void setDemuxerCallback(APMBgmDemuxerCallback callback) {
        mCallback = callback;
        if (mDemuxer != null) mDemuxer.setDemuxerCallback(callback);
    }
}
