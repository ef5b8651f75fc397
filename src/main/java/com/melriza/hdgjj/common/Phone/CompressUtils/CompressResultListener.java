/*
 * Callback for one image's compression, identified by its file path.
 */
package com.melriza.hdgjj.common.Phone.CompressUtils;

/**
 * 图片压缩结果监听
 */
public interface CompressResultListener {
    void onCompressSuccess(String imgPath);
    void onCompressFailed(String imgPath, String error);
}
