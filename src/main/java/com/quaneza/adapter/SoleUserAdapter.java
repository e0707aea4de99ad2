/*
 * Shows each user in the adapter's list as a circular avatar in a RecyclerView row, and opens that
 * user's detail screen when the avatar is tapped. The constructor builds one inflater from the
 * given context. onCreateViewHolder inflates sole_user_item rows, and onBindViewHolder reads the
 * entry at the bound position from the inherited mDataList.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.SoleUserBean;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.ImageLoader;
import com.quaneza.widget.CircleImageView;

/**
 * 专属
 */
public class SoleUserAdapter extends ListBaseAdapter<SoleUserBean.DataBean.UserListBean> {

    private LayoutInflater mLayoutInflater;

    public SoleUserAdapter(Context context) {
        // The context is used both to build the inflater and, through the inherited mContext, for
        // image loading and navigation, so it must be non-null.
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.sole_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        ViewHolder holder = (ViewHolder) holder1;
        final SoleUserBean.DataBean.UserListBean itemModel = mDataList.get(position);
        ImageLoader.loadCircle(mContext, itemModel.getUserpic(), holder.sole_user);
        // The listener captures the final itemModel, so a tap opens the user bound at bind time
        // even after the row is recycled and rebound; the int user id is turned into a String
        // before the call.
        holder.sole_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openNorUserDetails(mContext, String.valueOf(itemModel.getUserid()), "0");
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView sole_user;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast needs sole_user_item to declare sole_user_img as a CircleImageView; any
            // other view type fails here with a ClassCastException.
            sole_user = (CircleImageView) itemView.findViewById(R.id.sole_user_img);
        }
    }
}
