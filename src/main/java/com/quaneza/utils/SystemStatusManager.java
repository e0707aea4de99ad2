package com.quaneza.utils;

import android.app.Activity;

/**
 * Tints the status bar of a translucent-status screen.
 */
public class SystemStatusManager {

    private final Activity activity;
    private boolean statusBarTintEnabled;

    public SystemStatusManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintEnabled) activity.getWindow().setStatusBarColor(color);
    }
}
