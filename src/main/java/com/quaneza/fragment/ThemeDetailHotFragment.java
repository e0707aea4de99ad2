/*
 * Shows a pull-to-refresh, load-more list of videos fetched page by page, with request() as the
 * one point a subclass overrides. initView wires refresh (reset to page 1), load-more and
 * error-layout retry, then starts a refresh. Each of these paths ends in loadData. Its callback
 * clears or appends to the adapter, advances pageCount on a non-empty page, and sets the footer
 * and error layout. pageCount, isRefresh and mFirstVideoId are shared between the listeners and
 * that callback; mFirstVideoId changes only on the first successful response of a refresh.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.RecommendAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.VideoTypeListBean;
import com.quaneza.setting.HttpApi;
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import okhttp3.Call;

/**
 * 活动详情-最热 (榜单 with rank numbers when activitylabel is "1"). The newest tab and the template
 * pages reuse this list and change only the request.
 */
public class ThemeDetailHotFragment extends BaseFragment {

    /**
     * Passed to the footer state helper; the page size actually sent is the literal in request().
     */
    private static final int REQUEST_COUNT = 10;

    private LRecyclerView mRecyclerView;
    private RecommendAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ErrorLayout mErrorLayout;
    /**
     * Next page number to request. Refresh resets it to 1, and only a non-empty response
     * increments it, so a failed or empty page is asked for again.
     */
    private int pageCount = 1;
    /**
     * True while the next successful response must replace the list instead of appending to it.
     * Refresh sets it; load-more and the first successful response clear it.
     */
    private boolean isRefresh = true;
    /**
     * First video id of page 1, sent with later pages of the newest lists.
     */
    protected String mFirstVideoId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mDataAdapter = new RecommendAdapter(mActivity, getClass().getSimpleName());
        // Rank numbers appear only when "activitylabel" is exactly "1"; a missing argument gives
        // null and no ranks.
        mDataAdapter.setNeedRank("1".equals(getArguments().getString("activitylabel")));
        // The adapter's refresh click asks the list to refresh, which reloads from page 1.
        mDataAdapter.addClickRefresh(new RecommendAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                mRecyclerView.forceToRefresh();
            }
        });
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
                // A page request is already running, so a second scroll to the bottom is ignored
                // instead of asking for the same pageCount twice.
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
        // The first load goes through the refresh path, so pageCount and isRefresh start from
        // their reset values.
        mRecyclerView.setRefreshing(true);
    }

    /**
     * Default feed: hottest videos of activity "activityid", 10 per page, for the current uid;
     * loadData stays the same whichever override runs.
     */
    protected void request(String page, StringCallback callback) {
        HttpApi.getHotActivity(UserInfoUtils.getUid(mActivity), getArguments().getString("activityid"), page, "10", callback);
    }

    private void loadData() {
        request(String.valueOf(pageCount), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // The full-page error layout appears only when nothing is listed yet; otherwise
                // the footer's retry click is enough.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The fragment may have been detached while the request ran; views and mActivity
                // are then left alone.
                if (!isAdded()) return;
                mRecyclerView.refreshComplete();
                VideoTypeListBean bean = JSON.parseObject(response, VideoTypeListBean.class);
                if (bean.getStatus() != 1) {
                    CommonTools.showToast(mActivity, bean.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    if (mDataAdapter.getDataList().size() == 0) mErrorLayout.setErrorType(1);
                    return;
                }
                List<VideoTypeListBean.DataBean.ListBean> list = bean.getData().getList();
                // Stops any playing video before the rows change under it.
                JCVideoPlayer.releaseAllVideos();
                if (isRefresh) {
                    isRefresh = false;
                    mDataAdapter.clear();
                    // Remembers the first video of page 1 for the newest-list subclasses; an empty
                    // first page leaves it empty. Example: page 1 starting with video 512 makes
                    // later pages send "512".
                    mFirstVideoId = list.size() > 0 ? list.get(0).getVideoid() + "" : "";
                }
                mDataAdapter.addAll(list);
                // An empty page tells the list that no more pages follow.
                mRecyclerView.setNoMore(list.size() == 0);
                if (list.size() > 0) {
                    // Only a non-empty page advances the page number; after pages 1 and 2 arrive,
                    // pageCount is 3.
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
     * Footer retry after an error: reloads the same pageCount and leaves isRefresh as it was.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
