/*
 * Binds mixed feed entries whose type string chooses one of three looks: "0" is a video card, "2"
 * is a video card with the live marker image shown, and any other value is an activity card. Video
 * and live items share setVideoOrLiveData. It sizes the cover and a gradient overlay to the item's
 * width and high values, loads both images, and shows the overlay after a 500 ms delay. Activity
 * items go through setActivityContent, whose click handler opens either an ad page or video
 * details. Each bind ends by replacing both card containers' layout params with a 6-unit bottom
 * margin.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.CrazyBean;
import com.quaneza.ui.AboutUsActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.PicassoTrustAll;
import com.quaneza.view.ScaleImageView;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CrazyAndMeetAdapter extends ListBaseAdapter<CrazyBean.DataBean.ListBean>{

    protected Context mContext;
    private LayoutInflater mLayoutInflater;

    public CrazyAndMeetAdapter(Context context){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.crazy,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CrazyBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // A fresh params object (match parent wide, wrap content high) is created on every bind.
        // The same instance is given to both containers below, replacing any params from the
        // layout XML.
        AutoRelativeLayout.LayoutParams lay = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, AutoRelativeLayout.LayoutParams.WRAP_CONTENT);

        if (item.getType().equals("0") ) {//0视频 1活动 2直播
            viewHolder.crazy_layout.setVisibility(View.VISIBLE);
            viewHolder.activity_layout.setVisibility(View.GONE);
            viewHolder.live_layout.setVisibility(View.GONE);
            setVideoOrLiveData(item,viewHolder,position);
        } else if (item.getType().equals("2")){
            // Live items reuse the video card and additionally show the live marker image.
            viewHolder.live_layout.setVisibility(View.VISIBLE);
            viewHolder.crazy_layout.setVisibility(View.VISIBLE);
            viewHolder.activity_layout.setVisibility(View.GONE);
            setVideoOrLiveData(item,viewHolder,position);
        } else {
            // Activity items hide both the video card and the live marker, so a recycled video row
            // shows only the activity layout.
            viewHolder.live_layout.setVisibility(View.GONE);
            viewHolder.crazy_layout.setVisibility(View.GONE);
            viewHolder.activity_layout.setVisibility(View.VISIBLE);
            //活动
            setActivityContent(item,viewHolder);
        }
        lay.setMargins(0,0,0, 6);
        viewHolder.crazy_layout.setLayoutParams(lay);
        viewHolder.activity_layout.setLayoutParams(lay);
    }

    public void setActivityContent(final CrazyBean.DataBean.ListBean item, ViewHolder viewHolder){
        // If the cover fails to load, the default image is shown instead.
        Glide.with(mContext).load(item.getVideopic()).error(R.drawable.default_imag2).crossFade().into(viewHolder.activity_img);
        viewHolder.activity_name.setText(String.valueOf(item.getAdtitle()));
        viewHolder.pic_crazy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item of type "1" with adtype 0 opens AboutUsActivity, passing "from" = "ad"
                // and the ad URL under "ad". Otherwise, a publishtype of "0" parses videoid to an
                // int and opens video details with type 0. Any other combination does nothing on
                // click.
                if ("1".equals(item.getType()) && item.getAdtype()==0){
                    Intent approve = new Intent(mContext, AboutUsActivity.class);
                    approve.putExtra("from", "ad");
                    approve.putExtra("ad", item.getAdurl());
                    mContext.startActivity(approve);
                }else if("0".equals(item.getPublishtype())){
                    CommonTools.openVideoDetaisl(mContext,Integer.parseInt(item.getVideoid()),item.getVideourl(), 0,0,-1);
                }
            }
        });
    }

    public void setVideoOrLiveData(final CrazyBean.DataBean.ListBean item, final ViewHolder viewHolder, int pos){

        // The praise count goes through Integer.valueOf, so a non-numeric value throws
        // NumberFormatException before anything else is bound.
        viewHolder.praisecount.setText(CommonTools.formatNum(Integer.valueOf(item.getPraisecount()).intValue()));
        // The cover and the overlay both get the item's width and high as their initial size. For
        // example, a 720×1280 item sizes both views to 720×1280, and both images below are decoded
        // at that size.
        viewHolder.pic_crazy.setInitSize(Integer.valueOf(String.valueOf(item.getWidth())),Integer.valueOf(String.valueOf(item.getHigh())));
        // The overlay is hidden before its gradient is loaded and is only shown again by the
        // delayed runnable.
        viewHolder.div_v.setVisibility(View.GONE);
        viewHolder.div_v.setInitSize(Integer.valueOf(String.valueOf(item.getWidth())),Integer.valueOf(String.valueOf(item.getHigh())));
        PicassoTrustAll.getInstance(mContext).load(R.drawable.gradientramp_bg_imgview).resize(Integer.valueOf(item.getWidth()), Integer.valueOf(item.getHigh())).centerCrop().placeholder(R.drawable.gradientramp_bg_imgview).into(viewHolder.div_v);
        Glide.with(mContext).load(item.getVideopic()).override(Integer.valueOf(item.getWidth()), Integer.valueOf(item.getHigh())).centerCrop().placeholder(R.drawable.default_imag2).into(viewHolder.pic_crazy);
        // A no-argument Handler posts to the current thread's looper, which is the main thread
        // during binding, so div_v becomes visible 500 ms after this bind.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                viewHolder.div_v.setVisibility(View.VISIBLE);
            }
        }, 500);

        Glide.with(mContext).load(item.getUserpic()).error(R.drawable.touxiang_moren).crossFade().into(viewHolder.head_crazy);
        viewHolder.action_name.setText(item.getUsernick());
        viewHolder.crazy_video_tv.setText(item.getVideodescribe());
        // The empty listener replaces whatever listener an earlier bind of this recycled holder
        // set on pic_crazy, so tapping a video or live cover does nothing.
        viewHolder.pic_crazy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Caches the views of one inflated crazy layout; both the card and activity views live in
     * every row and are toggled by visibility.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        private ScaleImageView pic_crazy, div_v,activity_img;
        private CircleImageView head_crazy;
        private TextView praisecount,action_name,crazy_video_tv,activity_name;
        private ImageView live_layout;
        private AutoRelativeLayout crazy_layout;
        private AutoLinearLayout activity_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            pic_crazy = (ScaleImageView) itemView.findViewById(R.id.pic_crazy);
            div_v = (ScaleImageView) itemView.findViewById(R.id.div_v);
            head_crazy = (CircleImageView) itemView.findViewById(R.id.head_crazy);
            praisecount = (TextView) itemView.findViewById(R.id.praisecount);
            action_name = (TextView) itemView.findViewById(R.id.action_name);
            crazy_layout = (AutoRelativeLayout) itemView.findViewById(R.id.crazy_layout);
            live_layout = (ImageView) itemView.findViewById(R.id.live_layout);
            activity_layout = (AutoLinearLayout) itemView.findViewById(R.id.activity_layout);
            activity_img = (ScaleImageView) itemView.findViewById(R.id.activity_img);
            activity_name = (TextView) itemView.findViewById(R.id.activity_name);
            crazy_video_tv = (TextView) itemView.findViewById(R.id.crazy_video_tv);
        }
    }

}
