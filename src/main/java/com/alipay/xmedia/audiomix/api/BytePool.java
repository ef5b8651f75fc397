/*
 * Fixed-capacity circular byte buffer. put copies bytes in at the write index and wraps to the
 * array start when needed; pop copies out up to a requested count from the read index. mSize
 * tracks how many bytes are held. Every method except release is synchronized on the instance, so
 * one thread can fill the pool while another drains it.
 */
package com.alipay.xmedia.audiomix.api;

import com.alipay.xmedia.audiomix.biz.MixUtils;
import com.alipay.xmedia.common.biz.log.Logger;

/**
 * 采样池
 */
public class BytePool {
    /**
     * 5 KiB backing array when no size is given.
     */
    private static final int DEFAULT_SIZE = 5 * 1024;
    private final static Logger mLogger = MixUtils.getLogger("BytePool");
    private byte[] mBytes; //采样数据
    private int mBeginIndex = 0; // 下次数据开始读取的位置
    private int mEndIndex = 0; //下次数据开始写入的位置
    private int mSize = 0; //已经用了多少空间

    private BytePool(int inputSize) {
        mBytes = new byte[inputSize];
    }

    public static BytePool create() {
        return new BytePool(DEFAULT_SIZE);
    }

    public static BytePool create(int nPoolSize) {
        return new BytePool(nPoolSize);
    }

    public synchronized void put(byte[] data) {
        // A null array becomes length 0. The two-argument put still rejects it with
        // IllegalArgumentException, because its data == null check comes first.
        int mSize = data == null ? 0 : data.length;
        put(data, mSize);
    }

    public synchronized void put(byte[] data, int mSize) {
        if (mSize < 0 || data == null || data.length < mSize) {
            mLogger.e("size >" + mBytes.length);
            throw new IllegalArgumentException("param is Illegal");
        }
        if (mSize == 0) {
            mLogger.d("size == 0");
            return;
        }
        // A write is refused unless it leaves at least one byte free, so a 5120-byte pool holds at
        // most 5119 bytes. This also keeps mEndIndex from landing on mBeginIndex while data is
        // held, which pop reads as empty.
        if (this.mSize + mSize >= mBytes.length) {
            mLogger.e("BytePool hasn't enough space");
            throw new IllegalArgumentException("BytePool hasn't enough space" + " size=" + mSize);
        }
        // If the write would reach the array end, it splits. For example, with length 10, end 8
        // and 4 bytes, 2 bytes go to 8..9, 2 go to 0..1, and end becomes 2.
        if (this.mEndIndex + mSize < mBytes.length) {
            System.arraycopy(data, 0, mBytes, this.mEndIndex, mSize);
            this.mEndIndex += mSize;
            this.mSize += mSize;
        } else {
            int startLength = mBytes.length - mEndIndex;
            System.arraycopy(data, 0, mBytes, mEndIndex, startLength);
            this.mEndIndex = 0;
            int endLength = mSize - startLength;
            System.arraycopy(data, startLength, mBytes, 0, endLength);
            this.mEndIndex += endLength;
            this.mSize += mSize;
        }
    }

    public synchronized byte[] pop(int step) {
        // Equal indices mean empty here, and the result is null rather than an empty array.
        if (this.mEndIndex == this.mBeginIndex) { // empty
            return null;
        }
        byte[] result;
        // When step covers everything held, exactly mSize bytes are returned, which can be fewer
        // than step, and all indices reset to 0.
        if (this.mSize <= step) {
            result = new byte[this.mSize];
            if (this.mEndIndex > this.mBeginIndex) {
                System.arraycopy(mBytes, this.mBeginIndex, result, 0, this.mSize);
            } else {
                System.arraycopy(mBytes, mBeginIndex, result, 0, mBytes.length - mBeginIndex);
                System.arraycopy(mBytes, 0, result, mBytes.length - mBeginIndex, mEndIndex);
            }
            this.mBeginIndex = 0;
            this.mEndIndex = 0;
            this.mSize = 0;
        } else {
            result = new byte[step];
            // The read crosses the array end only when the data wraps and the tail is shorter than
            // step. For example, with length 10, begin 8 and step 4, it copies 8..9, then 0..1,
            // and begin becomes 2.
            if (mEndIndex <= mBeginIndex && mBytes.length - mBeginIndex < step) {
                System.arraycopy(mBytes, this.mBeginIndex, result, 0,
                        mBytes.length - this.mBeginIndex);
                System.arraycopy(mBytes, 0, result, mBytes.length - this.mBeginIndex, mBeginIndex
                        + step - mBytes.length);
                this.mBeginIndex = this.mBeginIndex + step - mBytes.length;
            } else {
                System.arraycopy(this.mBytes, this.mBeginIndex, result, 0, step);
                this.mBeginIndex += step;
            }
            this.mSize -= step;
        }
        return result;
    }

    public synchronized int size() {
        return mSize;
    }

    public synchronized boolean isEmpty() {
        return this.mSize == 0;
    }

    public synchronized void reset() {
        mBeginIndex = mEndIndex = mSize = 0;
    }

    public synchronized boolean isFull() {
        // Matches the one-free-byte limit in put; isFull(offset) asks whether offset more bytes
        // would reach that limit.
        return mSize >= mBytes.length - 1;
    }

    public synchronized boolean isFull(int offset) {
        return mSize + offset >= mBytes.length - 1;
    }

    public void release() {
        this.mBytes = null;
    }
}
