// Stand-in for the LottieComposition of the Alipay Lottie library (not served by any registry):
// a loaded animation's bounds.
package com.alipay.android.phone.lottie;

import android.graphics.Rect;

public class LottieComposition {
    private final Rect bounds;

    public LottieComposition(Rect bounds) {
        this.bounds = bounds;
    }

    public Rect getBounds() {
        return bounds;
    }
}
