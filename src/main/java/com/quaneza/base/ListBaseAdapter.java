/*
 * Keeps rows in a list shared with subclasses, which read mDataList when binding. Each mutator
 * ends in notifyDataSetChanged, so the RecyclerView redraws in full.
 */
package com.quaneza.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the app's list adapters: holds the rows and notifies itself when they change.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public int getNum() {
        return mDataList.size();
    }

    /**
     * Returns the live list; changes made through it aren't notified.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllTop(Collection<T> list) {
        // Inserts before the existing rows and keeps the batch's order: [a, b] plus [x, y] gives
        // [x, y, a, b].
        mDataList.addAll(0, list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
