/*
 * Shows a paged product list with pull-to-refresh and load-more. Both gestures call loadData,
 * which requests one page using pageCount and newtime. A non-empty successful page is stored in
 * the shared bean field, and the paging state is advanced. requestData then waits 600 ms on a
 * worker thread, checks the network, and posts a message to PreviewHandler on the activity's
 * looper. The handler clears the adapter if this is a refresh, appends the items from bean, and
 * resets the footer. Empty pages, failed statuses and request errors are handled inside loadData's
 * callback.
 */
package com.quaneza.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.ChooseProductAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.ChooseProductBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.NetworkUtils;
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

/**
 * @function:选择商品
 */
public class ChooseProductActivity extends BaseActivity {
    @BindView(R.id.list_layout)
    LRecyclerView mRecyclerView;
    @BindView(R.id.title)
    MyAppTitle title;
    @BindView(R.id.error_layout)
    ErrorLayout mErrorLayout;

    /**
     * Page number sent to the server, starting at 1. It is reset to 1 on refresh and incremented
     * after every successful non-empty page, so the next load-more asks for the following page.
     */
    private int pageCount = 1;
    /**
     * True from the start of a pull-to-refresh until the handler has applied its result. While
     * true, the handler clears old rows before appending and ends the refresh indicator. Load-more
     * sets it to false so rows are appended.
     */
    private boolean isRefresh = true;
    /**
     * Only passed to the footer-state helper. The page size actually requested is the literal "10"
     * in loadData.
     */
    private static final int REQUEST_COUNT = 8;
    private ChooseProductAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Created during field initialisation, so it uses the looper of the thread that constructs the
     * activity. It carries requestData's result from the worker thread back to that looper.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Latest parsed response. It is written in onResponse and read later by handler case -1, so
     * the items appended are whatever this field holds when the message runs.
     */
    private ChooseProductBean bean;
    /**
     * Run time returned with the last non-empty page and sent back with the next request. It is
     * empty for the first page and cleared again on refresh.
     */
    private String newtime = "";

    @Override
    public int bindLayout() {
        return R.layout.actitvty_choose_product;
    }

    @Override
    public void initView(View view) {
        //实例化自己的标题
        setMyAppTitle();

        mDataAdapter = new ChooseProductAdapter(ChooseProductActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                newtime = "";
                // Clears any "no more" state left by an earlier empty page, so load-more can fire
                // again after the list is refreshed.
                mRecyclerView.setNoMore(false);
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;

                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // Skips the request while the footer already shows Loading, so a second load-more
                // does not start a duplicate request for the same page.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(ChooseProductActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        // Shows the refresh indicator as soon as the list is set up.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    public void setMyAppTitle() {
        //设置title显示 true:显示      false:不显示
        title.initViewsVisible(true, true, false, false, true, "#ffffff");
        //设置title的文字
        title.setAppTitle("选择商品");
        //左侧按钮的点击
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Requests page pageCount with size "10", the user's token, an empty fourth argument and
     * newtime. For example, the first refresh sends page "1" with an empty newtime. If 10 items
     * come back, newtime takes the returned run time and pageCount becomes 2, so the next
     * load-more sends page "2".
     */
    public void loadData() {
        HttpApi.chooseProductList(UserInfoUtils
                        .getToken(ChooseProductActivity.this)
                , String.valueOf(pageCount), "10", "", newtime, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRecyclerView.refreshComplete();
                        // The error footer's retry sets the footer to Loading and repeats loadData
                        // with the same pageCount and newtime.
                        RecyclerViewStateUtils.setFooterViewState(ChooseProductActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RecyclerViewStateUtils.setFooterViewState(ChooseProductActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                                loadData();
                            }
                        });
                        // The full-list error layout (type 1) is shown only when no rows are
                        // displayed; otherwise the footer alone reports the failure.
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(1);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        bean = JSON.parseObject(response, ChooseProductBean.class);
                        // When the list is null, none of the following branches run, so neither
                        // the refresh indicator nor the footer is updated here.
                        if (bean.getData().getList() != null) {
                            // An empty page with an empty adapter means the first page had no
                            // data, so error type 1 is set. The branch below still runs and marks
                            // the end of the list.
                            if (bean.getData().getList().size() == 0) {
                                //说明没有数据了
                                if (mDataAdapter.getDataList().size() == 0) {
                                    //说明是没有第一页数据
                                    mErrorLayout.setErrorType(1);
                                }
                            }
                            if (bean.getStatus().equals("1")) {
                                if (bean.getData().getList().size() > 0) {
                                    newtime = bean.getRun_time();
                                    pageCount++;
                                    // Items are not added here. They reach the adapter through
                                    // requestData and the handler, which read them back from bean.
                                    requestData();
                                } else {
                                    mRecyclerView.refreshComplete();
                                    // An empty successful page ends paging: setNoMore(true) and
                                    // the TheEnd footer stay in place until the next refresh
                                    // resets them.
                                    mRecyclerView.setNoMore(true);
                                    RecyclerViewStateUtils.setFooterViewState(ChooseProductActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }
                            } else {
                                // For any status other than "1", the server message is shown and
                                // loading stops. pageCount and newtime stay unchanged, so the next
                                // attempt asks for the same page.
                                Toast.makeText(ChooseProductActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                mRecyclerView.refreshComplete();
                                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            }
                        }
                    }
                });
    }


    /**
     * Sleeps 600 ms off the main thread, then posts -1 if the network is available or -3 if not.
     * All UI work is left to PreviewHandler.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(600);    //延时600毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (NetworkUtils.isNetAvailable(ChooseProductActivity.this)) {
                    //如果是第一页刷新需先清空数据
                    mHandler.sendEmptyMessage(-1);
                } else {
                    //网络异常
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    /**
     * Retry used by the -3 network-error footer. It calls requestData, not loadData, so it posts
     * the already stored bean again without issuing a new request.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(ChooseProductActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    private class PreviewHandler extends Handler {

        /**
         * The weak reference lets handleMessage find out whether the activity still exists before
         * touching its views.
         */
        private WeakReference<ChooseProductActivity> ref;

        PreviewHandler(ChooseProductActivity fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ChooseProductActivity fragment = ref.get();
            // Drops the message if the activity is gone or finishing, because the delayed message
            // can arrive after the user has left.
            if (fragment == null || fragment.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    mErrorLayout.setErrorType(4);
                    // On a refresh, old rows are removed first so the first page replaces the list
                    // instead of being appended to it.
                    if (fragment.isRefresh) {
                        fragment.mDataAdapter.clear();
                    }
                    fragment.addItems(bean.getData().getList());
                    // Clears isRefresh after the first page, so later pages from load-more are
                    // appended.
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -2:
                    mErrorLayout.setErrorType(4);
                    fragment.notifyDataSetChanged();
                    break;
                case -3:
                    mErrorLayout.setErrorType(4);
                    // A refresh that ends in a network error still stops the refresh indicator.
                    // The footer then offers mFooterClick as a retry.
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(ChooseProductActivity.this, fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
            }

        }
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addTopItems(List<ChooseProductBean.DataBean.ListBean> list) {
        mDataAdapter.addAllTop(list);
    }

    private void addItems(List<ChooseProductBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * The activity's view fields are bound here, after the base class onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
