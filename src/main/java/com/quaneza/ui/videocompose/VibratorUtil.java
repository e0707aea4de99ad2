package com.quaneza.ui.videocompose;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * A short vibration as feedback, e.g. when a drag starts.
 */
public class VibratorUtil {

    public static void Vibrate(Activity activity, long milliseconds) {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}
