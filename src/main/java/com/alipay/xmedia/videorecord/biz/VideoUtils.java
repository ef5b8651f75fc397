package com.alipay.xmedia.videorecord.biz;

import com.alipay.xmedia.editor.common.HWVideoInfoManager;
import com.alipay.xmedia.editor.common.VideoInfo;
import com.alipay.xmedia.editor.interf.VideoInfoManager;

import java.io.IOException;

/**
 * 视频相关工具
 *
 */
public class VideoUtils {

    private VideoUtils() {
    }

    /**
     * Returns the VideoInfo that HWVideoInfoManager reads from path; a new manager is created on
     * each call and released once the info is read.
     */
    public static VideoInfo getVideoPath(String path) {
        VideoInfoManager manager = getInfoManager(path);
        VideoInfo info = manager.getVideoInfo();
        try {
            manager.release();
        } catch (IOException e) {
            // the info is already read
        }
        return info;
    }

    private static VideoInfoManager getInfoManager(String path) {
        VideoInfoManager factory = new HWVideoInfoManager();
        factory.setDataSource(path);
        return factory;
    }
}
