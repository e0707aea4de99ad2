/*
 * Binds a list of filter paths to rows that show only the last path segment, with the selected row
 * in a highlight color and the others white. Selection is a single index shared by all rows. A tap
 * stores the row's current position, rebinds every row so the old highlight clears, and then tells
 * the listener.
 */
package com.aliyun.demo.recorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.demo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Filter picker rows: each filter by its folder name; a tap marks it and reports the filter and
 * its position.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mFilterList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first filter shows as selected before any tap.
     */
    private int mSelectedPosition;

    public FilterAdapter(Context context, int orientation) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Takes the list as given and does not notify, so the rows change only on the next notify or
     * rebind.
     */
    public void setList(List<String> list) {
        mFilterList = list;
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String filter = mFilterList.get(position);
        // A null entry shows a blank name. Otherwise only the name is shown, so filters/warm shows
        // warm.
        holder.tv_filter_name.setText(filter == null ? "" : new File(filter).getName());
        holder.tv_filter_name.setTextColor(position == mSelectedPosition ? Color.parseColor("#fa5a5a") : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, because the position from binding can be stale
                // after the list shifts.
                mSelectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(filter, mSelectedPosition);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(String filter, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_filter_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_filter_name = (TextView) itemView.findViewById(R.id.tv_filter_name);
        }
    }
}
