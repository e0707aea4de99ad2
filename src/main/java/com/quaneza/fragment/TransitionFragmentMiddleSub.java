/*
 * Shows one RecyclerView that switches between two paged lists: a hot list (tab 0) and a collect
 * list (tab 1). Each list has its own adapter, page counter and end-of-list flag, and tapping the
 * header titles switches between them. loadData picks a request by mSelect_position. On a
 * non-empty page the callback stores the parsed bean, advances the page and calls requestData,
 * which posts to mHandler. The handler then clears rows if a refresh is pending, appends the
 * stored page and resets the footer. The first load starts from onVisible or from an EventBus
 * string event. Pull-to-refresh and tab switches reset the page to 1 and set mIsRefresh, while
 * load-more clears that flag.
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

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import okhttp3.Call;

/**
 * des：随笔模式话题页面列表碎片
 */

public class TransitionFragmentMiddleSub extends BaseFragment implements View.OnClickListener {
    /**
     * These view fields are filled by the TransitionFragmentMiddleSub_ViewBinding constructor and
     * set back to null by its unbind.
     */
    @BindView(R.id.recyclerview)
    LRecyclerView mRecyclerView;
    @BindView(R.id.error_layout_transition_fragment)
    ErrorLayout mErrorLayout;
    @BindView(R.id.rl_recommend_title)
    View rl_recommend_title;
    @BindView(R.id.ll_head_transition_fragment)
    View ll_head_transition_fragment;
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
     * Next page to request for each tab. It starts at 1, rises by one on each non-empty page,
     * returns to 1 on refresh or tab switch, and drops by one when a page arrives with no network
     * outside a refresh.
     */
    private int mCurrentPageHot = 1;
    private int mCurrentPageCollect = 1;
    /**
     * Page size sent as the count parameter of both requests and passed to every footer-state
     * call.
     */
    private static final int REQUEST_COUNT = 8;
    private LRecyclerViewAdapter mLRecyclerViewAdapterHot;
    private LRecyclerViewAdapter mLRecyclerViewAdapterCollect;
    private TransitionAdapter mDataAdapterHot;
    private TransitionAdapter mDataAdapterCollect;
    /**
     * 列表里面是否全部加载完毕
     **/
    private boolean mIsFootVisibleHot = false;
    /**
     * Set when a later page of the collect list comes back empty. onClick reads it to restore the
     * TheEnd footer when switching back to that tab.
     */
    private boolean mIsFootVisibleCollect = false;
    /**
     * 0 selects the hot list and 1 the collect list. Callbacks, the handler, addItems and
     * notifyDataSetChanged all branch on it.
     */
    private int mSelect_position = 0;
    private String mLabel;
    /**
     * True while the next handled page should replace the current rows instead of being appended.
     * The handler clears it and ends the refresh animation.
     */
    private boolean mIsRefresh;
    /**
     * Only the hot request sets this. It keeps onVisible and the EventBus event from starting a
     * second hot load.
     */
    private boolean mIsLoadingHot;
    /**
     * Last parsed hot response. The handler reads it after requestData, so it must be assigned
     * before requestData is called.
     */
    private SingleBean mBean;
    /**
     * Last parsed collect response, read by the handler and by notifyDataSetChanged in the same
     * way as mBean.
     */
    private SingleBean mCollectionListbean;
    /**
     * Taken from the "position" argument. Only the fragment with value 0 answers the EventBus load
     * event.
     */
    private int mPositionInParentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transition_title;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration lets onEventMainThread receive posted strings. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ll_head_transition_fragment.setBackgroundColor(0xffffffff);
        Bundle bundle = getArguments();
        // The int "cate_id" argument is turned into a string. Only the hot request sends it, as
        // its label.
        mLabel = bundle.getInt("cate_id") + "";
        mPositionInParentFragment = bundle.getInt("position");

