/*
 * Shows a paged list of customised entries with pull-to-refresh and load-more. Both refresh and
 * load-more go through loadData. It fetches page mCurrentPage with REQUEST_COUNT items and keeps
 * the parsed reply in mBean. A non-empty page advances mCurrentPage and, through requestData,
 * posts a message to mHandler. The handler then either appends mBean's list on the main thread or
 * marks the footer as a network error. The refresh listener sets mIsRefresh, which decides whether
 * the handler clears old rows first and ends the refresh animation. An empty first page shows a
 * prompt panel instead of the list, and an empty later page marks the end of the list.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.TransitionCustomAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.CustomTemplateBean;
import com.quaneza.beans.SubjectDetailBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import okhttp3.Call;

/**
 * 分类资讯_定制
 */
public class TransitionFragmentCustom extends BaseFragment implements
        View.OnClickListener {
    /**
     * Page size sent with every request and passed to the footer helper on each footer state
     * change.
     */
    private static final int REQUEST_COUNT = 8;
    /**
     * 当前页码
     */
    private int mCurrentPage = 1;

    /**
     * RecyclerView布局
     */
    @BindView(R.id.recyclerview)
    LRecyclerView mRecyclerView;
    /**
     * RecyclerView数据适配器
     */
    private TransitionCustomAdapter mDataAdapter;
    /**
     * RecyclerView头、脚布局布局适配器
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * 提示的布局
     */
    @BindView(R.id.ll_prompt_custom)
    View ll_prompt_custom;
    /**
     * 提示的内容
     */
    @BindView(R.id.tv_prompt_custom)
    TextView tv_prompt_custom;
    /**
     * 错误布局
     */
    @BindView(R.id.error_layout_transition_fragment)
    ErrorLayout mErrorLayout;

    /**
     * 定制的数据
     */
    private CustomTemplateBean mBean;
    /**
     * 是否刷新
     */
    private boolean mIsRefresh;
    /**
     * UI主线程消息处理Handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages come only from requestData: -1 when the network is available, -3 when it is
            // not. Both read the page already parsed into mBean.
            switch (msg.what) {
                case -3:
                    mErrorLayout.setErrorType(4);
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRecyclerView.refreshComplete();
                    } else {
                        // mBean's page was not shown: the footer's retry loads it again.
                        mCurrentPage--;
                    }
                    // Stops any playing video and redraws the rows before the footer switches to
                    // its retry state.
                    notifyDataSetChanged();
                    // Clicking this error footer runs mFooterClick, which requests mCurrentPage
                    // again.
                    RecyclerViewStateUtils.setFooterViewState(mActivity,
                            mRecyclerView, REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError,
                            mFooterClick);
                    break;
                case -2:
                    mErrorLayout.setErrorType(4);
                    notifyDataSetChanged();
                    break;
                case -1:
                    mErrorLayout.setErrorType(4);
                    // On a refresh the old rows are dropped, so the new first page replaces them
                    // instead of being appended.
                    if (mIsRefresh)
                        mDataAdapter.clear();
                    // Appends the page parsed in onResponse; with 8 rows shown and a page of 8,
                    // the list grows to 16.
                    addItems(mBean.getData().getCustomizeList());
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    // Back to Normal so the next scroll to the bottom can trigger onLoadMore
                    // again, which it skips while the footer says Loading.
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView,
                            LoadingFooter.State.Normal);
                    break;
            }
        }
    };

    /**
     * 底脚点击
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry requests the current page again through loadData.
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView,
                    REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transition_custom;
    }

    @Override
    protected void initView(View view,
                            Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        // 点击重试
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the list into its refreshing state, the same call refreshData makes.
                mRecyclerView.setRefreshing(true);
            }
        });
        ll_prompt_custom.setOnClickListener(this);
        // 解决刷新数据时图片闪烁的现象
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mDataAdapter = new TransitionCustomAdapter(mActivity, this);

        // The wrapper adds the refresh header and loading footer around the data adapter, so
        // change notifications go to this wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mIsRefresh = true;
                // 重置当前页面
                mCurrentPage = 1;
                // Clears an earlier end-of-list mark so load-more works again after a refresh.
                mRecyclerView.setNoMore(false);
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more always appends, so the handler keeps the current rows.
                mIsRefresh = false;
                LoadingFooter.State state = RecyclerViewStateUtils
                        .getFooterViewState(mRecyclerView);
                // A footer already in Loading means a request is in flight; returning here keeps
                // the same page from being fetched twice.
                if (state == LoadingFooter.State.Loading) return;
                RecyclerViewStateUtils.setFooterViewState(mActivity,
                        mRecyclerView, REQUEST_COUNT,
                        LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the window may hold a video player; it is cleared, released and
                // hidden so a scrolled-away row does not keep playing.
                JCVideoPlayerStandard jc_vp_custom = (JCVideoPlayerStandard)view.
                        findViewById(R.id.jc_vp_custom);
                if (jc_vp_custom != null) {
                    jc_vp_custom.clearView();
                    if (jc_vp_custom.currentState == 6) {
                        jc_vp_custom.setCurrentState(0);
                        JCVideoPlayerStandard.releaseAllVideos();
                        jc_vp_custom.setPlayImg();
                    }
                    if(jc_vp_custom.getVisibility() == View.VISIBLE){
                        jc_vp_custom.setVisibility(View.GONE);
                        JCVideoPlayerStandard.releaseAllVideos();
                    }
                }
            }
        });
    }


    @Override
    protected void onVisible() {
        // Loads only once the views are bound and the list is empty; coming back to a list that
        // already has rows does not reload it.
        if (mIsViewInit && (mDataAdapter.getDataList() == null || mDataAdapter.getDataList().size() == 0)) {
            loadData();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // While the empty-list prompt is showing, reloads run without the wait dialog.
        if (ll_prompt_custom.getVisibility() != View.VISIBLE) {
            mActivity.showFocusWaitDialog("正在加载中...");
        }
        // Page and size go as strings; with mCurrentPage 3 and REQUEST_COUNT 8 the request asks
        // for page 3 of 8 items.
        HttpApi.getCustomizeList(String.valueOf(mCurrentPage), String.valueOf(REQUEST_COUNT), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideWaitDialog();
                // Ends any refresh animation. mCurrentPage is not changed, so the footer retry
                // asks for the same page.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // The full error view is used only when nothing is listed; otherwise the rows stay
                // and only the footer shows the error.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mActivity.hideWaitDialog();
                LogUtil.e("zhqw", "TransitionFragment Custom response : " + response);
                // Kept in a field because the handler and notifyDataSetChanged read this same
                // reply later.
                mBean = JSON.parseObject(response, CustomTemplateBean.class);
                // Any status other than 1 sends no handler message, so the refresh is ended here
                // instead.
                if (mBean.getStatus() != 1) {
                    mIsRefresh = false;
                    mRecyclerView.refreshComplete();
                }
                if (mBean.getStatus() == 0) {
                    mErrorLayout.setErrorType(1);
                } else if (mBean.getStatus() == 1) {
                    // An empty first page swaps the error layout for the prompt panel and shows
                    // the reply's content text.
                    if (mCurrentPage == 1) {
                        if (mBean.getData().getCustomizeList().size() == 0) {
                            if (ll_prompt_custom.getVisibility() != View.VISIBLE) {
                                ll_prompt_custom.setVisibility(View.VISIBLE);
                                mErrorLayout.setVisibility(View.GONE);
                                tv_prompt_custom.setText(mBean.getContent());
                            }
                        }
                    }
                    if (mBean.getData().getCustomizeList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                        mErrorLayout.setErrorMessage("暂无数据，点击重试");
                    }
                    // A non-empty page hides the prompt again and advances mCurrentPage before the
                    // handler appends. After page 1 of 8 items, the next load-more asks for page
                    // 2.
                    if (mBean.getData().getCustomizeList().size() > 0) {
                        if (ll_prompt_custom.getVisibility() == View.VISIBLE) {
                            ll_prompt_custom.setVisibility(View.GONE);
                            mErrorLayout.setVisibility(View.VISIBLE);
                        }
                        mCurrentPage++;
                        requestData();
                    } else {
                        if (mCurrentPage == 1) {
                            // On an empty first page with rows already listed, requestData still
                            // runs, so during a refresh the handler clears the list and ends the
                            // refresh.
                            if (mDataAdapter.getDataList() != null
                                    && mDataAdapter.getDataList().size() > 0)
                                requestData();
                            else {
                                mIsRefresh = false;
                                mRecyclerView.refreshComplete();
                            }
                        } else {
                            // An empty later page means there is nothing more; setNoMore and the
                            // TheEnd footer stop further load-more.
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(true);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }
                } else {
                    // Other statuses show the server's message as a toast.
                    mErrorLayout.setErrorType(1);
                    Toast.makeText(getActivity(), mBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void requestData() {
        // The reply is already in mBean; the network check only picks which message the handler
        // receives.
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void notifyDataSetChanged() {
        // Playing videos are stopped before any rows are rebound.
        JCVideoPlayer.releaseAllVideos();
        try {
            // With up to 10 rows the whole list is redrawn; above that only the last batch is. For
            // example, 18 rows with a last batch of 8 updates positions 10 to 17.
            if (mDataAdapter.getDataList().size() <= 10) {
                mLRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                mLRecyclerViewAdapter.notifyItemRangeChanged(mDataAdapter.getDataList().size() - mBean.getData().getCustomizeList().size(),
                        mBean.getData().getCustomizeList().size());
            }
        } catch (Exception e) {
            // Any exception while computing the range, such as mBean or its data being absent,
            // falls back to a full redraw.
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void addItems(List<SubjectDetailBean> list) {
        mDataAdapter.addAll(list);
    }

    public void refreshData() {
        // Lets callers outside the fragment put the list into its refreshing state.
        mRecyclerView.setRefreshing(true);
    }

}
