// Stand-in for ShareSDK's OnekeyShare (not rebuilt): shares nothing; show() reports onCancel on the main thread.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Opens no share panel and shares nothing, unlike ShareSDK, which does; a set callback only
     * gets onCancel.
     */
    public void show(Context context) {
        final PlatformActionListener l = callback;
        final Platform p = ShareSDK.getPlatform(platform);
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onCancel(p, Platform.ACTION_SHARE));
    }
}
