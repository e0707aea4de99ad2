// Stand-in for the JiaoZi video player library's JCVideoPlayerStandardForHot (not rebuilt): the standard stand-in.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandardForHot extends JCVideoPlayerStandard {
    public JCVideoPlayerStandardForHot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
