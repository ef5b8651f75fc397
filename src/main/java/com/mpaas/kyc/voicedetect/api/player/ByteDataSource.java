/*
 * Bounded byte queue between a producer calling put and a consumer calling read, built on a
 * BytePool created with 16384. read waits on one lock until data arrives or the end is flagged.
 * put waits on another lock while the pool cannot take the next chunk. Each side notifies the
 * other after moving data, and flagEnd(true) wakes waiting readers so they drain what is left and
 * then get -1.
 */
package com.mpaas.kyc.voicedetect.api.player;

import com.alipay.xmedia.audiomix.api.BytePool;
import com.mpaas.kyc.voicedetect.api.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 播放数据源
 */

public class ByteDataSource {

    private BytePool mPool;
    private final Object mLockEmpty = new Object();
    private final Object mLockFull = new Object();
    private AtomicBoolean hasEnd = new AtomicBoolean(false);

    public ByteDataSource() {
        mPool = BytePool.create(1024 * 16);
    }

    @SuppressWarnings("SynchronizeOnNonFinalField")
    public int read(byte[] buffer, int capacity) throws Exception {
        synchronized (mLockEmpty) {
            while (mPool.isEmpty() && !hasEnd.get()) {
                mLockEmpty.wait();
            }
            // Returns -1 only once the pool is drained and the end was flagged.
            if (mPool.isEmpty() && hasEnd.get()) {
                return -1;
            }
        }
        // The pop happens outside the lock; the returned array's length, which may be less than
        // capacity, is the count copied and returned.
        byte[] tmp = mPool.pop(capacity);
        int length = tmp.length;
        if (length > 0) {
            System.arraycopy(tmp, 0, buffer, 0, length);
            synchronized (mLockFull) {
                mLockFull.notifyAll();
            }
        }
        return length;
    }

    public boolean available() throws Exception {
        return !hasEnd.get();
    }

    public void close() throws Exception {
        mPool.release();
    }

    @SuppressWarnings("SynchronizeOnNonFinalField")
    public void put(byte[] buffer, int size) {
        if (mPool.isFull(size)) {
            synchronized (mLockFull) {
                while (mPool.isFull(size) && !hasEnd.get()) {
                    try {
                        mLockFull.wait();
                    } catch (Throwable e) {
                        LogUtil.W("mpaas_kycvoice", e);
                    }
                }
            }
        }
        mPool.put(buffer, size);
        synchronized (mLockEmpty) {
            mLockEmpty.notifyAll();
        }
    }

    @SuppressWarnings("SynchronizeOnNonFinalField")
    public void flagEnd(boolean end) {
        // compareAndSet changes the flag only when the new value differs from the current one.
        hasEnd.compareAndSet(!end, end);
        if (end) {
            synchronized (mLockEmpty) {
                mLockEmpty.notifyAll();
            }
        }
    }
}
