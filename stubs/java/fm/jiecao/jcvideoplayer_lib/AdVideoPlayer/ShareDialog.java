// Stand-in for the JiaoZi video player library's ShareDialog (not rebuilt): shares nothing and shows nothing.
package fm.jiecao.jcvideoplayer_lib.AdVideoPlayer;

import android.content.Context;

public class ShareDialog {
    public Object bean;

    public ShareDialog(Context context) {
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    public ShareDialog builder() {
        return this;
    }

    public void show() {
    }
}
