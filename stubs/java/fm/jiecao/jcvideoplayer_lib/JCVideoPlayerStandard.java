// Stand-in for the JiaoZi video player library's JCVideoPlayerStandard (not rebuilt): has no share, like or reward buttons.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoStateChangedListener(OnVideoStateChangedListener listener) {
        stateListener = listener;
    }

    public void setShareOnClickListener(ViderShareListener listener) {
    }

    public void setLikeOnClickListener(ViderLikeListener listener) {
    }

    public void setVideoDoubleOnClickListener(VideoDoubleListener listener) {
    }

    public void setOnPlayerButtonClickListener(OnPlayerButtonClickListener listener) {
    }

    public void setOnPreCompletionListener(OnPreCompletionListener listener) {
    }

    public void setVideoType(int type) {
    }

    public void setVideoInfo(Object videoInfo) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setLikeImg(int liked) {
    }

    public void setVideoObjects(Object... objects) {
        this.objects = objects;
        titleTextView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
    }

    public void clearView() {
        thumbImageView.setVisibility(VISIBLE);
    }

    public void claerView() {
        clearView();
    }

    public void setPlayImg() {
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public interface OnVideoStateChangedListener {
        void onStart();

        void onPause();

        void onAutoComplete();

        void onRelease();
    }

    public interface ViderShareListener {
        void onShareClick();
    }

    public interface ViderLikeListener {
        void onLikeClick();
    }

    public interface VideoDoubleListener {
        void onDoubleClick();
    }

    public interface OnPlayerButtonClickListener {
        void onRewardClick();
    }

    public interface OnPreCompletionListener {
        void onPreCompletion(int currentPosition, int duration);
    }
}
