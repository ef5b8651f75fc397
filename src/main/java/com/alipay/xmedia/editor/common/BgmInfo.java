/*
 * Plain holder for the format properties of a background music track, with toString for logging.
 */
package com.alipay.xmedia.editor.common;

public class BgmInfo {
    public int  sampleRate;// 原始音频采样率
    public int  numberOfChannel;// 原始音频声道数
    public int  audioMaxInputSize;
    public long audioDuration;// 原始音频duration us
    public int  audioBitRate; // 原始音频码率

    @Override
    public String toString() {
        return "BgmInfo{" +
                "sampleRate=" + sampleRate +
                ", numberOfChannel=" + numberOfChannel +
                ", audioMaxInputSize=" + audioMaxInputSize +
                ", audioDuration=" + audioDuration +
                ", audioBitRate=" + audioBitRate +
                '}';
    }
}
