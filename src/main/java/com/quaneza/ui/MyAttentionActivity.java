/*
 * Lists follow relations page by page through BaseListActivity, which asks request for each page
 * and hands each reply to rows; the from extra, read once in initView, picks the title, the
 * adapter mode and which endpoint is called.
 */
package com.quaneza.ui;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quaneza.adapter.PtGuanZhuAdapter;
import com.quaneza.base.BaseListActivity;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.AllUserAttentionBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * 粉丝 (from 1: the fans of extra userId, of extra type) or 关注 (from 0: the users I follow).
 */
public class MyAttentionActivity extends BaseListActivity<AllUserAttentionBean.DataBean.ListBean> {

    private int from;

    @Override
    public void initView(View view) {
        // Read before super.initView so that title() and createAdapter(), which both branch on it,
        // see the extra's value if the base calls them there; a missing extra gives 0.
        from = getIntent().getIntExtra("from", 0);
        super.initView(view);
    }

    @Override
    protected String title() {
        return from == 1 ? "我的粉丝" : "我的关注";
    }

    @Override
    protected ListBaseAdapter<AllUserAttentionBean.DataBean.ListBean> createAdapter() {
        return new PtGuanZhuAdapter(this, from);
    }

    @Override
    protected void request(int page, StringCallback callback) {
        // Only from == 1 uses the userId and type extras; any other value, such as 0 or 2, asks
        // for the signed-in user's follows with the fixed "2".
        String url = from == 1 ? AddressApi.selectuserFans(getIntent().getStringExtra("userId"), getIntent().getStringExtra("type"), page)
                : AddressApi.allUserAttention(UserInfoUtils.getUid(this), "2", page);
        OkHttpUtils.post().url(url).build().execute(callback);
    }

    @Override
    protected List<AllUserAttentionBean.DataBean.ListBean> rows(String response) {
        AllUserAttentionBean bean = JSON.parseObject(response, AllUserAttentionBean.class);
        return bean == null ? null : rows(bean.getStatus(), bean.getMessage(), bean.getData() == null ? null : bean.getData().getList());
    }
}
