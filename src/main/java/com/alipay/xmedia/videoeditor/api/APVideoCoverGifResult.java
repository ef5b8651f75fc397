package com.alipay.xmedia.videoeditor.api;

/**
 * Result when export cover gif file, include basic information of the file
 */
public class APVideoCoverGifResult {

    /**
     * Plain holder with no checks; numeric fields stay 0 and gifPath stays null until filled.
     */
    public int width;

    public int height;

    public long gifDuration;

    public long gifSize;

    /**
     * file path to read the gif
     */
    public String gifPath;
}
