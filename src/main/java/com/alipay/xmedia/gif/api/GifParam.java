/*
 * Builder-style GIF settings created only through create with a business type. The save path and
 * frame rate are then set with chained setters that return the same object; the business type
 * cannot change after creation.
 */
package com.alipay.xmedia.gif.api;

/**
 * Gif参数
 *
 */

public class GifParam {
    /**
     * 保存路径
     */
    private String savePath;

    /**
     * Gif 每秒帧数
     */
    private int fps;
    /**
     * 业务
     */
    private String bizType;

    private GifParam(String bizType) {
        this.bizType = bizType;
        // Frame rate defaults to 30 unless setFps replaces it; setFps stores any value without
        // checking it.
        this.fps = 30;
    }

    public static GifParam create(String bizType) {
        return new GifParam(bizType);
    }

    /**
     * 保存路径
     *
     * @return
     */
    public String getSavePath() {
        return savePath;
    }

    public GifParam setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }


    /**
     * 每秒的帧数
     *
     * @return
     */
    public int getFps() {
        return fps;
    }

    public GifParam setFps(int fps) {
        this.fps = fps;
        return this;
    }


    /**
     * 业务类型
     *
     * @return
     */
    public String bizType() {
        return bizType;
    }

    @Override
    public String toString() {
        // Includes all three fields, which are printed as null when unset.
        return "GifParam{" +
                "savePath='" + savePath + '\'' +
                ", fps=" + fps +
                ", bizType='" + bizType + '\'' +
                '}';
    }
}
