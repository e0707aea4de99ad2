package com.duanqu.qupaicustomuidemo.uicomponent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * A 3-second countdown shown before recording: the seconds appear in the text view, the camera switch and the delete
 * button are disabled meanwhile, and at zero the listener's onRecordStart runs.
 */
public class CountDownTips {
    private static final int SECONDS = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView timeText;
    private final View tipsLayout;
    private final View cameraSwitch;
    private final View deleteClip;
    final OnCountDownRecordListener listener;
    private View promptView;
    private int left;
    private boolean cameraEnabled, deleteEnabled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (--left > 0) {
                timeText.setText(String.valueOf(left));
                handler.postDelayed(this, 1000);
            } else {
                end();
                listener.onRecordStart();
            }
        }
    };

    public interface OnCountDownRecordListener {
        /** The countdown has run out. */
        void onRecordStart();

        /** The record button was pressed with no countdown running. */
        void onRecordStop();
    }

    public CountDownTips(TextView timeText, View tipsLayout, View cameraSwitch, View deleteClip, Activity activity,
                         OnCountDownRecordListener listener) {
        this.timeText = timeText;
        this.tipsLayout = tipsLayout;
        this.cameraSwitch = cameraSwitch;
        this.deleteClip = deleteClip;
        this.listener = listener;
    }

    public boolean isStart() {
        return left > 0;
    }

    void start() {
        if (isStart()) return;
        left = SECONDS;
        cameraEnabled = cameraSwitch.isEnabled();
        deleteEnabled = deleteClip.isEnabled();
        cameraSwitch.setEnabled(false);
        deleteClip.setEnabled(false);
        if (promptView != null) promptView.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.VISIBLE);
        timeText.setText(String.valueOf(left));
        timeText.setVisibility(View.VISIBLE);
        handler.postDelayed(tick, 1000);
    }

    /** Cancels a running countdown. */
    public void onTimerStop() {
        if (isStart()) end();
    }

    private void end() {
        handler.removeCallbacks(tick);
        left = 0;
        timeText.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.GONE);
        cameraSwitch.setEnabled(cameraEnabled);
        deleteClip.setEnabled(deleteEnabled);
    }

    public TextView getTimeTextView() {
        return timeText;
    }

    /** A hint hidden once a countdown starts. */
    public void setPrompView(View promptView) {
        this.promptView = promptView;
    }
}
