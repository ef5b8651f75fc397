package com.alipay.xmedia.videoeditor.api;

/**
 * Callback target used by {@link APVideoFrameExtractor}
 */
public class APVideoCoverExtractCallback {

    /**
     * a video frame has been extracted
     */
    public void onFrameExtractAvailable(APVideoCoverFrame videoCoverFrame) {
    }

    /**
     * the exported cover gif's information
     */
    public void onFinishedGifExport(APVideoCoverGifResult gifResult) {
    }

    /**
     * error occurred when extracting video cover
     */
    public void onErrorExtractCover(int code, String msg){
    }
}
