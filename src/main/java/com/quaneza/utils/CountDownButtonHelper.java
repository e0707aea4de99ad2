/*
 * Runs a countdown of max seconds on a TextView, disabling it and showing the seconds left on each
 * tick. When the time is up, it enables the view again, restores defaultText and calls the
 * optional finish listener. start can be called again to restart the timer.
 */
package com.quaneza.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/** Disables a "send code" view and counts down on it; afterwards it shows its text again. */
public class CountDownButtonHelper {
    private final CountDownTimer timer;
    private OnFinishListener listener;

    public CountDownButtonHelper(final TextView view, final String defaultText, int max, int interval, Context context) {
        // max and interval are given in seconds and converted to milliseconds.
        timer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setEnabled(false);
                // Adding 999 rounds up. For example, 59,001 ms left shows 60秒 and 1 ms shows 1秒,
                // so 0秒 never appears.
                view.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(defaultText);
                // The listener is read when the countdown ends, so it may be set after start.
                if (listener != null) listener.finish();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
