/*
 * Fluent parameter object for frame extraction: obtain it with create(), chain the setters, then
 * read the values back through the matching getters.
 */
package com.alipay.xmedia.videoeditor.api;

/**
 * Builder of the parameters used by {@link APVideoFrameExtractor}
 */
public class APVideoCoverExtractParam {
    /**
     * All four fields stay 0 until set, and no range or ordering check, such as start before end,
     * is made here.
     */
    private long startPos;
    private long endPos;
    private int maxSideLength;
    private int frameCount;

    /**
     * Private, so instances come only from create().
     */
    private APVideoCoverExtractParam() {
    }

    public static APVideoCoverExtractParam create() {
        return new APVideoCoverExtractParam();
    }

    /**
     * Each setter stores its value unchecked and returns this, so calls chain as
     * create().setStartPosMs(0).setEndPosMs(3000).
     */
    public APVideoCoverExtractParam setStartPosMs(long pos) {
        this.startPos = pos;
        return this;
    }

    public APVideoCoverExtractParam setEndPosMs(long pos) {
        this.endPos = pos;
        return this;
    }
    public APVideoCoverExtractParam setMaxSideLength(int maxSideLength) {
        this.maxSideLength = maxSideLength;
        return this;
    }
    public APVideoCoverExtractParam setExtractFrameCount(int frameCount) {
        this.frameCount = frameCount;
        return this;
    }
    public long startPos(){
        return startPos;
    }
    public long endPos(){
        return endPos;
    }

    public int maxSideLength(){
        return maxSideLength;
    }
    public int frameCount(){
        return frameCount;
    }

    @Override
    public String toString() {
        return "APVideoCoverExtractParam{" +
                ", startPos=" + startPos +
                ", endPos=" + endPos +
                ", maxSideLength=" + maxSideLength +
                ", frameCount=" + frameCount +
                '}';
    }
}
