/*
 * Shows a layer image in an APMGifView, using the in-memory bitmap map when it holds the URL and
 * otherwise a locally cached file path resolved from the URL. The same map also carries marker
 * keys: an entry under "isGif_" plus the URL makes the file play as an animation instead of being
 * decoded to a bitmap. setBitmapCache must be called before loadImage for either the cache hit or
 * GIF detection to happen, and the view passed to loadImage must be one built by createView.
 * Success reports the content size through the optional callback.
 */
package com.mpaas.cdp.ui.layer.substance;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alipay.multimedia.widget.APMGifView;
import com.mpaas.cdp.biz.misc.AdMisc;
import com.mpaas.cdp.impl.AdContent;
import com.mpaas.cdp.structure.SpaceInfo;
import com.mpaas.cdp.structure.SpaceObjectInfo;
import com.mpaas.cdp.ui.layer.AbstractLayer;
import com.mpaas.cdp.util.AdLog;

import java.io.File;
import java.util.Map;

public class GifImgLayoutContent implements ILayoutContent {

    /**
     * Shared map of URL to decoded bitmap; loadImage also tests it for "isGif_" marker keys, so
     * without it every file is decoded as a still bitmap.
     */
    private Map<String, Bitmap> mBitmapCacheMap;

    @Override
    public void setBitmapCache(Map<String, Bitmap> bitmapMap) {
        mBitmapCacheMap = bitmapMap;
    }

    @Override
    public View createView(Context ctx, SpaceInfo spaceInfo, SpaceObjectInfo spaceObjectInfo) {
        APMGifView imageView = new APMGifView(ctx);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

    @Override
    public void loadImage(int styleSize, int resizeType, View view, String url, ILayoutContentLoadCallback loadCallback) {
        final Context ctx = view.getContext();
        final APMGifView imgView = (APMGifView) view;
        try {
            // localPath starts empty, so the check below always resolves the path from the URL.
            String localPath = "";

            Bitmap bitmap = null;
            // A map entry with a null value counts as a miss and falls through to the local file.
            if (mBitmapCacheMap != null && mBitmapCacheMap.get(url) != null) {
                bitmap = mBitmapCacheMap.get(url);
                imgView.setImageBitmap(bitmap);
                AdLog.d("getImgView,use cache bitmap");
                if (loadCallback != null) {
                    AbstractLayer.ContentSize contentSize = new AbstractLayer.ContentSize();
                    contentSize.width = bitmap.getWidth();
                    contentSize.height = bitmap.getHeight();
                    loadCallback.onSuccess(contentSize);
                }
            } else {
                if (TextUtils.isEmpty(localPath)) {
                    localPath = AdMisc.getImageLocalPathCache(url);
                }

                if (!TextUtils.isEmpty(localPath)) {
                    File localFile = new File(localPath);
                    AdLog.d("img localPath " + localPath);

                    // String.valueOf turns a null URL into "isGif_null", so the key lookup never
                    // throws here.
                    if (mBitmapCacheMap != null && mBitmapCacheMap.containsKey("isGif_".concat(String.valueOf(url)))) {
                        imgView.init(localPath);
                        imgView.startAnimation();
                        AdLog.d("getImgView,isGif");
                    } else {
                        bitmap = AdContent.decodeBitmap(localFile);
                        imgView.setImageBitmap(bitmap);
                        AdLog.w("getImgView,decode bitmap");
                    }

                    // On the GIF path bitmap stays null, so the callback gets a ContentSize whose
                    // width and height were not set.
                    if (loadCallback != null) {
                        AbstractLayer.ContentSize contentSize = new AbstractLayer.ContentSize();
                        if (bitmap != null) {
                            contentSize.width = bitmap.getWidth();
                            contentSize.height = bitmap.getHeight();
                        }
                        loadCallback.onSuccess(contentSize);
                    }
                } else {
                    // No file is cached for this URL, so nothing is shown and the callback is not
                    // invoked.
                    AdLog.e("getImgView is empty  url=".concat(String.valueOf(url)));
                }
            }

            AdLog.d("AbstractLayer.loadImage path:" + url + " " + styleSize + " " + resizeType);
        } catch (Exception loadE) {
            AdLog.w("layer imgload error:" + loadE);
        }

    }
}
