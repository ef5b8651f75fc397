/*
 * Provides the mixer's logger factory, bound to the AudioMixer module, and a two-track mixer for
 * 16-bit little-endian PCM. normalizationMix decodes both byte arrays to shorts, scales each
 * sample by its track weight, combines each pair of samples with saturation and encodes the result
 * back through toByteArray.
 */
package com.alipay.xmedia.audiomix.biz;

import com.alipay.xmedia.common.biz.log.Logger;

public class MixUtils {

    public static Logger getLogger(String tag) {
        return com.alipay.xmedia.common.biz.log.Logger.getLogger(tag).setLogLevel(1).setLogModule("AudioMixer");
    }

    //判断传入的数据是否为空
    private static boolean isEmptyBytes(byte[] src) {
        if (src == null || src.length == 0) return true;
        return false;
    }

    //标准化混音
    public static byte[] normalizationMix(byte[] src, byte[] mix, float srcWeight, float mixWeight) {
        boolean srcBytesEmpty = isEmptyBytes(src);
        boolean mixBytesEmpty = isEmptyBytes(mix);
        // Both empty gives null; if only one is empty, the other is returned as it is, without
        // applying its weight.
        if (mixBytesEmpty && srcBytesEmpty) return null;
        if (mixBytesEmpty) {
            return src;
        }
        if (srcBytesEmpty) {
            return mix;
        }
        //判断音频数据长度是否一致
        if (src.length != mix.length) {
            // Mixing works sample by sample, so both inputs must have the same byte length.
            throw new IllegalArgumentException("src.length isn't equal~src.length=" + src.length + ",mix.length=" + mix.length);
        }

        //目前每路音频传进来的都是byte数组，每路必须是同一个声道采样率采样位宽
        //byte 数组与 16bit PCM 的转换
        short[] source = new short[src.length / 2];
        // Reads the low byte first; a trailing odd byte is ignored.
        for (int i = 0; i < source.length; i++) {
            int r_data = (src[2 * i] & 0xff) | ((src[2 * i + 1] & 0xff) << 8);
            source[i] = (short) r_data;
        }

        short[] target = new short[mix.length / 2];
        for (int i = 0; i < target.length; i++) {
            int r_data = (mix[2 * i] & 0xff) | ((mix[2 * i + 1] & 0xff) << 8);
            target[i] = (short) r_data;
        }

        //初始化混音变量及数组
        short[] mixData = new short[source.length];
        int data1;
        int data2;
        int result;
        for (int i = 0; i < mixData.length; i++) {
            //第一路
            data1 = (int) (source[i] * srcWeight);
            //第二路
            data2 = (int) (target[i] * mixWeight);

            // Same-sign samples are combined as a + b - a*b/limit, which pulls the sum back toward
            // range: 20000 and 20000 give 40000 - 12207 = 27793 instead of clipping.
            if (data1 < 0 && data2 < 0) {
                // 两个负数相加
                result = data1 + data2;
                result = result - (data1 * data2 / -32768);
                // 超出最大值（负数）
                if (result > 32767) {
                    mixData[i] = 32767;
                } else if (result < -32768) {
                    mixData[i] = -32768;
                } else {
                    mixData[i] = (short) result;
                }
            } else if (data1 > 0 && data2 > 0) {
                // 两个正数相加
                result = data1 + data2;
                result = result - (data1 * data2 / 32767);
                // 超出最大值（正数）
                if (result > 32767) {
                    mixData[i] = 32767;
                } else if (result < -32768) {
                    mixData[i] = -32768;
                } else {
                    mixData[i] = (short) result;
                }
            } else {
                // 一个正数与一个负数相加
                result = data1 + data2;
                // Opposite signs are simply added; the clamp catches sums pushed out of range by
                // weights above 1.
                if (result > 32767) {
                    mixData[i] = 32767;
                } else if (result < -32768) {
                    mixData[i] = -32768;
                } else {
                    mixData[i] = (short) result;
                }
            }
        }
        return toByteArray(mixData);
    }

    //Short转换成byte数组
    public static byte[] toByteArray(short[] src) {


        int count = src.length;
        byte[] dest = new byte[count << 1];
        for (int i = 0; i < count; i++) {
            // Writes the low byte first, matching the decoding in normalizationMix.
            dest[i * 2 + 1] = (byte) ((src[i] & 0xff00) >> 8);
            dest[i * 2] = (byte) (src[i] & 0xff);
        }
        return dest;
    }
}
