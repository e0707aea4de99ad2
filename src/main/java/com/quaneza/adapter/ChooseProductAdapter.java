/*
 * A RecyclerView adapter that lets the user pick one product from a list and hands it back to the
 * screen that asked for it. Each row shows the product's image, name, cashback per item, price,
 * sales count and choose percentage, read from the bean at that position in the inherited
 * mDataList. Tapping a row's choose button packs the same fields into an Intent, sets it as the
 * hosting Activity's result with code 99 and finishes that Activity. Because of this, the Context
 * given to the constructor must be an Activity.
 */
package com.quaneza.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.ChooseProductBean;
import com.quaneza.utils.ImageLoader;

public class ChooseProductAdapter extends ListBaseAdapter<ChooseProductBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    /**
     * The context goes into the inherited mContext, which is used both for image loading and, on
     * click, as the Activity that returns the result.
     */
    public ChooseProductAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params, but
        // leaves attaching it to the RecyclerView.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.choose_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Declared final so the click listener below can capture it. Because every bind installs a
        // new listener, a recycled holder always returns the product it currently shows.
        final ChooseProductBean.DataBean.ListBean listBean = mDataList.get(position);
        //填充数据
        ImageLoader.load(mContext, listBean.getDefault_image(), viewHolder.pro_pic);
        viewHolder.pro_name.setText(listBean.getGoods_name());
        // Plain string concatenation, so a cashback of 5 shows as "5元/件" and a price of 12.5 as
        // "¥12.5".
        viewHolder.rebate_price.setText(listBean.getCashback_money() + "元/件");
        viewHolder.pro_price.setText("¥" + listBean.getPrice());
        viewHolder.sale_counts.setText("销量:" + listBean.getSale_counts());
        viewHolder.choose_percent.setText(listBean.getChoose_percent());
        viewHolder.choose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast throws ClassCastException if the adapter was built with a non-Activity
                // Context.
                Activity activity = (Activity) mContext;
                Intent intent = new Intent();
                Log.i("dbg", listBean.getPrice()+"=getPrice");
                // The receiving screen must read the extras under these exact keys. The extras
                // mirror the row's displayed fields, with the raw values rather than the formatted
                // text.
                intent.putExtra("goods_id", listBean.getGoods_id());
                intent.putExtra("price", listBean.getPrice());
                intent.putExtra("sale_counts", listBean.getSale_counts());
                intent.putExtra("rebate_price", listBean.getCashback_money());
                intent.putExtra("pro_name", listBean.getGoods_name());
                intent.putExtra("pro_pic", listBean.getDefault_image());
                intent.putExtra("choose_percent", listBean.getChoose_percent());
                // setResult must come before finish so that result code 99 and this Intent reach
                // the Activity that started this one for a result.
                activity.setResult(99, intent);
                activity.finish();
            }
        });


    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView pro_pic;
        Button choose_btn;
        TextView pro_name, rebate_price, pro_price, sale_counts, choose_percent;

        public ViewHolder(View itemView) {
            super(itemView);
            pro_pic = (ImageView) itemView.findViewById(R.id.pro_pic);
            choose_btn = (Button) itemView.findViewById(R.id.choose_btn);
            // Some layout ids carry a "_choose" suffix that the field names drop.
            pro_name = (TextView) itemView.findViewById(R.id.pro_name_choose);
            rebate_price = (TextView) itemView.findViewById(R.id.rebate_price);
            pro_price = (TextView) itemView.findViewById(R.id.pro_price_choose);
            sale_counts = (TextView) itemView.findViewById(R.id.sale_counts);
            choose_percent = (TextView) itemView.findViewById(R.id.choose_percent);

        }
    }
}
