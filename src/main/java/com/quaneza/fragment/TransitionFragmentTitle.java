/*
 * Shows one scrolling list with two tabs, recommended and collected, each backed by its own
 * TransitionAdapter wrapped in an LRecyclerViewAdapter and swapped into the same LRecyclerView
 * when a title is clicked. Pull-to-refresh, load-more, tab switches and footer retries all go
 * through loadData, which fetches the current page for the selected tab. The response is parsed
 * into a SingleBean field, and a non-empty page is applied by requestData posting a message to
 * mHandler, whose handler appends the bean's list. mSelect_position, the page counters and
 * mIsRefresh are shared by all these paths, so a response for a tab that is no longer selected is
 * dropped. Rows leaving the screen release their video players.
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
import com.quaneza.adapter.TransitionAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.SingleBean;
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

public class TransitionFragmentTitle extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rl_recommend_title)
    View rl_recommend_title;
    @BindView(R.id.rl_collect_title)
    View rl_collect_title;
    @BindView(R.id.v_line_recommend_title)
    View v_line_recommend_title;
    @BindView(R.id.v_line_collect_title)
    View v_line_collect_title;
    @BindView(R.id.tv_collect_title)
    TextView tv_collect_title;
    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;


    /**
     * Row count handed to the footer utility; the requests send the same page size as the string
     * "8".
     */
    private static final int REQUEST_COUNT = 8;

    /**
     * Next page to request for each tab, starting at 1. It is advanced only after a non-empty page
     * arrives and is reset to 1 by a refresh or a tab switch, so a failed request retries the same
     * page.
     */
    private int mCurrentPageHot = 1;
    private int mCurrentPageCollect = 1;

    /**
     * One data adapter and one wrapper per tab, so each tab keeps its own rows; onClick swaps
     * which wrapper the list shows.
     */
    private TransitionAdapter mDataAdapterHot;
    private LRecyclerViewAdapter mLRecyclerViewAdapterHot;
    private TransitionAdapter mDataAdapterCollect;
    private LRecyclerViewAdapter mLRecyclerViewAdapterCollect;
    /**
     * Last parsed response per tab. The handler appends its list, and notifyDataSetChanged uses
     * its size to find the rows of the last page.
     */
    private SingleBean mBean;//推荐Bean
    private SingleBean mCollectionListbean;//收藏的Bean

    /**
     * True while a load should replace the list rather than append. The handler clears the tab's
     * adapter before appending, then resets this flag and ends the pull-to-refresh animation.
     */
    private boolean mIsRefresh;
    private int mSelect_position = 0;//0：推荐   1：收藏
    /**
     * Read from the "fragmentType" argument and 0 when no arguments are set. A value of 1 changes
     * the request type strings and both adapters' mode; any other value keeps the defaults.
     */
    private int mFragmentType = 0;
    /**
     * Kept per tab so that onClick can restore the end footer when the user switches back.
     */
    private boolean mIsFootVisibleHot;//推荐列表是否已加载到底
    private boolean mIsFootVisibleCollect;//收藏列表是否已加载到底

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transition_title;
    }

    //监听回复状态码
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message -1 comes from requestData when the network is up, and -3 when it is not. For
            // -1 after a refresh, the tab's adapter is cleared first, so a refresh whose page 1
            // brings eight rows leaves exactly those eight; without the clear they would be added
            // after the old rows.
            switch (msg.what) {
                case -3://网络不可达
                    mErrorLayout.setErrorType(4);
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    // The footer gets mFooterClick, so tapping it runs requestData again and
                    // re-applies the last parsed bean without a new fetch.
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -2:
                    mErrorLayout.setErrorType(4);
                    notifyDataSetChanged();
                    break;
                case -1:
                    mErrorLayout.setErrorType(4);

                    if (mIsRefresh) {
                        if (mSelect_position == 0) {
                            mDataAdapterHot.clear();
                        } else {
                            mDataAdapterCollect.clear();
                        }
                    }
                    // The bean's list is appended whether or not the adapter was just cleared; a
                    // null bean or null data adds nothing.
                    if (mSelect_position == 0) {
                        if (mBean != null && mBean.getData() != null) {
                            addItems(mBean.getData().getSingleList());
                        }
                    } else {
                        if (mCollectionListbean != null && mCollectionListbean.getData() != null) {
                            addItems(mCollectionListbean.getData().getSingleList());
                        }
                    }
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    //设置底部刷新
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    break;
            }
        }
    };

    /**
     * Retry used after the offline case. It re-runs requestData, which checks the network again
     * and, if the network is up, appends the stored bean.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    /**
     * Retry after a failed request sends the current tab's request again through loadData.
     */
    private View.OnClickListener mFooterReloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    @BindView(R.id.recyclerview)
    LRecyclerView mRecyclerView;

    @Override
    protected void onVisible() {
    }

    @BindView(R.id.error_layout_transition_fragment)
    ErrorLayout mErrorLayout;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mFragmentType = bundle.getInt("fragmentType");
        }

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.setRefreshing(true);
            }
        });

        mErrorLayout.setGifLoading(false);

        //监听点击事件
        rl_recommend_title.setOnClickListener(this);
        rl_collect_title.setOnClickListener(this);
        //adapter的构造
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);  //设置显示布局
        // Both adapters get the same mode: 1 when mFragmentType is 0, otherwise 2.
        mDataAdapterHot = new TransitionAdapter(mActivity, mFragmentType == 0 ? 1 : 2);    //构造推荐的TransitionAdapter
        mLRecyclerViewAdapterHot = new LRecyclerViewAdapter(mDataAdapterHot);
        mDataAdapterCollect = new TransitionAdapter(mActivity, mFragmentType == 0 ? 1 : 2);//构造收藏的TransitionAdapter
        mLRecyclerViewAdapterCollect = new LRecyclerViewAdapter(mDataAdapterCollect);

        // The recommended tab is shown first, matching the initial mSelect_position of 0.
        mRecyclerView.setAdapter(mLRecyclerViewAdapterHot);

        //下拉刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets only the current tab's page to 1 and marks the load as a
                // replace, so the handler clears the old rows.
                mIsRefresh = true;

                if (mSelect_position == 0) {
                    mCurrentPageHot = 1;
                } else {
                    mCurrentPageCollect = 1;
                }
                loadData();
            }
        });

        //上滑加载
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A load-more appends, so mIsRefresh is cleared. If the footer already shows
                // Loading, a request is in flight and this call returns, so the same page is not
                // fetched twice.
                mIsRefresh = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        // 条目移出屏幕时释放其中的视频播放器
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Each detached row is searched for the player by id; rows without one get null
                // and are skipped. A row whose player is visible is hidden and all videos are
                // released, so scrolling the row away stops its playback.
                JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.jc_vp_transition);
                if (jcVideoPlayerStandard != null) {
                    jcVideoPlayerStandard.clearView();
                    if (jcVideoPlayerStandard.currentState == 6) {
                        jcVideoPlayerStandard.setCurrentState(0);
                        JCVideoPlayerStandard.releaseAllVideos();
                        jcVideoPlayerStandard.setPlayImg();
                    }
                    if (jcVideoPlayerStandard.getVisibility() == View.VISIBLE) {
                        jcVideoPlayerStandard.setVisibility(View.GONE);
                        JCVideoPlayerStandard.releaseAllVideos();
                    }
                }
            }
        });
        // The first load runs only after every listener and adapter is set, for the recommended
        // tab at page 1.
        loadData();

    }


    private void loadData() {
        // The wait dialog is hidden in onResponse or onError of the request started below.
        mActivity.showFocusWaitDialog("\u6b63\u5728\u52a0\u8f7d\u4e2d...");
        if (mSelect_position == 0) {
            loadHotListData();
        } else {
            loadCollectListData();
        }
    }

    /**
     * 加载热门列表
     */
    private void loadHotListData() {
        // The type string depends on mFragmentType: 1 sends "3", and any other value sends "0".
        String type = "0";
        if (mFragmentType == 1) {
            type = "3";
        }

        HttpApi.getSingleList(type, String.valueOf(mCurrentPageHot), "8", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the page counter is not advanced, and the footer's reload listener
                // re-runs loadData for the same page. The error layout is shown only if the tab
                // has no rows yet.
                mActivity.hideWaitDialog();
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterReloadClick);

                if (mDataAdapterHot.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // A response that arrives after the user switched to the other tab is dropped, and
                // the wait dialog is left to that tab's own request.
                if (mSelect_position != 0) {
                    return;
                }
                mActivity.hideWaitDialog();

                LogUtil.e("zhqw", "TransitionFragment loadHotListData response : " + response);
                // The parsed bean is kept in mBean so the handler can append it after requestData.
                mBean = JSON.parseObject(response, SingleBean.class);

                // Resets the footer and refresh state, then returns.
                if (mBean.getStatus() == 0) {
                    mErrorLayout.setErrorType(1);
                    finishLoading();
                    return;
                }
                // Status 1 has three outcomes. A non-empty page advances mCurrentPageHot, for
                // example from 2 to 3, and is appended through requestData. An empty first page
                // goes through requestData when rows already exist, so on a refresh those rows are
                // cleared; otherwise loading simply ends. An empty later page marks the end of the
                // list.
                if (mBean.getStatus() == 1) {

                    if (mBean.getData().getSingleList().size() == 0 && mDataAdapterHot.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                        mErrorLayout.setErrorMessage("\u6682\u65e0\u6570\u636e\uff0c\u70b9\u51fb\u91cd\u8bd5");
                    }

                    if (mBean.getData().getSingleList().size() > 0) {

                        mCurrentPageHot += 1;
                        mIsFootVisibleHot = false;
                        mRecyclerView.setNoMore(false);
                        requestData();
                    } else {
                        if (mCurrentPageHot == 1) {   //是第一次进来

                            if (mDataAdapterHot.getDataList() != null && mDataAdapterHot.getDataList().size() > 0) {
                                requestData();
                            } else {
                                finishLoading();
                            }

                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(true);
                            mIsFootVisibleHot = true;
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }
                } else {
                    // Any other status shows the server's message in a toast and ends loading.
                    mErrorLayout.setErrorType(1);
                    Toast.makeText(getActivity(), mBean.getMessage(), Toast.LENGTH_LONG).show();
                    finishLoading();
                }

            }
        });
    }

    /**
     * 加载收藏列表
     */
    private void loadCollectListData() {
        // The collected list uses type "1", or "2" when mFragmentType is 1. Its handling mirrors
        // the recommended list, using mCurrentPageCollect and mCollectionListbean.
        String type = "1";
        if (mFragmentType == 1) {
            type = "2";
        }
        HttpApi.getSingleCollectList(type, String.valueOf(mCurrentPageCollect), "8", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideWaitDialog();
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterReloadClick);
                if (mDataAdapterCollect.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Dropped if the recommended tab was selected in the meantime.
                if (mSelect_position != 1) {
                    return;
                }
                mActivity.hideWaitDialog();
                LogUtil.e("zhqw", "TransitionFragment loadCollectListData response : " + response);
                mCollectionListbean = JSON.parseObject(response, SingleBean.class);
                // Status 0 ends in the if-else chain here rather than returning early, with the
                // same result as in the recommended handler.
                if (mCollectionListbean.getStatus() == 0) {
                    mErrorLayout.setErrorType(1);
                    finishLoading();
                } else if (mCollectionListbean.getStatus() == 1) {
                    if (mCollectionListbean.getData().getSingleList().size() == 0 && mDataAdapterCollect.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                        mErrorLayout.setErrorMessage("\u6682\u65e0\u6570\u636e\uff0c\u70b9\u51fb\u91cd\u8bd5");
                    }
                    if (mCollectionListbean.getData().getSingleList().size() > 0) {
                        mCurrentPageCollect += 1;
                        mIsFootVisibleCollect = false;
                        mRecyclerView.setNoMore(false);
                        requestData();
                    } else {
                        if (mCurrentPageCollect == 1) {   //是第一次进来
                            if (mDataAdapterCollect.getDataList() != null && mDataAdapterCollect.getDataList().size() > 0) {
                                requestData();
                            } else {
                                finishLoading();
                            }
                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(true);
                            mIsFootVisibleCollect = true;
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }

                } else {
                    mErrorLayout.setErrorType(1);
                    Toast.makeText(getActivity(), mCollectionListbean.getMessage(), Toast.LENGTH_LONG).show();
                    finishLoading();
                }

            }
        });
    }

    /**
     * Hands the list update to mHandler, as message -1 when the network is available and -3
     * otherwise. The check runs again on every call, footer retries included.
     */
    private void requestData() {

        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }

    }

    @Override
    public void onClick(View view) {
        // Each branch runs only when the other tab was selected, so tapping the current tab does
        // nothing. A switch swaps the wrapper adapter, restores that tab's footer from its end
        // flag, and reloads from page 1 with mIsRefresh set, so the tab's old rows are replaced by
        // the fresh first page.
        switch (view.getId()) {
            case R.id.rl_recommend_title:
                if (mSelect_position != 0) {
                    mSelect_position = 0;
                    mRecyclerView.setAdapter(mLRecyclerViewAdapterHot);
                    if (mIsFootVisibleHot) {
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }
                    // The error layout is hidden only when the tab already has rows; an empty tab
                    // keeps whatever the layout showed before.
                    if (mDataAdapterHot.getDataList().size() > 0) {
                        mErrorLayout.setVisibility(View.GONE);
                    }
                    tv_recommend_title.setTextColor(getResources().getColor(R.color.system_color_red));
                    tv_collect_title.setTextColor(getResources().getColor(R.color.color_grey_999999));
                    v_line_recommend_title.setVisibility(View.VISIBLE);
                    v_line_collect_title.setVisibility(View.INVISIBLE);
                    mCurrentPageHot = 1;
                    mIsRefresh = true;
                    loadData();
                }
                break;
            case R.id.rl_collect_title:
                if (mSelect_position != 1) {
                    mSelect_position = 1;
                    mRecyclerView.setAdapter(mLRecyclerViewAdapterCollect);
                    if (mIsFootVisibleCollect) {
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }
                    if (mDataAdapterCollect.getDataList().size() > 0) {
                        mErrorLayout.setVisibility(View.GONE);
                    }
                    tv_recommend_title.setTextColor(getResources().getColor(R.color.color_grey_999999));
                    tv_collect_title.setTextColor(getResources().getColor(R.color.system_color_red));
                    v_line_recommend_title.setVisibility(View.INVISIBLE);
                    v_line_collect_title.setVisibility(View.VISIBLE);
                    mCurrentPageCollect = 1;
                    mIsRefresh = true;
                    loadData();
                }

                break;
        }
    }

    /**
     * 刷新当前列表
     */
    private void notifyDataSetChanged() {
        // Videos are released before any redraw. Up to 10 rows, everything redraws. Above that,
        // only the range of the last fetched page's rows is notified. Any exception, such as a null
        // bean, falls back to a full redraw.
        JCVideoPlayer.releaseAllVideos();
        try {
            if (mSelect_position == 0) {
                if (mDataAdapterHot.getDataList().size() <= 10) {
                    mLRecyclerViewAdapterHot.notifyDataSetChanged();
                } else {
                    // With 16 rows and a last page of 8, rows 8 to 15 are notified: the start is
                    // 16 minus 8 and the count is 8.
                    mLRecyclerViewAdapterHot.notifyItemRangeChanged(mDataAdapterHot.getDataList().size() - mBean.getData().getSingleList().size(), mBean.getData().getSingleList().size());
                }
            } else {
                if (mDataAdapterCollect.getDataList().size() <= 10) {
                    mLRecyclerViewAdapterCollect.notifyDataSetChanged();
                } else {
                    mLRecyclerViewAdapterCollect.notifyItemRangeChanged(mDataAdapterCollect.getDataList().size() - mCollectionListbean.getData().getSingleList().size(), mCollectionListbean.getData().getSingleList().size());
                }
            }
        } catch (Exception e) {
            if (mSelect_position == 0) {
                mLRecyclerViewAdapterHot.notifyDataSetChanged();
            } else {
                mLRecyclerViewAdapterCollect.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends to the adapter of the tab that is selected when the handler runs.
     */
    private void addItems(List<SubjectDetailBean> list) {
        if (mSelect_position == 0) {
            mDataAdapterHot.addAll(list);
        } else {
            mDataAdapterCollect.addAll(list);
        }

    }

    /**
     * Ends the pull-to-refresh animation and returns the footer to Normal without touching the
     * rows. It is used where a response brings nothing to append.
     */
    private void finishLoading() {
        mIsRefresh = false;
        mRecyclerView.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
    }
}
