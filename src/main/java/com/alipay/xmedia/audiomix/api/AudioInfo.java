/*
 * Describes one track's audio format, sample rate and channel count, plus a mixing weight.
 * Equality and hashing look only at sample rate and channel count, so two tracks that differ just
 * in weight count as the same format. For example, (44100, 2, 0.5f) equals (44100, 2).
 */
package com.alipay.xmedia.audiomix.api;

import java.util.Arrays;

/**
 * 音频轨信息定义
 * 除了采样率、通道个数，还包括音轨的权重，例如 1.0，则合并的时候会对音频数据乘以这个权重
 */
public class AudioInfo {
    public final int numberOfChannel; //通道数 1单声道， 2立体声
    public final int sampleRate; //采样率
    public final float weight; //音轨权重

    public AudioInfo(int sampleRate, int numberOfChannel, float weight) {
        this.numberOfChannel = numberOfChannel;
        this.sampleRate = sampleRate;
        this.weight = weight;
    }

    public AudioInfo(int sampleRate, int numberOfChannel) {
        this.numberOfChannel = numberOfChannel;
        this.sampleRate = sampleRate;
        // The two-argument form sets the weight to 1, so the track's samples are multiplied by 1
        // when mixed.
        this.weight = 1;
    }

    public boolean isZeroWeight() {
        // Float.compare treats -0.0f as different from 0.0f, so only a positive zero weight
        // reports true.
        return Float.compare(weight, 0.0f) == 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioInfo)) {
            return false;
        }
        AudioInfo audioInfo = (AudioInfo) o;
        return numberOfChannel == audioInfo.numberOfChannel && sampleRate == audioInfo.sampleRate;
    }

    @Override
    public int hashCode() {
        return hash(numberOfChannel, sampleRate);
    }

    /**
     * Arrays.hashCode over the boxed values depends on their order, and it stays consistent with
     * equals because both use the same two fields.
     */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return "audioInfo[sr=" + sampleRate + ",ch=" + numberOfChannel + " + weight=" + weight
                + "]";
    }
}
