/*
 * Reads the Exif orientation of an in-memory JPEG and maps it to degrees of clockwise rotation.
 */
package com.alipay.xmedia.common.biz.utils;

import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class Exif {
    /** The clockwise rotation in degrees that the JPEG's Exif orientation asks for. */
    public static int getRotation(byte[] jpeg) throws IOException {
        // The InputStream constructor of ExifInterface needs API 24, and read errors propagate as
        // IOException. A missing tag falls back to ORIENTATION_NORMAL.
        switch (new ExifInterface(new ByteArrayInputStream(jpeg))
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // Flipped and transposed orientations also give 0, so mirroring is not reported.
            default:
                return 0;
        }
    }
}
