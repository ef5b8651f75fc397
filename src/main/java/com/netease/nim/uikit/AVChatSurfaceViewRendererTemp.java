/*
 * A video renderer view whose measured size switches between a fixed small box and the width and
 * height supplied by NimUIKit. reduce and amplify flip a flag that onMeasure reads, then post a
 * layout pass so the new size takes effect.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nrtc.video.render.SurfaceViewRenderer;

public class AVChatSurfaceViewRendererTemp extends SurfaceViewRenderer {
    /**
     * Set by every constructor so dip2px can read the display density.
     */
    private Context mContext;
    /**
     * Starts false, so the view measures at full size until reduce is called.
     */
    private boolean isReduce = false;
    public AVChatSurfaceViewRendererTemp(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public AVChatSurfaceViewRendererTemp(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
    }

    public AVChatSurfaceViewRendererTemp(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
    }

    public AVChatSurfaceViewRendererTemp(Context mContext, AttributeSet attrs,int defStyleAttr, int defStyleRes) {
        super(mContext, attrs, defStyleAttr, defStyleRes);
        this.mContext = mContext;
    }


    /**
     * 缩小时使用固定尺寸，否则使用 NimUIKit 提供的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super still runs its own measuring first, and its result is then replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isReduce){
            // At density 2.0 this gives 180 by 240 pixels.
            setMeasuredDimension(dip2px(90), dip2px(120));
        }else{
            setMeasuredDimension(NimUIKit.getWidth(), NimUIKit.getHeight());
        }

    }

    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, for example 90 dp at density
        // 1.5 gives 135.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sets the flag that onMeasure reads and posts a layout pass, so it may be called from any thread.
     */
    public void reduce(boolean isHost){
        isReduce = true;
        post(this::requestLayout);
    }

    /**
     * This is the inverse of reduce: it clears the flag so the next measure uses the NimUIKit
     * size.
     */
    public void amplify(boolean isHost){
        isReduce = false;
        post(this::requestLayout);
    }
}
