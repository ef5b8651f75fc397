/*
 * Renders still bitmaps through a native node graph loaded by BloxLoader and returns the result
 * synchronously. First one of two graph descriptions is installed. init builds a single-source
 * chain with a named legacy filter. initWithTemplate builds a two-source chain that LUT-filters
 * the image and composites a paster over it. Each applyEffect call registers a callback on
 * ImageCallBackFunctor, sets node options, passes in the source bitmap, then blocks on a latch
 * until the callback delivers a bitmap or the timeout expires. The applyEffect overload must match
 * the installed graph, because each one sets options on node names that exist in only one
 * description.
 */
package com.alipay.xmedia.effect.blox;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.alipay.xmedia.adapter.blox.BloxCallBack;
import com.alipay.xmedia.adapter.blox.BloxLoader;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.effect.filter.EffectFilter;
import com.alipay.xmedia.effect.utils.EffectUtils;
import com.alipay.xmedia.template.api.bean.FilterElem;
import com.alipay.xmedia.template.api.bean.PasterElem;
import com.alipay.xmedia.template.biz.TemplateModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ImageEffect extends BloxLoader {

    private final Logger mLogger = EffectUtils.getLogger("ImageEffect") ;

    public synchronized void init(Context context) {
        // Chain: ImageSource, then GLBufferLoader, then LagacyFilterFunctor, then
        // ImageCallBackFunctor. applyEffect(EffectFilter) addresses these nodes by their functor
        // names "ImageSource" and "LagacyFilterFunctor".
        super.init(context, "{\"nodes\": [{\"functor\": \"ImageSource\",\"outputs\": [\"VIDEO:output1\"]},{\"functor\": \"GLBufferLoader\",\"inputs\": [\"BUFFER:output1\"],\"outputs\": [\"VIDEO:output2\"]},{\"functor\": \"LagacyFilterFunctor\",\"inputs\": [\"VIDEO:output2\"],\"outputs\": [\"VIDEO:output3\"]},{\"functor\": \"ImageCallBackFunctor\",\"inputs\": [\"DATA:output3\"]}]}");
        mLogger.d("init no template~") ;
    }

    public synchronized void initWithTemplate(Context context) {
        // Two sources feed this graph. "imageSource" passes through GL3DLutFilterFunctor, and
        // "pasterSource" is only loaded. GLSynthesizeFunctor then merges the two with mainIndex 0,
        // so the filtered image, its first input, is the main layer. The merged frame goes to
        // ImageCallBackFunctor. applyEffect(TemplateModel) relies on these node names.
        super.init(context, "{\"nodes\":[{\"functor\":\"ImageSource\",\"name\":\"pasterSource\",\"outputs\":[\"VIDEO:output2_1\"]},{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:output2_1\"],\"outputs\":[\"VIDEO:output2_2\"]},{\"functor\":\"ImageSource\",\"name\":\"imageSource\",\"outputs\":[\"VIDEO:output1_1\"]},{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:output1_1\"],\"outputs\":[\"VIDEO:output1_2\"]},{\"functor\":\"GL3DLutFilterFunctor\",\"inputs\":[\"VIDEO:output1_2\"],\"outputs\":[\"VIDEO:output1_3\"]},{\"functor\":\"GLSynthesizeFunctor\",\"options\":{\"mainIndex\":0},\"inputs\":[\"VIDEO:output1_3\",\"VIDEO:output2_2\"],\"outputs\":[\"VIDEO:output4_1\"]},{\"functor\":\"ImageCallBackFunctor\",\"inputs\":[\"DATA:output4_1\"]}]}");
        mLogger.d("initWithTemplate~") ;
    }

    /**
     * Returns origBitmap unchanged when the model or the bitmap is null, when the loader is not
     * inited, or when any step throws. Otherwise it returns whatever the callback stored, which is
     * null if the callback delivered null or did not arrive within 1000 ms.
     */
    public Bitmap applyEffect(TemplateModel model, Bitmap origBitmap) {
        mLogger.d("renderBitmap start~" + inited()) ;
        if (model != null && origBitmap != null) {
            final long startRenderTime = System.currentTimeMillis() ;
            if (inited()) {
                // A one-element array holds the result because the anonymous callback can only
                // capture effectively final locals, and it writes the bitmap from the callback
                // side.
                final Bitmap[] result = new Bitmap[1];
                try {
                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                    // The graph receives this scaled copy, not origBitmap, and the paster ROI
                    // below is computed from this copy's width and height.
                    Bitmap localBitmap = EffectUtils.scaleBitByMaxSide(origBitmap) ;
                    mLogger.d("obtain imagebit size ok~") ;
                    setOption("ImageCallBackFunctor", "callback", new BloxCallBack() {
                        @Override
                        public boolean onNativeCallBack(String innerBloxName, String key, Object value) {
                            if(value != null) {
                                result[0] = ((Bitmap)value) ;
                            }
                            // Counts down even when value is null, so the waiting caller is
                            // released and returns null rather than waiting out the full timeout.
                            countDownLatch.countDown();
                            return true;
                        }
                    });
                    if (model.hasPaster()) {
                        Collection<PasterElem> pasterElemCollect = model.getPasters() ;
                        ArrayList<PasterElem> pasterElems = new ArrayList<PasterElem>(pasterElemCollect) ;
                        // Only the first paster in the model's collection is used; any others are
                        // ignored. A paster without a bitmap or bounds is logged, and no paster
                        // options are set for it.
                        PasterElem pasterElem = pasterElems.get(0) ;
                        if(pasterElem.bitmap!=null && pasterElem.bounds!=null) {
                            float width = localBitmap.getWidth() ;
                            float height = localBitmap.getHeight() ;
                            float[] roi = pasterElem.bounds.convertRoi(width, height, true);
                            Bitmap pasterBitmap = pasterElem.toPasterBitmap() ;
                            mLogger.e("renderBitmap ，PasterElem roi = "+Arrays.toString(roi)+" bounds = "+pasterElem.bounds+" outW = "+width+" outH = "+height+" pasterBitmap w="+pasterBitmap.getWidth()+",pasterBitmap h="+pasterBitmap.getHeight()) ;
                            setOption("pasterSource", "roi", roi);
                            setOption("pasterSource", "object", pasterBitmap);
                        }else {
                            mLogger.e("renderBitmap ，PasterElem invalid") ;
                        }
                    }
                    Bitmap lutBitmap = null ;
                    boolean doFilter = false ;
                    FilterElem filterElem = model.getSelectedFilter() ;
                    if (filterElem != null && !filterElem.invalid()) {
                        lutBitmap = filterElem.toFilterBitmap() ;
                        // Filtering is enabled only when the LUT bitmap decoded to a non-null,
                        // non-recycled bitmap. A decode failure disables the LUT node instead of
                        // failing the render.
                        doFilter = lutBitmap!=null && !lutBitmap.isRecycled();
                        if(!doFilter) {
                            mLogger.d("renderBitmap bitmap decode null") ;
                        }
                    }
                    mLogger.d("renderBitmap , doFilter = "+doFilter) ;
                    if(doFilter) {
                        mLogger.d("renderBitmap , lut w = "+lutBitmap.getWidth()+" h = "+lutBitmap.getHeight()+" config = "+lutBitmap.getConfig()) ;
                        setOption("GL3DLutFilterFunctor", "enable", true);
                        setOption("GL3DLutFilterFunctor", "lut", lutBitmap);
                    }else {
                        // "enable" is set explicitly on both branches so that a LUT enabled by an
                        // earlier call does not carry over to a model without a valid filter.
                        setOption("GL3DLutFilterFunctor", "enable", false);
                    }
                    // The image goes to the source node last, after the callback and LUT options
                    // are set. The wait for the callback follows immediately.
                    setOption("imageSource", "object", localBitmap);
                    // The boolean from await is not checked, so a timeout falls through to return
                    // result[0] just as a callback would.
                    countDownLatch.await(1000, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    mLogger.e(e, "renderBitmap exception ");
                    return origBitmap;
                }
                mLogger.d("renderBitmap , timeCoast = "+(System.currentTimeMillis() - startRenderTime));
                return result[0];
            }
        } else {
            mLogger.d("renderBitmap empty~ ， model = " + model + " origBitmap = " + origBitmap);
            return origBitmap;
        }
        // Reached only when model and bitmap are non-null but the loader is not inited, so the
        // input is returned untouched.
        return origBitmap ;
    }

    public Bitmap applyEffect(EffectFilter effectFilter) {
        // && binds tighter than ||, so the last test is "filterType < 0 and no temp bitmap". For
        // example, filterType -1 with a null temp bitmap returns the source bitmap, while
        // filterType -1 with a temp bitmap still goes on to render.
        if (effectFilter == null || effectFilter.getSrcBitmap() == null || effectFilter.getFilterType() < 0 && effectFilter.getTempBitmap() == null) {
            return effectFilter==null? null : effectFilter.getSrcBitmap() ;
        }
        final long startRenderTime = SystemClock.elapsedRealtime();
        final Bitmap[] result = new Bitmap[1];
        if (inited()) {
            try {
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                setOption("ImageCallBackFunctor", "callback", new BloxCallBack() {
                    @Override
                    public boolean onNativeCallBack(String innerBloxName, String key, Object value) {
                        if(value != null) {
                            result[0] = ((Bitmap)value) ;
                        }
                        countDownLatch.countDown();
                        return true;
                    }
                });
                // The integer filter type is mapped through EffectUtils.getFilter to a key string,
                // which is what the legacy filter node receives. This render waits only 500 ms,
                // against 1000 ms for the template path.
                setOption("LagacyFilterFunctor", "filter", EffectUtils.getFilter(effectFilter.getFilterType()).getKey());
                setOption("ImageSource", "object", effectFilter.getSrcBitmap());
                countDownLatch.await(500, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                mLogger.e(e, "renderBitmap exception ");
                return effectFilter.getSrcBitmap();
            }
            mLogger.d("renderBitmap , timeCoast = "+(SystemClock.elapsedRealtime() - startRenderTime));
            return result[0];
        }
        // If the graph was never inited, the source bitmap is returned without rendering.
        return effectFilter.getSrcBitmap() ;
    }

}
