/*
 * An immutable width/height pair. It has no equals or hashCode, so two instances with equal sides
 * compare unequal.
 */
package com.alipay.xmedia.editor.common;

/** A frame size in pixels. */
public class Resolution {
    private final int width;
    private final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    @Override
    public String toString() {
        // For example, "1280x720".
        return width + "x" + height;
    }
}
