package com.melriza.hdgjj.common.Phone.CompressUtils;

import java.util.ArrayList;

/**
 * Runs compression and reports through CompressListener; both outcomes receive the image list,
 * failure adds an error text.
 */
public interface CompressImage {
    /**
     * 压缩
     */
    void compress();

    /**
     * 回调
     */
    interface CompressListener {

        /**
         * 压缩成功
         *
         * @param images 图片集合
         */
        void onCompressSuccess(ArrayList<Photo> images);

        /**
         * 压缩失败
         *
         * @param images 图片集合
         * @param error  错误信息
         */
        void onCompressFailed(ArrayList<Photo> images, String error);
    }
}
