/*
 * Lists the replies to one comment, page by page, in the video comment adapter. It reads
 * comment_id and video_id from int extras that default to 0.
 */
package com.quaneza.ui;

import com.alibaba.fastjson.JSON;
import com.quaneza.adapter.VideoPingLunAdapter;
import com.quaneza.base.BaseListActivity;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.EvaluateBean;
import com.quaneza.setting.AddressApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * 评论详情: the replies to comment comment_id of video video_id.
 */
public class CommentDetailsActivity extends BaseListActivity<EvaluateBean.DataBean.ListBean> {

    @Override
    protected String title() {
        return "评论详情";
    }

    @Override
    protected ListBaseAdapter<EvaluateBean.DataBean.ListBean> createAdapter() {
        return new VideoPingLunAdapter(this, 0, getIntent().getIntExtra("video_id", 0));
    }

    @Override
    protected void request(int page, StringCallback callback) {
        // The comment id is sent as a string, with a page size of 10 and the page number from the
        // base page.
        OkHttpUtils.post().url(AddressApi.getSonEvaluateList(String.valueOf(getIntent().getIntExtra("comment_id", 0)), 10, page))
                .build().execute(callback);
    }

    @Override
    protected List<EvaluateBean.DataBean.ListBean> rows(String response) {
        EvaluateBean bean = JSON.parseObject(response, EvaluateBean.class);
        // A reply that does not parse gives null; otherwise the status and the list go to the base
        // rows helper with a fixed failure text.
        return bean == null ? null : rows(bean.getStatus(), "加载失败", bean.getData() == null ? null : bean.getData().getList());
    }
}
