/*
 * RecyclerView adapter for the shop goods list. onCreateViewHolder inflates shop_goods_item, and
 * ButterKnife binds its views into a ViewHolder. onBindViewHolder reads the item at the position
 * from the inherited mDataList. It alternates the row's side margin, loads the goods image and the
 * avatar with Glide, and fills the texts. It also attaches a ParentListener that opens
 * ProductDetailActivity with that item's goods id and video id.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.ShopGoodsBean;
import com.quaneza.ui.ProductDetailActivity;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 商品列表适配器
 */

public class ShopGoodAdapter extends ListBaseAdapter<ShopGoodsBean.DataBean.ListBean> {

    /**
     * Used both for Glide requests and for starting the detail activity, so it must be able to
     * start activities.
     */
    protected Context mContext;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the item of the most recently bound row; each onBindViewHolder call overwrites it.
     */
    private ShopGoodsBean.DataBean.ListBean info;

    public ShopGoodAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * viewType is ignored; every row uses the same layout. The parent is passed with attachToRoot
     * false, as RecyclerView requires.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.shop_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        // position must be within mDataList, or get throws.
        info = mDataList.get(position);

        // A fresh LayoutParams is built on each bind. This replaces whatever params the recycled
        // row had before, so no margin carries over from an earlier position.
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams
                (AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);

        // Even positions get a right margin of 7 and odd positions a left margin of 7. For
        // example, position 4 gives margins (0,0,7,0) and position 5 gives (7,0,0,0).
        if (position % 2 == 0) {
            params.setMargins(0, 0, 7, 0);
        } else {
            params.setMargins(7, 0, 0, 0);
        }
        myHolder.parentLayout.setLayoutParams(params);

        // The placeholder shows while the goods image loads, and centerCrop fills the ImageView.
        Glide.with(mContext)
                .load(info.getDefault_image())
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .into(myHolder.shopImg);


        // dontAnimate skips the fade for the avatar, loaded into the CircleImageView.
        Glide.with(mContext)
                .load(info.getAuctionpic())
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.touxiang_moren)
                .into(myHolder.tizhuIcon);

        myHolder.shopTag.setText(info.getGoods_tags());
        myHolder.shopTitle.setText(info.getVideoname());
        myHolder.tizhuName.setText(info.getAuctionname());
        // The price text is the escaped sign followed by the string form of getPrice().
        myHolder.shopMoney.setText("\uffe5" + info.getPrice());
        // A new listener is created on every bind, so a recycled row always opens the item for its
        // current position.
        myHolder.parentLayout.setOnClickListener(new ParentListener(position));
    }

    /**
     * Its fields are filled by ShopGoodAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_img)
        ImageView shopImg;
        @BindView(R.id.shop_tag)
        TextView shopTag;
        @BindView(R.id.video_layout)
        AutoRelativeLayout videoLayout;
        @BindView(R.id.shop_title)
        TextView shopTitle;
        @BindView(R.id.tizhu_title_layout)
        AutoRelativeLayout tizhuTitleLayout;
        @BindView(R.id.tizhu_icon)
        CircleImageView tizhuIcon;
        @BindView(R.id.tizhu_name)
        TextView tizhuName;
        @BindView(R.id.shop_money)
        TextView shopMoney;
        @BindView(R.id.ll_zuozhe)
        AutoRelativeLayout llZuozhe;
        @BindView(R.id.bottom_line)
        ImageView bottomLine;
        @BindView(R.id.tizhu_name_layout)
        AutoRelativeLayout tizhuNameLayout;
        @BindView(R.id.parent_layout)
        AutoLinearLayout parentLayout;

        ViewHolder(View view) {
            super(view);
            // Must run after super(view) so itemView is set. It throws if any bound id is missing
            // from the layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Click handler for one row, holding the item it was created for.
     */
    class ParentListener implements View.OnClickListener {

        private ShopGoodsBean.DataBean.ListBean infos;

        public ParentListener(int pos) {
            // The item is fetched once, at bind time. A later click uses this stored item even if
            // mDataList has since changed.
            infos = mDataList.get(pos);
        }

        @Override
        public void onClick(View v) {
            // Starts ProductDetailActivity with the item's ids under the keys goods_id and
            // ad_videoid.
            mContext.startActivity(new Intent(mContext, ProductDetailActivity.class)
                    .putExtra("goods_id", infos.getGoods_id())
                    .putExtra("ad_videoid",infos.getVideoid()));
        }
    }
}
