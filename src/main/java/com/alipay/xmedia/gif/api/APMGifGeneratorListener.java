package com.alipay.xmedia.gif.api;

/**
 * APMGifGenerator创建Gif时候的回调接口
 *
 */

public interface APMGifGeneratorListener {
    /**
     * OnFinishEncodeGif: 编码完成
     * @param gifEncodeResult 编码结果
     */
    void onFinishedEncodeGif(GifEncodeResult gifEncodeResult);


    /**
     * ErrorEncodeGif: 编码失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onErrorEncodeGif(int errorCode, String errorMsg);

}
