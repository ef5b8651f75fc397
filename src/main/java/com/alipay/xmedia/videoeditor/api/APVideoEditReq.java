/*
 * Request for a video edit job. It adds the input and output paths, audio handling, frame rate,
 * crop ratio, watermark, filter and template data to the inherited cut settings. Fields are public
 * and preset with defaults, and useTemplate() derives the template mode from whether template data
 * is present.
 */
package com.alipay.xmedia.videoeditor.api;

import android.graphics.Bitmap;

import com.alipay.android.phone.mobilecommon.multimedia.video.data.APVideoCutReq;
import com.alipay.xmedia.template.biz.TemplateModel;

import java.util.Arrays;

public class APVideoEditReq extends APVideoCutReq {
    /**
     * 输入视频的路径
     */
    public String videoPath;
    /**
     * 输出视频的路径
     */
    public String outPath;
    /**
     * 是否需要拷贝（合成）音头
     */
    public boolean needAudio = true;
    /**
     * 目标视频的帧率,默认25
     */
    public int targetFps = 25;
    /**
     * 视频裁剪、滤镜等业务类型
     */
    public String bizType = "apm_def";
    /**
     * 需要裁剪的roi比率
     */
    public float[] roi;
    /**
     * 水印
     */
    public Bitmap waterMark;
    /**
     * 需要加的滤镜id
     */
    public int filterId;
    /**
     * 模板数据
     */
    public TemplateModel templateModel;
    /**
     * 指定的声音合成权重
     */
    public float audioWeight = 1.0f;
    /**
     * 是否使用模板
     */
    public boolean useTemplate(){
        // Template mode follows only from a non-null templateModel, and there is no separate flag
        // to set.
        return templateModel!=null;
    }

    @Override
    public String toString() {
        // Also prints the fields inherited from APVideoCutReq, and Arrays.toString prints a null
        // roi as "null" rather than failing.
        return "APVideoEditReq{" +
                "videoPath='" + videoPath + '\'' +
                ", outPath='" + outPath + '\'' +
                ", needAudio=" + needAudio +
                ", targetFps=" + targetFps +
                ", bizType='" + bizType + '\'' +
                ", roi=" + Arrays.toString(roi) +
                ", waterMark=" + waterMark +
                ", filterId=" + filterId +
                ", templateModel=" + templateModel +
                ", startPositon=" + startPositon +
                ", endPosition=" + endPosition +
                ", targetWidth=" + targetWidth +
                ", targetHeight=" + targetHeight +
                ", quality=" + quality +
                ", targetVideoBitrate=" + targetVideoBitrate +
                ",weight=" + audioWeight +
                '}';
    }
}
