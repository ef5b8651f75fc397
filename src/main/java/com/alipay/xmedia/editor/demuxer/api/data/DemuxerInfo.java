/*
 * Holds counters and a support flag for one media type during a demux run. A caller creates one
 * per Data.MediaType and bumps the extract and decode counts as frames pass. Clearing support goes
 * through flagUnsupport, and toString gathers all four fields for logging.
 */
package com.alipay.xmedia.editor.demuxer.api.data;

import com.alipay.xmedia.editor.common.Data;

/**
 * It will store the necessary information while doing demuxer
 */
public class DemuxerInfo {

    public int extractFrameCount = 0;
    public int decodeFrameCount = 0;
    public Data.MediaType mediaType;
    /**
     * Starts true, and only flagUnsupport changes it; nothing here sets it back to true.
     */
    public boolean support = true;
    public DemuxerInfo(Data.MediaType mediaType){
        this.mediaType = mediaType;
    }
    public void incExtractFrameCount(){
        extractFrameCount ++;
    }

    public void incDecodeFrameCount(){
        decodeFrameCount ++;
    }
    public void flagUnsupport(){
        support = false;
    }
    @Override
    public String toString() {
        return "DemuxerInfo{" +
                "extractFrameCount=" + extractFrameCount +
                ", decodeFrameCount=" + decodeFrameCount +
                ", mediaType=" + mediaType +
                ", support=" + support +
                '}';
    }
}
