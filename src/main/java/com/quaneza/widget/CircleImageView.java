package com.quaneza.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar view; border colour and width come from the served circle image view.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
