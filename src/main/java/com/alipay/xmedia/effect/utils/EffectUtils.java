/*
 * Helpers for the effect module. getFilter maps ints to FilterType, and getStickerItems turns a
 * template's pasters and texts into sticker items sorted by indexTag. scaleBitByMaxSide shrinks a
 * bitmap to the length FitScreenLengthObtainer reports, gated by the EffectCloud flag.
 */
package com.alipay.xmedia.effect.utils;

import android.graphics.Bitmap;

import com.alipay.android.phone.blox.data.BloxRect;
import com.alipay.android.phone.blox.data.BloxStickerItem;
import com.alipay.multimedia.utils.FitScreenLengthObtainer;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.ImageUtils;
import com.alipay.xmedia.effect.cloud.EffectCloud;
import com.alipay.xmedia.effect.filter.FilterType;
import com.alipay.xmedia.template.api.bean.Bounds;
import com.alipay.xmedia.template.api.bean.PasterElem;
import com.alipay.xmedia.template.api.bean.TextElem;
import com.alipay.xmedia.template.biz.TemplateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EffectUtils {

    private static final Logger mLogger = Logger.getLogger("EffectUtils");


    /**
     * Builds a logger tagged with tag, module "MediaEffect" and level 1; the class's own mLogger
     * is created without these settings.
     */
    public static Logger getLogger(String tag) {
        return Logger.getLogger(tag).setLogModule("MediaEffect").setLogLevel(1).setTag(tag);
    }

    /**
     * 检查并转换滤镜数值
     * @param value 输入值
     * @return 滤镜
     */
    public static FilterType getFilter(int value) {
        // Values that match no branch, such as 9 or -1, stay none; matching uses getValue rather
        // than ordinal, so each new constant needs its own branch here.
        FilterType filterType = FilterType.none;

        if (value == FilterType.none.getValue()) {
            filterType = FilterType.none;
        } else if (value == FilterType.charm.getValue()) {
            filterType = FilterType.charm;
        } else if (value == FilterType.orange.getValue()) {
            filterType = FilterType.orange;
        } else if (value == FilterType.sunshine.getValue()) {
            filterType = FilterType.sunshine;
        } else if (value == FilterType.lomo.getValue()) {
            filterType = FilterType.lomo;
        } else if (value == FilterType.walden.getValue()) {
            filterType = FilterType.walden;
        } else if (value == FilterType.cool.getValue()) {
            filterType = FilterType.cool;
        } else if (value == FilterType.ice.getValue()) {
            filterType = FilterType.ice;
        } else if (value == FilterType.gray.getValue()) {
            filterType = FilterType.gray;
        }
        return filterType;
    }


    /**
     * Returns null only for a null model; otherwise it returns an array, which is empty when there
     * are no usable elements.
     */
    public static BloxStickerItem[] getStickerItems(TemplateModel model){

        if(model == null){
            return null;
        }
        List<BloxStickerItem> arrayList = new ArrayList<BloxStickerItem>();
        // pasters
        if(model.hasPaster()){
            // Null pasters are skipped, while a paster with null bounds still yields an item with
            // a null rect.
            for(PasterElem e : model.getPasters()){
                if(e != null){
                    Bounds bounds = e.bounds;
                    BloxRect rect = bounds == null ? null : new BloxRect(bounds.x , bounds.y , bounds.width , bounds.height);
                    BloxStickerItem item = new BloxStickerItem(e.toPasterBitmap() , rect , 0);
                    arrayList.add(item);
                }
            }
        }
        // text
        if(model.hasTexts()){
            for(TextElem e : model.getTextElems()){
                // A text is kept only when its bitmap is non-null; pasters are not checked this
                // way.
                if(e != null && e.bitmap != null){
                    Bounds bounds = e.bounds;
                    BloxRect rect = bounds == null ? null : new BloxRect(bounds.x , bounds.y , bounds.width , bounds.height);
                    BloxStickerItem item = new BloxStickerItem(e.bitmap , rect , 0);
                    arrayList.add(item);
                }
            }
        }
        // sort by indexTag front --> back
        Collections.sort(arrayList, new Comparator<BloxStickerItem>() {
            @Override
            public int compare(BloxStickerItem lhs, BloxStickerItem rhs) {
                if(lhs.indexTag < rhs.indexTag)
                    return -1;
                else if(lhs.indexTag > rhs.indexTag)
                    return 1;
                else
                    return 0;
            }
        });
        // convert to array
        BloxStickerItem[] array = arrayList.toArray(new BloxStickerItem[arrayList.size()]);
        return array;
    }

    public static Bitmap scaleBitByMaxSide(Bitmap bitmap){
        // When the flag is off or cannot be read, the same bitmap object is returned.
        if(!EffectCloud.needScaleBitmap()){
            mLogger.d("needn't scale bitmap~");
            return bitmap;
        }

        long curr = System.currentTimeMillis();
        // The max-length lookup is timed and logged before the size check.
        int maxSupportLength = FitScreenLengthObtainer.getIns().obtainMaxSupportLength();
        long cost = System.currentTimeMillis() - curr;
        mLogger.d("obtainMaxSupportLength costTime = " + cost + "ms");

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // needAdjustSize alone decides whether to scale; maxSupportLength only sets the target
        // size afterwards.
        if(!FitScreenLengthObtainer.getIns().needAdjustSize(width , height)){
            mLogger.d("scaleBitByMaxSide return origin~");
            return bitmap;
        }

        int expectWidth = width;
        int expectHeight = height;
        // The longer side becomes maxSupportLength and the other keeps the ratio with integer
        // division: 4000x3000 with a max of 2048 gives 2048x1536. Squares take the else branch.
        if(width > height){
            expectWidth = maxSupportLength;
            expectHeight = height * maxSupportLength / width;
        }else{
            expectHeight = maxSupportLength;
            expectWidth = width * maxSupportLength / height;
        }

        return ImageUtils.scaleBitmap(bitmap, expectWidth, expectHeight);
    }


}
