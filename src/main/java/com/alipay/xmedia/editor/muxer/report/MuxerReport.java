/*
 * Collects figures about one encode-and-mux run and sends them as a single event through
 * XMediaLog. A caller creates an instance, stamps the start times with markEncodeStart and
 * markMuxerStart, copies the configuration with markParam, copies frame counts and abnormal-end
 * flags with markInfo, and finally calls report with an error code. Nothing enforces that order.
 * report reads whatever the fields hold at that moment, so any skipped step leaves its fields at
 * their initial values.
 */
package com.alipay.xmedia.editor.muxer.report;

import com.alipay.xmedia.common.biz.report.XMediaLog;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.encoder.api.data.EncodeInfo;
import com.alipay.xmedia.encoder.api.data.EncoderParam;
import com.alipay.xmedia.muxer.api.data.MuxerInfo;
import com.alipay.xmedia.muxer.api.data.MuxerParam;

import java.util.LinkedHashMap;

/**
 * 编码的对应的日志
 */
public class MuxerReport {
    private static final String CASE_ID = "VideoMuxer";
    private static final String SEED_ID = "UC-MM-C3003";

    /**
     * This is the only way to get an instance, since the constructor is private. Each call returns
     * a fresh report with all counters at zero.
     */
    public static MuxerReport create() {
        return new MuxerReport();
    }


    private long startEncodeTime = 0;
    private long startMuxerTime = 0;
    /**
     * Reported as "tt". markParam sets 2 only for an AUDIO transmit type and 1 for anything else.
     */
    private int transmitType = 1;//1 video, 2 audio
    private String path;
    private int encodeType = 1;
    private int sampleRate;
    private int videoBitRate;
    private int audioBitRate;
    private int numberOfChannels;
    private String resoultion;
    private int frameRate;
    private int iframeInterval;
    private int encodeVideoFrame = 0;
    private int muxerVideoFrame = 0;
    private int encodeAudioFrame = 0;
    private int muxerAudioFrame = 0;
    /**
     * Combined abnormal-end code from getType: 0 for none, 1 for both tracks, 2 for video only, 3
     * for audio only.
     */
    private int exceptEndType = 0;
    private int receiveVideoFrame = 0;
    private int receiveAudioFrame = 0;

    private MuxerReport() {

    }
    /**
     * mark for the start of encode
     */
    public void markEncodeStart() {
        startEncodeTime = System.currentTimeMillis();
    }

    /**
     * mark for the start of muxer
     */
    public void markMuxerStart() {
        startMuxerTime = System.currentTimeMillis();
    }

    /**
     * mark param
     * @param param
     */
    public void markParam(EncoderParam param, MuxerParam muxerParam) {
        path = muxerParam.outputPath();
        // Maps the encoder type to the reported code: VIDEO gives 3, AUDIO gives 2, DEFAUL gives
        // 1, and any other value gives 0. The initial 1 is therefore always overwritten.
        int type = 1;//default
        switch (param.encodeType()) {
            case VIDEO:
                type = 3;
                break;
            case AUDIO:
                type = 2;
                break;
            case DEFAUL:
                type = 1;
                break;
            default:
                type = 0;
                break;
        }

        encodeType = type;
        switch (param.transmitType()) {
            case VIDEO:
                transmitType = 1;
                break;
            case AUDIO:
                transmitType = 2;
                break;
            default:
                transmitType = 1;
                break;
        }
        sampleRate = param.sampleRate();
        videoBitRate = param.videoBitRate();
        audioBitRate = param.audioRate();
        numberOfChannels = param.numberOfChannel();
        frameRate = param.frameRate();
        // resolution() must be non-null here, since its string form is stored for the "rs" field.
        resoultion = param.resolution().toString();
        iframeInterval = param.iFrameInterval();
    }

    /**
     * mark Info
     * @param audioEncodeInfo
     * @param videoEncodeInfo
     * @param muxerInfo
     */
    public void markInfo(EncodeInfo audioEncodeInfo, EncodeInfo videoEncodeInfo, MuxerInfo muxerInfo) {
        // A null info argument leaves the matching counters as earlier calls set them, and its
        // abnormal-end flag counts as false.
        boolean audioExceptEnd = false;
        boolean videoExceptEnd = false;
        if ( audioEncodeInfo != null ) {
            encodeAudioFrame = audioEncodeInfo.encodeFrameCount;
            receiveAudioFrame = audioEncodeInfo.receiveFrameCount;
            audioExceptEnd = audioEncodeInfo.isExceptEnd();
        }

        if ( videoEncodeInfo != null ) {
            encodeVideoFrame = videoEncodeInfo.encodeFrameCount;
            receiveVideoFrame = videoEncodeInfo.receiveFrameCount;
            videoExceptEnd = videoEncodeInfo.isExceptEnd();
        }

        if ( muxerInfo != null ) {
            muxerAudioFrame = muxerInfo.muxerAudioFrame;
            muxerVideoFrame = muxerInfo.muxerVideoFrame;
        }

        exceptEndType = getType(audioExceptEnd,videoExceptEnd);
    }

    private int getType(boolean audioExceptEnd,boolean videoExceptEnd) {
        // Both tracks ending abnormally gives 1, video alone gives 2, audio alone gives 3, and
        // neither gives 0. For example, audio true and video false fails the first two tests and
        // yields 3.
        int type = 0;
        if ( videoExceptEnd && audioExceptEnd ) {
            type = 1;
        } else if (videoExceptEnd) {
            type = 2;
        } else if (audioExceptEnd) {
            type = 3;
        }

        return type;
    }

    public void report(int errorCode) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("param1", String.valueOf(errorCode));
        // Elapsed milliseconds since markEncodeStart. If that was never called, the start is 0, so
        // the value is the current wall-clock time itself. The "mct" entry below is computed the
        // same way from markMuxerStart.
        map.put("param2", String.valueOf(System.currentTimeMillis() - startEncodeTime));
        map.put("param3", String.valueOf(encodeType));
        map.put("venc",String.valueOf(encodeVideoFrame));
        map.put("aenc",String.valueOf(encodeAudioFrame));
        map.put("amc",String.valueOf(muxerAudioFrame));
        map.put("vmc",String.valueOf(muxerVideoFrame));
        map.put("fp",path);
        map.put("sr",String.valueOf(sampleRate));
        map.put("vr",String.valueOf(videoBitRate));
        map.put("ar",String.valueOf(audioBitRate));
        map.put("cn",String.valueOf(numberOfChannels));
        map.put("rs",resoultion);
        map.put("fr",String.valueOf(frameRate));
        map.put("ift",String.valueOf(iframeInterval));
        map.put("et",String.valueOf(exceptEndType));
        map.put("tt",String.valueOf(transmitType));
        // The engine mode is always reported as hardware, whatever parameters were marked.
        map.put("em", Data.Mode.HARDWARE.name());
        map.put("arc", String.valueOf(receiveAudioFrame));
        map.put("vrc", String.valueOf(receiveVideoFrame));
        map.put("mct",String.valueOf(System.currentTimeMillis()-startMuxerTime));
        // The LinkedHashMap keeps the entries in the order they were put.
        XMediaLog.reportEvent(CASE_ID, SEED_ID, map, true);
    }
}
