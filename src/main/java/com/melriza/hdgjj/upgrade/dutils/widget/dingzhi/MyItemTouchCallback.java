/*
 * Lets a RecyclerView's items be dragged up, down, left or right to new places. Each step of a
 * drag goes to the adapter's onMove, and an optional listener hears once the dragged view is
 * released. Swipe flags are 0 and long press does not start a drag, so the caller must begin drags
 * itself, for example through ItemTouchHelper.startDrag.
 */
package com.melriza.hdgjj.upgrade.dutils.widget.dingzhi;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/** Drag to reorder a grid; the listener hears when a drag ends, to save the new order. */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    /** An adapter whose items can be moved. */
    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);
    }

    public interface OnDragListener {
        void onFinishDrag();
    }

    private final ItemTouchAdapter adapter;
    private OnDragListener onDragListener;

    public MyItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns this, so it can be chained right after the constructor.
     */
    public MyItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder target) {
        // Runs for each slot the dragged item passes, with adapter positions. Returning true tells
        // ItemTouchHelper the move is done, so the adapter must move the item in its data as well.
        adapter.onMove(from.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when interaction with the item ends, so the listener fires once per drag
        // and the new order can be saved then.
        if (onDragListener != null) onDragListener.onFinishDrag();
    }
}
