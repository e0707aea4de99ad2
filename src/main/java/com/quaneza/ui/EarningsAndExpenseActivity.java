/*
 * Shows one of four account record lists chosen by the from extra. The value picks the title, the
 * row label and the request URL by index, while all four lists share the record bean and the
 * adapter.
 */
package com.quaneza.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.RechargeAndWithdrawAdapter;
import com.quaneza.base.BaseListActivity;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.RechargeRecordBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Account records by extra from: 0 收益明细 and 1 消费记录 of 我的账户; 2 收益明细 and 3 交易记录 of 我的钱包.
 */
public class EarningsAndExpenseActivity extends BaseListActivity<RechargeRecordBean.DataBean.ListBean> {

    private static final String[] TITLES = {"收益明细", "消费记录", "收益明细", "交易记录"};
    private int from;

    @Override
    public void initView(View view) {
        // Clamping keeps from between 0 and 3 so it can index TITLES and the URL array. For
        // example, from 7 becomes 3 and from -2 becomes 0.
        from = Math.max(0, Math.min(3, getIntent().getIntExtra("from", 0)));
        super.initView(view);
    }

    @Override
    protected String title() {
        return TITLES[from];
    }

    @Override
    protected ListBaseAdapter<RechargeRecordBean.DataBean.ListBean> createAdapter() {
        // Even values are income lists and odd values are expense lists; from 3 gives the label
        // 支出.
        final String label = from % 2 == 0 ? "收益" : "支出";
        return new RechargeAndWithdrawAdapter(this, from) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The adapter binds the row first, and the label then replaces its title text.
                super.onBindViewHolder(holder, position);
                ((TextView) holder.itemView.findViewById(R.id.tv_record_title)).setText(label);
            }
        };
    }

    @Override
    protected void request(int page, StringCallback callback) {
        String uid = UserInfoUtils.getUid(this), p = String.valueOf(page);
        // The four URLs follow the TITLES order; the two wallet lists take only the page, not the
        // uid.
        String[] urls = {AddressApi.getMyIncomeRecord(uid, p), AddressApi.getMyConsumeRecord(uid, p), AddressApi.profitList(p), AddressApi.expendsList(p)};
        OkHttpUtils.post().url(urls[from]).build().execute(callback);
    }

    @Override
    protected List<RechargeRecordBean.DataBean.ListBean> rows(String response) {
        RechargeRecordBean bean = JSON.parseObject(response, RechargeRecordBean.class);
        return bean == null ? null : rows(bean.getStatus(), bean.getMessage(), bean.getData() == null ? null : bean.getData().getList());
    }
}
