/*
 * Shows a list of strings in a ListView, one TextView per row, reading the list given to the
 * constructor by reference.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaneza.R;

import java.util.List;

/**
 * Order info lines (order number, times, pay type ...), one text per row as the server sends it.
 */
public class OrderDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mDatas;

    public OrderDetailAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem is never reached for it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a recycled row just has its text
        // overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_adapter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_order_info)).setText(getItem(position));
        return convertView;
    }
}
