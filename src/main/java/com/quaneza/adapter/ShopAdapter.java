/*
 * Binds shop video items from ListBaseAdapter's mDataList into list_shop_item rows. Each bind sets
 * up a JCVideoPlayerStandard with the item's URL, time and name, loads the thumbnail into the
 * player, and shows comment and play counts parsed from strings and formatted by CommonTools. Up
 * to three tags are shown, and four or more are cut to three. The share area hands a built title
 * and the item's links to ShareUtils. The image and the author area both open
 * ProductDetailActivity with the goods id.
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

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.ShopGoodItemBean;
import com.quaneza.ui.ProductDetailActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.ShareUtils;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ShopAdapter extends ListBaseAdapter<ShopGoodItemBean.DataBean.ListBean> {
   public static final String VIDEO_INFO = "video_info";

    private OnRefreshListener refreshListener;

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void addClickRefresh(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    private LayoutInflater mLayoutInflater;

    public ShopAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.list_shop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // item is final so the listeners capture this row's item. getTag_list() must not return
        // null, because the switch below calls size() on it.
        final ShopGoodItemBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The player is set up again on every bind, so a recycled row takes the new item's URL,
        // time and name. The argument 1 is passed as it is.
        viewHolder.mJcVideoPlayerStandard.setUp(item.getVideourl(), item.getTime(), 1, item.getVideoname());
        // The image goes into the player's own thumbImageView. centerCrop fills it and crossFade
        // fades the picture in.
        Glide.with(mContext).load(item.getVideopic()).centerCrop().crossFade().into(viewHolder.mJcVideoPlayerStandard.thumbImageView);

        // getEvaluatecount is a string, so Integer.parseInt throws NumberFormatException on null,
        // empty or non-numeric text and the bind fails. For example, "12" becomes 12 before
        // formatNum shortens it.
        viewHolder.pinglun_size.setText(CommonTools.formatNum(Integer.parseInt(item.getEvaluatecount())) + "");
        // The play count goes through the same parse, and the suffix is appended to the formatted
        // number.
        viewHolder.play_size.setText(CommonTools.formatNum(Integer.parseInt(item.getPlaycount())) + "次播放");


        // Each case sets all three visibilities because holders are recycled. Example: a row with
        // one tag after a row with three hides tag2 and tag3 again. Four or more tags fall to
        // default, which shows the first three.
        switch (item.getTag_list().size()) {
            case 0:
                viewHolder.tag1.setVisibility(View.GONE);
                viewHolder.tag2.setVisibility(View.GONE);
                viewHolder.tag3.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.tag1.setVisibility(View.VISIBLE);
                viewHolder.tag2.setVisibility(View.GONE);
                viewHolder.tag3.setVisibility(View.GONE);
                viewHolder.tag1.setText(item.getTag_list().get(0));
                break;
            case 2:
                viewHolder.tag1.setVisibility(View.VISIBLE);
                viewHolder.tag2.setVisibility(View.VISIBLE);
                viewHolder.tag3.setVisibility(View.GONE);
                viewHolder.tag1.setText(item.getTag_list().get(0));
                viewHolder.tag2.setText(item.getTag_list().get(1));
                break;
            case 3:
            // Case 3 and default share this body. Lists longer than three show only entries 0 to
            // 2.
            default:
                viewHolder.tag1.setVisibility(View.VISIBLE);
                viewHolder.tag2.setVisibility(View.VISIBLE);
                viewHolder.tag3.setVisibility(View.VISIBLE);
                viewHolder.tag1.setText(item.getTag_list().get(0));
                viewHolder.tag2.setText(item.getTag_list().get(1));
                viewHolder.tag3.setText(item.getTag_list().get(2));
                break;
        }
        viewHolder.llFenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is built as the auction name in 【】 brackets, a space, then the video
                // name, so "A" and "B" give "【A】 B". The video id is parsed only when tapped, so a
                // non-numeric id throws at the tap and not during binding.
                ShareUtils.shareViewShow(mContext, 0, 0, "【" + item.getAuctionname() + "】 " + item.getVideoname(), item.getVideodescribe(), item.getShareurl(), item.getVideopic(),Integer.parseInt(item.getVideoid()));
            }
        });
        viewHolder.video_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both this and the author-area listener below start the same screen with the same
                // goods_id extra.
                mContext.startActivity(new Intent(mContext, ProductDetailActivity.class).putExtra("goods_id",item.getGoods_id()));
            }
        });
        viewHolder.llTotalZuozhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ProductDetailActivity.class).putExtra("goods_id",item.getGoods_id()));
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView tizhu_icon;
        private TextView tizhu_name;
        private AutoLinearLayout llTotalZuozhe;
        private AutoLinearLayout llZuozhe;
        private AutoLinearLayout llBofang;
        private AutoLinearLayout llPinglun;
        private AutoLinearLayout llFenxiang;
        private JCVideoPlayerStandard mJcVideoPlayerStandard;
        private TextView pinglun_size;
        private TextView play_size;
        private ImageView video_img;
        private TextView tag1, tag2, tag3;
        public ViewHolder(View itemView) {
            super(itemView);
            llTotalZuozhe = (AutoLinearLayout) itemView.findViewById(R.id.ll_total_zuozhe);
            llZuozhe = (AutoLinearLayout) itemView.findViewById(R.id.ll_zuozhe);
            llBofang = (AutoLinearLayout) itemView.findViewById(R.id.ll_bofang);
            llPinglun = (AutoLinearLayout) itemView.findViewById(R.id.ll__pinglun);
            llFenxiang = (AutoLinearLayout) itemView.findViewById(R.id.ll_fenxiang);
            mJcVideoPlayerStandard = (JCVideoPlayerStandard) itemView.findViewById(R.id.jc_video);
            pinglun_size = (TextView) itemView.findViewById(R.id.pinglun_size);
            play_size = (TextView) itemView.findViewById(R.id.play_size);
            video_img = (ImageView) itemView.findViewById(R.id.video_img);
            tag1 = (TextView) itemView.findViewById(R.id.tag1);
            tag2 = (TextView) itemView.findViewById(R.id.tag2);
            tag3 = (TextView) itemView.findViewById(R.id.tag3);
        }
    }

    /**
     * A single no-argument callback, registered through addClickRefresh.
     */
    public interface OnRefreshListener {
        void onClick();
    }
}
