/*
 * Pairs two byte streams, a downlink and an uplink stream fed by put, so a reader can take
 * equal-sized chunks of both together. Producers block in put while the target pool has no room
 * for the chunk. read blocks until both pools hold the requested amount, pops from each and wakes
 * the producers. flagEnd switches read to an uplink-only mode that zero-fills the downlink buffer.
 * close wakes every waiter and makes read return -1 once the downlink pool is empty.
 */
package com.mpaas.kyc.voicedetect.api;

import com.alipay.xmedia.audiomix.api.BytePool;
import com.mpaas.kyc.voicedetect.api.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * [同步, 协助两路数据同步]
 *
 */
public class VqeDataSource {
    private BytePool mUpPool, mDownPool;

    private final Object mLockEmpty = new Object();
    private final Object mLockDownFull = new Object();
    private final Object mLockUpFull = new Object();
    private AtomicBoolean hasEnd = new AtomicBoolean(false);
    private AtomicBoolean close = new AtomicBoolean(false);

    public VqeDataSource() {
        // Both pools are created with 32 << 10, that is 32768, as their size argument.
        mUpPool = BytePool.create(32 << 10);
        mDownPool = BytePool.create(32 << 10);
    }

    /**
     * True when either pool holds fewer than len bytes. The down pool's lock is always taken
     * before the up pool's.
     */
    private boolean isEmpty(int len) {
        synchronized (mDownPool) {
            synchronized (mUpPool) {
                return mDownPool.size() < len || mUpPool.size() < len;
            }
        }
    }

    private boolean isRealEmpty(int len) {
        synchronized (mDownPool) {
            synchronized (mUpPool) {
                return mDownPool.isEmpty() && mUpPool.size() > 0;
            }
        }
    }

    private boolean isUploadEmpty(int len) {
        synchronized (mUpPool) {
            return mUpPool.size() < len;
        }
    }

    /**
     * 读取两路数据到expect字节数, 阻塞方法
     *
     * @return 实际读取字节数
     */
    public int read(final byte[] buffer, final byte[] upBuffer, int expect) throws Exception {
        byte[] downData = null, upData = null;
        synchronized (mLockEmpty) {
            // First wait: both pools must reach expect bytes unless end or close was signaled. put
            // notifies mLockEmpty after every write, which wakes this loop.
            while (isEmpty(expect) && !hasEnd.get() && !close.get()) {
                mLockEmpty.wait();
            }

            // Once end is flagged, only the uplink pool has to reach expect bytes.
            while (isUploadEmpty(expect) && hasEnd.get() && !close.get()) {
                mLockEmpty.wait();
            }

            // In end mode the downlink buffer gets zeros for as many bytes as were popped from
            // uplink, which keeps the two buffers aligned.
            if (hasEnd.get() && !close.get()) { //可能下行为空!!!
                upData = mUpPool.pop(expect);
                System.arraycopy(upData, 0, upBuffer, 0, upData.length);
                for (int i = 0; i < upData.length && i < expect; i++) {
                    buffer[i] = 0;
                }

                // Wakes producers blocked in put now that the pools have room.
                synchronized (mLockUpFull) {
                    mLockUpFull.notifyAll();
                }
                synchronized (mLockDownFull) {
                    mLockDownFull.notifyAll();
                }

                return upData.length;
            } else {
                // Closed with no downlink data left: -1 tells the caller the stream is finished.
                // Leftover downlink data after close still falls through to the paired pop below.
                if (mDownPool.isEmpty() && close.get()) {
                    return -1;
                }
            }
        }

        // Popping happens outside mLockEmpty. The return value is the shorter chunk: for example,
        // 960 downlink bytes and 1024 uplink bytes return 960.
        downData = mDownPool.pop(expect);
        upData = mUpPool.pop(expect);
        System.arraycopy(downData, 0, buffer, 0, downData.length);
        System.arraycopy(upData, 0, upBuffer, 0, upData.length);

        synchronized (mLockDownFull) {
            mLockDownFull.notifyAll();
        }
        synchronized (mLockUpFull) {
            mLockUpFull.notifyAll();
        }

        return downData.length < upData.length ? downData.length : upData.length;
    }

    private boolean isUpEmpty(int len) {
        synchronized (mUpPool) {
            return mUpPool.size() < len;
        }
    }

    /**
     * Returns true until flagEnd(true) is called.
     */
    public boolean available() throws Exception {
        return !hasEnd.get();
    }

    /**
     * Releases both pools and notifies all three locks, so every wait loop in read and put
     * re-checks the close flag and exits.
     */
    public void close() throws Exception {
        close.set(true);
        mDownPool.release();
        mUpPool.release();
        synchronized (mLockDownFull) {
            mLockDownFull.notifyAll();
        }
        synchronized (mLockUpFull) {
            mLockUpFull.notifyAll();
        }
        synchronized (mLockEmpty) {
            mLockEmpty.notifyAll();
        }
    }

    public void put(byte[] data, int len, boolean isUp) {
        // After close, writes are dropped, but readers are still woken.
        if (close.get()) {
            synchronized (mLockEmpty) {
                mLockEmpty.notifyAll();
            }
            return;
        }

        if (!isUp) {
            if (mDownPool.isFull(len)) {
                synchronized (mLockDownFull) {
                    // The loop re-checks capacity after each wake-up because notifyAll wakes every
                    // producer. An interrupt restores the flag and returns without writing the
                    // chunk.
                    while (mDownPool.isFull(len) && !close.get()) {
                        try {
                            mLockDownFull.wait();
                        } catch (Throwable t) {
                            LogUtil.W(VoiceDetector.TAG, t);
                            if (t instanceof InterruptedException) {
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                    }
                }
            }
            if (!close.get()) {
                mDownPool.put(data, len);
            }
        } else {
            if (mUpPool.isFull(len)) {
                synchronized (mLockUpFull) {
                    while (mUpPool.isFull(len) && !close.get()) {
                        try {
                            mLockUpFull.wait();
                        } catch (Throwable t) {
                            LogUtil.W(VoiceDetector.TAG, t);
                            if (t instanceof InterruptedException) {
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                    }
                }
            }
            if (!close.get()) {
                mUpPool.put(data, len);
            }
        }

        // Wakes read, which waits on mLockEmpty for enough data.
        synchronized (mLockEmpty) {
            mLockEmpty.notifyAll();
        }
    }

    public void flagEnd(boolean end) {
        // compareAndSet(!end, end) sets hasEnd to end, and does nothing when it already equals
        // end.
        hasEnd.compareAndSet(!end, end);
    }
}
