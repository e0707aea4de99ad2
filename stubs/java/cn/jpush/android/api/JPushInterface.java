// Stand-in for JPush's JPushInterface (not rebuilt): no push service; the on/off switch and alias do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, String alias, Object callback) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
