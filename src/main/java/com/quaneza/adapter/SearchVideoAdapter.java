/*
 * Shows video search results as rows with cover, duration, an "auction name: video name" caption,
 * formatted play count and publish time, and opens video details on tap. Numeric fields arrive as
 * strings and are parsed with Integer.parseInt or Long.parseLong, so a null or non-numeric value
 * throws during bind or click. Videos of type 3 open by their avideoid with an empty url; every
 * other type opens by videoid with its url and paster ad list.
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
import com.quaneza.beans.SearchVideoBean;
import com.quaneza.ui.CollectActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.MobUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class SearchVideoAdapter extends ListBaseAdapter<SearchVideoBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    private CollectActivity mActivity;

    public SearchVideoAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.collect_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchVideoBean.DataBean.ListBean listBean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        String auctionName = listBean.getAuctionname();

        // The play count string is parsed to an int, formatted by formatNum, then given a fixed
        // suffix.
        viewHolder.tvPlayCount.setText(CommonTools.formatNum(Integer.parseInt(listBean.getPlaycount())) + "次观看");

        // The publish date is read as a long before formatting.
        viewHolder.tvPublishTime.setText(CommonTools.formatTime(Long.parseLong(listBean.getPublishdate())));

        // A null auction name prints as "null" before the colon, since string concatenation
        // converts it.
        viewHolder.tvVedioScripte.setText(auctionName + ":" + listBean.getVideoname());

        Glide.with(mContext).load(listBean.getVideopic()).placeholder(R.drawable.default_imag2).into(viewHolder.ivVideoPic);

        viewHolder.tvPlayTime.setText(listBean.getTime());

        viewHolder.collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The analytics event is logged before the branch, so every tap is counted
                // whichever screen opens.
                MobUtils.onEvent(mContext, "b_search_video_video");
                // Type 3 passes avideoid and an empty url and no ad list; all other types use
                // videoid, the video url and the paster ad list.
                if (Integer.parseInt(listBean.getVideotype()) == 3) {
                    CommonTools.openVideoDetaisl(mContext, Integer.parseInt(listBean.getAvideoid()), "", 0, Integer.parseInt(listBean.getVideotype()), -1);
                } else {
                    CommonTools.openVideoDetaisl(mContext, Integer.parseInt(listBean.getVideoid()), listBean.getVideourl(), 0, Integer.parseInt(listBean.getVideotype()), -1, listBean.getPasteradlist());
                }
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private AutoLinearLayout collect_layout;
        private ImageView ivVideoPic;
        private TextView tvPlayTime;
        private TextView tvVedioScripte;
        private TextView tvPlayCount;
        private TextView tvPublishTime;

        public ViewHolder(View itemView) {
            super(itemView);
            collect_layout = (AutoLinearLayout) itemView.findViewById(R.id.collect_layout);
            ivVideoPic = (ImageView) itemView.findViewById(R.id.iv_video_pic);
            tvPlayTime = (TextView) itemView.findViewById(R.id.tv_play_time);
            tvVedioScripte = (TextView) itemView.findViewById(R.id.tv_vedio_scripte);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tv_play_count);
            tvPublishTime = (TextView) itemView.findViewById(R.id.tv_publish_time);
        }
    }
}
