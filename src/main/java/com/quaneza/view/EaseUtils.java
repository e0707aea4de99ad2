package com.quaneza.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.quaneza.ui.TestEasyUiActivity;
import com.quaneza.utils.ACache;
import com.quaneza.utils.UserInfoUtils;

/**
 * The app's side of the IM (chat) service, handed on to the IM SDK (com.hyphenate) as
 * MyFragment.loginChatRoom does: sign-in as the user (the user's token as the password), the nick
 * and picture the chat shows, and the chat page once signed in. A failed sign-in is told to the user.
 */
public class EaseUtils {

    public static void easeLogin(String userId, Context context) {
        login(userId, context, null);
    }

    public static void easeLogout(Activity activity) {
        EMClient.getInstance().logout(true);
    }

    public static void setEaseNickName(Context context, String userId, String nickName) {
        ACache.get(context).put("ease_nick_" + userId, nickName);
    }

    public static void setEaseUserIcon(Context context, String userId, String userIcon) {
        ACache.get(context).put("ease_icon_" + userId, userIcon);
    }

    /** Opens a chat with the given user (type 1 = shop) once the current user is signed in to the IM service. */
    public static void startChat(Context context, String toId, String toName, String toPic, int type) {
        login(UserInfoUtils.getUid(context), context, new Intent(context, TestEasyUiActivity.class).putExtra("userId", toId).putExtra("nickName", toName));
    }

    private static void login(String userId, final Context context, final Intent chat) {
        if (EMClient.getInstance().isLoggedInBefore() && EMClient.getInstance().getCurrentUser().equals(userId)) {
            if (chat != null) context.startActivity(chat);
            return;
        }
        EMClient.getInstance().login(userId, UserInfoUtils.getToken(context), new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
                if (chat != null) context.startActivity(chat);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "聊天登录失败：" + message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
