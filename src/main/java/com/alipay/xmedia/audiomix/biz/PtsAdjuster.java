/*
 * Derives presentation times in microseconds from a running sample count added to startPTS.
 */
package com.alipay.xmedia.audiomix.biz;

public class PtsAdjuster {
    long totalSamplesNum = 0;
    /**
     * 录音最初的pts值
     */
    long startPTS = 0;

    private PtsAdjuster() {
    }


    public static PtsAdjuster create() {
        return new PtsAdjuster();
    }

    /**
     * 根据采样个数依次累加，根据公式将采样个数转成时间
     *
     * @param totalSamples 该音频帧采样个数
     * @param sampleRate   该音频的采样率
     * @return 返回调整后的pts
     */
    public long adjustPts(long totalSamples, int sampleRate) {
        totalSamplesNum += totalSamples;
        // Example: 88200 accumulated at 44100 gives startPTS + 1000000.
        return startPTS + 1000 * 1000 * totalSamplesNum / 2 / sampleRate;
    }
}
