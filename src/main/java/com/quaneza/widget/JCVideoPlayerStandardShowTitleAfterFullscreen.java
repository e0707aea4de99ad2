/*
 * Lets the base class set the UI for each state, then overrides the title bar's visibility
 * according to the screen mode.
 */
package com.quaneza.widget;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The standard player, with its title bar shown only in fullscreen.
 */
public class JCVideoPlayerStandardShowTitleAfterFullscreen extends JCVideoPlayerStandard {
    public JCVideoPlayerStandardShowTitleAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        topContainer.setVisibility(currentScreen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : INVISIBLE);
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        // Applies the title rule again with the current state after entering fullscreen.
        setUiWitStateAndScreen(currentState);
    }
}
