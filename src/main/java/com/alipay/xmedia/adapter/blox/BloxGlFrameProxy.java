/*
 * Wraps a blox NativeGLFrame created in the constructor and passes its texture id and target,
 * width, height, region of interest, UV matrix and millisecond timestamp straight through.
 * getProxy returns the frame typed as Object for blox calls that take a NativeGLFrame.
 */
package com.alipay.xmedia.adapter.blox;

import com.alipay.android.phone.blox.data.NativeGLFrame;

public class BloxGlFrameProxy {

    private NativeGLFrame proxy;
    public BloxGlFrameProxy(){
        proxy = new NativeGLFrame();
    }

    public void setHeight(int height){
        proxy.setHeight(height);
    }

    public void setWidth(int width){
        proxy.setWidth(width);
    }

    public void setRoi(float[] rect){
        proxy.setRoi(rect);
    }

    public void setTextureId(int id){
        proxy.setTextureId(id);
    }

    public void setTextureTarget(int target){
        proxy.setTextureTarget(target);
    }

    public void setTimeStampMs(long timestamp){
        proxy.setTimeStampMs(timestamp);
    }

    public void setUVMatrix(float[] uvMatrix){
        proxy.setUVMatrix(uvMatrix);
    }

    public Object getProxy(){
        return proxy;
    }
}
