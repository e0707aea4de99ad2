/*
 * Shows a video's comments in a RecyclerView from the list held by ListBaseAdapter. Each row gets
 * the commenter's circular avatar, nick, comment text and a time formatted by CommonTools. Only
 * the avatar carries a click here, and it opens the commenter's detail page; taps elsewhere on the
 * row are not handled in this class.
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
import com.quaneza.beans.EvaluateBean;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.ImageLoader;

/**
 * Comments of a video: avatar, nick, text and time. The avatar opens the commenter's page; the
 * host's item click opens the comment itself.
 */
public class VideoPingLunAdapter extends ListBaseAdapter<EvaluateBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    public VideoPingLunAdapter(Context context, int type, int videoId) {
        mLayoutInflater = LayoutInflater.from(context);
        // Sets the inherited mContext used by image loading and by the avatar click.
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_video_ping_lun_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the avatar listener can capture this row's comment.
        final EvaluateBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.loadCircle(mContext, item.getUserPic(), viewHolder.user_img);
        viewHolder.user_name.setText(item.getUsernick());
        viewHolder.huifu_text.setText(item.getEvaluateContent());
        viewHolder.huifu_time.setText(CommonTools.formatMaterialTime(item.getEvaluateTime()));
        // Set anew on every bind, so a recycled row opens the commenter it now shows.
        viewHolder.user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns the user id into its text form; the
                // second argument is passed as "0".
                CommonTools.openNorUserDetails(mContext, item.getUserid() + "", "0");
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView user_img;
        TextView user_name;
        TextView huifu_text;
        TextView huifu_time;

        ViewHolder(View itemView) {
            super(itemView);
            user_img = (ImageView) itemView.findViewById(R.id.user_img);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            huifu_text = (TextView) itemView.findViewById(R.id.huifu_text);
            huifu_time = (TextView) itemView.findViewById(R.id.huifu_time);
        }
    }
}
