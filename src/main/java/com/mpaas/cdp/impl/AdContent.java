package com.mpaas.cdp.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Content helpers of the ad space module.
 */
public class AdContent {
    /** The image of a file, or null when it can't be decoded. */
    public static Bitmap decodeBitmap(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
