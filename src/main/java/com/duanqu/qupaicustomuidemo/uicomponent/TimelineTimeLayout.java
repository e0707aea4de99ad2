package com.duanqu.qupaicustomuidemo.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the recorded time as text and on a TimeProgress bar, with the recorded parts.
 */
public class TimelineTimeLayout extends FrameLayout {
    private TextView timeText;
    private TimeProgress progress;

    public TimelineTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChild(TextView timeText, TimeProgress progress) {
        this.timeText = timeText;
        this.progress = progress;
    }

    /** The minimum and maximum recording length in ms. */
    public void setTime(long min, long max) {
        progress.setRange(min, max);
    }

    /** The recorded time in ms, the running part included. */
    public void update(long time) {
        long sec = time / 1000;
        timeText.setText(String.format(Locale.US, "%d:%02d", sec / 60, sec % 60));
        progress.setProgress(time);
    }

    /** A part ended at this total time. */
    public void setPause(long time) {
        progress.addPartEnd(time);
    }

    public void deleteLastPrepare() {
        progress.setLastMarked(true);
    }

    public void deleteLast() {
        update(progress.removeLast());
    }

    public void clear() {
        progress.clear();
        update(0);
    }
}
