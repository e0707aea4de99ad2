// Stand-in for the Hyphenate IM SDK's EMClient (not rebuilt): no IM server; login reports onError on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    public static final int ERROR_NO_SERVER = 2;
    private static final EMClient INSTANCE = new EMClient();
    private final ChatManager chatManager = new ChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, final EMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERROR_NO_SERVER, "no IM server"));
    }

    /** Nothing is ever signed in (login always fails), so there is nothing to sign out. */
    public int logout(boolean unbindToken) {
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
