/*
 * Shows a paged list inside an LRecyclerView, fetched with a POST to AddressApi.allUserAttention
 * for the user id held by the hosting UserDetailsActivity. loadData sends the request and shows
 * the host's wait dialog. Its callback parses the reply into the shared field bean and, through
 * requestData, posts a code to mHandler; handleMessage then adds rows, redraws and sets the
 * footer. Pull-to-refresh resets pageCount to 1 and marks mIsRefreshing so the next page replaces
 * the old rows. The host must be a UserDetailsActivity, since getActivity() is cast to it.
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
import com.quaneza.adapter.UserDetailsRecommendAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.AllUserAttentionBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class UserDetailsFragmentRecommend extends BaseFragment {

    @BindView(R.id.rv_user_details_recommend)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_nodata_fzh_recommend)
    View tv_nodata_fzh_recommend;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private UserDetailsRecommendAdapter mDataAdapter;
    /**
     * Set by pull-to-refresh and cleared by the -1 case after it empties the adapter, so a refresh
     * reply replaces rows rather than adding to them.
     */
    private boolean mIsRefreshing = false;
    /**
     * Last parsed reply; the handler reads it when a message runs, not when it was posted, so it
     * sees whatever reply is stored at that moment.
     */
    private AllUserAttentionBean bean;
    /**
     * Built with the no-argument constructor, so it dispatches on the Looper of the thread that
     * created the fragment; codes are negative ints posted from loadData and requestData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://加入数据并结束加载
                    if (mIsRefreshing) {
                        mDataAdapter.clear();
                    }
                    mIsRefreshing = false;
                    List<AllUserAttentionBean.DataBean.ListBean> dataList = bean.getData().getList();
                    addItems(dataList);
                    mRecyclerView.refreshComplete();
                    notifyDataSetChanged();
                    mRecyclerView.setNoMore(true);
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
                case -3:
                    notifyDataSetChanged();
                    // -3 comes from requestData when the network check fails; the NetWorkError
                    // footer is clickable, and mFooterClick reloads through loadData.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -4://无数据时显示提示
                    // Queued just ahead of -1, so it runs before this reply's rows are added. The
                    // hint shows only when the reply list and the adapter are both empty, for
                    // example a first load with 0 rows. It stays hidden after a 0-row refresh
                    // while old rows remain.
                    tv_nodata_fzh_recommend.setVisibility((bean.getData().getList().size() == 0) && (mDataAdapter.getDataList().size() == 0) ? View.VISIBLE : View.GONE);
                    break;
            }
        }
    };


    /**
     * Page number sent in the request: 1 on first load and refresh, incremented after each reply
     * with rows, so 1 becomes 2 once the first page arrives.
     */
    private int pageCount = 1;
    private String userId;
    private int current = 0;
    private String userType = "1";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_details_recommend;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Read before initVideoList because its first loadData builds the request URL from userId.
        userId = (((UserDetailsActivity) getActivity()).getUserId_2());
        initVideoList();


        if (mLoadMore) {
            mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // 1.3、处理上拉加载更多
                    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                    if (state == LoadingFooter.State.Loading) {
                        return;
                    }
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    loadData();
                }
            });

        }

        // 2.3、处理下拉刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 2.3.1、从第一页重新加载数据
                mIsRefreshing = true;

                // Restart from the first page; with mIsRefreshing set, the -1 case clears old rows
                // before adding the new ones.
                pageCount = 1;
                loadData();
            }
        });


        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLongClickable(false);
        mRecyclerView.setPullRefreshEnabled(true);
    }

    private void initVideoList() {// 初始化


        mDataAdapter = new UserDetailsRecommendAdapter(getContext());


        // 2、创建使用LRecyclerView，需要使用LRecyclerViewAdapter来构建
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        pageCount = 1;
        loadData();

    }


    private void loadData() {
        ((UserDetailsActivity) getActivity()).showFocusWaitDialog("正在加载中...");
        OkHttpUtils
                .post()
                .url(AddressApi.allUserAttention(userId, null, pageCount))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // pageCount is left unchanged on failure, so a tap on the NetWorkError
                        // footer retries the same page.
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ((UserDetailsActivity) getActivity()).hideWaitDialog();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Checks that the host is still present and not finishing before touching
                        // its dialog, because the reply can arrive after the fragment has left.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ((UserDetailsActivity) getActivity()).hideWaitDialog();
                        }
                        bean = JSON.parseObject(response, AllUserAttentionBean.class);
                        if (bean != null) {

                            // Status 1 means success; any other status shows the server's message,
                            // and a reply that parses to null shows a generic network toast.
                            if (bean.getStatus() == 1) {
                                mHandler.sendEmptyMessage(-4);
                                if (bean.getData().getList().size() > 0) {
                                    pageCount++;
                                    // requestData checks the network again before posting -1 (add
                                    // rows) or -3 (error footer).
                                    requestData();
                                } else {
                                    // Empty page: stop the refresh spinner and show the TheEnd
                                    // footer without adding rows.
                                    mRecyclerView.refreshComplete();
                                    mRecyclerView.setNoMore(false);
                                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }
                            } else {
                                CommonTools.showToast(getContext(), bean.getMessage());
                            }
                        } else {
                            CommonTools.showToast(getContext(), "网络异常,请稍后再试");
                        }
                    }
                });
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<AllUserAttentionBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    private void requestData() {

        if (NetworkUtils.isNetAvailable(getActivity())) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    /**
     * Passed as the count argument to every setFooterViewState call in this class.
     */
    private static final int REQUEST_COUNT = 1;
    private boolean mLoadMore = false;
    /**
     * Retry handler for the NetWorkError footer: switches it to Loading and reloads the current
     * pageCount.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the page is timed while the fragment is resumed.
        MobUtils.onPageStart("分钟号详情-推荐");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("分钟号详情-推荐");
    }
}
