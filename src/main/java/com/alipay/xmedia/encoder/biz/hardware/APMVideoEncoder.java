/*
 * Video encoder contract: adds the Surface that video frames are rendered into.
 */
package com.alipay.xmedia.encoder.biz.hardware;

import android.view.Surface;

public interface APMVideoEncoder extends APMEncoder{
    /**
     * surface
     */
    Surface getInputSurface();
}
