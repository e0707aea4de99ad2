/*
 * Shows a goods item's comments in a pull-to-refresh, load-more list, with an optional horizontal
 * header of show items, and lets the user post a comment or open a follow-up screen. Refresh and
 * load-more both go through loadData, which parses the response into the shared bean field, stores
 * the paging cursor, advances pageCount and then calls requestData. requestData checks the network
 * on a worker thread and posts -1 or -3 to PreviewHandler. On -1 the handler appends the comments
 * held in bean; on -3 it rolls pageCount back. The isRefresh flag marks a page-1 load, so the list
 * is cleared before appending and the refresh indicator is closed on each result path.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.GoodsPingLunAdapter;
import com.quaneza.adapter.ProdcutShowForPinglunAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.GoodsCommentBean;
import com.quaneza.beans.GoodsCommentListBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.PingLunDialog;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.MyAppTitle;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class GoodsCommentDetailsActivity extends BaseActivity {
    /**
     * Created while the activity is constructed, so its messages run on that thread rather than on
     * requestData's worker thread. The weak reference lets the handler skip messages once the
     * activity is gone.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerView mRecyclerView = null;
    private GoodsPingLunAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Header view holding the show strip; inflated and added to the wrapper adapter only on the
     * first call to setHeadView.
     */
    private View v;
    protected ErrorLayout mErrorLayout;
    RecyclerView proShowVideo;
    private ProdcutShowForPinglunAdapter mAdapter;
    /**
     * Latest parsed list response. Handler case -1 reads its comment list, so it must be assigned
     * before requestData posts a message, as loadData does.
     */
    private GoodsCommentListBean bean;
    private String goodsId, rec_id;
    private static final int REQUEST_COUNT = 8;
    private boolean isRefresh = false;
    /**
     * Next page to request. For example, a refresh sends 1; a non-empty page 1 makes it 2; a
     * failed network check then drops it back to 1.
     */
    private int pageCount = 1;
    private String videoId;
    /**
     * Cursor sent with every list request. It starts empty and is replaced by each non-empty
     * page's run_time, so refreshes also reuse the last value.
     */
    private String r_time = "";
    private String specification = "";
    private PingLunDialog dialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView(View view) {
        setMyAppTitle(view);

        goodsId = getIntent().getStringExtra("goodsId");
        videoId = getIntent().getStringExtra("videoId");

        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        // The error layout starts in type 2. Later results switch it to 1 on a failed empty load,
        // 3 with a message when there are no comments, or 4 when the handler runs.
        mErrorLayout.setErrorType(2);
         /*============================== 集成刷新效果  ===========================================*/
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);

        view.findViewById(R.id.pinglin_all_layout).setOnClickListener(this);
        mDataAdapter = new GoodsPingLunAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //下拉刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and sends "1" as the first argument; load-more
                // sends "2" with the current pageCount.
                pageCount = 1;
                isRefresh = true;
                loadData("1", r_time, pageCount);
            }
        });
        //加载更多
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // Skip while the footer already shows Loading or TheEnd, so scrolling doesn't fire
                // overlapping or repeated page requests.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // Marking the footer Loading before the request makes later scroll events return
                // early until a result resets it.
                RecyclerViewStateUtils.setFooterViewState(GoodsCommentDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData("2", r_time, pageCount);
            }
        });

        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
    }

    /**
     * Adds the header once, then on each call replaces the strip's adapter with the current bean's
     * show list, so it requires bean to be set with a non-empty show list.
     */
    private void setHeadView() {
        if (v == null) {
            v = getLayoutInflater().inflate(R.layout.personshow, null);
            proShowVideo = (RecyclerView) v.findViewById(R.id.pro_show_video);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GoodsCommentDetailsActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            proShowVideo.setLayoutManager(linearLayoutManager);
            mLRecyclerViewAdapter.addHeaderView(v);
        }

        // buyshowcount is parsed with Integer.parseInt, so it must be a decimal integer string or
        // NumberFormatException is thrown.
        mAdapter = new ProdcutShowForPinglunAdapter(this, bean.getData().getShowlist(), Integer.parseInt(bean.getData().getBuyshowcount()));
        proShowVideo.setAdapter(mAdapter);
    }

    /**
     * Requests one page for this goodsId with the user's token. Results only update shared fields
     * and the footer; appending rows happens later in the handler.
     */
    private void loadData(String h, String time, int page) {
        HttpApi.goodsCommentList(UserInfoUtils.getToken(this), goodsId, h, time, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport failure the footer offers retry through mFooterClick, and the
                // full error layout is shown only when no rows are loaded yet.
                RecyclerViewStateUtils.setFooterViewState(GoodsCommentDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if (isRefresh) {
                    isRefresh = false;
                    mRecyclerView.refreshComplete();
                }
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                bean = JSON.parseObject(response, GoodsCommentListBean.class);
                if ("1".equals(bean.getStatus())) {
                    // The empty-state message is shown only when this page and the list are both
                    // empty, so an empty later page keeps the rows already shown.
                    if (bean.getData().getCommentlist().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(3);
                        mErrorLayout.setErrorMessage("暂无评论");
                    }
                    if (bean.getData().getCommentlist().size() != 0) {
                        // The header is rebuilt only on a refresh, and only when the response has
                        // show items; load-more pages leave it as it is.
                        if (isRefresh) {
                            if (bean.getData().getShowlist().size() != 0)
                                setHeadView();
                        }
                        rec_id = bean.getData().getRec_id();
                        r_time = bean.getRun_time();
                        specification = bean.getData().getSpecification();
                        // The page is advanced before the handler applies it. Handler case -3
                        // undoes this step if the network check fails.
                        pageCount++;
                        requestData();
                    } else {
                        // An empty page marks the end, which stops further load-more calls in the
                        // listener above.
                        RecyclerViewStateUtils.setFooterViewState(GoodsCommentDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        if (isRefresh) {
                            isRefresh = false;
                            mRecyclerView.refreshComplete();
                        }
                    }
                } else {
                    // A status other than "1" is handled like a network error: retry footer and a
                    // closed refresh indicator.
                    RecyclerViewStateUtils.setFooterViewState(GoodsCommentDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                }
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Until a list response supplies a non-empty rec_id, the comment bar opens an input dialog.
     * Afterwards it opens ShopShowCommentActivity with the ids and specification from the latest
     * page.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.pinglin_all_layout:
                if (TextUtils.isEmpty(rec_id)) {
                    dialog = new PingLunDialog(GoodsCommentDetailsActivity.this);
                    dialog.builder(0);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    dialog.showInput();
                    /* 点击完成.发布评论*/
                    dialog.addClickConfirm(new PingLunDialog.OnConfirmListener() {
                        @Override
                        public void onClick(String str) {
                            // Empty input shows a toast. Non-empty input is posted only when
                            // UserInfoUtils.isLogin returns true; otherwise nothing happens in
                            // this listener.
                            if (!"".equals(str)) {
                                if (UserInfoUtils.isLogin(GoodsCommentDetailsActivity.this))
                                    postPingLun(str);
                            } else {
                                Toast.makeText(GoodsCommentDetailsActivity.this, "评论不能为空！", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(this, ShopShowCommentActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    intent.putExtra("videoId", videoId);
                    intent.putExtra("specification", specification);
                    intent.putExtra("rec_id", rec_id);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 发布评论
     */
    private void postPingLun(String str) {
        // Sends the typed text with goodsId and videoId, and empty strings for the other
        // arguments.
        HttpApi.sendShow(UserInfoUtils.getToken(this), "", goodsId, videoId, str, "", "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(GoodsCommentDetailsActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                GoodsCommentBean bean = JSON.parseObject(response, GoodsCommentBean.class);

                if (bean.getStatus().equals("1")) {
                    Toast.makeText(GoodsCommentDetailsActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
                    // On success the dialog is closed and the list is put back into the refreshing
                    // state so the new comment can appear.
                    dialog.dismiss();
                    mRecyclerView.setRefreshing(true);
                }
            }
        });
    }

    private class PreviewHandler extends Handler {
        private WeakReference<GoodsCommentDetailsActivity> ref;

        PreviewHandler(GoodsCommentDetailsActivity fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early when the activity has been collected, so no message touches a
            // destroyed screen.
            GoodsCommentDetailsActivity fragment = ref.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // No network: the page prepared by loadData is not added, the refresh indicator is
                // closed, and the footer switches to retry.
                case -3:
                    mErrorLayout.setErrorType(4);
                    // The parsed page is not applied, so the footer retry asks for it again.
                    fragment.pageCount--;
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(GoodsCommentDetailsActivity.this, fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
                // Network present: applies the comment list stored in bean by loadData. On a
                // refresh, the old rows are cleared first so page 1 replaces them.
                case -1:
                    mErrorLayout.setErrorType(4);
                    if (fragment.isRefresh) {
                        mDataAdapter.clear();
                    }
                    fragment.addItems(bean.getData().getCommentlist());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    // Resetting the footer to Normal lets the load-more listener fire again on the
                    // next scroll to the bottom.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -2:
                    fragment.notifyDataSetChanged();
                    break;
            }
        }//end of method handleMessage
    }//end of inner-class PreviewHandler

    /**
     * 将数据更新
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 往list里添加数据的方法
     */
    private void addItems(List<GoodsCommentListBean.DataBean.CommentlistBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * The network check runs off the main thread, and its result is passed back through mHandler,
     * since list and footer updates happen in handleMessage.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(GoodsCommentDetailsActivity.this)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    /**
     * Sets up the title bar with its title text and a white color value, and makes the left button
     * act as the back key.
     */
    public void setMyAppTitle(View v) {
        MyAppTitle mNewAppTitle = (MyAppTitle) v.findViewById(R.id.title);
        mNewAppTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        mNewAppTitle.setAppTitle("大家说");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                GoodsCommentDetailsActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Retry handler attached to the footer by onError, by a non-"1" status and by handler case -3;
     * each of these leaves pageCount on the page that failed.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer retry sets Loading and requests the current page again. A retry of
            // page 1 runs as a refresh.
            RecyclerViewStateUtils.setFooterViewState(GoodsCommentDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            if (pageCount == 1) {
                isRefresh = true;
                loadData("1", r_time, pageCount);
            } else {
                loadData("2", r_time, pageCount);
            }
        }
    };
}
