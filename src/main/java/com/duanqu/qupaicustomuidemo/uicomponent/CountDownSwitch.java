package com.duanqu.qupaicustomuidemo.uicomponent;

import android.view.View;
import android.widget.ImageView;

/**
 * Puts the countdown on the record button: a long press starts it, a press while it runs cancels it, and any other
 * press goes to the countdown's listener (which toggles recording).
 */
public class CountDownSwitch {

    public CountDownSwitch(ImageView recordButton, final CountDownTips tips) {
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tips.isStart()) {
                    tips.onTimerStop();
                } else {
                    tips.listener.onRecordStop();
                }
            }
        });
        recordButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tips.start();
                return true;
            }
        });
    }
}