        // Tapping the error layout puts the list into its refreshing state to retry.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                mRecyclerView.setRefreshing(true);
            }
        });

        // Both header titles are handled by this fragment's onClick, which switches tabs.
        rl_recommend_title.setOnClickListener(this);
        rl_collect_title.setOnClickListener(this);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //加载热门
        mDataAdapterHot = new TransitionAdapter(mActivity, 2);
        // Each tab gets its own wrapper adapter, created once. Switching tabs swaps wrappers on
        // the same RecyclerView, so each tab keeps its rows and scroll content.
        mLRecyclerViewAdapterHot = new LRecyclerViewAdapter(mDataAdapterHot);
        //加载订阅
        mDataAdapterCollect = new TransitionAdapter(mActivity, 2);
        mLRecyclerViewAdapterCollect = new LRecyclerViewAdapter(mDataAdapterCollect);

        // The hot wrapper is attached first, matching the initial mSelect_position of 0.
        mRecyclerView.setAdapter(mLRecyclerViewAdapterHot);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts only the selected tab from page 1 and marks the result to
                // replace that tab's rows.
                mIsRefresh = true;
                if (mSelect_position == 0)
                    mCurrentPageHot = 1;
                else
                    mCurrentPageCollect = 1;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mIsRefresh = false;
                // Load-more is ignored while the footer already shows Loading, so one scroll
                // cannot start a second request for the same page.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // loading more
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);

                loadData();
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the window, its video player is found by id. Rows without one
                // are left alone.
                JCVideoPlayerStandard jc_vp_transition = (JCVideoPlayerStandard) view.findViewById(R.id.jc_vp_transition);
                if (jc_vp_transition == null)
                    return;
                jc_vp_transition.clearView();
                // A player in state 6 is reset to state 0, all videos are released and the play
                // image is shown again.
                if (jc_vp_transition.currentState == 6) {
                    jc_vp_transition.setCurrentState(0);
                    JCVideoPlayerStandard.releaseAllVideos();
                    jc_vp_transition.setPlayImg();
                }
                // A visible player is hidden and all videos are released, so playback does not
                // continue from a row that is off screen.
                if (jc_vp_transition.getVisibility() == View.VISIBLE) {
                    jc_vp_transition.setVisibility(View.GONE);
                    JCVideoPlayerStandard.releaseAllVideos();
                }
            }
        });
    }

    /**
     * 初始化完成后会调用这个方法重新初始化数据
     */
    @Override
    protected void onVisible() {
        // Loads only after the view exists, the hot list is empty and no hot page is on its way.
        // The collect list is not checked here.
        if (mIsViewInit && !mIsLoadingHot && (mDataAdapterHot.getDataList() == null || mDataAdapterHot.getDataList().size() == 0)) {
            loadData();
        }
    }

    private void loadData() {
        LogUtil.e("zhqw", ".............loadData");
        // The wait dialog shown here is hidden by the request callbacks.
        mActivity.showFocusWaitDialog("正在加载中...");
        if (mSelect_position == 0) {
            loadHotListData();
        } else {
            loadCollectListData();
        }
    }

    private void loadHotListData() {
        final String type = "3";
        // Set before the request goes out and cleared first in both callbacks, even when the
        // response is then discarded.
        mIsLoadingHot = true;
        // The arguments are the type, page number, page size and category label, all sent as
        // strings.
        HttpApi.getSingleList(type, String.valueOf(mCurrentPageHot), "" + REQUEST_COUNT, mLabel, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsLoadingHot = false;
                mActivity.hideWaitDialog();
                mRecyclerView.refreshComplete();

                // The footer switches to the network-error state with mFooterClick as its retry.
                // The error layout appears only when the list has no rows yet.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                if (mDataAdapterHot.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mIsLoadingHot = false;
                // A hot response that arrives after the user switched to the collect tab is
                // dropped, so it cannot write into the collect list.
                if (mSelect_position != 0) {
                    return;
                }
                mActivity.hideWaitDialog();
                // Stored in a field because the handler reads the page later, not in this
                // callback.
                mBean = JSON.parseObject(response, SingleBean.class);
                if (mBean.getStatus() == 0) {
                    mErrorLayout.setErrorType(1);
                } else if (mBean.getStatus() == 1) {
                    // An empty page on an empty list shows the error layout with a retry message.
                    // The branches below still run.
                    if (mBean.getData().getSingleList().size() == 0 && mDataAdapterHot.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                        mErrorLayout.setErrorMessage("暂无数据，点击重试");
                    }

                    // Example: page 1 returns 8 items, so mCurrentPageHot becomes 2 and the next
                    // load-more asks for page 2.
                    if (mBean.getData().getSingleList().size() > 0) {
                        mCurrentPageHot++;
                        mIsFootVisibleHot = false;
                        mRecyclerView.setNoMore(false);
                        requestData();
                    } else if (mCurrentPageHot == 1) {
                        //第一页先显示缓存数据
                        if (mDataAdapterHot.getDataList() != null && mDataAdapterHot.getDataList().size() > 0) {
                            // An empty first page while rows already exist still goes through the
                            // handler, which clears those rows first when mIsRefresh is set.
                            requestData();
                        } else {
                            mIsRefresh = false;
                            mRecyclerView.refreshComplete();
                        }
                    } else {
                        // An empty later page means the list has ended. The flag is stored so that
                        // switching tabs can show the TheEnd footer again.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        mIsFootVisibleHot = true;
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    mErrorLayout.setErrorType(1);
                    // Any status other than 0 or 1 shows the error layout and a toast with the
                    // server's message.
                    Toast.makeText(getActivity(), mBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Unlike the hot request, this one sends no label and sets no loading flag.
     */
    private void loadCollectListData() {
        final String type = "2";
        HttpApi.getSingleCollectList(type, String.valueOf(mCurrentPageCollect), "" + REQUEST_COUNT, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideWaitDialog();
                mRecyclerView.refreshComplete();

                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                if (mDataAdapterCollect.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // A collect response that arrives after switching to the hot tab is dropped.
                if (mSelect_position != 1) {
                    return;
                }
                mActivity.hideWaitDialog();
                mCollectionListbean = JSON.parseObject(response, SingleBean.class);
                if (mCollectionListbean.getStatus() == 0) {
                    mErrorLayout.setErrorType(1);
                } else if (mCollectionListbean.getStatus() == 1) {
                    if (mCollectionListbean.getData().getSingleList().size() == 0 && mDataAdapterCollect.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                        mErrorLayout.setErrorMessage("暂无数据，点击重试");
                    }

                    if (mCollectionListbean.getData().getSingleList().size() > 0) {
                        // Paging here works as on the hot tab: a non-empty page advances the
                        // counter and is shown through the handler.
                        mCurrentPageCollect++;
                        mIsFootVisibleCollect = false;
                        mRecyclerView.setNoMore(false);
                        requestData();
                    } else if (mCurrentPageCollect == 1) {
                        //第一页先显示缓存数据
                        if (mDataAdapterCollect.getDataList() != null && mDataAdapterCollect.getDataList().size() > 0) {
                            requestData();
                        } else {
                            mIsRefresh = false;
                            mRecyclerView.refreshComplete();
                        }
                    } else {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        // Remembers that the collect list reached its end, for onClick to restore.
                        mIsFootVisibleCollect = true;
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    mErrorLayout.setErrorType(1);
                    Toast.makeText(getActivity(), mCollectionListbean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Requests the page that failed to load again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer is set to Loading before reloading, so onLoadMore's guard ignores scroll
            // triggers during the retry.
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private void requestData() {
        // Availability is checked after the page has arrived. With no network the page is not
        // added and the handler shows the retry footer.
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    /**
     * Every list change after a response happens here, driven by the message code that requestData
     * sends.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 无网络
                case -3:
                    mErrorLayout.setErrorType(4);

                    // During a refresh only the refresh animation ends. Otherwise the page counter
                    // is undone so a retry asks for the same page again.
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRecyclerView.refreshComplete();
                    } else if (mSelect_position == 0) {
                        // The parsed page was not shown: the footer's retry loads it again.
                        mCurrentPageHot--;
                    } else {
                        mCurrentPageCollect--;
                    }

                    notifyDataSetChanged();

                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView,
                            REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -2:
                    mErrorLayout.setErrorType(4);
                    notifyDataSetChanged();
                    break;
                // 加载成功
                case -1:

                    mErrorLayout.setErrorType(4);

                    // On a refresh only the selected tab's rows are cleared, so the new first page
                    // replaces them.
                    if (mIsRefresh) {
                        if (mSelect_position == 0)
                            mDataAdapterHot.clear();
                        else
                            mDataAdapterCollect.clear();
                    }

                    // Rows come from the last response stored for the selected tab.
                    if (mSelect_position == 0)
                        addItems(mBean.getData().getSingleList());
                    else if (mCollectionListbean != null && mCollectionListbean.getData() != null)
                        addItems(mCollectionListbean.getData().getSingleList());

                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRecyclerView.refreshComplete();
                    }

                    // The footer returns to Normal so later scrolling can trigger load-more again.
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recommend_title:
                // Nothing happens when the tapped tab is already selected.
                if (mSelect_position != 0) {
                    mSelect_position = 0;
                    // The footer is restored from the tab's end flag, and the error layout is
                    // hidden when the tab already has rows.
                    mRecyclerView.setAdapter(mLRecyclerViewAdapterHot);
                    //切换后显示上次的状态
                    if (mIsFootVisibleHot)
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    else
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    if (mDataAdapterHot.getDataList().size() > 0) {

                        mErrorLayout.setVisibility(View.GONE);
                    }
                    tv_recommend_title.setTextColor(getResources().getColor(R.color.system_color_red));
                    tv_collect_title.setTextColor(getResources().getColor(R.color.color_grey_999999));
                    v_line_recommend_title.setVisibility(View.VISIBLE);
                    v_line_collect_title.setVisibility(View.INVISIBLE);
                    // Switching tabs always reloads page 1 as a refresh, so the tab's old rows are
                    // replaced once the response is handled.
                    mCurrentPageHot = 1;
                    mIsRefresh = true;
                    loadData();
                }
                break;
            case R.id.rl_collect_title:
                if (mSelect_position != 1) {
                    mSelect_position = 1;
                    mRecyclerView.setAdapter(mLRecyclerViewAdapterCollect);
                    // Only the collect branch clears the no-more state before restoring its
                    // footer.
                    mRecyclerView.setNoMore(false);
                    if (mIsFootVisibleCollect)
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    else
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    if (mDataAdapterCollect.getDataList().size() > 0) {

                        mErrorLayout.setVisibility(View.GONE);
                    }
                    tv_recommend_title.setTextColor(getResources().getColor(R.color.color_grey_999999));
                    tv_collect_title.setTextColor(getResources().getColor(R.color.system_color_red));
                    v_line_recommend_title.setVisibility(View.INVISIBLE);
                    v_line_collect_title.setVisibility(View.VISIBLE);
                    // As with the hot tab, this reloads page 1 and the result replaces the old
                    // collect rows.
                    mCurrentPageCollect = 1;
                    mIsRefresh = true;
                    loadData();
                }
                break;
        }
    }

    private void notifyDataSetChanged() {
        // All videos are released before rows are redrawn.
        JCVideoPlayer.releaseAllVideos();
        try {
            if (mSelect_position == 0) {
                // Lists of up to 10 rows get a full refresh. Longer lists notify the range of
                // the last page's rows. Any exception falls back to a full refresh.
                if (mDataAdapterHot.getDataList().size() <= 10) {
                    mLRecyclerViewAdapterHot.notifyDataSetChanged();
                } else {
                    // Example: 16 hot rows with an 8-item last page notifies the range starting at
                    // 8 with length 8.
                    mLRecyclerViewAdapterHot.notifyItemRangeChanged(mDataAdapterHot.getDataList().size() - mBean.getData().getSingleList().size(), mBean.getData().getSingleList().size());
                }
            } else {
                if (mDataAdapterCollect.getDataList().size() <= 10) {
                    mLRecyclerViewAdapterCollect.notifyDataSetChanged();
                } else {
                    // The same range rule applies to the collect list, using the size of the last
                    // collect page.
                    mLRecyclerViewAdapterCollect.notifyItemRangeChanged(mDataAdapterCollect.getDataList().size() - mCollectionListbean.getData().getSingleList().size(), mCollectionListbean.getData().getSingleList().size());
                }
            }
        } catch (Exception e) {
            if (mSelect_position == 0)
                mLRecyclerViewAdapterHot.notifyDataSetChanged();
            else {
                mLRecyclerViewAdapterCollect.notifyDataSetChanged();
            }
        }

    }

    /**
     * Appends to the selected tab's adapter, so mSelect_position must still match the tab whose
     * page is being added.
     */
    private void addItems(List<SubjectDetailBean> list) {
        if (mSelect_position == 0) {
            mDataAdapterHot.addAll(list);
        } else {
            mDataAdapterCollect.addAll(list);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted String.
     */
    public void onEventMainThread(String result) {
        if ("TransitionFragmentMiddleSubLoadData".equals(result)) {
            // Only the fragment at position 0 reacts, and only while its hot list is empty and
            // not loading.
            if (mPositionInParentFragment != 0) {
                return;
            }
            if (mIsViewInit && !mIsLoadingHot && (mDataAdapterHot.getDataList() == null || mDataAdapterHot.getDataList().size() == 0)) {
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed fragment stops receiving load
        // events.
        EventBus.getDefault().unregister(this);
    }


}
