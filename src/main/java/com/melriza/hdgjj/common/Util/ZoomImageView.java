/*
 * Keeps one Matrix that collects every zoom and pan. On the first touch the view switches to
 * MATRIX scale type, starting from the image matrix it already shows. Two-finger pinches scale
 * around the focus point, with the total zoom clamped to between 1x and 4x. One-finger moves pan
 * only while zoomed in.
 */
package com.melriza.hdgjj.common.Util;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Image view that zooms (1x to 4x) with two fingers and pans with one. */
public class ZoomImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    /**
     * scale is the total zoom applied so far; lastX and lastY are the last position of the single
     * finger that pans.
     */
    private float scale = 1f, lastX, lastY;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The target zoom is clamped first, then turned into a relative step. For example,
                // at scale 3.5 a factor of 1.5 would give 5.25, which is clamped to 4, so f = 4 /
                // 3.5 ≈ 1.143 and scale ends at exactly 4.
                float f = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                scale *= f;
                matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Copying the current image matrix before switching keeps the image from jumping on the
        // first touch.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        detector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            // At 1x, one-finger moves do nothing; while zoomed, the image moves by the finger's
            // change since the last event, with no edge limit.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                setImageMatrix(matrix);
            }
            // Updated on every single-finger event, including DOWN, so the first move starts from
            // the touch point.
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // During ACTION_POINTER_UP both fingers are still counted, so the finger that stays
            // becomes the new pan anchor and the image doesn't jump when panning resumes.
            int keep = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(keep);
            lastY = event.getY(keep);
        }
        // Returning true keeps every event of the gesture coming to this view.
        return true;
    }
}
