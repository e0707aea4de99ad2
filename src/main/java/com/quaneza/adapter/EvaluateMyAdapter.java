/*
 * Binds entries from the adapter's evaluation list into rows showing the commenter's nickname and
 * avatar, the text, the time and a video cover. Tapping the nickname or the avatar opens that
 * user's details. Tapping the cover or anywhere on the row opens the video details with the same
 * arguments. Views are looked up once per inflated row in ViewHolder and filled again on every
 * bind.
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
import com.quaneza.beans.EvaluateMyBean;
import com.quaneza.utils.CommonTools;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class EvaluateMyAdapter extends ListBaseAdapter<EvaluateMyBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    public EvaluateMyAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // mContext is not declared in this class, so it is the field inherited from
        // ListBaseAdapter; it is used later for Glide and for the click handlers.
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.evaluate_my_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final EvaluateMyBean.DataBean.ListBean listBean = mDataList.get(position);
        viewHolder.user_name.setText(listBean.getUsernick());
        viewHolder.huifu_text.setText(listBean.getEvaluatecontent());
        // The avatar shows the default avatar while loading and appears without a fade, while the
        // video cover below cross-fades in over its default image.
        Glide.with(mContext).load(listBean.getUserpic()).dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren).into(viewHolder.user_icon);
        Glide.with(mContext).load(listBean.getVideopic()).crossFade().centerCrop().placeholder(R.drawable.default_imag2).into(viewHolder.video_img);
        // The evaluation time is shown through CommonTools.formatTime.
        viewHolder.huifu_time.setText(CommonTools.formatTime(listBean.getEvaluatetime()));

        viewHolder.user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is turned into a string by concatenating it with an empty string;
                // "0" is the same third argument the other adapters pass.
                CommonTools.openNorUserDetails(mContext,""+listBean.getUserid(),"0");
            }
        });
        viewHolder.user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonTools.openNorUserDetails(mContext,""+listBean.getUserid(),"0");
            }
        });

        viewHolder.video_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the cover and the whole row pass the same video id, URL and type, with
                // fixed arguments 0 and -1.
                CommonTools.openVideoDetaisl(mContext,listBean.getVideoid(),listBean.getVideourl(), 0,listBean.getVideotype(),-1);
            }
        });
        viewHolder.details_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openVideoDetaisl(mContext,listBean.getVideoid(),listBean.getVideourl(), 0,listBean.getVideotype(),-1);
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView user_icon;
        private TextView user_name;
        private TextView huifu_text;
        private ImageView video_img;
        private TextView huifu_time;
        private AutoRelativeLayout details_list_item;

        public ViewHolder(View itemView) {
            super(itemView);

            // The avatar view's id is user_img, even though the field is named user_icon.
            user_icon = (CircleImageView) itemView.findViewById(R.id.user_img);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            huifu_text = (TextView) itemView.findViewById(R.id.huifu_text);
            huifu_time = (TextView) itemView.findViewById(R.id.huifu_time);
            video_img = (ImageView) itemView.findViewById(R.id.video_img);
            details_list_item = (AutoRelativeLayout) itemView.findViewById(R.id.details_list_item);
        }
    }
}
