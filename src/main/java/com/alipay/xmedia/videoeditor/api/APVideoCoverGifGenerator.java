package com.alipay.xmedia.videoeditor.api;

import android.graphics.Bitmap;

/**
 * Object used to generate cover gif, obtained from {@link APVideoFrameExtractor}
 */
public interface APVideoCoverGifGenerator {

    /**
     * start to create a gif file
     */
    void startCoverGif();

    /**
     * add a frame to gif file
     * @param coverFrameBitmap the bitmap of frame
     */
    void addCoverGifFrame(Bitmap coverFrameBitmap);

    /**
     * all frames have been added
     */
    void endCoverGif();

}
