/*
 * Lists one user's collections as a paged pull-to-refresh list of names, and a tap opens a
 * collection at its first video. The user id comes from the host UserDetailsActivity. initView
 * wires refresh, load-more and error retry, then starts a refresh; every path calls loadData. Its
 * callback replaces the list on refresh or appends otherwise, bumps pageCount only for a non-empty
 * page, and sets the footer and error layout. pageCount and isRefresh are shared between the
 * listeners and that callback.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseFragment;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.VariousBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 用户详情-合辑: the user's collections; a tap plays the collection from its first video.
 */
public class UserDetailsFragmentVarious extends BaseFragment {

    private static final int REQUEST_COUNT = 10;

    private LRecyclerView mRecyclerView;
    private ErrorLayout mErrorLayout;
    /**
     * Built with the fragment instance rather than in initView; initView only wraps it in the list
     * adapter.
     */
    private VariousAdapter mDataAdapter = new VariousAdapter();
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Whose collections to list, read from the host activity in initView; the viewer's own uid is
     * sent separately.
     */
    private String userId;
    /**
     * Next page to request. Refresh resets it to 1, and only a non-empty response increments it.
     */
    private int pageCount = 1;
    /**
     * True while the next successful response must replace the list; refresh sets it, load-more
     * and the first successful response clear it.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast requires the host to be UserDetailsActivity; any other host throws
        // ClassCastException.
        userId = ((UserDetailsActivity) getActivity()).getUserId_2();
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // A page request is already running, so a repeated bottom scroll is ignored
                // instead of asking for the same page twice.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the full-page error: shows error type 2 and starts a refresh from
                // page 1.
                mErrorLayout.setErrorType(2);
                mRecyclerView.setRefreshing(true);
            }
        });
        // The first load goes through the refresh path, so the counters start from their reset
        // values.
        mRecyclerView.setRefreshing(true);
    }

    private void loadData() {
        // Sends, in this order, the viewer's uid, the listed user, the page size 10 and the page
        // number, all as strings.
        HttpApi.getVariousList(UserInfoUtils.getUid(mActivity), userId, REQUEST_COUNT + "", pageCount + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // The full-page error appears only while nothing is listed; otherwise the footer
                // retry is enough.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Detached while the request ran: views are left alone.
                if (!isAdded()) return;
                mRecyclerView.refreshComplete();
                VariousBean bean = JSON.parseObject(response, VariousBean.class);
                // A status other than 1 is handled like a network failure: footer retry, and the
                // error layout only when nothing is listed.
                if (bean.getStatus() != 1) {
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    if (mDataAdapter.getDataList().size() == 0) mErrorLayout.setErrorType(1);
                    return;
                }
                List<VariousBean.DataBean.ListBean> list = bean.getData().getList();
                // Clearing waits for the refresh response, so the old rows stay on screen while
                // the reload runs.
                if (isRefresh) {
                    isRefresh = false;
                    mDataAdapter.clear();
                }
                mDataAdapter.addAll(list);
                // An empty page tells the list that no more pages follow.
                mRecyclerView.setNoMore(list.size() == 0);
                if (list.size() > 0) {
                    // Only a non-empty page advances; after pages 1 and 2 arrive, pageCount is 3.
                    pageCount++;
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                }
                // Type 3 when the list is still empty after the response, 4 otherwise.
                mErrorLayout.setErrorType(mDataAdapter.getDataList().size() == 0 ? 3 : 4);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Footer retry: reloads the same pageCount and leaves isRefresh unchanged.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Each row is the inflated item layout itself, used directly as the name label.
     */
    private class VariousAdapter extends ListBaseAdapter<VariousBean.DataBean.ListBean> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; the row needs no
            // extra fields.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_various_dialog_list_adapter, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item is final so the click listener below can capture it. The row layout's root
            // must be a TextView for the cast that follows.
            final VariousBean.DataBean.ListBean item = mDataList.get(position);
            ((TextView) holder.itemView).setText(item.getVariousname());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A collection whose first video id is 0 has nothing to play, so the tap does
                    // nothing.
                    if (item.getVideoid() != 0) {
                        // Opens video details at the collection's first video and passes the
                        // collection id as a string; the other arguments are literal values.
                        CommonTools.openVideoDetaisl(mActivity, item.getVideoid(), "", 0, item.getVideotype(), -1, item.getVariousid() + "", null);
                    }
                }
            });
        }
    }
}
