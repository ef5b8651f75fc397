/*
 * Drives a native node graph that takes frames from a SurfaceTexture-backed buffer source, filters
 * them and draws them into a view. init installs the legacy-filter chain and initWithTemplate the
 * 3D-LUT chain. The applyEffect overloads, setViewContainer, setFrameSize and setFillMode only set
 * options on named nodes and return at once. getInputSurfaceTexture is the one blocking call: it
 * asks the source node for its texture and waits for the native callback to deliver it.
 */
package com.alipay.xmedia.effect.blox;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.ViewGroup;

import com.alipay.xmedia.adapter.blox.BloxCallBack;
import com.alipay.xmedia.adapter.blox.BloxGlFrameProxy;
import com.alipay.xmedia.adapter.blox.BloxLoader;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.effect.filter.EffectFilter;
import com.alipay.xmedia.effect.utils.EffectUtils;
import com.alipay.xmedia.template.api.bean.FilterElem;
import com.alipay.xmedia.template.biz.TemplateModel;

import java.util.concurrent.CountDownLatch;

public class VideoEffect extends BloxLoader {

    /**
     * Uses the runtime class name, so an APVideoEffect instance logs under "APVideoEffect", not
     * "VideoEffect".
     */
    private final Logger mLogger = EffectUtils.getLogger((getClass().getSimpleName())) ;

    /**
     * A single frame-info object, created once in the constructor and reused. setFrameSize updates
     * its size and passes its proxy to the BufferSource node.
     */
    private BloxGlFrameProxy mNativeGLFrame ;

    public VideoEffect() {
        mNativeGLFrame = new BloxGlFrameProxy() ;
    }

    public synchronized void init(Context context) {
        // BufferSource, then GLBufferLoader, then LagacyFilterFunctor, then GLViewFunctor. There
        // is no callback node, so frames end on screen rather than coming back to Java.
        super.init(context, "{\"nodes\": [{\"functor\": \"BufferSource\",\"outputs\": [\"VIDEO:output1\"]},{\"functor\": \"GLBufferLoader\",\"inputs\": [\"BUFFER:output1\"],\"outputs\": [\"VIDEO:output2\"]},{\"functor\": \"LagacyFilterFunctor\",\"inputs\": [\"VIDEO:output2\"],\"outputs\": [\"VIDEO:output3\"]},{\"functor\": \"GLViewFunctor\",\"inputs\": [\"VIDEO:output3\"]}]}");
        mLogger.d("init no template~") ;
    }

    public synchronized void initWithTemplate(Context context) {
        // Same chain as init, except that GL3DLutFilterFunctor replaces LagacyFilterFunctor.
        // applyEffect(TemplateModel) sets options on that node.
        super.init(context, "{\"nodes\": [{\"functor\": \"BufferSource\",\"outputs\": [\"VIDEO:output1\"]},{\"functor\": \"GLBufferLoader\",\"inputs\": [\"BUFFER:output1\"],\"outputs\": [\"VIDEO:output2\"]},{\"functor\": \"GL3DLutFilterFunctor\",\"inputs\": [\"VIDEO:output2\"],\"outputs\": [\"VIDEO:output3\"]},{\"functor\": \"GLViewFunctor\",\"inputs\": [\"VIDEO:output3\"]}]}");
        mLogger.d("init template~") ;
    }

    public void applyEffect(TemplateModel model) {
        mLogger.d("applyEffect start~video");
        // A null model, or one without a filter, disables the LUT. If hasFilter is true but the
        // selected filter is null or invalid, nothing is set, and the previous enable state and
        // LUT stay in effect.
        if (model != null && model.hasFilter()) {
            FilterElem filterElem = model.getSelectedFilter() ;
            mLogger.d("applyEffect has Filter "+(filterElem!=null && !filterElem.invalid())) ;
            if (filterElem!=null && !filterElem.invalid()) {
                setOption("GL3DLutFilterFunctor", "enable", true);
                setOption("GL3DLutFilterFunctor", "lut", filterElem.toFilterBitmap());
                mLogger.d("applyEffect end ~video " + filterElem);
            }
        }else {
            setOption("GL3DLutFilterFunctor", "enable", false);
        }
    }

    public void applyEffect(EffectFilter effectFilter) {
        // A null filter leaves the current legacy filter unchanged.
        if (effectFilter != null) {
            setOption("LagacyFilterFunctor", "filter", EffectUtils.getFilter(effectFilter.getFilterType()).getKey());
        }
    }

    /**
     * Returns null at once if the loader is not inited. Otherwise it blocks with no timeout until
     * the native side invokes the callback. If the wait is interrupted, the interrupt flag is
     * restored and whatever value has been stored so far, possibly null, is returned.
     */
    public synchronized SurfaceTexture getInputSurfaceTexture() {
        if (!inited()) {
            return null;
        }
        final SurfaceTexture[] inputSurfaceTexture = new SurfaceTexture[1];
        final CountDownLatch surfaceGenLatch = new CountDownLatch(1);
        // 设置BufferSource.generateSurfaceTexture的回调
        setOption("BufferSource", "generateSurfaceTexture", new BloxCallBack() {
            @Override
            public boolean onNativeCallBack(String innerBloxName, String key, Object value) {
                if (value instanceof SurfaceTexture) {
                    inputSurfaceTexture[0] = (SurfaceTexture) value;
                    // Every delivered texture gets a fixed 1080x1920 default buffer size,
                    // regardless of the size passed to setFrameSize.
                    inputSurfaceTexture[0].setDefaultBufferSize(1080, 1920);
                }
                // Counts down even when value is not a SurfaceTexture, so the caller is released
                // and gets null instead of blocking forever.
                surfaceGenLatch.countDown();
                return true;
            }
        });
        try {
            surfaceGenLatch.await();
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            mLogger.e(e, " getInputSurfaceTexture wait exception");
        }
        mLogger.d("getInputSurfaceTexture : " + inputSurfaceTexture[0]);
        return inputSurfaceTexture[0];
    }

    public void setViewContainer(ViewGroup viewGroup) {
        // A null container is ignored, and the view node keeps any parent set earlier.
        if(viewGroup != null) {
            setOption("GLViewFunctor", "parent", viewGroup);
        }
    }

    public void setFrameSize(int width, int height) {
        mLogger.d("setFrameSize : width = "+width+" height = "+height);
        // Both sides must be positive, otherwise 720x1280 is used. For example, setFrameSize(0,
        // 1080) sends 720x1280 to BufferSource.
        if(width > 0 && height > 0) {
            mNativeGLFrame.setWidth(width);
            mNativeGLFrame.setHeight(height);
        }else {
            mNativeGLFrame.setWidth(720);
            mNativeGLFrame.setHeight(1280);
        }
        setOption("BufferSource", "info", mNativeGLFrame.getProxy());
    }

    /**
     * true selects "aspectFill" and false selects "aspectFit" on the view node.
     */
    public void setFillMode(boolean aspectFill) {
        setOption("GLViewFunctor", "fillMode", aspectFill?"aspectFill":"aspectFit") ;
    }
}
