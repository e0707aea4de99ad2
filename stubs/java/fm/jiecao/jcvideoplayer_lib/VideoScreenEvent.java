// Stand-in for the JiaoZi video player library's VideoScreenEvent (not rebuilt): posted when a player changes screen.
package fm.jiecao.jcvideoplayer_lib;

public class VideoScreenEvent {
    private final int screen;

    public VideoScreenEvent(int screen) {
        this.screen = screen;
    }

    public int getScreen() {
        return screen;
    }
}
