// Stand-in for the JiaoZi video player library's ad-player copy of JCVideoPlayerStandard (not rebuilt).
package fm.jiecao.jcvideoplayer_lib.AdVideoPlayer;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    /** Told when the viewer presses the ad's complete button. */
    protected VideoCompleteListener videoCompleteListener;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoCompleteOnClickListener(VideoCompleteListener listener) {
        videoCompleteListener = listener;
    }

    public interface VideoCompleteListener {
        void onVideoComplete();
    }
}
