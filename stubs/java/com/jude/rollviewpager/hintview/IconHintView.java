// Stand-in for RollViewPager (com.jude.rollviewpager.hintview.IconHintView): a row of dots, the current page's dot in the focus image.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IconHintView extends LinearLayout {
    private final int focusRes;
    private final int normalRes;

    public IconHintView(Context context, int focusRes, int normalRes) {
        super(context);
        this.focusRes = focusRes;
        this.normalRes = normalRes;
        setGravity(Gravity.CENTER);
    }

    public void initView(int count) {
        removeAllViews();
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, pad, pad, pad);
            addView(dot);
        }
        setCurrent(0);
    }

    public void setCurrent(int position) {
        for (int i = 0; i < getChildCount(); i++)
            ((ImageView) getChildAt(i)).setImageResource(i == position ? focusRes : normalRes);
    }
}
