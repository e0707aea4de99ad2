// Stand-in for ShareSDK's Platform (not rebuilt): no client and no account; every sign-in reports onCancel on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_USER_INFOR = 8, ACTION_SHARE = 9;
    private final String name;
    private final Db db = new Db();
    private PlatformActionListener listener;

    public Platform(Context context, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the platform's app is installed: no. */
    public boolean isClientValid() {
        return false;
    }

    /** Whether a signed-in account is held: never. */
    public boolean isValid() {
        return false;
    }

    public Db getDb() {
        return db;
    }

    public void removeAccount() {
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onCancel(this, ACTION_USER_INFOR));
    }

    /** The signed-in account's data: empty. */
    public static class Db {
        public String getUserId() {
            return null;
        }

        public String getToken() {
            return null;
        }

        public String getUserName() {
            return null;
        }

        public String getUserIcon() {
            return null;
        }
    }
}
