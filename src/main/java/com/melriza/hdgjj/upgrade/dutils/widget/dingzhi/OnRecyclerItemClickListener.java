/*
 * Turns touches on a RecyclerView into per-item tap and long-press calls. Every touch event is fed
 * to a GestureDetectorCompat. Its handlers find the child view under the touch point and pass that
 * child's ViewHolder to the abstract onItemClick or onLongClick.
 */
package com.melriza.hdgjj.upgrade.dutils.widget.dingzhi;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Tap and long press on the items of a RecyclerView. */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetectorCompat detector;

    public OnRecyclerItemClickListener(final RecyclerView recyclerView) {
        detector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap between items finds no child, so no callback runs.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) onItemClick(recyclerView.getChildViewHolder(child));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) onLongClick(recyclerView.getChildViewHolder(child));
            }
        });
    }

    /**
     * Returning false only feeds the detector and never takes the gesture from the RecyclerView,
     * so scrolling and the item views still get their touches.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Called with the ViewHolder under a single tap, including taps that end a short drag-free
     * touch.
     */
    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onLongClick(RecyclerView.ViewHolder vh);
}
