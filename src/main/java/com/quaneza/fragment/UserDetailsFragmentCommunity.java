/*
 * Shows one user's community topics in a paged list with pull-to-refresh and load-more, and
 * reloads it from page 1 on bus events. initView reads the user id from the host
 * UserDetailsActivity and starts the first load. loadData posts the request, and its callback
 * parses the reply into the shared bean field and queues handler messages that set the empty hint
 * and append the page. The listeners, the callback and the handler share mCurrentPage and
 * mIsRefreshing; the refreshing flag tells the append step to replace the list rather than extend
 * it. The host must be a UserDetailsActivity, because the user id and the wait dialog both come
 * from it by cast.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.UserDetailsCommunityAdapter;
import com.quaneza.application.FZApplication;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.CommunityGambitBean;
import com.quaneza.eventtype.FragmentTopicRefreshEvent;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * 用户详情-社区<br/>
 * 使用事件发送刷新数据
 *
 */
public class UserDetailsFragmentCommunity extends BaseFragment {

    /**
     * Set by UserDetailsFragmentCommunity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rv_user_details_community)
    LRecyclerView mRecyclerView;

    /**
     * Empty-list hint. It is visible only when a successful reply and the adapter both hold no
     * items.
     */
    @BindView(R.id.tv_nodata_fzh_community)
    View tv_nodata_fzh_community;

    /**
     * Holds every topic shown so far. Each page is appended to it, and it is cleared when a
     * refresh result arrives.
     */
    private UserDetailsCommunityAdapter mDataAdapter;
    /**
     * Wraps mDataAdapter for the LRecyclerView, so change notifications in this class go through
     * this wrapper rather than through mDataAdapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Last parsed reply. The handler reads it when a message runs, not when the message was sent.
     */
    private CommunityGambitBean bean;
    private String userId;

