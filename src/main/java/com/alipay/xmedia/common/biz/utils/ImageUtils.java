package com.alipay.xmedia.common.biz.utils;

import android.graphics.Bitmap;

import java.io.OutputStream;

public class ImageUtils {
    /** The factor that fits width x height inside targetW x targetH (a side of 0 is free). */
    public static float getScale(int targetW, int targetH, int width, int height) {
        float sw = targetW > 0 ? (float) targetW / width : Float.MAX_VALUE;
        float sh = targetH > 0 ? (float) targetH / height : Float.MAX_VALUE;
        float scale = Math.min(sw, sh);
        return scale == Float.MAX_VALUE ? 1f : scale;
    }

    /** Writes bitmap to out as JPEG, or PNG when jpeg is false. */
    public static boolean compressBitmap(Bitmap bitmap, OutputStream out, int quality, boolean jpeg) {
        if (bitmap == null || bitmap.isRecycled() || out == null) return false;
        return bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, quality, out);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || (bitmap.getWidth() == width && bitmap.getHeight() == height)) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
