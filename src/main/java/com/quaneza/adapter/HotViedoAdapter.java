/*
 * An adapter for a list of hot videos, built on ListBaseAdapter with VideoTypeListBean list items.
 * It inflates list_item_hot rows whose holder looks up a name and avatar, comment and play
 * counters, several author, play, comment and share areas, and a JCVideoPlayerStandardForHot
 * player. onBindViewHolder fetches the bean for the position and casts the holder, but writes
 * nothing to the views. Each row therefore keeps whatever its inflated layout shows.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.VideoTypeListBean;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandardForHot;

public class HotViedoAdapter extends ListBaseAdapter<VideoTypeListBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;

    /**
     * The Context is kept in the inherited mContext, and it is also the source of the inflater
     * used for every row.
     */
    public HotViedoAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.list_item_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the item at this position from the inherited mDataList, which throws if the
        // position is outside that list.
        VideoTypeListBean.DataBean.ListBean listBean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

    }

    /**
     * Holds references found once per inflated row, so later binds need no view lookups.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private AutoRelativeLayout line_layout;
        private TextView tizhu_name;
        private TextView pinglun_size;
        private TextView play_size;
        private CircleImageView tizhu_icon;
        /**
         * The video player widget comes from the jcvideoplayer library, and is found by the
         * jc_video id like the other views.
         */
        private JCVideoPlayerStandardForHot mJcVideoPlayerStandard;
        private AutoLinearLayout llTotalZuozhe;
        private AutoLinearLayout llZuozhe;
        private AutoLinearLayout llBofang;
        private AutoLinearLayout llPinglun;
        private AutoLinearLayout llFenxiang;

        public ViewHolder(View itemView) {
            super(itemView);
            line_layout = (AutoRelativeLayout) itemView.findViewById(R.id.line_layout);
            tizhu_name = (TextView) itemView.findViewById(R.id.tizhu_name);
            pinglun_size = (TextView) itemView.findViewById(R.id.pinglun_size);
            play_size = (TextView) itemView.findViewById(R.id.play_size);
            tizhu_icon = (CircleImageView) itemView.findViewById(R.id.tizhu_icon);
            // The author area has two containers, an outer ll_total_zuozhe and an inner ll_zuozhe,
            // each kept separately.
            llTotalZuozhe = (AutoLinearLayout) itemView.findViewById(R.id.ll_total_zuozhe);
            llZuozhe = (AutoLinearLayout) itemView.findViewById(R.id.ll_zuozhe);
            llBofang = (AutoLinearLayout) itemView.findViewById(R.id.ll_bofang);
            llPinglun = (AutoLinearLayout) itemView.findViewById(R.id.ll__pinglun);
            llFenxiang  = (AutoLinearLayout) itemView.findViewById(R.id.ll_fenxiang);
            mJcVideoPlayerStandard = (JCVideoPlayerStandardForHot) itemView.findViewById(R.id.jc_video);
        }
    }
}
