/*
 * Plain result holder with public fields, handed to the listener when encoding finishes.
 */
package com.alipay.xmedia.gif.api;

/**
 * Gif编码结束返回结构体
 *
 */

public class GifEncodeResult {
    public String path;
    public int duration;
    public int width;
    public int height;
    public int dataSize;
}
