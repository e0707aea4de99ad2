/*
 * Inflates its layout into itself and looks up the five parts once. Clicks are forwarded to
 * listener fields read at click time, so a listener may be set or replaced after construction.
 */
package com.quaneza.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaneza.R;

/**
 * Title bar: back button on the left, title in the middle, a right icon and a right text button.
 */
public class MyAppTitle extends RelativeLayout {

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick(View v);
    }

    public interface OnRightButtonClickListener {
        void OnRightButtonClick(View v);
    }

    private TextView mLeft, mCenter, mRight;
    private View mRightImg, mLine;
    private OnLeftButtonClickListener mLeftListener;
    private OnRightButtonClickListener mRightListener;

    public MyAppTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this bar, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_my_app_title, this, true);
        mLeft = (TextView) findViewById(R.id.my_app_title_left);
        mCenter = (TextView) findViewById(R.id.my_app_title_center);
        mRight = (TextView) findViewById(R.id.my_app_title_right);
        mRightImg = findViewById(R.id.my_app_title_right_img);
        mLine = findViewById(R.id.my_app_title_line);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftListener != null) mLeftListener.onLeftButtonClick(v);
            }
        });
        // The right text and the right icon share one listener, so both report to
        // OnRightButtonClick with the tapped view.
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightListener != null) mRightListener.OnRightButtonClick(v);
            }
        };
        mRight.setOnClickListener(right);
        mRightImg.setOnClickListener(right);
    }

    /** Shows or hides left button, centre title, right icon, right text and bottom line; sets the bar colour. */
    public void initViewsVisible(boolean left, boolean center, boolean rightImg, boolean right, boolean line, String color) {
        // Hidden parts are GONE, so they take no space in the bar.
        mLeft.setVisibility(left ? VISIBLE : GONE);
        mCenter.setVisibility(center ? VISIBLE : GONE);
        mRightImg.setVisibility(rightImg ? VISIBLE : GONE);
        mRight.setVisibility(right ? VISIBLE : GONE);
        mLine.setVisibility(line ? VISIBLE : GONE);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        setBackgroundColor(Color.parseColor(color));
    }

    /** true: white arrow for a dark bar; false: dark arrow for a light bar. */
    public void setBackArrowImage(boolean white) {
        // Changes only the left button's text colour.
        mLeft.setTextColor(white ? Color.WHITE : Color.parseColor("#333333"));
    }

    public void setAppTitle(String title) {
        // Sets only the text; the title's visibility stays as initViewsVisible left it.
        mCenter.setText(title);
    }

    public void setRightTitle(String title) {
        mRight.setText(title);
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        mLeftListener = listener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        mRightListener = listener;
    }
}
