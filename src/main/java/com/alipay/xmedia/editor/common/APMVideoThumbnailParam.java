/*
 * Describes a request for one video frame at a millisecond position, with optional maximum width
 * and height. The one-argument create sets both bounds to -1, and hasNoWH reports that as no
 * scaling.
 */
package com.alipay.xmedia.editor.common;

/**
 * Description: 获取视频某一帧的请求参数描述
 */
public class APMVideoThumbnailParam {
    public final long          position;// 请求的时间戳, 单位:ms
    public       int           targetHeight;// 扣帧结果的最大高度, 底层会保持与原视频的比例，一定缩小到不超过targetHeight
    public       int           targetWidth;// 扣帧结果的最大宽度, 底层会保持与原视频的比例，一定缩小到不超过targetWidth

    private APMVideoThumbnailParam(long position, int targetWidth, int targetHeight) {
        this.position = position;
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
    }

    public static APMVideoThumbnailParam create(long pos, int targetWidth, int targetHeight) {
        return new APMVideoThumbnailParam(pos, targetWidth, targetHeight);
    }

    public static APMVideoThumbnailParam create(long pos) {
        return new APMVideoThumbnailParam(pos, -1, -1);
    }

    public boolean hasNoWH() {//无需缩放图片
        // This is true when either bound is zero or negative, so setting only one dimension still
        // disables scaling.
        return targetHeight <= 0 || targetWidth <= 0;
    }
}
