/*
 * Shows recharge goods as a single-choice list of price and name chips. Each bean's select flag
 * drives the red or grey styling when a row is bound. Tapping a chip at a new position clears
 * every flag and refreshes the list, then toggles that chip. `current_postion` exposes the
 * selected position, or -1 when nothing is selected.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.GoodsListBean;

/**
 * Function:充值
 */

public class RechargeMaterialAdapter extends ListBaseAdapter<GoodsListBean> {
    /**
     * Position of the last tapped chip, or -1 before any tap; it decides whether a tap resets the
     * list.
     */
    public int up_postion = -1;
    /**
     * Selected position, or -1 when no chip is selected.
     */
    private int current_postion = -1;

    public int getCurrent_postion() {
        return current_postion;
    }

    public void setCurrent_postion(int current_postion) {
        this.current_postion = current_postion;
    }

    public int getUp_postion() {
        return up_postion;
    }

    public void setUp_postion(int up_postion) {
        this.up_postion = up_postion;
    }

    private LayoutInflater mLayoutInflater;

    public RechargeMaterialAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_material, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodsListBean goodsListBean = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Styling is read from the bean rather than the holder, so recycled rows still show the
        // right state.
        if (goodsListBean.isSelect()){
            viewHolder.tv_recharge.setBackgroundResource(R.drawable.mater_red_yuanjiao);
            viewHolder.tv_recharge.setTextColor(Color.parseColor("#fa5a5a"));
        }else {
            viewHolder.tv_recharge.setBackgroundResource(R.drawable.mater_fff_yuanjiao);
            viewHolder.tv_recharge.setTextColor(Color.parseColor("#666666"));
        }
        // For example, price 6 and goods name A display as "¥6/A".
        viewHolder.tv_recharge.setText("¥" + goodsListBean.getPrice() + "/" + goodsListBean.getGoodsname());
        viewHolder.tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the same position skips the reset, so a second tap toggles the chip
                // off. Trace: tap 2 resets and selects 2, so current is 2; tap 2 again deselects
                // it, so current is -1; tap 4 resets, which clears 2, then selects 4.
                if (up_postion == position) {
                    up_postion = position;
                } else {
                    up_postion = position;
                    resetData();
                }
                // The tapped view is styled directly here. The later redraw from `resetData`
                // rebinds from the flags, which by then match.
                if (goodsListBean.isSelect()){
                    viewHolder.tv_recharge.setBackgroundResource(R.drawable.mater_fff_yuanjiao);
                    viewHolder.tv_recharge.setTextColor(Color.parseColor("#666666"));
                    goodsListBean.setSelect(false);
                    setCurrent_postion(-1);
                }else {
                    viewHolder.tv_recharge.setBackgroundResource(R.drawable.mater_red_yuanjiao);
                    viewHolder.tv_recharge.setTextColor(Color.parseColor("#fa5a5a"));
                    goodsListBean.setSelect(true);
                    setCurrent_postion(position);
                }


            }
        });
    }

    /**
     * Clears every item's flag and redraws the whole list, which keeps at most one selection.
     */
    private void resetData(){
        for (int i = 0; i < mDataList.size(); i++){
            mDataList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_recharge;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_recharge = (TextView) itemView.findViewById(R.id.tv_recharge);
        }
    }
}
