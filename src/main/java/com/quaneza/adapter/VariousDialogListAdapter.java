/*
 * Shows a list of collections by name in a ListView, one TextView per row. The rows start empty
 * and grow only through addAll; getView reuses a recycled row and refills its name on each call.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.beans.VariousBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 合辑 sheet: the user's collections by name; the sheet's list handles the tap.
 */
public class VariousDialogListAdapter extends BaseAdapter {

    private Context mContext;
    private List<VariousBean.DataBean.ListBean> mDataList = new ArrayList<>();

    public VariousDialogListAdapter(Context context, int videoId) {
        mContext = context;
    }

    public void addAll(Collection<VariousBean.DataBean.ListBean> list) {
        // Appends without notifying observers, so an attached ListView shows the new rows only
        // after notifyDataSetChanged. A null collection throws.
        mDataList.addAll(list);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public VariousBean.DataBean.ListBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_various_dialog_list_adapter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_various_name)).setText(getItem(position).getVariousname());
        return convertView;
    }
}
