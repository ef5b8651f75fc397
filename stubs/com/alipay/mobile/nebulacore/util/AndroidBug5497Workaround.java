// Stand-in for the Nebula AndroidBug5497Workaround (not served by any registry): in a full-screen
// activity the content does not shrink for the soft keyboard; this resizes it to the visible part.
package com.alipay.mobile.nebulacore.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    private final View child;
    private final boolean immersive;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity, boolean immersive) {
        this.immersive = immersive;
        child = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    /** immersive: the content is drawn under the status bar, so the visible part counts from the top of the screen. */
    public static void assistActivity(Activity activity, boolean immersive) {
        new AndroidBug5497Workaround(activity, immersive);
    }

    private void resize() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = immersive ? r.bottom : r.bottom - r.top;
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = child.getRootView().getHeight();
        ViewGroup.LayoutParams params = child.getLayoutParams();
        params.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
