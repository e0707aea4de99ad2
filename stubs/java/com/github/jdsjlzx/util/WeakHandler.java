// Stand-in for LRecyclerView (com.github.jdsjlzx.util.WeakHandler): a handler on the main thread.
package com.github.jdsjlzx.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler extends Handler {
    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
