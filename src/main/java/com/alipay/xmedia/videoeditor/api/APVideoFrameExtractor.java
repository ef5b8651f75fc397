package com.alipay.xmedia.videoeditor.api;

import com.alipay.xmedia.gif.api.GifParam;
import com.alipay.xmedia.videoeditor.base.VideoFrameExtractor;

/**
 * Common object used to extract video frames
 */
public abstract class APVideoFrameExtractor {

    protected String mPath;
    protected String mBusiness;
    protected APVideoCoverExtractCallback mCallback;

    /**
     * The factory always returns VideoFrameExtractor; the constructor stays public for other
     * subclasses.
     */
    public static APVideoFrameExtractor create(String path, String business){
        return new VideoFrameExtractor(path, business);
    }

    public APVideoFrameExtractor(String path, String business) {
        this.mPath = path;
        this.mBusiness = business;
    }

    /**
     * setup a callback to hold extract result data
     */
    public void setVideoCovertExtractCallback(APVideoCoverExtractCallback callback){
        // Replaces any earlier callback; mCallback stays null if this is never called.
        this.mCallback = callback;
    }
    /**
     * use to extract some video frames and receive them in onFrameExtractAvailable
     */
    public abstract void extractVideoFrame(APVideoCoverExtractParam videoCoverExtractParam);

    /**
     * Does nothing here; subclasses may override it to free what they hold.
     */
    public void release() {}

    /**
     * obtain a cover gif generator
     */
    public abstract APVideoCoverGifGenerator obtainCoverGifGenerator(GifParam gifParam);
}
