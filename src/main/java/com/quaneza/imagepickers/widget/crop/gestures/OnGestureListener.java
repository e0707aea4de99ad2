/*
 * Callbacks a gesture detector delivers: drag offsets, a fling's start point and velocities, and a
 * scale factor around a focus point.
 */
package com.quaneza.imagepickers.widget.crop.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
