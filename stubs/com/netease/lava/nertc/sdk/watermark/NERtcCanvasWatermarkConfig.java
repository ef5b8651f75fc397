// Stand-in for NetEase NERtc (com.netease.lava.nertc), which no registry serves: only the members the call screens use.
package com.netease.lava.nertc.sdk.watermark;

public class NERtcCanvasWatermarkConfig {
    public NERtcTimestampWatermarkConfig timestampWatermark;
}