    //下拉刷新，上拉加载
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The response callback sends -4 first and then -1 or -3 through requestData, so the
            // empty hint is set before the page is appended. The Handler is built without a
            // Looper, so it uses the looper of the thread that constructs the fragment.
            switch (msg.what) {
                case -4://无数据提示

                    // Example: a first page of 0 items with an empty list shows the hint; an empty
                    // later page with 16 items already listed hides it.
                    if (bean.getData().getGambitList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        tv_nodata_fzh_community.setVisibility(View.VISIBLE);
                    } else {
                        tv_nodata_fzh_community.setVisibility(View.GONE);
                    }

                    break;
                case -3://加载失败
                    notifyDataSetChanged();
                    // bean's page was not shown: the footer's retry (mFooterClick) loads it again.
                    mCurrentPage--;
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
                case -1:
                    // A pull refresh or a bus event replaces the list: the old items are cleared
                    // before page 1 is added. The flag is then reset so that later pages append.
                    if (mIsRefreshing) {
                        mDataAdapter.clear();
                    }
                    mIsRefreshing = false;
                    addItems(bean.getData().getGambitList());
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();

                    break;
                default:
                    break;
            }
        }
    };

    private static final int REQUEST_COUNT = 1;
    /**
     * Next page to request, starting at 1. It is advanced after each non-empty successful reply.
     */
    private int mCurrentPage = 1;
    /**
     * Sent to the server as the page size, and also used as the threshold in notifyDataSetChanged.
     */
    private int PAGE_SIZE = 8;
    private boolean mIsRefreshing = false;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView. Both event handlers reload from page 1.
        EventBus.getDefault().register(this);
        //接受UserDetailsActivity传递过来的userid
        userId = ((UserDetailsActivity) getActivity()).getUserId_2();

        // When another user's profile is shown, the list gets full-size RelativeLayout params with
        // zero margins, which replace the params it had.
        if (!userId.equals(UserInfoUtils.getUid(FZApplication.getContext()))) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            mRecyclerView.setLayoutParams(layoutParams);
        }

        // Loads page 1 at once, before the refresh and load-more listeners below are attached.
        initVideoList();

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 plus the refreshing flag makes the -1 handler clear the list before
                // appending.
                mIsRefreshing = true;
                mCurrentPage = 1;
                loadData();//请求数据
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more appends, so the refreshing flag is cleared. A Loading footer means a
                // request is already running, so this call is dropped.
                mIsRefreshing = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLongClickable(false);
        mRecyclerView.setPullRefreshEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_details_community;
    }

    private void initVideoList() {
        mDataAdapter = new UserDetailsCommunityAdapter(getContext(), this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCurrentPage = 1;
        loadData();
    }

    /**
     * 加载列表数据
     */
    private void loadData() {
        ((UserDetailsActivity) getActivity()).showFocusWaitDialog("正在加载中...");
        // The user id, page and page size all go into the URL built by AddressApi. No form
        // parameters are added to the POST.
        OkHttpUtils.post().url(AddressApi.getGambitList(userId, mCurrentPage, PAGE_SIZE)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure the refresh header stops and the footer offers a retry
                // through mFooterClick. The page number and the list stay as they were.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if ((getActivity() != null) && (!getActivity().isFinishing())) {
                    ((UserDetailsActivity) getActivity()).hideWaitDialog();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("zhqw", "UserDetailsFragmentCommunity" + " response : " + response);
                // The dialog belongs to the host activity, so it is hidden only while that
                // activity exists and is not finishing.
                if ((getActivity() != null) && (!getActivity().isFinishing())) {
                    ((UserDetailsActivity) getActivity()).hideWaitDialog();
                }
                bean = JSON.parseObject(response, CommunityGambitBean.class);
                // Status 1 is the success case. Anything else ends any pull refresh, shows the
                // server message and the retry footer, and leaves the list and page unchanged.
                if (bean.getStatus() == 1) {
                    // Queued before any append message, so the empty hint reflects this reply and
                    // the list as it stood before the append.
                    mHandler.sendEmptyMessage(-4);
                    if (bean.getData().getGambitList().size() > 0) {
                        // Example: page 1 returns 8 items, so the next request asks for page 2. If
                        // requestData then finds no network, the -3 handler steps the page back to
                        // 1.
                        mCurrentPage++;
                        mRecyclerView.setNoMore(false);
                        requestData();
                    } else {
                        // An empty page ends any pull refresh and marks the footer TheEnd. The
                        // page number stays put. An empty refresh also empties the list.
                        if (mIsRefreshing) {
                            mIsRefreshing = false;
                            mDataAdapter.clear();
                        }
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    CommonTools.showToast(getContext(), bean.getMessage());
                }
            }
        });
    }

    /**
     * 设置内容
     */
    private void notifyDataSetChanged() {
        // Up to PAGE_SIZE items redraw everything. Above that, only the range for the last page is
        // notified: 16 items with a last page of 8 gives notifyItemRangeChanged(8, 8). Any
        // exception, such as a null bean, falls back to a full redraw.
        try {
            if (mDataAdapter.getDataList().size() <= PAGE_SIZE) {
                mLRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                mLRecyclerViewAdapter.notifyItemRangeChanged(mDataAdapter.getDataList().size() - bean.getData().getGambitList().size(), bean.getData().getGambitList().size());
            }
        } catch (Exception e) {
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void addItems(List<CommunityGambitBean.Data.GambitBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * 上拉加载
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry reloads the same mCurrentPage. mIsRefreshing stays as the failed request left
            // it, so a failed refresh that is retried still replaces the list.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private void requestData() {
        // This check runs after a reply has already arrived. With no network reported, the fetched
        // page is not shown and is treated as a failed load.
        if (NetworkUtils.isNetAvailable(getActivity())) {
            mHandler.sendEmptyMessage(-1); //刷新
        } else {
            mHandler.sendEmptyMessage(-3); //加载失败
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobUtils.onPageStart("分钟号详情-社区"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same page name as onPageStart in onResume, so the two calls pair up.
        MobUtils.onPageEnd("分钟号详情-社区");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收话题事件
     */
    public void onEventMainThread(Long gambitid) {
        // Any Long posted on the bus triggers a reload. The id value itself is not used.
        refreshData();
    }

    /**
     * 接收话题刷新事件
     */
    public void onEventMainThread(FragmentTopicRefreshEvent fragmentTopicRefreshEvent) {
        refreshData();
    }

    /**
     * 重新（重置）数据
     */
    private void refreshData() {
        // Same reset as a pull refresh, but without starting the refresh header animation.
        mCurrentPage = 1;
        mIsRefreshing = true;
        loadData();
    }
}
