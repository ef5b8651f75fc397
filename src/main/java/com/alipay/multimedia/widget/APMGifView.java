/*
 * Decodes an image file into the view's drawable and starts it on request when it can animate, so
 * init must run before startAnimation for anything to play.
 */
package com.alipay.multimedia.widget;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;

/**
 * An ImageView that also plays a GIF file.
 */
public class APMGifView extends ImageView {
    public APMGifView(Context context) {
        super(context);
    }

    /** Shows the GIF (or still image) at path. */
    public void init(String path) {
        try {
            // ImageDecoder gives an Animatable drawable for an animated GIF and a still drawable
            // otherwise. Decoding runs on the calling thread.
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path)));
            setImageDrawable(drawable);
        } catch (Exception e) {
            // On failure the previous drawable stays.
            Log.w("APMGifView", "init " + path, e);
        }
    }

    public void startAnimation() {
        // This overload takes no Animation argument. With a still drawable, or none, it does
        // nothing.
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
