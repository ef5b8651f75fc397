package com.mpaas.cdp.ui.layer.substance;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.mpaas.cdp.structure.SpaceInfo;
import com.mpaas.cdp.structure.SpaceObjectInfo;

import java.util.Map;

/**
 * One kind of layer content (image, GIF, Lottie): makes its view and loads it.
 */
public interface ILayoutContent {
    void setBitmapCache(Map<String, Bitmap> bitmapMap);

    View createView(Context context, SpaceInfo spaceInfo, SpaceObjectInfo spaceObjectInfo);

    void loadImage(int styleSize, int resizeType, View view, String url, ILayoutContentLoadCallback loadCallback);
}
