// Stand-in for the JiaoZi video player library's JCVideoPlayer (not rebuilt): plays no media, keeps state and screen.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import fm.jiecao.jcvideoplayer_lib.AdVideoPlayer.ShareDialog;

public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int SCREEN_LAYOUT_NORMAL = 0, SCREEN_WINDOW_FULLSCREEN = 2, SCREEN_WINDOW_TINY = 3;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_LAYOUT_NORMAL;
    public int seekToInAdvance;
    public String url = "";
    public Object[] objects = {};
    public final FrameLayout textureViewContainer;
    public final ImageView thumbImageView;
    public final LinearLayout topContainer;
    public final TextView titleTextView;
    public final ImageView startButton;
    protected ShareDialog shareDialog;
    protected JCVideoPlayerStandard.OnVideoStateChangedListener stateListener;

    /**
     * Views are built in code here. The library's player inflates them from its layout resource
     * and has more controls, such as a progress bar.
     */
    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topContainer = new LinearLayout(context);
        titleTextView = new TextView(context);
        topContainer.addView(titleTextView);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    /** The players of this library that share one "playing now" slot. */
    protected JCVideoPlayer[] slot() {
        return JCVideoPlayerManager.FIRST;
    }

    public boolean setUp(String url, int screen, Object... objects) {
        if (slot()[0] == this) slot()[0] = null;
        this.url = url == null ? "" : url;
        this.currentScreen = screen;
        this.objects = objects;
        titleTextView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    public boolean setUp(String url, String time, int screen, Object... objects) {
        return setUp(url, screen, objects);
    }

    /** The start button: starts (taking the slot from another player) or pauses. */
    @Override
    public void onClick(View v) {
        // An empty url is ignored silently here, where the library's player shows a no-url toast.
        if (TextUtils.isEmpty(url)) return;
        if (currentState == CURRENT_STATE_PLAYING) {
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            if (stateListener != null) stateListener.onPause();
            return;
        }
        JCVideoPlayer[] slot = slot();
        if (slot[0] != null && slot[0] != this) release(slot);
        slot[0] = this;
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        if (stateListener != null) stateListener.onStart();
    }

    /** The media host reports the end of the video. */
    public void onAutoCompletion() {
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        if (stateListener != null) stateListener.onAutoComplete();
    }

    public int getState() {
        return currentState;
    }

    public void setCurrentState(int state) {
        currentState = state;
    }

    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        thumbImageView.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Always 0 in this stub, while the library reports the media player's position.
     */
    public int getCurrentPositionWhenPlaying() {
        return 0;
    }

    /**
     * Always 0 in this stub, while the library reports the media's length.
     */
    public int getDuration() {
        return 0;
    }

    /** Reports a user action to the library's event listener; this stand-in has none. */
    public void onEvent(int type) {
    }

    public void startWindowFullscreen() {
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        EventBus.getDefault().post(new VideoScreenEvent(currentScreen));
    }

    /**
     * Only the screen flag changes here. The library's player opens a small floating player
     * window.
     */
    public void startWindowTiny() {
        currentScreen = SCREEN_WINDOW_TINY;
    }

    public void setShareDialog(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    public static void releaseAllVideos() {
        release(JCVideoPlayerManager.FIRST);
    }

    public static boolean backPress() {
        return backPress(JCVideoPlayerManager.FIRST);
    }

    protected static void release(JCVideoPlayer[] slot) {
        JCVideoPlayer player = slot[0];
        slot[0] = null;
        if (player == null) return;
        player.currentScreen = SCREEN_LAYOUT_NORMAL;
        player.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        if (player.stateListener != null) player.stateListener.onRelease();
    }

    /** Leaves fullscreen or the tiny window; true when the back press was used so. */
    protected static boolean backPress(JCVideoPlayer[] slot) {
        JCVideoPlayer player = slot[0];
        if (player == null || player.currentScreen == SCREEN_LAYOUT_NORMAL) return false;
        player.currentScreen = SCREEN_LAYOUT_NORMAL;
        EventBus.getDefault().post(new VideoScreenEvent(SCREEN_LAYOUT_NORMAL));
        return true;
    }

    /** Turns the playing video to fullscreen when the phone is turned; this stand-in has no sensor input. */
    public static class JCAutoFullscreenListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
