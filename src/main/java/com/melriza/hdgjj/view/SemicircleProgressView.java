/*
 * Draws the gauge entirely in onDraw from two state fields, progress and usedAndAll. Each setter
 * clamps or null-guards its value and then calls invalidate. The geometry is recomputed on every
 * draw from the current size and padding, so resizing needs no extra handling.
 */
package com.melriza.hdgjj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Half-ring gauge of the "mine" tab: a grey upper half ring with the progress (0..100, percent)
 * drawn over it in blue from the left end, and the amount text (setUsedAndAll) with its caption
 * in the middle.
 */
public class SemicircleProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint captionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private float progress;
    private String usedAndAll = "";

    public SemicircleProgressView(Context context) {
        this(context, null);
    }

    public SemicircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(12 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        // Copies the stroke style, width and round cap from ringPaint, so this line must come
        // after the ring setup; only the colour is changed afterwards.
        progressPaint.set(ringPaint);
        progressPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setColor(Color.parseColor("#222222"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
        captionPaint.setColor(Color.parseColor("#666666"));
        captionPaint.setTextAlign(Paint.Align.CENTER);
        captionPaint.setTextSize(12 * density);
    }

    /** Percent of the ring to fill; values outside 0..100 are clamped. */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** The amount shown in the middle of the ring. */
    public void setUsedAndAll(String usedAndAll) {
        this.usedAndAll = usedAndAll == null ? "" : usedAndAll;
        invalidate();
    }

    public String getUsedAndAll() {
        return usedAndAll;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is the smaller of half the width and the full height, less one stroke width
        // so the stroke stays inside. For example, 300x200 content with a 24 px stroke gives r =
        // 126, cx = 150 and cy = 150 from the padding.
        float r = Math.min(w / 2, h) - stroke;
        // A view too small for a positive radius draws no ring or text.
        if (r <= 0) return;
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + r + stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Canvas angles run clockwise from 3 o'clock, so starting at 180 and sweeping 180 traces
        // the upper half, left to right through the top.
        canvas.drawArc(oval, 180, 180, false, ringPaint);
        // The sweep scales with the percent: 50 gives 90 degrees, ending at the top.
        if (progress > 0) canvas.drawArc(oval, 180, 180 * progress / 100f, false, progressPaint);
        // The amount's baseline sits a third of the radius above the centre, and the caption's
        // baseline sits 1.6 caption sizes below it.
        canvas.drawText(usedAndAll, cx, cy - r / 3, textPaint);
        canvas.drawText("贷款余额(元)", cx, cy - r / 3 + captionPaint.getTextSize() * 1.6f, captionPaint);
    }
}
