package com.alipay.xmedia.videorecord.biz;

import com.alipay.xmedia.editor.common.HWVideoInfoManager;
import com.alipay.xmedia.editor.common.VideoInfo;
import com.alipay.xmedia.editor.interf.VideoInfoManager;

/**
 * 视频相关工具
 *
 */
public class VideoUtils {

    private VideoUtils() {
    }

    /**
     * Returns the VideoInfo that HWVideoInfoManager reads from path; a new manager is created on
     * each call.
     */
    public static VideoInfo getVideoPath(String path) {
        VideoInfoManager manager = getInfoManager(path);
        VideoInfo info = manager.getVideoInfo();
        return info;
    }

    private static VideoInfoManager getInfoManager(String path) {
        VideoInfoManager factory = new HWVideoInfoManager();
        factory.setDataSource(path);
        return factory;
    }
}
