/*
 * Custom View that draws recording progress as layered rectangles scaled to max. The setters only
 * store values and invalidate. onDraw maps every time through x, which clamps to max, so times
 * past the maximum stay at the right edge. partEnds is a stack of cumulative end times: addPartEnd
 * pushes, removeLast pops and rewinds progress, and lastMarked stays true only while there is a
 * part to mark.
 */
package com.duanqu.qupaicustomuidemo.uicomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording bar: the recorded time over the maximum, a line at the minimum, a gap at each part's end, and the
 * last part in red while it is marked for deletion.
 */
public class TimeProgress extends View {
    private final Paint paint = new Paint();
    private final List<Long> partEnds = new ArrayList<>();
    /**
     * max starts at 1 and setRange keeps it at least 1, so x never divides by zero.
     */
    private long min, max = 1, progress;
    private boolean lastMarked;

    public TimeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to 6 dp, converted with the display density, unless the spec limits
        // it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (6 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    void setRange(long min, long max) {
        this.min = min;
        this.max = Math.max(max, 1);
        invalidate();
    }

    void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    void addPartEnd(long end) {
        partEnds.add(end);
        lastMarked = false;
        invalidate();
    }

    void setLastMarked(boolean marked) {
        lastMarked = marked && !partEnds.isEmpty();
        invalidate();
    }

    /** Drops the last part; returns where the parts now end. */
    long removeLast() {
        if (!partEnds.isEmpty()) partEnds.remove(partEnds.size() - 1);
        lastMarked = false;
        // Progress rewinds to the end of the remaining last part, or 0; e.g. ends 3000 and 7000
        // leave 3000 after one removal.
        progress = partEnds.isEmpty() ? 0 : partEnds.get(partEnds.size() - 1);
        invalidate();
        return progress;
    }

    void clear() {
        partEnds.clear();
        lastMarked = false;
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(Color.parseColor("#f85959"));
        canvas.drawRect(0, 0, x(progress), h, paint);
        if (lastMarked) {
            // The marked part spans from the previous end (0 for the first part) to the last end.
            long start = partEnds.size() > 1 ? partEnds.get(partEnds.size() - 2) : 0;
            paint.setColor(Color.RED);
            canvas.drawRect(x(start), 0, x(partEnds.get(partEnds.size() - 1)), h, paint);
        }
        paint.setColor(Color.WHITE);
        // Each marker is 2 px wide and ends at its part's end; it is drawn after the fills so it
        // stays visible.
        for (long end : partEnds) canvas.drawRect(x(end) - 2, 0, x(end), h, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawRect(x(min), 0, x(min) + 2, h, paint);
    }

    private float x(long time) {
        // E.g. width 600, max 15000 and time 5000 give 200 px.
        return getWidth() * Math.min(time, max) / (float) max;
    }
}
