package com.melriza.hdgjj.common.Util;

/**
 * 图集点击监听
 */
public interface OnImageViewClickListener {
    /**
     * 图集点击
     *
     * @param imgaeUrl
     */
    void onImageViewClick(int index, String imgaeUrl);
}
