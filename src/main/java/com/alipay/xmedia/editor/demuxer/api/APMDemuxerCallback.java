package com.alipay.xmedia.editor.demuxer.api;

import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.editor.common.VideoInfo;

/**
 * Callback for {@link APMVideoDemuxer}
 */
public class APMDemuxerCallback {

    /**
     * Every callback here is an empty no-op, so a subclass overrides only the events it needs.
     */
    public void onStart(VideoInfo videoInfo){

    }

    /**
     * reports the demuxing progress
     * @param current
     */
    public void onProgress(float current){

    }

    /**
     * call when the decoded frame output
     * @param mediaFrame
     */
    public void onDemuxerFrameAvailable(MediaFrame mediaFrame){

    }

    public void onError(int errorCode,String errorMessage){

    }

}
