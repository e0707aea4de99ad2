/*
 * Lists activity entries page by page so the user can pick a theme, and switches to a keyword
 * search over the same list when the search button is pressed. Both loaders share currentPage,
 * isSearch, key and the bean field. A network callback parses a page into bean, requestData checks
 * connectivity on a background thread, and PreviewHandler then appends bean's list on the main
 * thread and advances currentPage. Scrolling to the end, the footer retry and the error layout
 * retry all call whichever loader isSearch selects. The title's right button opens
 * ReleaseSubjectActivity with the typed text, and an AddThemeEvent posted on the bus closes this
 * screen.
 */
package com.quaneza.ui.release;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.AddThemeAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.ActivityListBean;
import com.quaneza.eventtype.AddThemeEvent;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.ReleaseSubjectActivity;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.MyAppTitle;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 添加话题（专题）
 */
public class AddThemeActivity extends BaseActivity {

    /**
     * Holds the last parsed response. Either loader's callback writes it and PreviewHandler reads
     * it later, so it must still hold the page being appended when the -1 message is handled.
     */
    private ActivityListBean bean;
    /**
     * Passed to the footer helper on every footer state change; the list request sends its own
     * literal page size of "10".
     */
    private int REQUEST_COUNT = 10;
    private LRecyclerView mRecyclerView = null;
    private AddThemeAdapter mDataAdapter = null;
    /**
     * Built while the activity is constructed on the main thread, so its messages are handled
     * there; it keeps only a weak reference to the activity.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private boolean isRefresh = false;
    /**
     * Page number, starting at 1, sent with each request. It only advances after a page's items
     * are appended, so a failed load retries the same page.
     */
    private int currentPage = 1;
    private EditText search_edittext;
    private TextView tvRightComplete;
    private String key;
    /**
     * Once a search is made this stays true for the rest of the screen's life, so paging and
     * retries keep using key.
     */
    private boolean isSearch = false;
    /**
     * Empty until the first list page arrives, then the first item's activity id, which is sent
     * with every later list request.
     */
    private String mFirstActivityId = "";
    protected ErrorLayout mErrorLayout;
    private AutoRelativeLayout tag_layout;
    private MyAppTitle mNewAppTitle;
    @Override
    public int bindLayout() {
        return R.layout.activity_add_theme;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this,R.color.white);
        return true;
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroy, so an AddThemeEvent can close this screen
        // at any point in its life.
        EventBus.getDefault().register(this);
        setMyAppTitle(view);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        tvRightComplete = (TextView) view.findViewById(R.id.tv_search);
        search_edittext = (EditText) view.findViewById(R.id.search_key);
        tag_layout = (AutoRelativeLayout) view.findViewById(R.id.tag_layout);
        tvRightComplete.setOnClickListener(this);
        mErrorLayout.setErrorType(2);
        mDataAdapter = new AddThemeAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores the scroll-to-end callback while a request is already pending, so the
                // same page is not requested twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {

                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                 if (isSearch){
                    loadSearchData(key);
                }else {
                    loadData();
                }
            }
        });
        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error screen clears the no-more flag, so paging can continue
                // if the reload returns items.
                mErrorLayout.setErrorType(2);
                mRecyclerView.setNoMore(false);
                if (isSearch){
                    loadSearchData(key);

                }else {
                    loadData();
                }
            }
        });
        // The first page of the unfiltered list loads as soon as the views are set up.
        loadData();
    }
    /**
     * EventBus calls this on the main thread for each posted AddThemeEvent; any such event closes
     * this screen.
     */
    public void onEventMainThread(AddThemeEvent activity) {
       finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //加载数据
    private void loadData() {
        // Sends the uid, the page as a string, a page size of 10 and the first-page anchor id.
        HttpApi.getActivityList(UserInfoUtils.getUid(AddThemeActivity.this), currentPage + "", "10", mFirstActivityId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // The full-screen error layout replaces the list only when nothing has been loaded
                // yet; otherwise only the footer retry is shown.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                // Drops a list response that arrives after a search has started, so list items are
                // not mixed into search results.
                if (isSearch) {
                    return;
                }
                bean = JSON.parseObject(s, ActivityListBean.class);
                // Status 0 shows the error state, status 1 carries data, and any other status
                // shows the server's message with a retry footer.
                if (bean.getStatus() == 0) {
                    RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    mErrorLayout.setErrorType(1);
                } else if (bean.getStatus() == 1) {
                    // The empty-state message appears only when this page and the adapter are both
                    // empty; an empty later page just ends paging below.
                    if (bean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                        mErrorLayout.setErrorMessage("暂无数据，点击重试");
                    }
                    if (bean.getData().getList().size() > 0) {
                         // Example: if the first page returns ids 57, 56 and so on,
                         // mFirstActivityId becomes "57" and is sent with pages 2, 3 and after.
                         if (currentPage==1){
                             mFirstActivityId = bean.getData().getList().get(0).getActivityid() + "";
                         }
                        // Items are not added here; requestData hands off to PreviewHandler, which
                        // appends bean's list.
                        requestData();
                    } else {
                        // An empty page means the list is exhausted, so paging stops and the
                        // footer shows its end state.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }

                } else {
                    RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    Toast.makeText(AddThemeActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    //加载数据
    private void loadSearchData(final String keys) {
        // The search button stays disabled until this request answers or fails, so a second search
        // cannot start while one is pending.
        tvRightComplete.setEnabled(false);
        tag_layout.setVisibility(View.GONE);

        // Search requests send only the uid, the keyword and the page, with no page size or anchor
        // id.
        HttpApi.getSearchActivityList(UserInfoUtils.getUid(AddThemeActivity.this), keys, currentPage + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                tvRightComplete.setEnabled(true);
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                // Re-enabled before parsing, so the button works again whatever the response
                // holds.
                tvRightComplete.setEnabled(true);
                bean = JSON.parseObject(s, ActivityListBean.class);
                if (bean.getStatus() == 0) {
                    RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    mErrorLayout.setErrorType(1);
                } else if (bean.getStatus() == 1) {
                    if (bean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                        mErrorLayout.setErrorMessage("暂无数据，点击重试");
                    }
                    // Unlike loadData, no anchor id is recorded for search pages.
                    if (bean.getData().getList().size() > 0) {
                        requestData();
                    } else {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }

                } else {
                    RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    Toast.makeText(AddThemeActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ActivityListBean.DataBean.ListBean> list) {

        mDataAdapter.addAll(list);
    }
    /**
     * Checks connectivity on a new thread and posts -1 when online or -3 when offline;
     * PreviewHandler then acts on the result on the main thread.
     */
    private void requestData() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(AddThemeActivity.this)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }
    /**
     * Asks the input method to show the keyboard for v, then hides it through v's window token.
     * The search path calls this before loading.
     */
    private void hideInput(Context c, View v) {
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                //搜索
                if (!"".equals(search_edittext.getText().toString())) {

                    isSearch = true;
                    // Starting a search discards the loaded items and restarts at page 1 with
                    // paging re-enabled.
                    mDataAdapter.clear();
                    currentPage = 1;
                    mRecyclerView.setNoMore(false);
                    key = search_edittext.getText().toString();
                    hideInput(AddThemeActivity.this,search_edittext);
                    loadSearchData(search_edittext.getText().toString());
                } else {
                    Toast.makeText(AddThemeActivity.this, "请输入搜索的关键词", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
    /**
     * 设置标题
     */
    public void setMyAppTitle(View view){
        mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        mNewAppTitle.setAppTitle("添加主题");
        mNewAppTitle.setRightTitle("发起主题");

        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                // Passes the trimmed search text as activityname and a fixed activitytype of "1"
                // to the creation screen.
                startActivity(new Intent(AddThemeActivity.this, ReleaseSubjectActivity.class)
                        .putExtra("activityname", search_edittext.getText().toString().trim()).putExtra("activitytype", "1"));
            }
        });
    }
    //刷新
    private View.OnClickListener mFooterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Footer retry marks the footer as loading and repeats the request for the current
            // mode and page.
            RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            if (isSearch) {
                loadSearchData(key);
            } else {
                loadData();
            }
        }
    };
    /**
     * Receives the connectivity result from requestData on the main thread, and does nothing once
     * the activity has been garbage-collected.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<AddThemeActivity> ref;

        PreviewHandler(AddThemeActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AddThemeActivity activity = ref.get();

            if (activity != null) {
                switch (msg.what) {
                    case -1:
                        mErrorLayout.setErrorType(4);

                        // When isRefresh is set, the old items are replaced instead of extended,
                        // and the flag is cleared after appending.
                        if (activity.isRefresh) {
                            activity.mDataAdapter.clear();
                        }
                        // Example: after page 1 is appended, currentPage becomes 2, so the next
                        // scroll requests "2".
                        ++currentPage;

                        // Appends the list from the shared bean, whichever loader parsed it.
                        activity.addItems( bean.getData().getList());
                        if (activity.isRefresh) {
                            activity.isRefresh = false;
                            activity.mRecyclerView.refreshComplete();
                        }
                        RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                        activity.notifyDataSetChanged();
                        break;


                    case -2:
                        mErrorLayout.setErrorType(4);

                        activity.notifyDataSetChanged();
                        break;

                    // When offline, the page counter is left unchanged and the footer offers a
                    // retry of the same page.
                    case -3:
                        mErrorLayout.setErrorType(4);

                        if (activity.isRefresh) {
                            activity.isRefresh = false;
                            activity.mRecyclerView.refreshComplete();
                        }
                        activity.notifyDataSetChanged();
                        RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                        break;
                }
            }

        }
    }
}
