/*
 * Effect bean carrying a source bitmap and an int filter id; getFilterType returns that raw id,
 * which EffectUtils.getFilter maps to a FilterType, falling back to none.
 */
package com.alipay.xmedia.effect.filter;

import android.graphics.Bitmap;

import com.alipay.xmedia.effect.base.EffectBean;

public class EffectFilter extends EffectBean{

    private Bitmap mSrcBitmap;
    private Bitmap mTempBitmap;

    public Bitmap getSrcBitmap() {
        return mSrcBitmap;
    }

    public void setSrcBitmap(Bitmap srcBitmap) {
        mSrcBitmap = srcBitmap;
    }

    public Bitmap getTempBitmap() {
        return mTempBitmap;
    }

    public int getFilterType() {
        return mFilterId;
    }

    public void setFilterId(int filterId) {
        mFilterId = filterId;
    }

    private int mFilterId;



}
