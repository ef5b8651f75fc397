/*
 * Puts a demuxer behind APMVideoDemuxer. The constructor first adjusts the param and then builds a
 * CodecDemuxer from it. Every interface method forwards unchanged to that delegate, so callbacks,
 * video info and release all come from it.
 */
package com.alipay.xmedia.editor.demuxer.biz;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.demuxercodec.biz.CodecDemuxer;
import com.alipay.xmedia.editor.cloud.VideoCommonConf;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.VideoInfo;
import com.alipay.xmedia.editor.demuxer.api.APMDemuxerCallback;
import com.alipay.xmedia.editor.demuxer.api.APMVideoDemuxer;
import com.alipay.xmedia.editor.demuxer.api.data.DemuxerParam;
import com.alipay.xmedia.editor.utils.ExtractorUtils;

/**
 * delegates to `CodecDemuxer` after some compatibility processing of the param
 */
public class VideoDemuxerBridge implements APMVideoDemuxer {

    private APMVideoDemuxer mVideoDemuxer;
    private static final Logger mLogger = ExtractorUtils.getLogger("VideoDemuxerBridge");

    public VideoDemuxerBridge(DemuxerParam demuxerParam){
        // When VideoCommonConf.needTransmitType() is false, an audio transmit request is
        // downgraded to NONE. The change is made on the caller's own param object, so the caller
        // sees it too.
        if(!VideoCommonConf.needTransmitType()){
            if(demuxerParam != null && demuxerParam.decodeTransmitAudio()){
                mLogger.d("deprecat transmit type~");
                demuxerParam.decodeTransmitType(Data.TransmitType.NONE);
            }
        }
        // The adjustment has to happen before this line, since the demuxer is built from the
        // param; a null param skips it and is passed on as is.
        mVideoDemuxer = selectDemuxer(demuxerParam);
    }
    private APMVideoDemuxer selectDemuxer(DemuxerParam demuxerParam){
        return new CodecDemuxer(demuxerParam);
    }
    @Override
    public void executeDemuxer() {
        mVideoDemuxer.executeDemuxer();
    }

    @Override
    public void setDemuxerCallback(APMDemuxerCallback demuxerCallback) {
        mVideoDemuxer.setDemuxerCallback(demuxerCallback);
    }

    @Override
    public VideoInfo getVideoInfo() {
        return mVideoDemuxer.getVideoInfo();
    }

    @Override
    public void release() {
        mVideoDemuxer.release();
    }
}
