/*
 * RecyclerView adapter for the video list in the tzxq_adapter layout. Each row shows the title, a
 * formatted play count, a formatted publish date, the time text and a cover image from Glide. A
 * tap on the row opens the video details through CommonTools.openVideoDetaisl, and the season
 * passed depends on the video type.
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
import com.quaneza.beans.TiZhuxinxiBean;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.DateConvert;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * mContext used below is not declared here; it is the field inherited from ListBaseAdapter and is
 * assigned in the constructor.
 */
public class TzXingQingAdapter extends ListBaseAdapter<TiZhuxinxiBean.DataBean.LiebiaoBean> {

    private LayoutInflater mLayoutInflater;
    private final DateConvert dataConvert;
    private final String auctionid;

    public TzXingQingAdapter(Context context, String auctionid) {
        mLayoutInflater = LayoutInflater.from(context);
        // Assigns the inherited context that Glide and the click handler use.
        mContext = context;
        dataConvert = new DateConvert();
        this.auctionid = auctionid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        return new MyHolder(mLayoutInflater.inflate(R.layout.tzxq_adapter,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder viewHolder=(MyHolder) holder;
        // Declared final so the click listener below uses the item this row was bound to.
        final TiZhuxinxiBean.DataBean.LiebiaoBean liebiaoBean = mDataList.get(position);
        viewHolder.tvScripte.setText(liebiaoBean.getVideoname());
        // formatNum formats the play count, and the fixed play-count suffix is appended.
        viewHolder.tvCount.setText(CommonTools.formatNum(liebiaoBean.getPlaycount())+"次播放");
        viewHolder.tvDate.setText(CommonTools.formatDetails(liebiaoBean.getPublishdate()));
        viewHolder.tvTime.setText(liebiaoBean.getTime());


        Glide.with(mContext)
                .load(liebiaoBean.getVideopic())
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .into(viewHolder.ivImg);
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For videotype 1 the season sent is -1. For any other type it is the item's own
                // season. For example, videotype 2 with season 3 sends 3.
                int season;
                if (liebiaoBean.getVideotype() == 1) {
                    season = -1;
                } else {
                    season = liebiaoBean.getSeason();
                }
                // Passes the video id, the URL, the fixed value 0, the type and the season chosen
                // above.
                CommonTools.openVideoDetaisl(mContext, liebiaoBean.getVideoid(), liebiaoBean.getVideourl(), 0, liebiaoBean.getVideotype(), season);
            }
        });
    }


    /**
     * Caches the row's views, looked up once per holder.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private AutoLinearLayout item_layout;
        private AutoRelativeLayout rlVedio;
        private ImageView ivImg;
        private TextView tvTime;
        private TextView tvScripte;
        private TextView tvCount;
        private TextView tvDate;

        public MyHolder(View itemView) {
            super(itemView);
            item_layout=(AutoLinearLayout)itemView.findViewById(R.id.item_layout);
            rlVedio=(AutoRelativeLayout)itemView.findViewById(R.id.rl_vedio);
            ivImg=(ImageView)itemView.findViewById(R.id.iv_img);
            tvTime=(TextView) itemView.findViewById(R.id.tv_time);
            tvScripte=(TextView)itemView.findViewById(R.id.tv_scripte);
            tvCount=(TextView)itemView.findViewById(R.id.tv_count);
            tvDate=(TextView)itemView.findViewById(R.id.tv_date);
        }
    }

}
