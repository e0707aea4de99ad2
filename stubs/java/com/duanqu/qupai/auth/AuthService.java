// Stand-in for the Qupai SDK's AuthService, the video cloud's sign-in (not rebuilt): no cloud; it hands the listener a
// fresh upload token on the main thread.
package com.duanqu.qupai.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AuthService {
    private static final AuthService INSTANCE = new AuthService();
    private AuthListener listener;

    public interface AuthListener {
        void onAuthComplte(int responseCode, String token);
    }

    public static AuthService getInstance() {
        return INSTANCE;
    }

    public void setAuthListener(AuthListener listener) {
        this.listener = listener;
    }

    public void startAuth(Context context) {
        final String token = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAuthComplte(200, token);
        });
    }
}
