/*
 * Feeds a list of recommended goods from a RecommendBean into an AdapterView. getCount and getItem
 * read bean.getData().getList() directly. getView fills a reused row with the item's picture, shop
 * avatar, tag, title, shop name and price. Row views are found once through ButterKnife and kept
 * on the row's tag.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.beans.RecommendBean;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProRecimmendListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list inside bean is read on every call, so its data and list must be non-null for as
     * long as the adapter is in use.
     */
    private RecommendBean bean;
    /**
     * Scratch state reassigned for each row in getView; it only ever holds the item bound last.
     */
    private RecommendBean.DataBean.ListBean info;

    public ProRecimmendListAdapter(Context context, RecommendBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return bean.getData().getList().size();
    }

    @Override
    public Object getItem(int i) {
        return bean.getData().getList().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the item, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when no view is offered for reuse, and its holder is stored
        // in the tag so reuse skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_goods_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        info = bean.getData().getList().get(i);
        Glide.with(context)
                .load(info.getDefault_image())
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .into(holder.shopImg);
        // The shop avatar uses its own placeholder image and no fade, unlike the goods picture
        // above.
        Glide.with(context)
                .load(info.getAuctionpic())
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.touxiang_moren)
                .into(holder.tizhuIcon);

        holder.shopTag.setText(info.getGoods_tags());
        holder.shopTitle.setText(info.getVideoname());
        holder.tizhuName.setText(info.getAuctionname());
        // The price is shown after a yuan sign as returned by getPrice, with no formatting.
        holder.shopMoney.setText("￥" + info.getPrice());


        return convertView;
    }

    static class ViewHolder {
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
            ButterKnife.bind(this, view);
        }
    }
}
