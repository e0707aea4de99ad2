/*
 * Shows a user's profile nickname and that user's videos as a paged pull-to-refresh list. Each
 * refresh fires two separate requests. loadUserInfo stores the profile and pushes the nickname to
 * the host UserDetailsActivity. loadData fetches page pageCount; load-more and footer retry call
 * only loadData. Its callback replaces the list on refresh or appends, and bumps pageCount only
 * for a non-empty page. The fragment registers with EventBus in initView, unregisters in
 * onDestroyView, and reloads when a VideoSortRefreshEvent arrives.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.UserDetailsVideoAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.UserDetailsVideoBean;
import com.quaneza.beans.UserInfoBean;
import com.quaneza.eventtype.VideoSortRefreshEvent;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.MobUtils;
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
 * 用户详情-视频: the user's info (nick in the title, read by the share button and the summary tab)
 * and the user's videos.
 */
public class UserDetailsFragmentVideo extends BaseFragment {

    private static final int REQUEST_COUNT = 10;

    private LRecyclerView mRecyclerView;
    private ErrorLayout mErrorLayout;
    private UserDetailsVideoAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Last profile response that carried user info. It is null until one arrives and is kept when
     * a later response lacks user info.
     */
    private UserInfoBean userInfoBean;
    /**
     * Whose profile and videos to show, read from the host activity in initView.
     */
    private String userId;
    /**
     * Next page to request. Refresh resets it to 1, and only a non-empty response increments it.
     */
    private int pageCount = 1;
    /**
     * True while the next successful list response must replace the rows; refresh sets it,
     * load-more and the first successful response clear it.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so a recreated view does not register the
        // fragment a second time.
        EventBus.getDefault().register(this);
        userId = ((UserDetailsActivity) getActivity()).getUserId_2();
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mDataAdapter = new UserDetailsVideoAdapter(mActivity, 0);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                // Profile and page 1 are requested side by side; neither waits for the other, so
                // the nickname can arrive before or after the list.
                loadUserInfo();
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // A page request is already running, so a repeated bottom scroll is ignored.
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
                // Retry from the full-page error: shows error type 2 and starts a refresh, which
                // reloads both profile and page 1.
                mErrorLayout.setErrorType(2);
                mRecyclerView.setRefreshing(true);
            }
        });
        // The first load goes through the refresh path, so the profile is fetched along with page
        // 1.
        mRecyclerView.setRefreshing(true);
    }

    /**
     * Returns null until a profile response with user info has arrived, so callers must handle
     * null.
     */
    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    private void loadUserInfo() {
        // Posts to the profile URL built from the listed user, the literal "0" and the viewer's
        // uid.
        OkHttpUtils.post().url(AddressApi.getMyInfo(userId, "0", UserInfoUtils.getUid(mActivity))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure only shows a toast; the list is untouched and userInfoBean keeps its old
                // value.
                if (!isAdded()) return;
                CommonTools.showToast(mActivity, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) return;
                UserInfoBean bean = JSON.parseObject(response, UserInfoBean.class);
                // Both data and its user info must be present before the bean is kept, so
                // getUserInfoBean never returns a response without user info.
                if (bean.getData() != null && bean.getData().getUserInfoVo() != null) {
                    userInfoBean = bean;
                    ((UserDetailsActivity) getActivity()).setNickName(bean.getData().getUserInfoVo().getUsernick());
                }
            }
        });
    }

    private void loadData() {
        // The listed user goes first and the viewer's uid second; pageCount is passed as an int
        // among literal "0" values.
        HttpApi.getUserVideoList(userId, UserInfoUtils.getUid(mActivity), "0", pageCount, "0", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // The full-page error appears only while nothing is listed.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Detached while the request ran: views and the host activity are left alone.
                if (!isAdded()) return;
                mRecyclerView.refreshComplete();
                UserDetailsVideoBean bean = JSON.parseObject(response, UserDetailsVideoBean.class);
                // A status other than 1 shows the server's message; the error layout appears only
                // if nothing is listed.
                if (bean.getStatus() != 1) {
                    CommonTools.showToast(mActivity, bean.getMessage());
                    if (mDataAdapter.getDataList().size() == 0) mErrorLayout.setErrorType(1);
                    return;
                }
                List<UserDetailsVideoBean.DataBean.ListBean> list = bean.getData().getList();
                // Clearing waits for the refresh response, so the old rows stay visible during the
                // reload.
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
     * Footer retry: reloads the same pageCount only, without the profile.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * A video was pinned or unpinned: reload so the pinned one comes first.
     */
    public void onEventMainThread(VideoSortRefreshEvent event) {
        // Goes through the refresh path, so the profile and page 1 are reloaded and the rows
        // replaced.
        mRecyclerView.forceToRefresh();
    }

    @Override
    public void onDestroyView() {
        // Events stop once the view is torn down; initView registers again if the view is
        // recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing runs between onResume and onPause under the same page name.
        MobUtils.onPageStart("分钟号详情-视频");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("分钟号详情-视频");
    }
}
