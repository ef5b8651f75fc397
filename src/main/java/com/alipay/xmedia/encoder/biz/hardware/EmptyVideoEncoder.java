/*
 * Video form of the no-op encoder; it offers no input surface.
 */
package com.alipay.xmedia.encoder.biz.hardware;

import android.view.Surface;

public class EmptyVideoEncoder extends EmptyEncoder implements APMVideoEncoder {
    @Override
    public Surface getInputSurface() {
        return null;
    }
}
