// Stand-in for the JiaoZi video player library's JCVideoPlayerManager (not rebuilt): the player now playing.
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayerManager {
    static final JCVideoPlayer[] FIRST = new JCVideoPlayer[1];

    public static JCVideoPlayer getFirst() {
        return FIRST[0];
    }
}
