/*
 * Runs a keyword search over templates through BaseListActivity: widgetClick stores the trimmed
 * keyword and restarts at page 1, load skips the request while there is no keyword, and request
 * sends the keyword with the page number to the theme list endpoint.
 */
package com.quaneza.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.SearchThemeAdapter;
import com.quaneza.base.BaseListActivity;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.SubjectTypeListBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Searches the templates (themes) by keyword, page by page; a tap downloads one and opens ComposeActivity.
 */
public class SearchThemeActivity extends BaseListActivity<SubjectTypeListBean.DataBean.SubjectListBean> {

    /**
     * Null until the first search; request sends this stored value, not the edit box's live text.
     */
    private String keyword;
    private EditText searchEdit;

    @Override
    protected String title() {
        return "搜索模板";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_video;
    }

    @Override
    public void initView(View view) {
        searchEdit = (EditText) view.findViewById(R.id.et_search);
        view.findViewById(R.id.tv_search).setOnClickListener(this);
        super.initView(view);
    }

    @Override
    public void widgetClick(View v) {
        // The only registered click is the search view; an empty box clears the keyword, so load
        // then hides the error layout and requests nothing.
        keyword = searchEdit.getText().toString().trim();
        // Restarts at page 1 so the new keyword's results don't carry on from the old page count.
        mPage = 1;
        load();
    }

    @Override
    protected void load() {
        if (TextUtils.isEmpty(keyword)) mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        else super.load();
    }

    @Override
    protected ListBaseAdapter<SubjectTypeListBean.DataBean.SubjectListBean> createAdapter() {
        return new SearchThemeAdapter(this);
    }

    @Override
    protected void request(int page, StringCallback callback) {
        // Sends the uid, the stored keyword and the page as form params, with a fixed page size of
        // "10".
        OkHttpUtils.post().url(AddressApi.getThemeList()).addParams("userid", UserInfoUtils.getUid(this)).addParams("keyword", keyword)
                .addParams("currentPage", String.valueOf(page)).addParams("pageSize", "10").build().execute(callback);
    }

    @Override
    protected List<SubjectTypeListBean.DataBean.SubjectListBean> rows(String response) {
        SubjectTypeListBean bean = JSON.parseObject(response, SubjectTypeListBean.class);
        // A reply that doesn't parse, or lacks data, gives null rows rather than an exception.
        return bean == null ? null : rows(bean.getStatus(), bean.getMessage(), bean.getData() == null ? null : bean.getData().getSubjectList());
    }
}
