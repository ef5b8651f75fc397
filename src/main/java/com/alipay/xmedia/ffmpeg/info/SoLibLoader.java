/*
 * Routes the player library's native-library load requests to AppUtils.loadLibrary, so engines
 * load their shared objects through the app.
 */
package com.alipay.xmedia.ffmpeg.info;

import com.alipay.xmedia.common.biz.utils.AppUtils;

import tv.danmaku.ijk.media.player.IjkLibLoader;

public class SoLibLoader implements IjkLibLoader {


    @Override
    public void loadLibrary(String libName) {
        AppUtils.loadLibrary(libName);
    }
}
