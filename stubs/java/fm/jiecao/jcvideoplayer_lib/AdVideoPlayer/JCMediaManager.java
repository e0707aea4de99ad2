// Stand-in for the JiaoZi video player library's ad-player copy of JCMediaManager (not rebuilt): no media, only a play flag.
package fm.jiecao.jcvideoplayer_lib.AdVideoPlayer;

public class JCMediaManager extends fm.jiecao.jcvideoplayer_lib.JCMediaManager {
    private static final JCMediaManager INSTANCE = new JCMediaManager();

    public static JCMediaManager instance() {
        return INSTANCE;
    }
}
