/*
 * Holds the outcome of a frame grab as a possibly null Bitmap and a return code. success means the
 * code is non-negative and is independent of hasNoBitmap. HWVideoInfoManager returns 0 with a
 * bitmap, or GET_FRAME without one.
 */
package com.alipay.xmedia.editor.common;

import android.graphics.Bitmap;

public class VideoFrameResult {
    public final Bitmap bitmap;
    public final int retCode;

    private VideoFrameResult(Bitmap bitmap, int retCode) {
        this.bitmap = bitmap;
        this.retCode = retCode;
    }

    public static VideoFrameResult create(Bitmap bitmap, int retCode) {
        return new VideoFrameResult(bitmap, retCode);
    }

    public static VideoFrameResult createErrorResult(int retCode){
        return new VideoFrameResult(null, retCode);
    }

    public boolean success(){
        return retCode >= 0;
    }

    public boolean hasNoBitmap(){
        return bitmap == null;
    }
}
