/*
 * Builds a horizontal row by inflating its own layout into itself. setLeftTitle and setRightTitle
 * fill its two text views, and a tap anywhere on the row goes to the single listener.
 */
package com.quaneza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneza.R;

/**
 * A settings row: title on the left, value and arrow on the right; tapping the row reports to
 * the right-button listener.
 */
public class GerenLinearLayout extends LinearLayout {

    public interface OnRightButtonClickListener {
        void OnRightButtonClick(View v);
    }

    private TextView mLeftTitle, mRightTitle;
    private OnRightButtonClickListener mListener;

    public GerenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With attachToRoot true, the inflated children become children of this LinearLayout, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_geren_linear_layout, this, true);
        mLeftTitle = (TextView) findViewById(R.id.geren_left_title);
        mRightTitle = (TextView) findViewById(R.id.geren_right_title);
        // The click listener sits on the whole row, so the callback receives this row as v; with
        // no listener set, taps do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.OnRightButtonClick(v);
            }
        });
    }

    public void setLeftTitle(String title) {
        mLeftTitle.setText(title);
    }

    public void setRightTitle(String title) {
        mRightTitle.setText(title);
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        mListener = listener;
    }
}
