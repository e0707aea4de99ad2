/*
 * Lists the signed-in user's comments page by page: BaseListActivity calls request with a page
 * number, and rows turns each JSON reply into the items EvaluateMyAdapter shows.
 */
package com.quaneza.ui;

import com.alibaba.fastjson.JSON;
import com.quaneza.adapter.EvaluateMyAdapter;
import com.quaneza.base.BaseListActivity;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.EvaluateMyBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * 我的评论: the comments I wrote, with the video each is on.
 */
public class MyCommentActivity extends BaseListActivity<EvaluateMyBean.DataBean.ListBean> {

    @Override
    protected String title() {
        return "我的评论";
    }

    @Override
    protected ListBaseAdapter<EvaluateMyBean.DataBean.ListBean> createAdapter() {
        return new EvaluateMyAdapter(this);
    }

    @Override
    protected void request(int page, StringCallback callback) {
        // Each page is one POST to the URL built from the user id and page number, and the reply
        // goes straight to the base class's callback.
        OkHttpUtils.post().url(AddressApi.myEvaluate(UserInfoUtils.getUid(this), page)).build().execute(callback);
    }

    @Override
    protected List<EvaluateMyBean.DataBean.ListBean> rows(String response) {
        EvaluateMyBean bean = JSON.parseObject(response, EvaluateMyBean.class);
        // A reply that doesn't parse, or has no data object, gives null rows instead of throwing;
        // the status and message still go to the base overload.
        return bean == null ? null : rows(bean.getStatus(), bean.getMessage(), bean.getData() == null ? null : bean.getData().getList());
    }
}
