/*
 * Turns a long press on a RecyclerView into a call to onLongClick with the ViewHolder of the row
 * under the finger. Each touch event the RecyclerView offers for interception goes to a gesture
 * detector, which recognises the long press. Interception always returns false, so scrolling and
 * clicks inside rows still get every event.
 */
package com.quaneza.ui.videocompose;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a long press on a row of the RecyclerView it is made for.
 */
public abstract class OnRecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private final GestureDetectorCompat mDetector;

    public OnRecyclerItemClickListener(final RecyclerView recyclerView) {
        mDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A press on empty space between or below the rows finds no child view and is
                // ignored.
                if (child != null) onLongClick(recyclerView.getChildViewHolder(child));
            }
        });
    }

    public abstract void onLongClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mDetector.onTouchEvent(e);
        return false;
    }
}
