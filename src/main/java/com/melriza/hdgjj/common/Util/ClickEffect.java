/*
 * Sets a touch listener that drops the view's alpha to 0.6 on press and restores it on release or
 * cancel.
 */
package com.melriza.hdgjj.common.Util;

import android.view.MotionEvent;
import android.view.View;

/** Dims a view while it is pressed. */
public class ClickEffect {

    public static void setButtonStateChangeListener(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) v.setAlpha(0.6f);
            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) v.setAlpha(1f);
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        });
    }
}
