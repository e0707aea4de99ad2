/*
 * Subclasses fill mArrayList and supply getView; count and item lookup read the list directly.
 */
package com.quaneza.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView adapters: rows in mArrayList.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected List<T> mArrayList = new ArrayList<>();

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public T getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows move.
        return position;
    }
}
