/*
 * Wraps a blox EncoderParameter created in the constructor. Each setter is forwarded unchanged,
 * and the adapter's own HandleType and MuxerType enums are translated into the library's enums.
 * getProxy returns the wrapped parameter typed as Object, to be handed back to blox code that
 * expects an EncoderParameter.
 */
package com.alipay.xmedia.adapter.blox;

import com.alipay.android.phone.blox.output.EncoderParameter;

public class BloxEncoderParamsProxy {
    public enum BloxHandleType{
        DEFAUL,
        AUDIO,
        VIDEO
    }

    public enum BloxMuxerType {
        CAMERA,
        EDIT ;
    }

    private EncoderParameter proxy;
    public BloxEncoderParamsProxy(){
        proxy = new EncoderParameter();
    }

    public void setResolution(int width, int height){
        proxy.setResolution(width,height);
    }

    public void setVideoBitRate(int bitRate){
        proxy.setVideoBitRate(bitRate);
    }

    public void setFrameRate(int frameRate){
        proxy.setFrameRate(frameRate);
    }

    public void setIFrameInterval(int interval){
        proxy.setIFrameInterval(interval);
    }

    public void setAudioBitRate(int bitRate){
        proxy.setAudioBitRate(bitRate);
    }

    public void setSampleRate(int sampleRate){
        proxy.setSampleRate(sampleRate);
    }

    public void setNumberOfChannel(int channelCount){
        proxy.setNumberOfChannel(channelCount);
    }

    public void setOutputPath(String outputPath){
        proxy.setOutputPath(outputPath);
    }

    /**
     * A null type returns early and leaves the encode type unchanged. DEFAUL has no case, so it
     * maps to the library's DEFAUL through the initial value.
     */
    public void setEncodeType(BloxHandleType handleType){
        if(handleType==null)return ;
        EncoderParameter.HandleType real = EncoderParameter.HandleType.DEFAUL;
        switch (handleType){
            case AUDIO: {
                real = EncoderParameter.HandleType.AUDIO ;
                break ;
            }
            case VIDEO: {
                real = EncoderParameter.HandleType.VIDEO ;
                break ;
            }
        }
        proxy.setEncodeType(real);
    }

    public void setNeedAudioTrack(boolean needAudioTrack){
        proxy.setNeedAudioTrack(needAudioTrack);
    }

    /**
     * There is no null check here, so a null type throws NullPointerException at the switch.
     */
    public void setMuxerType(BloxMuxerType type){
        EncoderParameter.MuxerType real = EncoderParameter.MuxerType.CAMERA;
        switch (type){
            case CAMERA : {
                real = EncoderParameter.MuxerType.CAMERA;
                break ;
            }
            case EDIT: {
                real = EncoderParameter.MuxerType.EDIT;
                break ;
            }
        }
        proxy.setMuxerType(real);
    }

    public Object getProxy(){
        return proxy;
    }
}
