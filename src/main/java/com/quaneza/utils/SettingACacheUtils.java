/*
 * Reads and writes a first-launch marker string under one ACache key. setFirstLaunch writes
 * through the cache that isFirstLaunch obtains, so isFirstLaunch must run first.
 */
package com.quaneza.utils;

import android.content.Context;

public class SettingACacheUtils {

    public static final String FIRST_LAUNCH = "first_launch";
    public static final String NO_FIRST_LAUNCH = "no_first_launch";

    private static ACache mCache;

    public static String isFirstLaunch(Context context) {
        mCache = ACache.get(context);
        return mCache.getAsString("isFirstLaunch");

    }

    public static void setFirstLaunch(Context context, String isLaunch) {
        mCache.put("isFirstLaunch", isLaunch);
    }
}
