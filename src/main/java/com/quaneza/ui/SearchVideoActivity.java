/*
 * Searches videos and users for one keyword and keeps a short search history. search puts the
 * keyword at the front of the cached history, resets to page 1 and calls load; load either draws
 * the history as clickable text rows or loads a page of videos and, on page 1 only, the matching
 * users. The keyword field is shared state that request and loadUsers both read.
 */
package com.quaneza.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.SearchVideoAdapter;
import com.quaneza.adapter.SoleUserAdapter;
import com.quaneza.base.BaseListActivity;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.SearchHistoryBean;
import com.quaneza.beans.SearchVideoBean;
import com.quaneza.beans.SoleUserBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.ACache;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Searches videos (paged) and users by keyword, starting with extra key when given. Before a
 * search it lists the last searches (SearchHistoryBean, kept in ACache); a tap searches again.
 */
public class SearchVideoActivity extends BaseListActivity<SearchVideoBean.DataBean.ListBean> {

    private static final String HISTORY = "search_video_history";
    /**
     * Videos per page; request turns a page number into a start offset with it.
     */
    private static final int PAGE_SIZE = 10;
    private String keyword;
    private EditText searchEdit;
    private LinearLayout historyLayout;
    private SoleUserAdapter userAdapter;

    @Override
    protected String title() {
        return "搜索";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_video;
    }

    @Override
    public void initView(View view) {
        // Set directly rather than through search, so a keyword from the key extra is not added to
        // the history.
        keyword = getIntent().getStringExtra("key");
        searchEdit = (EditText) view.findViewById(R.id.et_search);
        searchEdit.setText(keyword);
        historyLayout = (LinearLayout) view.findViewById(R.id.ll_history);
        userAdapter = new SoleUserAdapter(this);
        RecyclerView users = (RecyclerView) view.findViewById(R.id.rv_user);
        users.setLayoutManager(new GridLayoutManager(this, 5));
        users.setAdapter(userAdapter);
        view.findViewById(R.id.tv_search).setOnClickListener(this);
        super.initView(view);
    }

    @Override
    public void widgetClick(View v) {
        // The search view is checked first, so its own text is never taken as a keyword; any other
        // TextView clicked is a history row.
        if (v.getId() == R.id.tv_search) search(searchEdit.getText().toString().trim());
        else if (v instanceof TextView) search(((TextView) v).getText().toString());
    }

    private void search(String text) {
        // Empty text changes nothing: the old keyword and results stay.
        if (TextUtils.isEmpty(text)) return;
        keyword = text;
        searchEdit.setText(text);
        List<SearchHistoryBean> history = history();
        // Walks backwards so removing an entry doesn't shift the ones still to check; every
        // earlier copy of the text is dropped.
        for (int i = history.size() - 1; i >= 0; i--) if (text.equals(history.get(i).getSearchTxt())) history.remove(i);
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setSearchTxt(text);
        history.add(0, bean);
        // Only the first 10 are saved. Example: history [a, b, c] and a search for b stores [b, a,
        // c]; with ten saved entries and a new word, the oldest falls off.
        ACache.get(this).put(HISTORY, JSON.toJSONString(history.subList(0, Math.min(10, history.size()))));
        mPage = 1;
        load();
    }

    private List<SearchHistoryBean> history() {
        String json = ACache.get(this).getAsString(HISTORY);
        // With nothing cached, a new empty list is returned so search can add to it.
        return TextUtils.isEmpty(json) ? new ArrayList<SearchHistoryBean>() : JSON.parseArray(json, SearchHistoryBean.class);
    }

    /** No keyword: the history. Else page mPage of the videos, and the users with page 1. */
    @Override
    protected void load() {
        // Cleared on every load, so history rows show only while the keyword is empty and never
        // stay under search results.
        historyLayout.removeAllViews();
        if (TextUtils.isEmpty(keyword)) {
            for (SearchHistoryBean bean : history()) {
                TextView item = new TextView(this);
                item.setPadding(30, 20, 30, 20);
                item.setText(bean.getSearchTxt());
                item.setOnClickListener(this);
                historyLayout.addView(item);
            }
            mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
            return;
        }
        super.load();
        // Users load only with the first page, so loading more videos keeps the same user grid.
        if (mPage == 1) loadUsers();
    }

    private void loadUsers() {
        String uid = UserInfoUtils.getUid(this);
        // Takes the first 20 users: start 0 and hit 20 go into the URL builder and also as form
        // params.
        OkHttpUtils.post().url(AddressApi.getAuctionByKey(keyword, uid, 0, 20)).addParams("keyword", keyword).addParams("userid", uid)
                .addParams("start", "0").addParams("hit", "20").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                SoleUserBean bean = JSON.parseObject(response, SoleUserBean.class);
                // Cleared before the reply is checked, so a bad or empty reply leaves the grid
                // empty rather than showing the previous keyword's users.
                userAdapter.clear();
                if (bean != null && bean.getStatus() == 1 && bean.getData() != null && bean.getData().getUserList() != null) {
                    userAdapter.addAll(bean.getData().getUserList());
                }
            }
        });
    }

    @Override
    protected ListBaseAdapter<SearchVideoBean.DataBean.ListBean> createAdapter() {
        return new SearchVideoAdapter(this);
    }

    @Override
    protected void request(int page, StringCallback callback) {
        // Page numbers start at 1: page 1 gives start 0, and page 3 gives start 20.
        int start = (page - 1) * PAGE_SIZE;
        String uid = UserInfoUtils.getUid(this);
        OkHttpUtils.post().url(AddressApi.getVideoListByName(keyword, uid, start, PAGE_SIZE)).addParams("keyword", keyword).addParams("userid", uid)
                .addParams("start", String.valueOf(start)).addParams("hit", String.valueOf(PAGE_SIZE)).build().execute(callback);
    }

    @Override
    protected List<SearchVideoBean.DataBean.ListBean> rows(String response) {
        SearchVideoBean bean = JSON.parseObject(response, SearchVideoBean.class);
        return bean == null ? null : rows(bean.getStatus(), bean.getMessage(), bean.getData() == null ? null : bean.getData().getList());
    }
}
