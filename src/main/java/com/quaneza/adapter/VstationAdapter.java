/*
 * Displays a list of videos in a RecyclerView, each row with its title, auction name, play count,
 * cover and auction picture. Tapping a row's layout opens VideoDetailsActivity with the entry's
 * id, type and url. onCreateViewHolder inflates vstation_list_item, and the ViewHolder looks up
 * its views once. onBindViewHolder reads the entry at the bound position from the inherited
 * mDataList and fills them. addClickRefresh stores a single OnRefreshListener, replacing any
 * earlier one.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.VstationBean;
import com.quaneza.ui.VideoDetailsActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.ImageLoader;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class VstationAdapter extends ListBaseAdapter<VstationBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    /**
     * This stays null until addClickRefresh is called, and each call overwrites it.
     */
    private OnRefreshListener refreshListener;

    public void addClickRefresh(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public VstationAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.vstation_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        // The entry is final so the click listener can capture it; a tap starts the video that was
        // bound to this row.
        final VstationBean.DataBean.ListBean item = mDataList.get(position);

        ViewHolder holder = (ViewHolder) holder1;

        holder.video_name.setText(item.getVideoname());
        holder.username.setText(item.getAuctionname());
        // The play count goes through Integer.valueOf before CommonTools.formatNum shortens it for
        // display.
        holder.play_count.setText(CommonTools.formatNum(Integer.valueOf(item.getPlaycount())));

        // Both images are loaded through the same ImageLoader.load call with mContext, one into
        // the cover view and one into the circular avatar view.
        ImageLoader.load(mContext, item.getVideopic(), holder.video_pic);

        ImageLoader.load(mContext, item.getAuctionpic(), holder.user_img);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys video_id, video_type and video_url are the names
                // VideoDetailsActivity must read; the activity is started from the adapter's
                // stored context.
                mContext.startActivity(new Intent(mContext, VideoDetailsActivity.class)
                        .putExtra("video_id", item.getVideoid()).putExtra("video_type", item.getVideotype()).putExtra("video_url", item.getVideourl()));
            }
        });
    }


    private class ViewHolder extends RecyclerView.ViewHolder {


        TextView video_name, username, play_count;
        CircleImageView user_img;
        ImageView video_pic;
        AutoRelativeLayout refresh_layout;
        AutoLinearLayout layout;

        /**
         * The casts need vstation_list_item to declare each id with the matching view class, such
         * as AutoLinearLayout for layout; a mismatch throws a ClassCastException when the row is
         * created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            video_name = (TextView) itemView.findViewById(R.id.video_name);
            username = (TextView) itemView.findViewById(R.id.username);
            play_count = (TextView) itemView.findViewById(R.id.play_count);
            user_img = (CircleImageView) itemView.findViewById(R.id.user_img);
            video_pic = (ImageView) itemView.findViewById(R.id.video_pic);
            layout = (AutoLinearLayout) itemView.findViewById(R.id.layout);
            refresh_layout = (AutoRelativeLayout) itemView.findViewById(R.id.refresh_layout);
        }
    }

    /**
     * A no-argument callback that callers register through addClickRefresh.
     */
    public interface OnRefreshListener {

        void onClick();
    }

}
