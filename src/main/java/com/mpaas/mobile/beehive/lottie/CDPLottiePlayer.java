/*
 * Loads a Lottie animation synchronously and keeps the parsed composition. The callback gets a
 * composition of the other Lottie library, built from the bounds alone. initLottieAnimationAsync
 * must succeed before play for the loaded animation to be shown. Without it, play just plays
 * whatever composition the view already has.
 */
package com.mpaas.mobile.beehive.lottie;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.alipay.android.phone.lottie.LottieComposition;
import com.melriza.hdgjj.utils.Settings;

import java.io.File;
import java.io.FileInputStream;

/**
 * A Lottie view for CDP ad contents: the animation comes from the url (http(s), origin rewritten by
 * Settings.url, or a local file), else from the asset defaultRes.
 */
public class CDPLottiePlayer extends LottieAnimationView {
    private final String mUrl;
    private final String mDefaultRes;
    private final boolean mSensitive;
    /**
     * Set only after a successful load and null until then, so play leaves the current composition
     * alone.
     */
    private com.airbnb.lottie.LottieComposition mLoaded;

    public interface LottieInitCallback {
        void onSuccess(boolean isSensitive, LottieComposition composition);

        void onFail(int errorCode, String errorMsg);
    }

    public CDPLottiePlayer(Context context, String url, String placeholder, String defaultRes, boolean sensitive) {
        super(context);
        mUrl = url;
        mDefaultRes = defaultRes;
        mSensitive = sensitive;
    }

    /** Loads the animation (blocking: run it off the main thread) and tells the callback. */
    public void initLottieAnimationAsync(LottieInitCallback callback) {
        LottieResult<com.airbnb.lottie.LottieComposition> result;
        try {
            result = load();
        } catch (Exception e) {
            // Code -1 means loading threw, and the message is the exception's text.
            callback.onFail(-1, String.valueOf(e));
            return;
        }
        if (result == null || result.getValue() == null) {
            // Code -2 covers two cases: no source at all (a null result), and a result that
            // carries a failure instead of a composition.
            callback.onFail(-2, result == null ? "no animation" : String.valueOf(result.getException()));
            return;
        }
        mLoaded = result.getValue();
        // The callback sees only the bounds, while the full composition stays in mLoaded for play.
        callback.onSuccess(mSensitive, new LottieComposition(mLoaded.getBounds()));
    }

    private LottieResult<com.airbnb.lottie.LottieComposition> load() throws Exception {
        // Sources are tried in order: an address starting with "http" goes over the network, then
        // an existing local file path, then the asset. A non-empty url that is neither of these
        // falls through to the asset.
        if (!TextUtils.isEmpty(mUrl) && mUrl.startsWith("http")) {
            return LottieCompositionFactory.fromUrlSync(getContext(), Settings.url(mUrl));
        }
        if (!TextUtils.isEmpty(mUrl) && new File(mUrl).isFile()) {
            // The file path serves as the cache key for the parsed composition.
            return LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(mUrl), mUrl);
        }
        return TextUtils.isEmpty(mDefaultRes) ? null : LottieCompositionFactory.fromAssetSync(getContext(), mDefaultRes);
    }

    /** Shows the loaded animation and plays it. */
    public void play() {
        // The composition is set only when it differs by reference, so repeated play calls don't
        // assign the same one again.
        if (mLoaded != null && getComposition() != mLoaded) {
            setComposition(mLoaded);
        }
        playAnimation();
    }
}
