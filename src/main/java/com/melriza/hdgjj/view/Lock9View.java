package com.melriza.hdgjj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pad. Nodes are numbered 1..9 row by row; dragging over them links them, a node at
 * most once, and a node lying half-way between the last one and a new one is linked in between.
 * On lifting the finger the callback gets the linked numbers. When it returns true in setting mode
 * the gesture stays drawn in red until the next touch; otherwise it is cleared. With hideTravel
 * neither the linked nodes nor the lines are drawn.
 */
public class Lock9View extends View {
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> nodes = new ArrayList<>();
    private final float density;
    private GestureCallback gestureCallback;
    private boolean settingMode;
    private boolean hideTravel;
    private boolean error;
    private float touchX, touchY;
    private boolean touching;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setSettingMode(boolean settingMode) {
        this.settingMode = settingMode;
    }

    public void setHideTravel(boolean hideTravel) {
        this.hideTravel = hideTravel;
        invalidate();
    }

    public void setGestureCallback(GestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    private float cellW() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellH() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float nodeX(int n) {
        return getPaddingLeft() + cellW() * ((n - 1) % 3 + 0.5f);
    }

    private float nodeY(int n) {
        return getPaddingTop() + cellH() * ((n - 1) / 3 + 0.5f);
    }

    private float radius() {
        return Math.min(cellW(), cellH()) / 4f;
    }

    /** The node whose circle contains (x, y), or 0. */
    private int nodeAt(float x, float y) {
        float r = radius();
        for (int n = 1; n <= 9; n++) {
            float dx = x - nodeX(n), dy = y - nodeY(n);
            if (dx * dx + dy * dy <= r * r) return n;
        }
        return 0;
    }

    private void link(int n) {
        if (n == 0 || nodes.contains(n)) return;
        if (!nodes.isEmpty()) {
            int last = nodes.get(nodes.size() - 1);
            // 1 and 3, 1 and 9, 2 and 8 … have a node between them; link it first if still free.
            if ((last + n) % 2 == 0) {
                int mid = (last + n) / 2;
                boolean sameRowOrCol = (last - 1) / 3 == (n - 1) / 3 || (last - 1) % 3 == (n - 1) % 3;
                boolean diagonal = (last == 1 && n == 9) || (last == 9 && n == 1) || (last == 3 && n == 7) || (last == 7 && n == 3);
                if ((sameRowOrCol || diagonal) && !nodes.contains(mid)) nodes.add(mid);
            }
        }
        nodes.add(n);
        if (gestureCallback != null) gestureCallback.onNodeConnected(numbers());
    }

    private int[] numbers() {
        int[] result = new int[nodes.size()];
        for (int i = 0; i < result.length; i++) result[i] = nodes.get(i);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                nodes.clear();
                error = false;
                touching = true;
                link(nodeAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                link(nodeAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (!nodes.isEmpty()) {
                    boolean keep = gestureCallback != null && gestureCallback.onGestureFinished(numbers());
                    if (keep && settingMode) {
                        error = true;
                    } else {
                        nodes.clear();
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        int active = error ? Color.parseColor("#E53935") : Color.parseColor("#1E88E5");
        for (int n = 1; n <= 9; n++) {
            boolean on = !hideTravel && nodes.contains(n);
            nodePaint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            nodePaint.setStrokeWidth(2 * density);
            nodePaint.setColor(on ? active : Color.parseColor("#BDBDBD"));
            canvas.drawCircle(nodeX(n), nodeY(n), on ? r / 2 : r, nodePaint);
        }
        if (hideTravel || nodes.isEmpty()) return;
        linePaint.setColor(active);
        for (int i = 1; i < nodes.size(); i++) {
            canvas.drawLine(nodeX(nodes.get(i - 1)), nodeY(nodes.get(i - 1)), nodeX(nodes.get(i)), nodeY(nodes.get(i)), linePaint);
        }
        if (touching) {
            int last = nodes.get(nodes.size() - 1);
            canvas.drawLine(nodeX(last), nodeY(last), touchX, touchY, linePaint);
        }
    }

    public interface GestureCallback {
        /** Called when the finger lifts; return true to keep the gesture shown as wrong. */
        boolean onGestureFinished(int[] numbers);

        void onNodeConnected(int[] numbers);
    }
}
