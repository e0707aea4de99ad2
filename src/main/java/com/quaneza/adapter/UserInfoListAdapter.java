/*
 * Feeds a ListView with title/content maps, one row per map, read straight from the list given to
 * the constructor. getView reuses a recycled row when the ListView offers one and refills its two
 * text views on each call.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaneza.R;

import java.util.HashMap;
import java.util.List;

/**
 * Title/content pairs of a paid order (maps with keys "title" and "content").
 */
public class UserInfoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<HashMap<String, String>> mDatas;

    public UserInfoListAdapter(Context context, List<HashMap<String, String>> datas) {
        mContext = context;
        // The list is kept by reference and never copied; after changing it the caller must call
        // notifyDataSetChanged for the ListView to redraw.
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_info_list_adapter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_info_title)).setText(getItem(position).get("title"));
        ((TextView) convertView.findViewById(R.id.tv_info_content)).setText(getItem(position).get("content"));
        return convertView;
    }
}
