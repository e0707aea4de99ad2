/*
 * Binds record list entries into display-only rows of four texts: a title chosen by the from flag,
 * then money, time and status copied from the item.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.RechargeRecordBean;

/**
 * Withdraw records (from 0) or recharge records (any other from): amount, time and state.
 */
public class RechargeAndWithdrawAdapter extends ListBaseAdapter<RechargeRecordBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * Fixed at construction, so every row in one list gets the same title.
     */
    private int from;

    public RechargeAndWithdrawAdapter(Context context, int from) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.from = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_and_withdraw_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Not captured by any listener, so it need not be final.
        RechargeRecordBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // from 0 gives 提现; any other value, e.g. 1 or -1, gives 充值.
        viewHolder.tv_record_title.setText(from == 0 ? "提现" : "充值");
        // Money is shown exactly as the item's string, with no currency sign or formatting added.
        viewHolder.tv_record_money.setText(item.getMoney());
        viewHolder.tv_record_time.setText(item.getTime());
        // The state uses the item's ready-made statusstr text rather than a code mapped here.
        viewHolder.tv_record_state.setText(item.getStatusstr());
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_record_title;
        TextView tv_record_money;
        TextView tv_record_time;
        TextView tv_record_state;

        ViewHolder(View itemView) {
            super(itemView);
            tv_record_title = (TextView) itemView.findViewById(R.id.tv_record_title);
            tv_record_money = (TextView) itemView.findViewById(R.id.tv_record_money);
            tv_record_time = (TextView) itemView.findViewById(R.id.tv_record_time);
            tv_record_state = (TextView) itemView.findViewById(R.id.tv_record_state);
        }
    }
}
