/*
 * Stacks the children and moves between pages by scrolling this view itself. A drag is taken over
 * only when the current page can scroll no further in that direction. On release a page is chosen,
 * and smoothTo animates to it through the Scroller and computeScroll.
 */
package com.quaneza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages, one above the other, each as tall as this view. Pulling up past the end of the top
 * page moves to the bottom page; pulling down at the start of the bottom page moves back.
 */
public class PullUpToLoadMore extends ViewGroup {

    public interface IsBottom {
        void inVisbleRetop(boolean isBootom);
    }

    private final Scroller mScroller;
    private final int mTouchSlop;
    private IsBottom mIsBottom;
    private boolean mBottom;
    private float mDownY, mLastY;

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIntanceIsBootom(IsBottom isBottom) {
        mIsBottom = isBottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get this view's own specs, so a match-parent child is as tall as the view.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        float y = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = mLastY = y;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = y - mDownY;
            // Kept current while not intercepting, so once interception starts, the first move in
            // onTouchEvent scrolls only by the movement since the last event.
            mLastY = y;
            // The top page hands over when dragged up past the slop while already at its end. The
            // bottom page hands over when dragged down while already at its start.
            if (!mBottom && dy < -mTouchSlop && !getChildAt(0).canScrollVertically(1)) return true;
            if (mBottom && dy > mTouchSlop && !getChildAt(1).canScrollVertically(-1)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        int pageHeight = getChildAt(0).getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int to = getScrollY() + (int) (mLastY - ev.getY());
                // Clamped between the top page (0) and the bottom page (one page height).
                scrollTo(0, Math.max(0, Math.min(pageHeight, to)));
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moved = mBottom ? pageHeight - getScrollY() : getScrollY();
                // Switches page when the drag covered more than an eighth of a page away from the
                // current one. With an 800 px page, a top-page scrollY of 150 exceeds 100, so it
                // goes down. On the bottom page, scrollY 750 means only 50 moved, so it stays.
                boolean toBottom = moved > pageHeight / 8 != mBottom;
                smoothTo(toBottom ? pageHeight : 0, toBottom);
                break;
        }
        return true;
    }

    /** Back to the start of the top page. */
    public void scrollToTop() {
        if (getChildCount() > 0) getChildAt(0).scrollTo(0, 0);
        smoothTo(0, false);
    }

    public void scrollBotoom() {
        if (getChildCount() > 1) smoothTo(getChildAt(0).getMeasuredHeight(), true);
    }

    /**
     * mBottom is set at the start of the animation, not at its end, and the listener learns the
     * target page at once.
     */
    private void smoothTo(int y, boolean bottom) {
        mBottom = bottom;
        mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
        invalidate();
        if (mIsBottom != null) mIsBottom.inVisbleRetop(bottom);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }
}
