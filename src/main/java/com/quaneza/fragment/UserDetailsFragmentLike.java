/*
 * Shows the videos a user liked in a paged list that loads more on scroll; pull-to-refresh is
 * turned off. initView takes the user id from the host UserDetailsActivity and loads page 1.
 * loadData posts the user id and page number, and its callback parses the reply into the shared
 * bean field and queues handler messages that set the empty hint and append the page. pageCount
 * goes up after each non-empty reply and back down when the network check fails. Like-change
 * events from the bus adjust the praise counts already shown, without a request.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.UserDetailsLikeAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.CollectionListBean;
import com.quaneza.eventtype.ChangeLikeEvent;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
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
 * 用户详情-喜欢
 *
 */
public class UserDetailsFragmentLike extends BaseFragment {
    /**
     * Set by UserDetailsFragmentLike_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rv_user_details_like)
    LRecyclerView mRecyclerView;

    @BindView(R.id.tv_nodata_fzh_like)
    View tv_nodata_fzh_like;

    private UserDetailsLikeAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;//头尾布局

    /**
     * Last parsed reply. Handler messages read it when they run, not when they were sent.
     */
    private CollectionListBean bean;
    private String userId;

    //下拉刷新，上拉加载
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The response callback queues -4 first and then -1 or -3, so the empty hint is
            // decided before the page is appended.
            switch (msg.what) {
                case -4://无数据提示

                    // Example: a first page with no items on an empty list shows the hint; an
                    // empty later page after 10 items hides it.
                    if (bean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        tv_nodata_fzh_like.setVisibility(View.VISIBLE);
                    } else {
                        tv_nodata_fzh_like.setVisibility(View.GONE);
                    }

                    break;
                case -3://加载失败
                    notifyDataSetChanged();
                    // bean's page was not shown: the footer's retry (mFooterClick) loads it again.
                    pageCount--;
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
                case -1:
                    // Always appends. No path in this class clears the list.
                    addItems(bean.getData().getList());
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
     * Next page to request, starting at 1. It is advanced only after a non-empty successful reply.
     */
    private int pageCount = 1;
    /**
     * The praise-count update in onEventMainThread runs only while this is 0.
     */
    private int current = 0;
    private String userType = "1";

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        userId = ((UserDetailsActivity) getActivity()).getUserId_2();
        initVideoList();

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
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
        mRecyclerView.setPullRefreshEnabled(false); //用户详情喜欢界面禁止下拉刷新
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_details_like;
    }


    private void initVideoList() {
        mDataAdapter = new UserDetailsLikeAdapter(getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pageCount = 1;
        loadData();
    }

    /**
     * 加载列表数据
     */
    private void loadData() {

        ((UserDetailsActivity) getActivity()).showFocusWaitDialog("正在加载中...");

        // The user id and page are sent as form parameters. No page size is sent.
        OkHttpUtils.post().url(AddressApi.getLikeList()).addParams("userid", userId).addParams("currentPage", String.valueOf(pageCount)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the footer changes, to a retry footer. The page number and the list are
                // left as they were.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if ((getActivity() != null) && (!getActivity().isFinishing())) {
                    ((UserDetailsActivity) getActivity()).hideWaitDialog();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if ((getActivity() != null) && (!getActivity().isFinishing())) {
                    ((UserDetailsActivity) getActivity()).hideWaitDialog();
                }
                bean = JSON.parseObject(response, CollectionListBean.class);
                // Any other status only shows the server message. The footer, page and list are
                // not touched.
                if (bean.getStatus() == 1) {
                    mHandler.sendEmptyMessage(-4);
                    if (bean.getData().getList().size() > 0) {
                        // Example: page 1 returns items, so the next load asks for page 2. If
                        // requestData then finds no network, the -3 handler steps it back to 1.
                        pageCount++;
                        requestData();
                    } else {
                        // An empty page marks the end of the list, and pageCount is not advanced.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    CommonTools.showToast(getContext(), bean.getMessage());
                }
            }
        });
    }


    /**
     * EventBus点赞变化回调
     */
    public void onEventMainThread(ChangeLikeEvent msg) {
        // Runs only when the id is non-empty, current is 0 and the list has items. Example: id
        // "42", type 0, flag 0 turns praisecount 5 on the item with videoid 42 into 6; any other
        // flag gives 4; type 1 leaves the count but still redraws.
        if (!"".equals(msg.getMsg()) && current == 0 && mDataAdapter.getDataList().size() > 0) {
            for (int i = 0; i < mDataAdapter.getDataList().size(); i++) { //更新对应视频的点赞数量
                // Ids are compared as strings, so the event must carry the video id in the decimal
                // form that String.valueOf produces.
                if (msg.getMsg().equals(String.valueOf(mDataAdapter.getDataList().get(i).getVideoid()))) {
                    if (msg.getType() != 1) {
                        if (msg.getFlag() == 0) {
                            mDataAdapter.getDataList().get(i).setPraisecount(mDataAdapter.getDataList().get(i).getPraisecount() + 1);
                        } else {
                            mDataAdapter.getDataList().get(i).setPraisecount(mDataAdapter.getDataList().get(i).getPraisecount() - 1);
                        }
                    }
                    // Redraws once for each matching item, even when type 1 left the count
                    // unchanged.
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 设置内容
     */
    private void notifyDataSetChanged() {
        // Uses a fixed threshold of 10 here. Above it, the whole list is redrawn as well, so the
        // appended rows are shown. Exceptions fall back
        // to a full redraw.
        try {
            if (mDataAdapter.getDataList().size() <= 10) {
                mLRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    private void addItems(List<CollectionListBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }


    /**
     * 上拉加载
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry reloads the same pageCount that failed.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private void requestData() {
        // This runs after a reply has arrived. If no network is reported, the fetched page is not
        // shown and is treated as a failure.
        if (NetworkUtils.isNetAvailable(getActivity())) {
            mHandler.sendEmptyMessage(-1); //刷新
        } else {
            mHandler.sendEmptyMessage(-3); //加载失败
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobUtils.onPageStart("分钟号详情-喜欢"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("分钟号详情-喜欢");
    }

    @Override
    public void onDestroyView() {
        // Stops bus delivery before the base class tears down the view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
