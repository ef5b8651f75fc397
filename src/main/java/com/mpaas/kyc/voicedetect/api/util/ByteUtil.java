package com.mpaas.kyc.voicedetect.api.util;

/**
 * PCM byte helpers.
 */
public class ByteUtil {
    /** The first len bytes as 16-bit little-endian samples. */
    public static short[] toShortArray(byte[] bytes, int len) {
        short[] out = new short[len / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        }
        return out;
    }
}
