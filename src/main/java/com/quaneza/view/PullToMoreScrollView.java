/*
 * Reports every vertical scroll offset to one listener.
 */
package com.quaneza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position.
 */
public class PullToMoreScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener mListener;

    public PullToMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical offset in pixels, 0 at the top; the listener runs after super has
        // updated the view.
        if (mListener != null) mListener.onScroll(t);
    }
}
