// Stand-in for NetEase NERtc (com.netease.lava.nertc), which no registry serves: only the members the call screens use.
package com.netease.lava.nertc.sdk.watermark;

public class NERtcTimestampWatermarkConfig {
    public float fontSize;
    public int fontColor;
    public int offsetX;
    public int offsetY;
    public int wmColor;
    public int wmWidth;
    public int wmHeight;
}
