/*
 * Mutable holder pairing a bitmap with its position; update lets one instance be refilled for
 * successive frames.
 */
package com.alipay.xmedia.videoeditor.base;

import android.graphics.Bitmap;

public class VideoFrame {
    public long position;
    public Bitmap bitmap;

    public VideoFrame(long position, Bitmap bitmap) {
        this.position = position;
        this.bitmap = bitmap;
    }

    public void update(long position, Bitmap bitmap) {
        this.position = position;
        this.bitmap = bitmap;
    }
}
