/*
 * Shows a two-column, paged list of buyer-show entries with pull-to-refresh and load-more. Both
 * gestures call loadData, which asks the server for page pageCount in pages of 10. When a page
 * with status "1" is non-empty, loadData advances pageCount and calls requestData, which after 600
 * ms posts -1 or -3 to the handler depending on network availability. The handler runs on the main
 * thread and reads the shared bean, isRefresh and pageCount; it either appends the page (clearing
 * first on refresh) or rolls pageCount back. The callbacks move the footer between Loading,
 * Normal, NetWorkError and TheEnd, and show the error layout when nothing is loaded yet.
 */
package com.quaneza.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.ShowPersonAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.ShowPersonBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.widget.MyAppTitle;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.HeaderSpanSizeLookup;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class ShowPersonActivity extends BaseActivity {
    @BindView(R.id.person_title)
    MyAppTitle personTitle;
    @BindView(R.id.list)
    LRecyclerView list;
    @BindView(R.id.error_layout)
    ErrorLayout errorLayout;
    /**
     * Last parsed response: onResponse writes it and the handler's -1 case reads its list, so it
     * must still hold the page that triggered requestData when the message arrives.
     */
    private ShowPersonBean bean;
    private ShowPersonAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * True while the current load came from pull-to-refresh; it decides whether the handler clears
     * the adapter and ends the refresh animation, or only resets the footer.
     */
    private boolean isRefresh = false;
    /**
     * Next page to request, starting at 1. onResponse increments it after a non-empty page and the
     * handler's -3 case decrements it; e.g. after page 1 loads it is 2, so the next load-more asks
     * for page 2.
     */
    private int pageCount = 1;
    private static final int REQUEST_COUNT = 4;
    private String goods_id = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_showperson;
    }

    public void setMyAppTitle() {
        personTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        personTitle.setAppTitle("买家秀");
        personTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initView(View view) {
        mDataAdapter = new ShowPersonAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        list.setAdapter(mLRecyclerViewAdapter);

        setMyAppTitle();
        goods_id = "17";

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The span lookup is given the wrapping adapter and the column count, so header and footer
        // rows can span both columns of the grid.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) list.getAdapter(), manager.getSpanCount()));
        list.setLayoutManager(manager);

        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 and clears the no-more flag, so load-more works again after
                // an earlier TheEnd.
                pageCount = 1;
                isRefresh = true;
                list.setNoMore(false);
                loadData();
            }
        });

        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(list);
                // A footer already in Loading means a request is in flight; returning here avoids
                // requesting the same page twice.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(ShowPersonActivity.this, list, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        // Shows the refresh indicator; the first load goes through the refresh listener set above.
        list.setRefreshing(true);
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error screen reuses the refresh indicator as its trigger, the
                // same way the first load does.
                errorLayout.setErrorType(2);
                list.setRefreshing(true);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Handles the outcome of requestData on the thread that created it; the weak reference only
     * serves to drop messages once the activity is gone or finishing.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<ShowPersonActivity> ref;

        PreviewHandler(ShowPersonActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShowPersonActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case -3:
                    errorLayout.setErrorType(4);
                    // On refresh nothing is rolled back; pageCount stays advanced, but the next
                    // refresh resets it to 1.
                    if (isRefresh) {
                        isRefresh = false;
                        list.refreshComplete();
                        notifyDataSetChanged();
                    } else {
                        // The fetched page is not added, so the footer retry asks for it again.
                        pageCount--;
                        RecyclerViewStateUtils.setFooterViewState(ShowPersonActivity.this, list, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    }
                    break;
                case -2:
                    errorLayout.setErrorType(4);
                    notifyDataSetChanged();
                    break;
                case -1:
                    errorLayout.setErrorType(4);
                    if (activity.isRefresh) {
                        mDataAdapter.clear();
                    }
                    // Appends the list from the bean parsed by the last onResponse; on refresh the
                    // adapter was just cleared, so the first page replaces the old rows.
                    mDataAdapter.addAll(bean.getData().getShowlist());
                    if (isRefresh) {
                        isRefresh = false;
                        list.refreshComplete();
                        notifyDataSetChanged();
                    } else {
                        // A load-more success only resets the footer, so the next scroll can
                        // request the new pageCount.
                        RecyclerViewStateUtils.setFooterViewState(list, LoadingFooter.State.Normal);
                    }
                    break;
            }
        }
    }

    /**
     * Footer retry shows Loading and requests the current page again through loadData.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(ShowPersonActivity.this, list, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Requests page pageCount with 10 items. The request adds no rows itself; it only hands a
     * non-empty page to requestData, and the handler adds it.
     */
    private void loadData() {
        HttpApi.getShowPersonList("17", String.valueOf(pageCount), "10", "", "", this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request ends any refresh and offers a retry in the footer; the error
                // layout appears only if no rows are loaded yet.
                list.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(ShowPersonActivity.this, list, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if (mDataAdapter.getDataList().size() == 0) {
                    errorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, ShowPersonBean.class);

                Logger.json(response);

                // An empty page with no rows loaded shows the error layout; if rows are already
                // present, the list stays and only the footer changes below.
                if (bean.getData().getShowlist().size() == 0) {
                    if (mDataAdapter.getDataList().size() == 0) {
                        errorLayout.setErrorType(1);
                    }
                }

                if (bean.getStatus().equals("1")) {
                    if (bean.getData().getShowlist().size() > 0) {
                        // The page number advances before the hand-off, so a later load-more asks
                        // for the following page.
                        pageCount++;
                        requestData();
                    } else {
                        // An empty page with status "1" marks the end: load-more stops and the
                        // footer shows TheEnd.
                        list.refreshComplete();
                        list.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(ShowPersonActivity.this, list, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    // Any other status shows the server message and is treated like a network
                    // error with a retry footer; pageCount was not advanced, so the retry repeats
                    // the same page.
                    Toast.makeText(ShowPersonActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    list.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(ShowPersonActivity.this, list, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                }
            }

        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // After a short delay, tells the handler whether the network is available (-1) or not (-3)
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Waits 600 ms on a background thread before checking the network; an
                    // interrupt is only logged, and the check still runs.
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (NetworkUtils.isNetAvailable(ShowPersonActivity.this)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();

    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


}
