// Stand-in for the Hyphenate IM SDK's EMClient (not rebuilt): no IM server; login signs in any user with a non-empty name and
// password and keeps who is signed in, refuses an empty one, and reports on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    public static final int ERROR_INVALID_USER = 101;
    private static final EMClient INSTANCE = new EMClient();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(final String userName, String password, final EMCallBack callback) {
        final boolean ok = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ok) {
                callback.onError(ERROR_INVALID_USER, "user name or password is empty");
                return;
            }
            currentUser = userName;
            callback.onSuccess();
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public static class ChatManager {
        private final List<EMMessageListener> listeners = new ArrayList<>();

        public void loadAllConversations() {
        }

        public void addMessageListener(EMMessageListener listener) {
            listeners.add(listener);
        }

        public void removeMessageListener(EMMessageListener listener) {
            listeners.remove(listener);
        }
    }
}
