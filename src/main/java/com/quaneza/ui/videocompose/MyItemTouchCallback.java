/*
 * Lets rows of the compose list be dragged up or down and reports each accepted move to the
 * adapter. Drag starts only when the code asks for it, and swipe is turned off. A move is refused
 * when its target is the last row, or the first row unless isFree was set.
 */
package com.quaneza.ui.videocompose;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag to reorder the compose list. The last row never moves; unless free, neither does the first.
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }

    private final ItemTouchAdapter mAdapter;
    private final boolean mIsFree;

    public MyItemTouchCallback(ItemTouchAdapter adapter, boolean isFree) {
        mAdapter = adapter;
        mIsFree = isFree;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down drag only; swipe flags are 0, so no swipe is recognized and onSwiped is not
        // reached by a gesture.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press drag is off, so dragging starts only when ItemTouchHelper.startDrag is called
        // for a row.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int to = target.getAdapterPosition();
        // The check uses only the target row. For example, with 5 rows a drop target of 4 is
        // refused; a target of 0 is refused unless mIsFree is true.
        if (to == recyclerView.getAdapter().getItemCount() - 1 || (to == 0 && !mIsFree)) return false;
        // The adapter must reorder its own data and notify; returning true tells ItemTouchHelper
        // the move happened.
        mAdapter.onMove(viewHolder.getAdapterPosition(), to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onSwiped(viewHolder.getAdapterPosition());
    }
}
