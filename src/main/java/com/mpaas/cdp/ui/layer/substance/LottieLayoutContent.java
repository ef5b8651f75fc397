/*
 * Shows an animated Lottie layer for a space object. createView builds a CDPLottiePlayer from the
 * object's href URL and its "LOTTIE_DEFAULT_RES" ext value, marked sensitive when the space's
 * "LOWERDEVICE_SENSITIVE" ext value is "true". loadImage then starts asynchronous animation setup
 * from a background task, and on success switches to the UI thread to make the view visible, start
 * playback and notify the caller. Failures are only logged, so the caller's callback fires on
 * success alone.
 */
package com.mpaas.cdp.ui.layer.substance;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lottie.LottieComposition;
import com.mpaas.cdp.biz.misc.AdMisc;
import com.mpaas.cdp.biz.transport.AdExecutorService;
import com.mpaas.cdp.structure.SpaceInfo;
import com.mpaas.cdp.structure.SpaceObjectInfo;
import com.mpaas.cdp.ui.layer.AbstractLayer;
import com.mpaas.cdp.util.AdLog;
import com.mpaas.mobile.beehive.lottie.CDPLottiePlayer;

import java.util.Map;

public class LottieLayoutContent implements ILayoutContent {

    /**
     * This content type keeps no bitmap cache, so the map is ignored.
     */
    @Override
    public void setBitmapCache(Map<String, Bitmap> bitmapMap) {
    }

    @Override
    public View createView(Context activity, SpaceInfo spaceInfo, SpaceObjectInfo spaceObjectInfo) {
        // TextUtils.equals treats a missing ext value as not equal, so the flag defaults to false.
        boolean sensitive = TextUtils.equals(AdMisc.getValueInSpaceExtInfo(spaceInfo, "LOWERDEVICE_SENSITIVE"), "true");

        CDPLottiePlayer lottiePlayerView = new CDPLottiePlayer(activity, spaceObjectInfo.getHrefUrl(), null, SpaceInfo.spaceObjectInfoExtInfo(spaceObjectInfo, "LOTTIE_DEFAULT_RES"), sensitive);

        return lottiePlayerView;
    }

    @Override
    public void loadImage(int styleSize, int resizeType, final View view, final String url, final ILayoutContentLoadCallback loadCallback) {
        if (view == null) {
            return;
        }

        final CDPLottiePlayer lottiePlayer = (CDPLottiePlayer) view;

        AdLog.d("AbstractLayer.getLottileView ");

        // Setup is started from the shared executor rather than on the calling thread.
        AdExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CDPLottiePlayer.LottieInitCallback lottieInitCallback = new CDPLottiePlayer.LottieInitCallback() {
                        @Override
                        public void onSuccess(boolean isSensitive, LottieComposition composition) {
                            // The init callback may arrive off the main thread, so view visibility
                            // and playback are changed on the UI thread.
                            AdExecutorService.getInstance().excuteOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdLog.d("initLottieAnimationAsync onSuccess() will show and play");
                                    lottiePlayer.setVisibility(View.VISIBLE);
                                    lottiePlayer.play();

                                    lottiePlayer.getComposition().getBounds();
                                    if (loadCallback != null) {
                                        AbstractLayer.ContentSize contentSize = new AbstractLayer.ContentSize();
                                        // The size object is sent with no width or height filled
                                        // in.
                                        loadCallback.onSuccess(contentSize);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // The load callback is not told about the failure, so callers waiting
                            // on onSuccess get nothing.
                            AdLog.e("initLottieAnimationAsync onFail() errorCode: " + errorCode + ", msg: " + errorMsg);
                        }
                    };

                    lottiePlayer.initLottieAnimationAsync(lottieInitCallback);
                } catch (Exception e) {
                    // An exception while starting setup is logged and likewise not reported to the
                    // callback.
                    AdLog.e("AbstractLayer.getLottileView", e);
                }
            }
        });
    }
}
