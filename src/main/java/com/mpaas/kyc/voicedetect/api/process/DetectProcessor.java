/*
 * Feeds recorded (up) and played (down) audio into a VqeDataSource and runs a detect loop that
 * reads them back in paired chunks. The chunks go to two ThreeAHelpers that share one TeldeTorVQE
 * instance. Puts go through two handler threads, one per direction, so callers only post the work.
 * The detect thread starts on the first recorded buffer and runs until release, or until read
 * returns -1. audioPlay records how many played bytes arrived before a 2000 threshold; once the
 * loop has read past that count and the source is not ended, chunks are passed with isFirst set.
 */
package com.mpaas.kyc.voicedetect.api.process;

import android.os.Handler;
import android.os.HandlerThread;

import com.teldetor.processing.TeldeTorVQE;
import com.mpaas.kyc.voicedetect.api.VqeDataSource;
import com.mpaas.kyc.voicedetect.api.threea.ThreeAApplyCallback;
import com.mpaas.kyc.voicedetect.api.threea.ThreeAHelper;
import com.mpaas.kyc.voicedetect.api.util.ByteUtil;
import com.mpaas.kyc.voicedetect.api.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 检测服务代理类，串联起混音、VAD检测
 */

public class DetectProcessor implements Runnable {

    /**
     * Compared with audioPlay's curRealPlayTime; when AudioTrackPlayer is the caller, that is
     * milliseconds since its task was built.
     */
    private static final long START_DETECT_TIME = 2000;
    private VqeDataSource mVqeDataSource;
    /**
     * Running sum of the lengths returned by read in the detect loop.
     */
    private long mReadLength = 0;
    private long mCurPlayDuration = 0;
    /**
     * Played-byte count at the moment curRealPlayTime first reached START_DETECT_TIME; 0 means the
     * threshold has not been reached.
     */
    private long mStartDetectLength = 0;
    private AtomicBoolean mInit = new AtomicBoolean(false);
    /**
     * Guards audioRecord so only one detect thread is ever started.
     */
    private AtomicBoolean mStartDetect = new AtomicBoolean(false);
    private ThreeAHelper mDownThreeAHelper;
    private ThreeAHelper mUpThreeAHelper;
    private Thread mDetectThread;
    private TeldeTorVQE mTeldeTorVQE;
    /**
     * Set by release; it ends the detect loop and makes putData drop later buffers.
     */
    private AtomicBoolean mStopped = new AtomicBoolean(false);
    private Handler mDownPutHandler;
    private Handler mUpPutHandler;
    private HandlerThread mDownPutThread = new HandlerThread("downPut");
    private HandlerThread mUpPutThread = new HandlerThread("upPut");

    public DetectProcessor() {
        // 初始化
        mVqeDataSource = new VqeDataSource();
        mTeldeTorVQE = new TeldeTorVQE();
        mTeldeTorVQE.TeldeTor_VQE_Create();
        mTeldeTorVQE.TeldeTor_VQE_Init(16000);
        char[] vadmodle = new char[10240 * 2];
        mTeldeTorVQE.TeldeTor_VQE_VADInit(vadmodle);

        //启动数据转储线程
        mDownPutThread.start();
        mDownPutHandler = new Handler(mDownPutThread.getLooper());

        mDownThreeAHelper = new ThreeAHelper(mTeldeTorVQE);
        mUpPutThread.start();
        mUpPutHandler = new Handler(mUpPutThread.getLooper());

        mUpThreeAHelper = new ThreeAHelper(mTeldeTorVQE);
    }

    /**
     * Only the up helper receives the callback.
     */
    public void setDetectCallback(ThreeAApplyCallback callback) {
        mUpThreeAHelper.setCallback(callback);
    }

    public void audioRecord(byte[] buffer) {
        if (!this.mStartDetect.get()) {
            this.mStartDetect.set(true);
            this.mDetectThread = new Thread(DetectProcessor.this, "process_voice_detect");
            this.mDetectThread.start();
        }
        putData(buffer, true);
    }

    public void audioStartPlay() {
        // Counters are reset only on the first start, so later plays keep counting from earlier
        // ones; every start clears the end flag.
        if (!mInit.getAndSet(true)) {
            mReadLength = 0;
            mCurPlayDuration = 0;
            mStartDetectLength = 0;
        }
        mVqeDataSource.flagEnd(false);
    }

    public void audioEndPlay() {
        mVqeDataSource.flagEnd(true);
    }

    public void audioPlay(byte[] buffer, long curRealPlayTime) {
        // Example: with 1024-byte buffers, if 40 arrive before the threshold, mCurPlayDuration is
        // 40960; the next buffer sets mStartDetectLength to 40960 without being counted, and later
        // buffers are counted again.
        if (curRealPlayTime < START_DETECT_TIME || mStartDetectLength != 0) {
            mCurPlayDuration += buffer.length;
        } else {
            mStartDetectLength = mCurPlayDuration;
        }

        putData(buffer, false);
    }

    private void putData(final byte[] buffer, final boolean isUp) {
        Runnable putRunnable = new Runnable() {
            @Override
            public void run() {
                mVqeDataSource.put(buffer, buffer.length, isUp);
            }
        };

        // Once stopped, buffers are dropped, because the put threads may already have quit.
        if (mStopped.get()) {
            return;
        }
        // Each direction has its own looper, so its puts stay in arrival order and the caller
        // never runs the put itself.
        if (isUp) {
            mUpPutHandler.post(putRunnable);
        } else {
            mDownPutHandler.post(putRunnable);
        }
    }

    @Override
    public void run() {
        while (!mStopped.get()) {
            byte[] down = new byte[1024 + 128];
            byte[] up = new byte[1024 + 128];
            // Each pass asks for up to 1152 bytes per direction, into new arrays.
            int bufLen = 1024 + 128;
            try {
                int len = mVqeDataSource.read(down, up, bufLen);
                if (len == -1) {
                    break;
                }
                mReadLength += len;

                // With mStartDetectLength 40960 and reads of 1152 bytes each, the 36th read (41472
                // bytes) is the first with isFirst true, provided the source has not been flagged
                // as ended.
                boolean isFirst = mReadLength > mStartDetectLength && mStartDetectLength != 0
                        && mVqeDataSource.available();

                // Both arrays are converted over the full buffer length, whatever len was.
                short[] downShorts = ByteUtil.toShortArray(down, bufLen);
                short[] upShorts = ByteUtil.toShortArray(up, bufLen);

                if (mDownThreeAHelper != null) {
                    mDownThreeAHelper.handleThreeAAsync(downShorts, false, isFirst);
                }
                if (mUpThreeAHelper != null) {
                    mUpThreeAHelper.handleThreeAAsync(upShorts, true, isFirst);
                }
            } catch (Exception e) {
                // Exceptions are logged and the loop goes on until mStopped is set or read returns
                // -1.
                LogUtil.W("mpaas_kycvoice", e);
            }
        }
    }

    public void release() {
        LogUtil.D("mpaas_kycvoice", "release detect processor");
        // Setting mStopped first makes putData drop new buffers and the loop exit at its next
        // check.
        mStopped.set(true);

        try {
            mVqeDataSource.close();
        } catch (Exception e) {
            // ignore
        }

        // quitSafely lets put jobs that are already due finish before the loopers stop.
        mDownPutThread.quitSafely();
        mUpPutThread.quitSafely();

        try {
            // The catch also covers release before any recorded buffer, when no detect thread
            // exists.
            mDetectThread.interrupt();
        } catch (Exception e) {
            // ignore
        }
        mUpThreeAHelper.release();
        mDownThreeAHelper.release();
    }
}
