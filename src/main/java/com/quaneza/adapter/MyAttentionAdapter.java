package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.MyAttentionBean;

import java.util.List;

/**
 * Videos of followed users. The rows are the same feed rows as RecommendAttentionAdapter, which
 * binds them over this adapter's own list.
 */
public class MyAttentionAdapter extends ListBaseAdapter<MyAttentionBean.DataBean.ListBean> {

    private RecommendAttentionAdapter mFeed;

    @SuppressWarnings("unchecked")
    public MyAttentionAdapter(Context context) {
        mContext = context;
        mFeed = new RecommendAttentionAdapter(context, "attention");
        // The last row's refresh bar has nothing to reload here.
        mFeed.addClickRefresh(new RecommendAttentionAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
            }
        });
        mDataList = (List) mFeed.getDataList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mFeed.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mFeed.onBindViewHolder(holder, position);
    }
}
