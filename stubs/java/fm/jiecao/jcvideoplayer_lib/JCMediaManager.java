// Stand-in for the JiaoZi video player library's JCMediaManager (not rebuilt): no media, only a play flag.
package fm.jiecao.jcvideoplayer_lib;

public class JCMediaManager {
    private static final JCMediaManager INSTANCE = new JCMediaManager();
    public final Media mediaPlayer = new Media();

    public static JCMediaManager instance() {
        return INSTANCE;
    }

    public static class Media {
        public boolean playing;

        public void start() {
            playing = true;
        }

        public void pause() {
            playing = false;
        }
    }
}
