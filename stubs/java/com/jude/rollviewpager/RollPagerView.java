// Stand-in for RollViewPager (com.jude.rollviewpager.RollPagerView): a ViewPager that turns its pages every playDelay ms, with a dot hint and page clicks.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;

public class RollPagerView extends FrameLayout {
    private final ViewPager pager;
    private IconHintView hintView;
    private OnItemClickListener itemClickListener;
    private int playDelay;
    private final GestureDetector tapDetector;
    private final Runnable turn = new Runnable() {
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            play();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout attributes are only passed to FrameLayout. Unlike RollViewPager, which reads
     * settings such as its play delay from the layout attributes, this stub takes them only from
     * setPlayDelay and setHintView.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                if (hintView != null) hintView.setCurrent(position);
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setAdapter(StaticPagerAdapter adapter) {
        pager.setAdapter(adapter);
        if (hintView != null) hintView.initView(adapter.getCount());
        play();
    }

    public void setHintView(IconHintView hint) {
        if (hintView != null) removeView(hintView);
        hintView = hint;
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (pager.getAdapter() != null) hint.initView(pager.getAdapter().getCount());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setPlayDelay(int delay) {
        playDelay = delay;
        play();
    }

    /** A click on the pager is a click on the page shown. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (itemClickListener != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0)
            itemClickListener.onItemClick(pager.getCurrentItem());
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) removeCallbacks(turn);
        else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) play();
        return super.dispatchTouchEvent(ev);
    }

    private void play() {
        removeCallbacks(turn);
        if (playDelay > 0 && isAttachedToWindow()) postDelayed(turn, playDelay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
