/*
 * Holds one track's PCM chunk, its track index, end-of-stream flag and mixing weight.
 */
package com.alipay.xmedia.audiomix.biz;

/**
 * MixFrame entity
 */
public class MixFrame {
    public byte[] data;
    public int trackIndex;
    public boolean isLast;
    public float weight; //音量权重

    public boolean weightEquelsOne() {
        return Float.compare(weight, 1.0f) == 0;
    }
}
