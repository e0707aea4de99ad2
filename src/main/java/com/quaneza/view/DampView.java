/*
 * Handles touches so a header image stretches when the view is pulled down at the top.
 * setImageView takes the image's current layout height as its rest height. While pulling, the
 * image grows by half the finger's travel, capped at half the rest height, and those move events
 * are consumed so the content does not scroll. Lifting the finger or a cancel restores the rest
 * height.
 */
package com.quaneza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A ScrollView that stretches its header image (up to half again its height) when pulled down at
 * the top, and springs it back on release.
 */
public class DampView extends ScrollView {

    private ImageView mImageView;
    private int mImageHeight;
    private float mStartY;
    private boolean mPulling;

    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
        // The rest height is read once here and must be a pixel size for the stretch arithmetic to
        // work.
        mImageHeight = imageView.getLayoutParams().height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mImageView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mPulling && getScrollY() == 0) {
                        mPulling = true;
                        mStartY = ev.getY();
                    }
                    // The cast happens before the halving. For example, a 300 px drag gives a pull
                    // of 150; with a 400 px rest height the cap is 200, so the image becomes 550.
                    int pull = (int) (ev.getY() - mStartY) / 2;
                    if (mPulling && pull > 0) {
                        setImageHeight(mImageHeight + Math.min(pull, mImageHeight / 2));
                        return true;
                    }
                    // Moving back above the start point restores the rest height and passes the
                    // event on, so normal scrolling resumes.
                    if (mPulling) setImageHeight(mImageHeight);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPulling = false;
                    setImageHeight(mImageHeight);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setImageHeight(int height) {
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        // Skipping an unchanged height avoids a layout pass on every move event.
        if (lp.height == height) return;
        lp.height = height;
        mImageView.setLayoutParams(lp);
    }
}
