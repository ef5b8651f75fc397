/*
 * Running statistics for one muxing session: frames received and frames written per type, plus
 * start and finish flags, updated by Muxer and read through getInfo.
 */
package com.alipay.xmedia.muxer.api.data;

public class MuxerInfo {

    public int receiveAudioFrame = 0;
    public int receiveVideoFrame = 0;
    public int muxerAudioFrame   = 0;
    public int muxerVideoFrame   = 0;

    public int endType = -1;//0 finished,-1 init

    public int hasStarted = -1;//0 started,-1 init

    public MuxerParam initParam;

    public void init(MuxerParam muxerParam) {
        // Keeps a copy, so later setter calls on the caller's MuxerParam don't change what is
        // recorded.
        this.initParam = muxerParam.clone();
    }

    /**
     * Any non-video frame, including one with a null type, counts as audio.
     */
    public void incReceiveFrameCount(MuxerFrame muxerFrame) {
        if (muxerFrame.isVideo()) {
            receiveVideoFrame++;
        } else {
            receiveAudioFrame++;
        }
    }

    public void incMuxerFrameCount(MuxerFrame muxerFrame) {
        if (muxerFrame.isVideo()) {
            muxerVideoFrame++;
        } else {
            muxerAudioFrame++;
        }
    }

    public void flagStart() {
        this.hasStarted = 0;
    }

    public void flagFinished() {
        this.endType = 0;
    }

}
