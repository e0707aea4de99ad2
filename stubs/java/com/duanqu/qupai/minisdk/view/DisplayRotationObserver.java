// Stand-in for the Qupai recorder SDK's DisplayRotationObserver (not rebuilt): no rotation sensor is served.
package com.duanqu.qupai.minisdk.view;

import android.content.Context;

public abstract class DisplayRotationObserver {
    public DisplayRotationObserver(Context context) {
    }

    /** Whether rotation is being observed: false, this stand-in has no sensor. */
    public boolean start() {
        return false;
    }

    public int getRotation() {
        return 0;
    }

    protected abstract void onRotationChange(int rotation);
}
