/*
 * Builds one video-record report item and sends it to the media log. Status always goes into
 * param1. The result, record parameters, capture size and frame ratio each add their fields only
 * when they are non-null. Any exception is logged and swallowed.
 */
package com.alipay.xmedia.videorecord.biz.report;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.report.XMediaLog;
import com.alipay.xmedia.serviceapi.report.ReportItem;
import com.alipay.xmedia.videorecord.api.bean.APFrameRatio;
import com.alipay.xmedia.videorecord.api.bean.APResolution;
import com.alipay.xmedia.videorecord.api.bean.APVideoRecordParam;
import com.alipay.xmedia.videorecord.api.bean.APVideoRecordResult;

public class VideoRecordReport {

    public static final int SUCCESS = 0;
    private static final String SEED_ID = "UC-MM-C3004";
    private static final String CASE_ID = "bloxVideoRecorder";

    public static void report(int status, String bizInfo, APFrameRatio videoRecordConfig, String cameraPageName, APResolution captureSize, APVideoRecordParam param, APVideoRecordResult res, String msg) {
        try {

            ReportItem item = ReportItem.create()
                    .caseId(CASE_ID)
                    .seedId(SEED_ID)
                    .param1(String.valueOf(status));

            if (res != null) {
                // Duration is converted from microseconds to milliseconds by integer division, so
                // 3500999 us becomes 3500.
                item.param2(String.valueOf(res.durationUs / 1000));
                item.param3(String.valueOf(res.size));
                // Dimensions are sent as width x height, e.g. 720x1280.
                item.putArgs("vc", res.width + "x" + res.height);
                item.putArgs("fp", res.path);
            }

            item.putArgs("bz", bizInfo);
            item.putArgs("pn", cameraPageName);

            // A null video resolution throws inside this block, and the outer catch then drops the
            // whole report.
            if (param != null) {
                item.putArgs("sr", String.valueOf(param.audioSampleRate()))
                        .putArgs("abr", String.valueOf(param.audioBitrate()))
                        .putArgs("ros", param.getVideoResolution().name())
                        .putArgs("na", param.isNeedAudioTrack() ? "1" : "0")
                        .putArgs("cn", String.valueOf(param.numberOfChannel()));
            }

            // pos carries the capture size and hf carries the frame ratio, each as its enum name.
            if (captureSize != null) {
                item.putArgs("pos", captureSize.name());
            }
            if (videoRecordConfig != null) {
                item.putArgs("hf", videoRecordConfig.name());
            }

            item.putArgs("errMsg", msg);

            item.needPrint(true);

            XMediaLog.reportEvent(item);
        } catch (Throwable e) {
            Logger.E("VideoRecordReport", e, "failed to video report~");
        }
    }

}
