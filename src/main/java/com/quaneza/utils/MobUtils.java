package com.quaneza.utils;

import android.content.Context;

/** Usage statistics; the analytics service is not part of this build, so nothing is recorded. */
public class MobUtils {
    public static void onEvent(Context context, String eventId) { }

    public static void onPageStart(String page) { }

    public static void onPageEnd(String page) { }

    public static void onResume(Context context) { }

    public static void onPause(Context context) { }

    public static void onResumeActivityOnly(Context context, String page) { }

    public static void onPauseActivityOnly(Context context, String page) { }

    public static void openActivityDurationTrack(boolean open) { }
}
