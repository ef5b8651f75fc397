package com.mpaas.cdp.ui.layer;

/**
 * A layer showing an ad space's content.
 */
public abstract class AbstractLayer {
    /** The size of a loaded content, in pixels (0 when unknown). */
    public static class ContentSize {
        public int width;
        public int height;
    }
}
