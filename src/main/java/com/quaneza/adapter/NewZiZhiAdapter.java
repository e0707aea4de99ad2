/*
 * Binds NewZiZhiBean list entries into cards showing a center-cropped thumbnail, the video name,
 * the auctionname text and the time text. A tap passes the video's id, url, type, season and
 * pasteradlist to CommonTools.openVideoDetaisl.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.NewZiZhiBean;
import com.quaneza.utils.CommonTools;

/**
 * Home feed: one video card per row; a tap opens the video (with its season for type 1) and its pre/post-roll ads.
 */
public class NewZiZhiAdapter extends ListBaseAdapter<NewZiZhiBean.DataBean.ListBeanX> {

    /**
     * Created once in the constructor and reused for every inflated card.
     */
    private LayoutInflater mLayoutInflater;

    public NewZiZhiAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_new_zi_zhi_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener captures this position's item; the listener is replaced on
        // every bind, so a recycled card never opens a stale video.
        final NewZiZhiBean.DataBean.ListBeanX item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // centerCrop fills the image view whatever the picture's aspect ratio, cutting off what
        // does not fit.
        Glide.with(mContext).load(item.getVideopic()).centerCrop().into(viewHolder.video_img);
        viewHolder.video_title.setText(item.getVideoname());
        viewHolder.tizhu_name.setText(item.getAuctionname());
        viewHolder.video_length.setText(item.getTime());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth argument is always 0 and the fifth is the video type; the season goes
                // only when the type is 1, any other type sends -1, e.g. type 2 with season 3
                // still sends -1.
                CommonTools.openVideoDetaisl(mContext, item.getVideoid(), item.getVideourl(), 0, item.getVideotype(),
                        item.getVideotype() == 1 ? item.getSeason() : -1, item.getPasteradlist());
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView video_img;
        TextView video_title;
        TextView tizhu_name;
        TextView video_length;

        ViewHolder(View itemView) {
            super(itemView);
            video_img = (ImageView) itemView.findViewById(R.id.video_img);
            video_title = (TextView) itemView.findViewById(R.id.video_title);
            tizhu_name = (TextView) itemView.findViewById(R.id.tizhu_name);
            video_length = (TextView) itemView.findViewById(R.id.video_length);
        }
    }
}
