/*
 * Builds one styled TextView per bean, then places them in a flow layout. onMeasure and onLayout
 * walk the children in the same order with the same wrap rule, so the measured height matches the
 * rows laid out. Taps read the listener field at click time, so a later setOnTagClickListener
 * still applies.
 */
package com.quaneza.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.beans.UserVideoBean;

import java.util.List;

/**
 * Tags laid out in wrapping rows; each shows "@nick" of a user and reports that text when tapped.
 */
public class TagGroup extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * 8 dp in pixels, e.g. 16 px at density 2. It is the gap between tags and between rows, and
     * the base of each tag's padding.
     */
    private final int mSpacing;
    private OnTagClickListener mListener;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces any earlier tags. The list must not be null; an empty one leaves an empty but
     * visible group.
     */
    public void setTagsBean(List<UserVideoBean.DataBean.PushListBean> tags) {
        removeAllViews();
        setVisibility(VISIBLE);
        for (UserVideoBean.DataBean.PushListBean bean : tags) {
            final TextView tag = new TextView(getContext());
            tag.setText("@" + bean.getUsernick());
            tag.setTextColor(Color.parseColor("#f85959"));
            tag.setTextSize(13);
            tag.setBackgroundResource(R.drawable.widget_tag);
            tag.setPadding(mSpacing * 3 / 2, mSpacing / 2, mSpacing * 3 / 2, mSpacing / 2);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the shown text, so the listener gets the nick with its "@" prefix.
                    if (mListener != null) mListener.onTagClick(tag.getText().toString());
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Wraps only once the row already holds a tag, so an over-wide tag gets a row of its
            // own. With 300 px free and 8 px spacing, 120 px tags end at x = 128 and 256; the
            // third would reach 376, so it starts row two.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                height += rowHeight + mSpacing;
                x = rowHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The loop never adds the last row's height, so it is added here together with the
        // padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > width) {
                y += rowHeight + mSpacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
