/*
 * Contract for per-track demuxers. In MediaDemuxer, start comes before repeated doDemuxer calls
 * until finishDemuxer reports true, then release; support tells whether the file has the wanted
 * track.
 */
package com.alipay.xmedia.demuxercodec.biz.impl;

import com.alipay.xmedia.editor.common.VideoInfo;
import com.alipay.xmedia.editor.demuxer.api.APMDemuxerCallback;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerInfo;

/**
 * 音视频分离接口
 */
public interface IMediaDemuxer {

    void release();

    void start();

    boolean finishDemuxer();

    boolean doDemuxer();

    void setDemuxerCallback(APMDemuxerCallback demuxerCallback);

    void assignProperity(VideoInfo mVideoInfo);

    long getNeedDuration();

    long getCurDuration();

    boolean support();

    DemuxerInfo getInfo();
}
