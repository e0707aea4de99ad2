package com.duanqu.qupaicustomuidemo.eyeopen.adapter;

import com.quaneza.base.ListBaseAdapter;

/**
 * The music lists' adapter base: the app's list adapter base.
 */
public abstract class CommonAdapter<T> extends ListBaseAdapter<T> {
}
