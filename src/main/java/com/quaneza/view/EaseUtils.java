package com.quaneza.view;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * The app's side of the IM (chat) service. The IM host is not rebuilt: sign-in, sign-out and the
 * profile go nowhere, and opening a chat reports that chat is unavailable.
 */
public class EaseUtils {

    public static void easeLogin(String userId, Context context) {
    }

    public static void easeLogout(Activity activity) {
    }

    public static void setEaseNickName(Context context, String userId, String nickName) {
    }

    public static void setEaseUserIcon(Context context, String userId, String userIcon) {
    }

    /** Opens a chat with the given user (type 1 = shop). */
    public static void startChat(Context context, String toId, String toName, String toPic, int type) {
        Toast.makeText(context, "聊天服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
