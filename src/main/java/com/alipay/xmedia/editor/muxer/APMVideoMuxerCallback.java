/*
 * Empty start, finish and error hooks for a muxing run; subclasses override only what they need.
 */
package com.alipay.xmedia.editor.muxer;

import com.alipay.xmedia.muxer.api.data.MuxerResult;

public class APMVideoMuxerCallback {

    public void onStart(){

    }

    public void onFinished(MuxerResult muxerResult){


    }

    public void onError(int code,String message){

    }

}
