/*
 * Shows one user's withdrawal or recharge records as a paged list, with a load-more footer and an
 * error layout. The int "from" intent extra picks the record type. initView builds the list and
 * requests page 1, and loadData posts to the chosen URL and parses the reply with fastjson into
 * rechargeRecordBean. For a non-empty page, loadData calls requestData, which checks the network
 * on a worker thread and posts a message to PreviewHandler. On the main thread, the handler
 * appends the stored page, advances currentPage and resets the footer, so both fields are shared
 * between the callback and the handler.
 */
package com.quaneza.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.RechargeAndWithdrawAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.RechargeRecordBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.MyAppTitle;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/*
 * 提现与充值记录
 */
public class RechargeAndWithdrawActivity extends BaseActivity {
    /**
     * Not part of the request URL; it is only passed to the footer-state calls as their count
     * argument.
     */
    private int REQUEST_COUNT = 10;
    private MyAppTitle mNewAppTitle;
    private LRecyclerView mRecyclerView = null;
    private RechargeAndWithdrawAdapter mDataAdapter = null;
    /**
     * The default Handler constructor binds to the looper of the thread that builds the activity,
     * which is the main thread, so handleMessage may touch views.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * When true, the handler clears the list before appending and ends the pull-refresh animation;
     * it is reset to false after one use.
     */
    private boolean isRefresh = false;
    /**
     * Starts at 1 and advances only after a page is appended, so a failed or retried request asks
     * for the same page again.
     */
    private int currentPage = 1;
    /**
     * Last parsed reply; the handler reads its list later, so it must still hold the page that
     * triggered requestData when the message is handled.
     */
    private RechargeRecordBean rechargeRecordBean;
    /**
     * Selects the record source in loadData (0, 2, or any other value) and the title text.
     */
    private int from;
    protected ErrorLayout mErrorLayout;
    @Override
    public int bindLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, android.R.color.white);
        return true;
    }

    @Override
    public void initView(View view) {
        // Read first because the title and the adapter both depend on it.
        from = getIntent().getIntExtra("from",0);
        setMyAppTitle(view);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(2);
        mDataAdapter = new RechargeAndWithdrawAdapter(this,from);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh is off, so new data only arrives through load-more paging.
        mRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        view.findViewById(R.id.delect_all_text).setOnClickListener(this);
        //设置加载更多监听器
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener(){
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // Ignores scroll-triggered loads while a request is in flight, which avoids
                // fetching the same page twice.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(2);
                loadData();

            }
        });

        // Initial fetch of page 1.
        loadData();
    }

    private void loadData(){
        String url;
        // For example, from=1 falls to the last branch and requests getMyRechargeRecord with the
        // user id and "1".
        if (from==0){
            url = AddressApi.getWithdrawRecord(UserInfoUtils.getUid(this),String.valueOf(currentPage));
        }else if (from==2){
            url = AddressApi.rechargeList(String.valueOf(currentPage));
        }else{
            url = AddressApi.getMyRechargeRecord(UserInfoUtils.getUid(this),String.valueOf(currentPage));
        }
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The footer shows a retry that calls loadData again. The full error
                        // layout appears only when nothing is listed yet, so rows already loaded
                        // stay visible.
                        RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(1);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        rechargeRecordBean = JSON.parseObject(response, RechargeRecordBean.class);
                        if (rechargeRecordBean.getStatus()==1){
                            // The "no data" state is shown only when both this page and the whole
                            // list are empty. An empty page after earlier data just ends paging.
                            if (rechargeRecordBean.getData().getList().size()==0 && mDataAdapter.getDataList().size() == 0){
                                mErrorLayout.setErrorType(3);
                                mErrorLayout.setErrorMessage("暂无数据");
                            }
                            // An empty page marks the end. After three full pages, page 4 comes
                            // back empty, the footer switches to TheEnd and currentPage stays 4.
                            if (rechargeRecordBean.getData().getList().size() == 0) {
                                RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            } else {
                                // Rows are not added here; requestData hands the page to the
                                // handler, which appends it.
                                requestData();
                            }
                        }else{
                            // Any status other than 1 switches to the error layout and shows the
                            // server's message as a toast.
                            mErrorLayout.setErrorType(1);
                            Toast.makeText(RechargeAndWithdrawActivity.this,rechargeRecordBean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<RechargeRecordBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * 检查网络，并通知 handler 更新列表
     */
    private void requestData() {
        // The network check runs off the main thread, and its result goes back through mHandler to
        // the main thread: -1 when the network is available, -3 when it is not.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(RechargeAndWithdrawActivity.this)) {
                    mHandler.sendEmptyMessage(-1);

                } else {

                    mHandler.sendEmptyMessage(-3);
                }

            }
        }.start();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.delect_all_text:
                break;


        }

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    public void setMyAppTitle(View view) {
        //标题栏
        mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        // 初始化各控件是否显示
        mNewAppTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        // 设置APP Title内容
        if (from==0){
            mNewAppTitle.setAppTitle("提现记录");
        }else{
            mNewAppTitle.setAppTitle("充值明细");
        }
        // 左右按钮点击事件
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }

        });
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {

            }
        });
    }

    /**
     * Holds the activity weakly and acts on message codes sent by requestData.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<RechargeAndWithdrawActivity> ref;

        PreviewHandler(RechargeAndWithdrawActivity fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RechargeAndWithdrawActivity fragment = ref.get();
            // Drops the message if the activity has already been collected.
            if (fragment == null) {
                return;
            }
            switch (msg.what) {

                case -1:
                    fragment.mErrorLayout.setErrorType(4);
                    // When refreshing, the list is cleared before the new page is appended, so old
                    // rows do not stay on top.
                    if (fragment.isRefresh) {
                        fragment.mDataAdapter.clear();
                    }
                    // Incremented before appending, so the next loadData asks for the following
                    // page.
                    fragment.currentPage++;
                    fragment
                            .addItems(fragment.rechargeRecordBean.getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    // Returning the footer to Normal lets onLoadMore start the next request.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -2:
                    fragment.mErrorLayout.setErrorType(4);
                    fragment.notifyDataSetChanged();
                    break;

                // No network: the fetched page is not appended and currentPage stays the same, so
                // the footer retry requests the same page again.
                case -3:
                    fragment.mErrorLayout.setErrorType(4);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, fragment.mRecyclerView, fragment.REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;

            }
        }
    }

    /**
     * The footer retry asks for the page that failed again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer is set to Loading first, so the onLoadMore guard ignores scrolls until
            // this request finishes.
            RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /*--------------------------------生命周期监控-------------------------------*/
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to MobUtils under a fixed page name; onPause reports the same name,
        // so the two calls pair up.
        MobUtils.onResumeActivityOnly(this, "我的评论");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "我的评论");
    }
}
