/*
 * Collects statistics for one demuxing run and sends them as a single analytics event. A caller
 * gets an instance from create and calls markStart to record the start time. It then fills fields
 * through markParam, markDemuxerInfo and markPercent, and finally calls report with a result code.
 * report measures elapsed time from the stored start, so markStart has to run before it. Any mark
 * method that is skipped leaves its fields at the defaults declared here.
 */
package com.alipay.xmedia.demuxercodec.biz.report;

import com.alipay.xmedia.common.biz.report.XMediaLog;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerInfo;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerParam;

import java.util.LinkedHashMap;

public class DemuxerReport {
    private static final String SEED_ID = "UC-MM-C3002";
    private static final String CASE_ID = "VideoDemuxer";

    private String filePath;

    /**
     * Set by markParam from the handle type. The NONE handle type falls to the default branch and
     * gives 0.
     */
    private int decodetype = 1; //参数: 1:音视频，2:音频，3:视频
    /**
     * Reported as "tt": 2 when the transmit type is AUDIO, and 1 for every other value.
     */
    private int transmitType = 1;
    private int extractAFrame = 0;//参数: 抽取音频次数
    private int extractVFrame = 0;//参数: 抽取视频次数
    private int decodeAFrame = 0; //参数: 	解码音频次数
    private int decodeVFrame = 0; //参数: 	解码视频次数

    private int contentType = 1; //参数: 音视频内容 1:音视频，2:音频，3:视频，0:未识别
    private float percent = 0;
    private boolean isCut = false;
    private long sTime = 0;

    private DemuxerReport() {
    }

    public void markStart() {
        sTime = System.currentTimeMillis();
    }

    public void markDemuxerInfo(DemuxerInfo audioInfo, DemuxerInfo videoInfo) {
        if (videoInfo != null) {
            extractVFrame = videoInfo.extractFrameCount;
            decodeVFrame = videoInfo.decodeFrameCount;
        }
        if (audioInfo != null) {
            extractAFrame = audioInfo.extractFrameCount;
            decodeAFrame = audioInfo.decodeFrameCount;
        }
        boolean supportA = audioInfo == null ? false : audioInfo.support;
        boolean supportV = videoInfo == null ? false : videoInfo.support;
        // The support flags of the two infos are turned into the content code. For example, an
        // audio info with support true and a null video info give getType(false, true) = 2.
        contentType = getType(supportV, supportA);
    }

    public void markParam(DemuxerParam param) {
        // param is dereferenced with no null check, so it must not be null.
        isCut = param.needCut();
        filePath = param.filePath();
        switch (param.decodeHandleType()) {
            case AUDIO:
                decodetype = 2;
                break;
            case VIDEO:
                decodetype = 3;
                break;
            case DEFAUL:
                decodetype = 1;
                break;
            default:
                decodetype = 0;
                break;
        }
        // Only AUDIO maps to 2. VIDEO, SINGAL and NONE all fall to the default and report 1.
        switch (param.decodeTransmitType()) {
            case AUDIO:
                transmitType = 2;
                break;
            default:
                transmitType = 1;
                break;
        }
    }

    public void markPercent(float percent) {
        this.percent = percent;
    }

    public static DemuxerReport create() {
        return new DemuxerReport();
    }

    public void report(int result) {
        LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
        data.put("param1", String.valueOf(result));//参数: 反解结果
        // Elapsed milliseconds since markStart. If markStart was never called, sTime is still 0
        // and this is the raw current time.
        data.put("param2", String.valueOf(System.currentTimeMillis() - sTime));//耗时
        data.put("param3", String.valueOf(decodetype));//类型

        data.put("vec", String.valueOf(extractVFrame));
        data.put("vdc", String.valueOf(decodeVFrame));
        data.put("aec", String.valueOf(extractAFrame));
        data.put("adc", String.valueOf(decodeAFrame));

        data.put("dper", String.valueOf(percent));
        data.put("iscut", String.valueOf(isCut));
        // Stays null when markParam was not called.
        data.put("fp", filePath);
        data.put("ct", String.valueOf(contentType));
        data.put("tt", String.valueOf(transmitType));
        // The mode name written here is HARDWARE on every call, whatever decoder actually ran.
        data.put("dm", String.valueOf(Data.Mode.HARDWARE.name()));

        XMediaLog.reportEvent(CASE_ID, SEED_ID, data, true);
    }

    //参数: 音视频内容 1:音视频，2:音频，3:视频，0:未识别
    private int getType(boolean v, boolean a) {
        // Both streams give 1, audio only gives 2, video only gives 3, and neither gives 0.
        if (a && v) {
            return 1;
        } else if (a) {
            return 2;
        } else if (v) {
            return 3;
        }
        return 0;
    }
}
