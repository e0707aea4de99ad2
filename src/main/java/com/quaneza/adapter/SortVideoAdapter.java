/*
 * Inflates item_praiseme rows for a RecyclerView over SortVideoBean list entries and caches each
 * row's image and text views in a ViewHolder. The constructor stores the context in the inherited
 * mContext and builds the inflater once. onCreateViewHolder reuses that inflater for every row,
 * and onBindViewHolder takes the entry at the bound position from the inherited mDataList.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.SortVideoBean;
import com.quaneza.ui.MyPraiseActivity;

/**
 * 功能描述: 视频分类适配器
 * <p/>
 */

public class SortVideoAdapter extends ListBaseAdapter<SortVideoBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;
    private MyPraiseActivity mActivity;

    /**
     * The inflater comes from this context, so the rows are inflated with its theme and resources.
     */
    public SortVideoAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without adding it yet; the RecyclerView attaches it itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_praiseme, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        ViewHolder holder = (ViewHolder) holder1;
        final SortVideoBean.DataBean.ListBean itemModel = mDataList.get(position);
    }

    /**
     * Each view is looked up once per inflated row, so later binds reuse the fields without
     * calling findViewById again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView vincome_pic;
        private TextView vincome_name;
        private TextView vincome_gift;
        private TextView vincome_money;
        private TextView vincome_time;

        public ViewHolder(View v) {
            super(v);
            // Each cast requires item_praiseme to declare these ids with matching ImageView or
            // TextView types; a mismatch throws a ClassCastException when the row is created.
            vincome_pic = (ImageView) v.findViewById(R.id.vincome_pic);
            vincome_name = (TextView) v.findViewById(R.id.vincome_name);
            vincome_gift = (TextView) v.findViewById(R.id.vincome_gift);
            vincome_money = (TextView) v.findViewById(R.id.vincome_money);
            vincome_time = (TextView) v.findViewById(R.id.vincome_time);
        }
    }
}
