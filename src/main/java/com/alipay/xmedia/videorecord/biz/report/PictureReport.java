/*
 * Builds one picture-capture report item with status, time, result size and capture settings, and
 * hands it to the media log. Any exception while building or sending is logged and swallowed, so
 * reporting never fails the caller.
 */
package com.alipay.xmedia.videorecord.biz.report;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.report.XMediaLog;
import com.alipay.xmedia.serviceapi.report.ReportItem;
import com.alipay.xmedia.videorecord.api.bean.APFrameRatio;
import com.alipay.xmedia.videorecord.api.bean.APTakePictureParam;
import com.alipay.xmedia.videorecord.api.bean.APTakePictureResult;

public class PictureReport {

    public static final int SUCCESS = 0;
    private static final String SEED_ID = "UC-MM-C3005";
    private static final String CASE_ID = "bloxTakePicture";

    public static void report(int status, long time, String bizInfo, APFrameRatio videoRecordConfig, APTakePictureParam pictureParam, APTakePictureResult pictureResult, String msg) {
        try {
            ReportItem item = ReportItem.create();

            // param1 holds the status, param2 the time and param3 the result size, or 0 without a
            // result. A null resolution or frame ratio is sent as unknow. A null pictureParam
            // throws here and ends in the catch, so no item is sent.
            item.seedId(SEED_ID)
                    .caseId(CASE_ID)
                    .param1(String.valueOf(status))
                    .param2(String.valueOf(time))
                    .param3(pictureResult == null ? "0" : String.valueOf(pictureResult.size))
                    .putArgs("ros", pictureParam.getPictureResolution() == null ? "unknow" : pictureParam.getPictureResolution().name())
                    .putArgs("hf", videoRecordConfig == null ? "unknow" : videoRecordConfig.name())
                    .putArgs("pt", pictureParam.returnDataType().name())
                    .putArgs("bz", bizInfo);

            if (pictureResult != null) {
                // Dimensions are sent as width x height, e.g. 1080x1920.
                item.putArgs("pc", pictureResult.width + "x" + pictureResult.height);
                item.putArgs("fp", pictureResult.path);
            }

            item.putArgs("errMsg", msg);

            item.needPrint(true);

            XMediaLog.reportEvent(item);
        } catch (Throwable e) {
            Logger.E("PictureReport", e, "report failed~");
        }
    }
}
