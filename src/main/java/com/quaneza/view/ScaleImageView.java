/*
 * Makes the measured height follow the measured width, in the ratio set by setInitSize.
 */
package com.quaneza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width in the ratio given by setInitSize.
 */
public class ScaleImageView extends ImageView {

    private int mInitWidth, mInitHeight;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitSize(int width, int height) {
        mInitWidth = width;
        mInitHeight = height;
        // requestLayout makes a new ratio take effect at the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until both sizes are positive, the view keeps the normal ImageView measurement.
        if (mInitWidth > 0 && mInitHeight > 0) {
            int width = getMeasuredWidth();
            // The height from the measure spec is overridden. For example, 1280x720 at a width of
            // 1080 gives 1080 * 720 / 1280 = 607.
            setMeasuredDimension(width, width * mInitHeight / mInitWidth);
        }
    }
}
