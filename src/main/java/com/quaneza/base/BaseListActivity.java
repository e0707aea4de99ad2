package com.quaneza.base;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.quaneza.R;
import com.quaneza.ui.error.ErrorLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A titled screen with a paged list (layout activity_collect: title, list, error_layout): pull to
 * reload page 1, scroll to the end for the next page. Subclasses send the request and read its rows.
 */
public abstract class BaseListActivity<T> extends TitleActivity {

    protected LRecyclerView mRecyclerView;
    protected ErrorLayout mErrorLayout;
    protected ListBaseAdapter<T> mAdapter;
    protected LRecyclerViewAdapter mLRecyclerViewAdapter;
    /** The next page to ask for, from 1. */
    protected int mPage = 1;

    protected abstract ListBaseAdapter<T> createAdapter();

    /** Asks for one page. */
    protected abstract void request(int page, StringCallback callback);

    /** The rows of an answer, or null when it failed (rows() has shown why). */
    protected abstract List<T> rows(String response);

    @Override
    public int bindLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        View clear = view.findViewById(R.id.delect_all_text);
        if (clear != null) clear.setVisibility(View.GONE);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = createAdapter();
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(() -> {
            mPage = 1;
            load();
        });
        mRecyclerView.setOnLoadMoreListener(() -> {
            if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) return;
            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Loading);
            load();
        });
        mErrorLayout.setOnLayoutClickListener(v -> load());
        load();
    }

    /** Loads page mPage; page 1 replaces the rows. */
    protected void load() {
        final int page = mPage;
        if (mAdapter.getNum() == 0) mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        request(page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.NetWorkError);
                mErrorLayout.setErrorType(mAdapter.getNum() == 0 ? ErrorLayout.NETWORK_ERROR : ErrorLayout.HIDE_LAYOUT);
            }

            @Override
            public void onResponse(String response, int id) {
                mRecyclerView.refreshComplete();
                List<T> list = rows(response);
                if (list == null) {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    mErrorLayout.setErrorType(mAdapter.getNum() == 0 ? ErrorLayout.NETWORK_ERROR : ErrorLayout.HIDE_LAYOUT);
                    return;
                }
                if (page == 1) mAdapter.clear();
                mAdapter.addAll(list);
                mPage = page + 1;
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, list.isEmpty() ? LoadingFooter.State.TheEnd : LoadingFooter.State.Normal);
                mErrorLayout.setErrorType(mAdapter.getNum() == 0 ? ErrorLayout.NODATA : ErrorLayout.HIDE_LAYOUT);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The rows when status is 1 (none when the list is absent); else shows the message and gives null. */
    protected List<T> rows(int status, String message, List<T> list) {
        if (status == 1) return list == null ? new ArrayList<T>() : list;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        return null;
    }
}
