/*
 * Reads this app's own version name and code from the package manager, and sizes a 16:9 player to
 * the screen width.
 */
package com.quaneza.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class Utils {
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // On a failed lookup the empty PackageInfo gives a null version name and a version
            // code of 0.
            return new PackageInfo();
        }
    }

    /** The version name. */
    public static String getAppInfo(Context context) { return packageInfo(context).versionName; }

    public static int getAppVersionCode(Context context) { return packageInfo(context).versionCode; }

    /** Height of a full-width 16:9 player. */
    public static int getViewHeight(Context context) {
        // For example, a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607, because integer
        // division drops the .5.
        return context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }
}
