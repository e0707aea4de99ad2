/*
 * Keeps the ad's total, remaining and minimum-play times in milliseconds. A CountDownTimer built
 * from the remaining time updates that value and the label on each tick. Pausing only cancels the
 * timer, so resuming rebuilds it from what was left. Player clicks drive pause and resume, and the
 * countdown's end runs the same completion path as the video ending.
 */
package com.quaneza.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import fm.jiecao.jcvideoplayer_lib.AdVideoPlayer.JCVideoPlayerStandard;

/**
 * The ad player. A countdown of the ad's length runs while it plays and ends it; once the ad has
 * played its minimum time the countdown's skip button posts "#CloseAdClicked#" with the ad's
 * position. Tapping the ad posts "#OpenAdUrl#" with its web page.
 */
public class JCAVVideoPlayer extends JCVideoPlayerStandard {

    public interface onComletionListener {
        void onAutoCompletion();
    }

    public CountDownTimer helper;
    private final TextView mCountDownView;
    /**
     * Total length, time left and minimum play time; the played time is total minus left.
     */
    private long mAdMillis, mLeftMillis, mSkipAfterMillis;
    private int mAdPosition;
    private boolean mLastAd;
    private String mAdWebUrl;
    private onComletionListener mComletionListener;

    public JCAVVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCountDownView = new TextView(context);
        mCountDownView.setTextColor(Color.WHITE);
        mCountDownView.setBackgroundColor(Color.parseColor("#80000000"));
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        mCountDownView.setPadding(pad, pad / 2, pad, pad / 2);
        mCountDownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping is allowed once the played time reaches the minimum. For a 15 s ad with
                // a 5 s minimum, that is once 10000 ms or less are left.
                if (mAdMillis - mLeftMillis >= mSkipAfterMillis) {
                    countDownButtonCancel();
                    EventBus.getDefault().post("#CloseAdClicked#" + mAdPosition);
                }
            }
        });
        addView(mCountDownView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        textureViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mAdWebUrl)) EventBus.getDefault().post("#OpenAdUrl#" + mAdWebUrl);
            }
        });
    }

    public void setAdWebUrl(String adWebUrl) {
        mAdWebUrl = adWebUrl;
    }

    /** 0: the ad before the video; otherwise the one after it. */
    public void setAdPosition(int adPosition) {
        mAdPosition = adPosition;
    }

    public void setLastAd(boolean lastAd) {
        mLastAd = lastAd;
    }

    /** Ad length and the time it must play before it can be skipped, in seconds. */
    public void setAdInfo(int adTime, int adPlayTime) {
        countDownButtonCancel();
        // Resets the countdown for a new ad. The new timer is not started here; only
        // countDownButtonResume starts it.
        mAdMillis = mLeftMillis = adTime * 1000L;
        mSkipAfterMillis = adPlayTime * 1000L;
        helper = newHelper();
        showCountDown();
    }

    public void setComletionListener(onComletionListener listener) {
        mComletionListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Once the player has handled the click, the countdown follows its new state: running
        // while playing, stopped otherwise.
        super.onClick(v);
        if (currentState == CURRENT_STATE_PLAYING) countDownButtonResume();
        else countDownButtonPause();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Also reached from the timer's onFinish, so the ad ends when the countdown does, even if
        // the video runs longer.
        countDownButtonCancel();
        if (mComletionListener != null) mComletionListener.onAutoCompletion();
    }

    public void countDownButtonCancel() {
        if (helper != null) helper.cancel();
    }

    public void countDownButtonPause() {
        countDownButtonCancel();
    }

    /** Runs the countdown on from the time left. */
    public void countDownButtonResume() {
        countDownButtonCancel();
        // A spent countdown is not restarted, so a finished ad does not finish a second time.
        if (mLeftMillis <= 0) return;
        // Starts from the time saved at the last tick, so up to one tick of progress is counted
        // again after a pause.
        helper = newHelper();
        helper.start();
    }

    public void resetCountDownButtonHelper() {
        countDownButtonResume();
    }

    private CountDownTimer newHelper() {
        return new CountDownTimer(mLeftMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLeftMillis = millisUntilFinished;
                showCountDown();
            }

            @Override
            public void onFinish() {
                mLeftMillis = 0;
                onAutoCompletion();
            }
        };
    }

    private void showCountDown() {
        // The suffix appears only after the minimum play time. An ad before the video that is not
        // the last gets the first label; all other ads get the second.
        String skip = mAdMillis - mLeftMillis >= mSkipAfterMillis ? (mAdPosition == 0 && !mLastAd ? " | 跳过" : " | 关闭") : "";
        // Seconds are rounded up: 14200 ms left shows 15, and 14000 ms shows 14.
        mCountDownView.setText("广告 " + (mLeftMillis + 999) / 1000 + "秒" + skip);
    }
}
