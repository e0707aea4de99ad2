// Stand-in for the JiaoZi video player library's ad-player copy of JCVideoPlayer (not rebuilt): its own "playing now" slot.
package fm.jiecao.jcvideoplayer_lib.AdVideoPlayer;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayer extends fm.jiecao.jcvideoplayer_lib.JCVideoPlayer {
    static final fm.jiecao.jcvideoplayer_lib.JCVideoPlayer[] AD = new fm.jiecao.jcvideoplayer_lib.JCVideoPlayer[1];

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected fm.jiecao.jcvideoplayer_lib.JCVideoPlayer[] slot() {
        return AD;
    }

    public static void releaseAllVideos() {
        release(AD);
    }

    public static boolean backPress() {
        return backPress(AD);
    }
}
