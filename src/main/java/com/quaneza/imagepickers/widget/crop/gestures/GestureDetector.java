/*
 * Contract for a touch gesture detector that consumes motion events, reports to a listener, and
 * says whether scaling or dragging is underway.
 */
package com.quaneza.imagepickers.widget.crop.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    void setOnGestureListener(OnGestureListener gestureListener);

    boolean isScaling();

    boolean isDragging();
}
