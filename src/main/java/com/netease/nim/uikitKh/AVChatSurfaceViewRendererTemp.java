/*
 * A video render surface that ignores its layout size and measures itself at one of two fixed
 * sizes, a small 90 by 120 dp box or the width and height kept in NimUIKit. The isReduce flag
 * picks the size, and reduce and amplify flip it and ask for a new layout so onMeasure runs again.
 */
package com.netease.nim.uikitKh;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nim.uikitKh.api.NimUIKit;
import com.netease.nrtc.video.render.SurfaceViewRenderer;

public class AVChatSurfaceViewRendererTemp extends SurfaceViewRenderer {
    private Context mContext;
    private boolean isReduce = false;
    public AVChatSurfaceViewRendererTemp(Context context) {
        super(context);
        mContext = context;
    }

    public AVChatSurfaceViewRendererTemp(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public AVChatSurfaceViewRendererTemp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public AVChatSurfaceViewRendererTemp(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        mContext = context;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call still runs first, and setMeasuredDimension then replaces whatever size it
        // measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isReduce) {
            // At a density of 2.0 this gives 180 by 240 pixels.
            setMeasuredDimension(dip2px(90),dip2px(120));
        } else {
            setMeasuredDimension(NimUIKit.getWidth(), NimUIKit.getHeight());
        }
    }

    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 90 dp at density 1.5
        // gives (int)(135.5) = 135.
        return (int) (dpValue * scale + 0.5f);
    }

    public void reduce(boolean change) {
        isReduce = true;
        // post puts requestLayout on the view's UI message queue, so the new flag is read on the
        // next measure pass.
        post(this::requestLayout);
    }

    public void amplify(boolean change) {
        isReduce = false;
        post(this::requestLayout);
    }
}
