/*
 * Binds the uploader's video entries into rows with thumbnail, name, formatted play count and
 * time, coloring the name by each item's isPlay flag. A tap rewrites the flags so only the tapped
 * item is marked, redraws every row, then tells the hosting VideoDetailsActivity the new position
 * and the video to load.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.PgcDetailsListBean;
import com.quaneza.ui.VideoDetailsActivity;
import com.quaneza.utils.CommonTools;

/**
 * The uploader's other videos under the player. The playing one (isPlay 1) is shown in red; a tap
 * plays that video in the same screen and moves the autoplay position to it.
 */
public class PgcListAdapter extends ListBaseAdapter<PgcDetailsListBean.DataBean.VideoListBean> {

    private LayoutInflater mLayoutInflater;

    /**
     * The context must be the VideoDetailsActivity that shows the list.
     */
    public PgcListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_pgc_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Final so the click listener works on this row's item and the position captured with it.
        final PgcDetailsListBean.DataBean.VideoListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(mContext).load(item.getVideopic()).centerCrop().into(viewHolder.iv_img);
        viewHolder.tv_scripte.setText(item.getVideoname());
        // Both branches set a color because holders are recycled: a row that once showed the
        // playing video must be turned back to the normal color.
        viewHolder.tv_scripte.setTextColor(item.getIsPlay() == 1 ? Color.parseColor("#fa5a5a") : Color.parseColor("#333333"));
        // The count goes through CommonTools.formatNum before the 次播放 suffix is appended.
        viewHolder.tv_count.setText(CommonTools.formatNum(item.getPlaycount()) + "次播放");
        viewHolder.tv_time.setText(item.getTime());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video that is already marked does nothing, so the player is not
                // reloaded.
                if (item.getIsPlay() == 1) {
                    return;
                }
                // Clears every flag first so at most one item carries isPlay 1 after the tap, even
                // if several came marked.
                for (PgcDetailsListBean.DataBean.VideoListBean bean : mDataList) {
                    bean.setIsPlay(0);
                }
                item.setIsPlay(1);
                // A full refresh is used because both the old and the new playing rows change
                // color.
                notifyDataSetChanged();
                VideoDetailsActivity activity = (VideoDetailsActivity) mContext;
                // Hands the activity the row's position first, then the id and type of the video
                // to play in the same screen.
                activity.setPlayPostion(position);
                activity.refreshVideo(item.getVideoid(), item.getVideotype());
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_scripte;
        TextView tv_count;
        TextView tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_scripte = (TextView) itemView.findViewById(R.id.tv_scripte);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
