/*
 * Binds GoodsListBean packages into rows with name and price. Tapping a row opens an
 * ActionSheetDialog with two choices; each choice calls back into the hosting
 * RechargeZhongActivity with the package id, price and pay type, and that activity does the
 * ordering.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duanqu.view.ActionSheetDialog;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.GoodsListBean;
import com.quaneza.ui.RechargeZhongActivity;

/**
 * 充值: coin packages. A tap asks for the pay method and orders the package through the host
 * (pay type "0" WeChat, "1" Alipay).
 */
public class RechargeZhongAdapter extends ListBaseAdapter<GoodsListBean> {

    private LayoutInflater mLayoutInflater;

    /**
     * Taking the activity type itself guarantees that the cast to RechargeZhongActivity in the
     * click listener matches what is stored in mContext.
     */
    public RechargeZhongAdapter(RechargeZhongActivity activity) {
        mLayoutInflater = LayoutInflater.from(activity);
        mContext = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_zhong_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so both sheet listeners order the package of the row that was tapped.
        final GoodsListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_goods_name.setText(item.getGoodsname());
        // The ¥ sign is prefixed to the raw price, e.g. price "6" shows as ¥6.
        viewHolder.tv_goods_price.setText("¥" + item.getPrice());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cast once per tap and held final so both sheet listeners call the same activity.
                final RechargeZhongActivity activity = (RechargeZhongActivity) mContext;
                // The sheet can be dismissed by back or an outside touch, in which case no order
                // is prepared.
                new ActionSheetDialog(activity).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("微信支付", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // WeChat goes through prepareWXOrder with pay type "0".
                                activity.prepareWXOrder(item.getGoodsid(), item.getPrice(), "0");
                            }
                        })
                        .addSheetItem("支付宝支付", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Alipay uses its own method, prepareAliOrder, with pay type "1".
                                activity.prepareAliOrder(item.getGoodsid(), item.getPrice(), "1");
                            }
                        })
                        .show();
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_name;
        TextView tv_goods_price;

        ViewHolder(View itemView) {
            super(itemView);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
