/*
 * Shows a paged ranking of users and amounts, either for a video (type 0) or for another user's id
 * (type 1), as chosen by intent extras. initView reads the extras, sets up the title and the
 * pull-to-refresh/load-more list, then calls loadData to fetch page mCurrentPage through HttpApi.
 * A successful response is stored in mDataFromServer, the page counter advances, and requestData
 * posts -1 (or -3 when the network is down) to mHandler. The handler appends the stored page to
 * the adapter, clearing it first when a refresh is pending, and fills the header row from the same
 * response. mIsRefreshing, mCurrentPage and mDataFromServer are shared by the list listeners, the
 * HTTP callbacks and the handler, so the order in which they are updated matters.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.adapter.RewardListAdapter;
import com.quaneza.application.FZApplication;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.RewardListBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.widget.CircleImageView;
import com.quaneza.widget.MyAppTitle;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class RewardListActivity extends BaseActivity {

    /**
     * Handler code for showing a server message as a toast; the other codes handled are -1 (append
     * the stored page) and -3 (no network).
     */
    private static final int SHOW_TOAST = 100;

    private static final int REQUEST_COUNT = 1;
    /**
     * Page size sent with each request; pages are 1-based and mCurrentPage starts at 1.
     */
    private static final int PAGE_SIZE = 10;

    private Handler mHandler;
    /**
     * Set by pull-to-refresh and cleared by the -1 handler right after it clears the adapter, so
     * only the first page after a refresh replaces the list.
     */
    private boolean mIsRefreshing = false;
    /**
     * Next page to fetch; it is incremented only after a non-empty page and reset to 1 on refresh.
     * Example: after pages 1 and 2 each return items, it is 3.
     */
    private int mCurrentPage = 1;

    private RewardListAdapter mRewardListAdapter;
    /**
     * LRecyclerView is given this wrapper rather than the plain adapter, and notifyDataSetChanged
     * in this class goes through it.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.rv_reward_list)
    LRecyclerView rv_reward_list;
    @BindView(R.id.iv_rank_icon_reward)
    ImageView iv_rank_icon_reward;
    @BindView(R.id.civ_avatar_reward)
    CircleImageView civ_avatar_reward;
    @BindView(R.id.iv_rank_hat_reward)
    ImageView iv_rank_hat_reward;
    @BindView(R.id.iv_verify_reward)
    ImageView iv_verify_reward;
    @BindView(R.id.tv_name_reward)
    TextView tv_name_reward;
    @BindView(R.id.tv_money_reward)
    TextView tv_money_reward;
    @BindView(R.id.tv_rank_reward)
    TextView tv_rank_reward;
    /**
     * Row for the viewer's own entry, made visible only for type 0 when logged in.
     */
    @BindView(R.id.rl_my_reward)
    View rl_my_reward;

    /**
     * Key for the type 1 list; null when the extra is absent.
     */
    private String mOtherId;
    /**
     * 0 selects the list keyed by videoId and 1 the list keyed by mOtherId; any other value leaves
     * the title label unset and makes loadData request nothing.
     */
    private int mType;
    /**
     * Key for the type 0 list; 0 when the extra is absent.
     */
    private int videoId;

    /**
     * Data of the last status-1 response, set in the HTTP callback before requestData runs, then
     * read by the -1 handler and by the avatar click.
     */
    private RewardListBean.DataBean mDataFromServer;

    @Override
    public int bindLayout() {
        return R.layout.activity_reward_list;
    }

    @Override
    public void initView(View view) {
        // Created without a Looper argument, so it is bound to the thread running initView, and
        // its messages run there; the HTTP callbacks hand their results over through it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case -1:
                        if (mIsRefreshing) {
                            // 刷新, 则先清空数据, 否则直接添加至现有队列
                            mRewardListAdapter.clear();
                        }

                        // Cleared before appending, so later load-more pages extend the list
                        // instead of replacing it.
                        mIsRefreshing = false;
                        addItems(mDataFromServer.getList());
                        rv_reward_list.refreshComplete();
                        // Moves the footer out of Loading so the next scroll to the end can start
                        // another load-more (onLoadMore skips while Loading).
                        RecyclerViewStateUtils.setFooterViewState(rv_reward_list, LoadingFooter.State.Normal);

                        // The header row is refilled from the same mDataFromServer, so it reflects
                        // the info block of the latest page.
                        setMyRewardInfo();
                        break;
                    // Posted by requestData when no network is available; the footer shows an
                    // error state whose click runs mFooterClick.
                    case -3:
                        notifyDataSetChanged();
                        RecyclerViewStateUtils.setFooterViewState(RewardListActivity.this, rv_reward_list, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        break;
                    case SHOW_TOAST:
                        // Skips the toast once the activity is finishing, since the message can
                        // arrive after the screen is closed.
                        if (RewardListActivity.this != null && !RewardListActivity.this.isFinishing()) {
                            String mes = (String) msg.obj;
                            CommonTools.showToast(RewardListActivity.this, mes);
                        }
                        break;
                }
            }
        };
        Intent intent = getIntent();
        mOtherId = intent.getStringExtra("otherid");
        // Missing extras give type 0, so the screen falls back to the list keyed by video.
        mType = intent.getIntExtra("type", 0);
        videoId = intent.getIntExtra("videoid", 0);

        // 打赏榜在登录时显示自己的打赏信息
        if (mType == 0) {
            // The header row depends on login only for type 0; for other types its visibility
            // stays as the layout sets it.
            if (CommonTools.isLogin(this)) {
                rl_my_reward.setVisibility(View.VISIBLE);
            } else {
                rl_my_reward.setVisibility(View.GONE);
            }
        } else if (mType == 1) {

        }

        setMyAppTitle(view);
        initRecycerView();
        // Loads page 1 on open; mIsRefreshing is false, so that page is appended to the
        // still-empty adapter.
        loadData();

        civ_avatar_reward.setOnClickListener(this);
    }


    private void initRecycerView() {
        mRewardListAdapter = new RewardListAdapter(this, 1);
        //使用LRecyclerViewAdapter包装一下adapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRewardListAdapter);
        rv_reward_list.setAdapter(mLRecyclerViewAdapter);
        rv_reward_list.setLayoutManager(new LinearLayoutManager(this));

        rv_reward_list.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // A footer still in Loading marks a request in flight, so a second load-more is
                // ignored.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rv_reward_list);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // loading more
                RecyclerViewStateUtils.setFooterViewState(RewardListActivity.this, rv_reward_list, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                // Fetches mCurrentPage, which the previous non-empty page has already advanced.
                loadData();
            }
        });

        rv_reward_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag and the page are set before loadData, so the response clears the
                // adapter and the list restarts from page 1.
                mIsRefreshing = true;
                mCurrentPage = 1;
                // Re-enables load-more after an earlier end of the list set no-more to true.
                rv_reward_list.setNoMore(false);
                loadData();
            }
        });

        rv_reward_list.setRefreshing(false);
        rv_reward_list.setLongClickable(false);
        rv_reward_list.setPullRefreshEnabled(true);
    }

    /**
     * Sets the title label by mType (other values keep the default text) and makes the left button
     * act as back.
     */
    private void setMyAppTitle(View view) {
        MyAppTitle myAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        myAppTitle.setBackArrowImage(false);
        myAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        if (mType == 0) {
            myAppTitle.setAppTitle("打赏榜");
        } else if (mType == 1) {
            myAppTitle.setAppTitle("加钟榜");
        }
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                RewardListActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Fills the header row from the info block and does nothing when info is null. Ranks 1 to 3
     * show a medal and an avatar hat and hide the number. Any other rank hides both images and
     * shows the number; for example, rownum 7 shows the text "7".
     */
    private void setMyRewardInfo() {
        RewardListBean.DataBean.InfoBean info = mDataFromServer.getInfo();
        if (info != null) {
            // The verify badge shows only for usertype 0.
            iv_verify_reward.setVisibility(info.getUsertype() == 0 ? View.VISIBLE : View.GONE);
            if (info.getRownum() == 1) {
                iv_rank_icon_reward.setVisibility(View.VISIBLE);
                iv_rank_icon_reward.setImageResource(R.drawable.rank_first_reward);
                tv_rank_reward.setVisibility(View.GONE);
                iv_rank_hat_reward.setVisibility(View.VISIBLE);
                iv_rank_hat_reward.setImageResource(R.drawable.rank_avatar_first_reward);
            } else if (info.getRownum() == 2) {
                iv_rank_icon_reward.setVisibility(View.VISIBLE);
                iv_rank_icon_reward.setImageResource(R.drawable.rank_second_reward);
                tv_rank_reward.setVisibility(View.GONE);
                iv_rank_hat_reward.setVisibility(View.VISIBLE);
                iv_rank_hat_reward.setImageResource(R.drawable.rank_avatar_second_reward);
            } else if (info.getRownum() == 3) {
                iv_rank_icon_reward.setVisibility(View.VISIBLE);
                iv_rank_icon_reward.setImageResource(R.drawable.rank_third_reward);
                tv_rank_reward.setVisibility(View.GONE);
                iv_rank_hat_reward.setVisibility(View.VISIBLE);
                iv_rank_hat_reward.setImageResource(R.drawable.rank_avatar_third_reward);
            } else {
                iv_rank_icon_reward.setVisibility(View.GONE);
                iv_rank_hat_reward.setVisibility(View.GONE);
                tv_rank_reward.setVisibility(View.VISIBLE);
                tv_rank_reward.setText("" + info.getRownum());
            }
            // Loading with the application context ties the Glide request to the app's lifecycle
            // rather than this activity's.
            Glide.with(getApplicationContext()).load(info.getUserpic()).into(civ_avatar_reward);
            tv_name_reward.setText(info.getUsernick());
            tv_money_reward.setText("¥ " + info.getMoney());
        }
    }

    /**
     * Only the avatar id is handled: it opens the user details with the info user id as a string
     * and a fixed "0".
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.civ_avatar_reward:
                // 数据未加载或没有自己的信息时不跳转
                if (mDataFromServer != null && mDataFromServer.getInfo() != null) {
                    CommonTools.openNorUserDetails(this, mDataFromServer.getInfo().getUserid() + "", "0");
                }
                break;
        }
    }

    /**
     * Retry action for the network-error footer. It sets the footer back to Loading and re-runs
     * requestData, which checks the network again and posts -1 if it is now available.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerViewStateUtils.setFooterViewState(RewardListActivity.this, rv_reward_list, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    /**
     * Hands the stored response to the handler: -1 appends mDataFromServer and -3 shows the
     * network-error footer. Connectivity is checked here, after the response has already arrived.
     */
    private void requestData() {
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    /**
     * Fetches page mCurrentPage of the list chosen by mType, and any other type requests nothing.
     * Errors end any pending refresh and return the footer to normal.
     */
    private void loadData() {
        if (mType == 0) {
            // Page number and size are sent as strings, with videoId as the list key.
            HttpApi.getRewardRankList(String.valueOf(videoId), String.valueOf(mCurrentPage), String.valueOf(PAGE_SIZE),
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            rv_reward_list.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(rv_reward_list, LoadingFooter.State.Normal);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // An empty body, or a parse result of null, returns without touching
                            // the refresh or footer state.
                            if (!TextUtils.isEmpty(response)) {
                                RewardListBean rewardListBean = JSON.parseObject(response, RewardListBean.class);
                                if (rewardListBean != null) {
                                    Message message = Message.obtain();
                                    if (rewardListBean.getStatus() == 1) {
                                        RewardListBean.DataBean data = rewardListBean.getData();
                                        if (data != null) {
                                            // Stored even when the list is empty or null, so the
                                            // header row and the avatar click use this response.
                                            mDataFromServer = data;
                                            if (data.getList() != null) {
                                                if (data.getList().size() > 0) {
                                                    // Advances before requestData so the next load-more
                                                    // asks for the following page; for example, page 1
                                                    // with 10 items sets mCurrentPage to 2.
                                                    mCurrentPage++;
                                                    requestData();
                                                } else {
                                                    // An empty page 1 occurs on first open or after a
                                                    // refresh, since refresh resets the page to 1.
                                                    if (mCurrentPage == 1) {
                                                        // 开始就没有数据,
                                                        if (mRewardListAdapter.getDataList() != null && mRewardListAdapter.getDataList().size() > 0) {
                                                            // With items already shown, requestData posts -1,
                                                            // which clears the adapter if refreshing and then
                                                            // appends the empty list.
                                                            requestData();
                                                        } else {
                                                            rv_reward_list.refreshComplete();
                                                            RecyclerViewStateUtils.setFooterViewState(rv_reward_list, LoadingFooter.State.Normal);
                                                        }
                                                    } else {
                                                        // 已到尾页
                                                        rv_reward_list.refreshComplete();
                                                        // Past page 1, an empty page means the end of the
                                                        // list; no-more stays set until the next refresh
                                                        // clears it.
                                                        rv_reward_list.setNoMore(true);
                                                        RecyclerViewStateUtils.setFooterViewState(RewardListActivity.this, rv_reward_list, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Any status other than 1 shows the server message as a
                                        // toast and ends any pending refresh or load-more.
                                        rv_reward_list.refreshComplete();
                                        RecyclerViewStateUtils.setFooterViewState(rv_reward_list, LoadingFooter.State.Normal);
                                        message.what = SHOW_TOAST;
                                        message.obj = rewardListBean.getMessage();
                                        mHandler.sendMessage(message);
                                    }
                                }
                            }
                        }
                    });
        } else if (mType == 1) {
            // Uses mOtherId as the list key; the callback otherwise follows the type 0 one step
            // for step.
            HttpApi.getJiaZhongRankList(mOtherId, String.valueOf(mCurrentPage), String.valueOf(PAGE_SIZE),
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            rv_reward_list.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(rv_reward_list, LoadingFooter.State.Normal);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Unlike the type 0 callback, this one drops the response once the
                            // activity is finishing.
                            if (RewardListActivity.this != null && !RewardListActivity.this.isFinishing()) {
                                if (!TextUtils.isEmpty(response)) {
                                    RewardListBean rewardListBean = JSON.parseObject(response, RewardListBean.class);
                                    if (rewardListBean != null) {
                                        Message message = Message.obtain();
                                        if (rewardListBean.getStatus() == 1) {
                                            RewardListBean.DataBean data = rewardListBean.getData();
                                            if (data != null) {
                                                mDataFromServer = data;
                                                if (data.getList() != null) {
                                                    if (data.getList().size() > 0) {
                                                        mCurrentPage++;
                                                        requestData();
                                                    } else {
                                                        if (mCurrentPage == 1) {
                                                            // 开始就没有数据,
                                                            if (mRewardListAdapter.getDataList() != null && mRewardListAdapter.getDataList().size() > 0) {
                                                                requestData();
                                                            } else {
                                                                rv_reward_list.refreshComplete();
                                                                RecyclerViewStateUtils.setFooterViewState(rv_reward_list, LoadingFooter.State.Normal);
                                                            }
                                                        } else {
                                                            // 已到尾页
                                                            rv_reward_list.refreshComplete();
                                                            rv_reward_list.setNoMore(true);
                                                            RecyclerViewStateUtils.setFooterViewState(RewardListActivity.this, rv_reward_list, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            rv_reward_list.refreshComplete();
                                            RecyclerViewStateUtils.setFooterViewState(rv_reward_list, LoadingFooter.State.Normal);
                                            message.what = SHOW_TOAST;
                                            message.obj = rewardListBean.getMessage();
                                            mHandler.sendMessage(message);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Appends to the adapter's existing data; clearing for a refresh happens in the handler before
     * this call.
     */
    private void addItems(List list) {
        mRewardListAdapter.addAll(list);
    }

    /**
     * Notifies through the wrapper the list view holds, not through the inner adapter.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
