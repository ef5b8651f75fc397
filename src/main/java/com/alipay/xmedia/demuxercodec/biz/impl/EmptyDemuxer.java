/*
 * A do-nothing IMediaDemuxer: it keeps no state and ignores its parameters and callback. It
 * reports no support, zero durations and no info object.
 */
package com.alipay.xmedia.demuxercodec.biz.impl;

import com.alipay.xmedia.editor.common.VideoInfo;
import com.alipay.xmedia.editor.demuxer.api.APMDemuxerCallback;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerInfo;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerParam;

/**
 * 空实现
 */
public class EmptyDemuxer implements IMediaDemuxer {
    public EmptyDemuxer(DemuxerParam demuxerParam) {
    }

    @Override
    public void release() {

    }

    @Override
    public void start() {

    }

    @Override
    public boolean finishDemuxer() {
        // Reports not finished, unlike MediaDemuxer, which treats an unsupported track as
        // finished.
        return false;
    }

    @Override
    public boolean doDemuxer() {
        // Reports that a step made no progress.
        return false;
    }

    @Override
    public void setDemuxerCallback(APMDemuxerCallback demuxerCallback) {

    }

    @Override
    public void assignProperity(VideoInfo mVideoInfo) {

    }

    @Override
    public long getNeedDuration() {
        return 0;
    }

    @Override
    public long getCurDuration() {
        return 0;
    }

    @Override
    public boolean support() {
        return false;
    }

    @Override
    public DemuxerInfo getInfo() {
        // Callers get null here, while MediaDemuxer always returns its DemuxerInfo.
        return null;
    }
}
