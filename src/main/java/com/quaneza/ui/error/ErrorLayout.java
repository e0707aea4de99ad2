/*
 * Shows one of four states over list content. The constructor inflates the child views, makes the
 * whole layout tappable, and starts in the loading state. setErrorType sets the progress, image
 * and message visibility and text from the type, and setGifLoading adjusts only the progress
 * indicator. Taps are forwarded to the listener from setOnLayoutClickListener, except while
 * loading.
 */
package com.quaneza.ui.error;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneza.R;

/**
 * Covers a list while it loads or when it has nothing to show. Types: 1 network error (tap to
 * retry), 2 loading, 3 no data, 4 hidden.
 */
public class ErrorLayout extends LinearLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1, NETWORK_LOADING = 2, NODATA = 3, HIDE_LAYOUT = 4;

    private View mProgress, mImg;
    private TextView mMsg;
    private int mErrorType;
    /**
     * Starts true, so the loading state shows the indicator until setGifLoading(false) is called.
     */
    private boolean mGifLoading = true;
    private OnClickListener mListener;

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Attaching to this layout makes the inflated children its own, so the findViewById calls
        // that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.view_error_layout, this, true);
        mProgress = findViewById(R.id.error_layout_progress);
        mImg = findViewById(R.id.error_layout_img);
        mMsg = (TextView) findViewById(R.id.error_layout_msg);
        setOnClickListener(this);
        // The layout starts in the loading state, so it shows before any result arrives.
        setErrorType(NETWORK_LOADING);
    }

    public void setErrorType(int type) {
        mErrorType = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        boolean loading = type == NETWORK_LOADING;
        mProgress.setVisibility(loading && mGifLoading ? VISIBLE : GONE);
        mImg.setVisibility(loading ? GONE : VISIBLE);
        // Any type other than loading or no data, including HIDE_LAYOUT or an unlisted value such
        // as 0, shows the image and the retry text. For HIDE_LAYOUT the whole layout is GONE
        // anyway.
        mMsg.setText(loading ? "加载中…" : type == NODATA ? "暂无数据" : "网络异常，点击重试");
    }

    /**
     * The custom text lasts only until the next setErrorType, which writes its own message.
     */
    public void setErrorMessage(String msg) {
        mMsg.setText(msg);
    }

    /** Whether the loading state shows the animated indicator (otherwise only its text). */
    public void setGifLoading(boolean gifLoading) {
        mGifLoading = gifLoading;
        // Only the indicator is recomputed; the image and text keep their current state.
        mProgress.setVisibility(mErrorType == NETWORK_LOADING && gifLoading ? VISIBLE : GONE);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps while loading are ignored, and with no listener set they do nothing. Otherwise the
        // tapped view is passed on.
        if (mErrorType != NETWORK_LOADING && mListener != null) mListener.onClick(v);
    }
}
