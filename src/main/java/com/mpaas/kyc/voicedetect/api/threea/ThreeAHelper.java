package com.mpaas.kyc.voicedetect.api.threea;

import com.mpaas.kyc.voicedetect.api.util.LogUtil;
import com.teldetor.processing.TeldeTorVQE;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs frames through the VQE engine on its own thread: played (downlink) frames as the echo
 * reference, recorded (uplink) frames through echo cancelling and then, inside the detection
 * window, voice activity detection reported to the callback.
 */
public class ThreeAHelper {
    private final TeldeTorVQE mVqe;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private volatile ThreeAApplyCallback mCallback;

    public ThreeAHelper(TeldeTorVQE vqe) {
        mVqe = vqe;
    }

    public void setCallback(ThreeAApplyCallback callback) {
        mCallback = callback;
    }

    public void handleThreeAAsync(final short[] data, final boolean isUp, final boolean isFirst) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isUp) {
                        mVqe.TeldeTor_VQE_DnlinkProc(data);
                        return;
                    }
                    short[] out = new short[data.length];
                    mVqe.TeldeTor_VQE_UplinkProc(data, out);
                    ThreeAApplyCallback callback = mCallback;
                    if (callback == null) return;
                    if (isFirst) callback.detectResult(mVqe.TeldeTor_VQE_VADApply(mVqe.mInitData, out, out.length));
                    else callback.noNeedDetect();
                } catch (Throwable t) {
                    LogUtil.W("mpaas_kycvoice", t);
                }
            }
        });
    }

    public void release() {
        mExecutor.shutdownNow();
    }
}
