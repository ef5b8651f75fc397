/*
 * Shared MP4 suffix and negative error codes for snapshot and picture failures.
 */
package com.alipay.xmedia.videorecord.biz;

public interface VideoConst {
    String SUFFIX_MP4 = ".mp4";
    /**
     * 截图失败
     */
    int ERROR_SNAPSHOT = -1;
    /**
     * 拍照失败
     */
    int ERROR_TAKEPICTURE = -2;
}
