/*
 * Base for GIF generators, holding the GifParam given at construction and a listener set
 * separately. Subclasses implement start, stop and both frame-adding methods, then report a result
 * or error code through the listener.
 */
package com.alipay.xmedia.gif.api;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 创建APMGifGenerator对象，提供API创建Gif生成器对象。
 *
 */
public abstract class AbstractGifGenerator {

    protected GifParam mParam;

    protected APMGifGeneratorListener mListener;

    //保存参数
    public AbstractGifGenerator(GifParam param) {
        mParam = param;
    }

    public abstract void start();

    public abstract void stop();

    //设置回调
    public void setGifGeneratorListener(APMGifGeneratorListener listener) {
        this.mListener = listener;
    }

    public abstract void addFrame(Bitmap bitmap);

    public abstract void addFrame(List<Bitmap> frames, boolean shouldClipHead);

    /**
     * Does nothing by default; subclasses override it when they hold resources.
     */
    public void release() {
    }
}
