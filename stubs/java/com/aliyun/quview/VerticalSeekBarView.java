// Stand-in for the Aliyun short-video UI library's VerticalSeekBarView (not rebuilt): a vertical slider, 0 at the bottom.
package com.aliyun.quview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalSeekBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int innerProgressWidth = 2, thumbWidth = 15, thumbHeight = 15, maxProgress = 100, progress;
    private SlideChangeListener listener;

    public VerticalSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmInnerProgressWidth(int width) {
        innerProgressWidth = width;
        invalidate();
    }

    public void setThumbSize(int width, int height) {
        thumbWidth = width;
        thumbHeight = height;
        invalidate();
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        this.listener = listener;
    }

    private float track() {
        return Math.max(1, getHeight() - thumbHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f, top = thumbHeight / 2f, y = top + track() * (maxProgress - progress) / maxProgress;
        paint.setStrokeWidth(innerProgressWidth);
        paint.setColor(Color.GRAY);
        canvas.drawLine(x, top, x, y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(x, y, x, top + track(), paint);
        canvas.drawOval(new RectF(x - thumbWidth / 2f, y - thumbHeight / 2f, x + thumbWidth / 2f, y + thumbHeight / 2f), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setProgress(Math.round(maxProgress * (track() - (event.getY() - thumbHeight / 2f)) / track()));
        if (listener == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStart(this, progress);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onProgress(this, progress);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onProgress(this, progress);
                listener.onStop(this, progress);
                break;
        }
        return true;
    }

    public interface SlideChangeListener {
        void onStart(VerticalSeekBarView slideView, int progress);

        void onProgress(VerticalSeekBarView slideView, int progress);

        void onStop(VerticalSeekBarView slideView, int progress);
    }
}
