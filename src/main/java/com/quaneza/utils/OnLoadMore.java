/*
 * Callback for views that ask their owner to load more content.
 */
package com.quaneza.utils;

import android.view.View;

public interface OnLoadMore {
    public void onLoadMore(View view);
}
