package com.alipay.xmedia.editor.demuxer.api;

import com.alipay.xmedia.editor.common.VideoInfo;

/**
 * demuxes a video file and dispatches the frames to the callback.
 * @see APMDemuxerCallback receive the video frames
 */
public interface APMVideoDemuxer {

    /**
     * it's used to execute demuxer
     */
    void executeDemuxer();

    /**
     * set the demuxer callback
     * @param demuxerCallback
     */
    void setDemuxerCallback(APMDemuxerCallback demuxerCallback);

    /**
     * get the video info
     * @return
     */
    VideoInfo getVideoInfo();

    /**
     * releases the resources held by the demuxer
     */
    void release();

}
