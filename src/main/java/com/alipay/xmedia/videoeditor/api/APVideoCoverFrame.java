package com.alipay.xmedia.videoeditor.api;

import android.graphics.Bitmap;

/**
 * Frame data passed to {@link APVideoCoverExtractCallback}: bitmap and position
 */
public class APVideoCoverFrame {
    public long position;
    public Bitmap bitmap;

    /**
     * The field is named targetWidht; keep that exact spelling when reading it.
     */
    public int targetWidht;
    public int targetHeight;

    // indicate current extract task finished
    public boolean isLast;
}
