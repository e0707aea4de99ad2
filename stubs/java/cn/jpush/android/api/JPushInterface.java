// Stand-in for JPush's JPushInterface (not rebuilt): no push service; keeps the on/off switch in memory.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean stopped;

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, String alias, Object callback) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
