package com.alipay.xmedia.capture.api.video.bean;

import android.hardware.Camera;

/** A width x height in pixels; equal to a Size or a Camera.Size of the same sides. */
public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean equals(Object o) {
        if (o instanceof Size) return ((Size) o).width == width && ((Size) o).height == height;
        if (o instanceof Camera.Size) return ((Camera.Size) o).width == width && ((Camera.Size) o).height == height;
        return false;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
