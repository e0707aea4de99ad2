/*
 * Colours an activity's status bar, but only after setStatusBarTintEnabled(true). The enabled flag
 * is the only state kept, so that call must come before setStatusBarTintColor, or the colour is
 * silently dropped.
 */
package com.quaneza.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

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

    /**
     * The navigation-bar setting is accepted and has no effect.
     */
    public void setNavigationBarTintEnabled(boolean enabled) {
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintEnabled) {
            Window window = activity.getWindow();
            // The translucent-status flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
            // the window ignores setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
