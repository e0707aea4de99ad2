// Stand-in for autolayout (com.zhy.autolayout.AutoRelativeLayout): a plain RelativeLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Unlike autolayout's AutoRelativeLayout, which rescales its children's px sizes to the screen
 * while measuring, this stub sizes each child exactly as its layout params say.
 */
public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
