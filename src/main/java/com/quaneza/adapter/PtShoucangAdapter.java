/*
 * Binds collected videos from ListBaseAdapter's mDataList into collect_list_item rows: name, play
 * count, publish date, title, thumbnail and duration. A tap on the row's collect_layout passes the
 * video's id, URL, type and season to CommonTools.openVideoDetaisl. The list and mContext are held
 * by ListBaseAdapter, and this class only fills views and sets the click.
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
import com.quaneza.beans.CollectionListBean;
import com.quaneza.ui.CollectActivity;
import com.quaneza.utils.CommonTools;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 收藏页面
 */
public class PtShoucangAdapter extends ListBaseAdapter<CollectionListBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    private CollectActivity mActivity;

    public PtShoucangAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // mContext is inherited from ListBaseAdapter and is later used for Glide loads and for
        // opening video details.
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.collect_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // listBean is final so that the click listener below captures this row's item.
        final CollectionListBean.DataBean.ListBean listBean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        String auctionName = listBean.getAuctionName();
        viewHolder.tizhuName.setText(auctionName);
        int playCount = listBean.getPlayCount();
        // The play count is first shortened by CommonTools.formatNum and the suffix is then
        // appended to that text.
        viewHolder.tvPlayCount.setText(CommonTools.formatNum(playCount) + "次播放");
        viewHolder.tvPublishTime.setText(CommonTools.formatDetails(listBean.getPublishdate()));
        viewHolder.tvVedioScripte.setText(listBean.getVideoName());
        // centerCrop fills the ImageView. The placeholder shows default_image while the new load
        // runs, so a recycled row does not keep the previous row's picture.
        Glide.with(mContext).load(listBean.getVideoPic())
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .into(viewHolder.ivVideoPic);
        viewHolder.tvPlayTime.setText(listBean.getTime());
        viewHolder.collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A season is sent only when videotype is 1, and every other type sends -1. For
                // example, type 1 with season 3 passes 3, while type 2 passes -1. The 0 argument
                // is passed as it is.
                CommonTools.openVideoDetaisl(mContext, listBean.getVideoid(), listBean.getVideoUrl(), 0, listBean.getVideotype(), (listBean.getVideotype() == 1 ? listBean.getSeason() : -1));

            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivVideoPic;
        private TextView tizhuName;
        private TextView tvVedioScripte;
        private TextView tvPlayCount;
        private TextView tvPublishTime;
        private TextView tvPlayTime;
        private AutoLinearLayout collect_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ivVideoPic = (ImageView) itemView.findViewById(R.id.iv_video_pic);
            tvPlayTime = (TextView) itemView.findViewById(R.id.tv_play_time);
            tvVedioScripte = (TextView) itemView.findViewById(R.id.tv_vedio_scripte);
            tizhuName = (TextView) itemView.findViewById(R.id.tizhu_name);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tv_play_count);
            tvPublishTime = (TextView) itemView.findViewById(R.id.tv_publish_time);
            collect_layout = (AutoLinearLayout) itemView.findViewById(R.id.collect_layout);
        }
    }
}
