package com.quaneza.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/** Keeps a screen's content above a software navigation bar. */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && context.getResources().getBoolean(id);
    }

    /** Sizes the content view to the visible window whenever the layout changes. */
    public static void assistActivity(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            content.getWindowVisibleDisplayFrame(r);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            if (r.bottom > 0 && params.height != r.bottom) {
                params.height = r.bottom;
                content.requestLayout();
            }
        });
    }
}
