/*
 * Shows a paged list of music items in a fragment, taken either from a subject list (one of two
 * endpoints, chosen by an argument) or, on a second header tab, from the user's collection list.
 * When no music category is passed in, a header with two tabs and a four-column category grid is
 * added, and the categories are loaded once. Each loader sends an HTTP request and stores the
 * parsed bean in a field, then calls requestData. That method checks the network on a background
 * thread and posts a message to PreviewHandler, which appends the stored page to the adapter.
 * Refresh, load-more, footer retry and tab switches share isRefresh, pageCount and select_postion,
 * and must set them before calling a loader.
 */
package com.quaneza.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.editor.FreesEvent;
import com.quaneza.R;
import com.quaneza.adapter.MusicTypeAdapter;
import com.quaneza.adapter.TemplateMusicAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.CategoryBean;
import com.quaneza.beans.MaterialCollectionBean;
import com.quaneza.beans.SubjectTypeListBean;
import com.quaneza.eventtype.BannerRefreshevent;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.MusicManager;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.WeakHandler;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class TemplateMusicFragment extends BaseFragment {

    private LRecyclerView mRecyclerView = null;
    private TemplateMusicAdapter mDataAdapter = null;
    protected ErrorLayout mErrorLayout;
    /**
     * Created when the fragment is constructed. It receives only the -1 and -3 messages posted by
     * requestData, and onDestroy clears its queue.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    /**
     * Passed only to the footer state helper; the page size sent to the server is the separate
     * string "10".
     */
    private static final int REQUEST_COUNT = 8;
    /**
     * The 1-based page the next request asks for. Only handler case -1 advances it, after a page
     * is appended; refresh and tab switches reset it to 1.
     */
    private int pageCount = 1;
    private int typeid = 0;
    /**
     * When true, the next page handled replaces the list instead of being appended; the handler
     * clears the adapter and then resets this to false.
     */
    private boolean isRefresh = true;
    private String mActivityId = "";
    /**
     * Stays empty unless the "musictypeid" argument is present; empty means the header, the tabs
     * and the category grid are built and filled.
     */
    private String music_type_id = "";

    /**
     * Chooses getMoreSubjectList (sends mActivityId) over getSubjectList (sends music_type_id) in
     * loadData.
     */
    private boolean mIsMorePage;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private RecyclerView head_recycler;
    private MusicTypeAdapter typeAdapter;
    /**
     * Used three ways: passed to the category adapter, makes a FreesEvent finish the host
     * activity, and marks the list adapter free after a refresh on the non-more endpoint.
     */
    private boolean isFree = false;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; EventBus finds onEventMainThread by its
        // name.
        EventBus.getDefault().register(this);
        // The fragment must be created with arguments, because the bundle is read without a null
        // check.
        Bundle mBundle = getArguments();
        typeid = mBundle.getInt("typeid");
        mIsMorePage = mBundle.getBoolean("ismore");
        mActivityId = mBundle.getString("activityid");
        // The null check keeps the default empty string, so the "".equals tests below still hold
        // when the key is absent.
        if (mBundle.getString("musictypeid") != null)
            music_type_id = mBundle.getString("musictypeid");
        isFree = mBundle.getBoolean("isFree", false);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);

        //set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);


        //init adapter
        mDataAdapter = new TemplateMusicAdapter(mActivity, mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        //添加一个顶部View

        if ("".equals(music_type_id)) {
            CommonHeader headerView = new CommonHeader(getActivity(), R.layout.music_header);

            initHeadView(headerView);
            mLRecyclerViewAdapter.addHeaderView(headerView);
            head_recycler = (RecyclerView) headerView.findViewById(R.id.head_recycler);

            typeAdapter = new MusicTypeAdapter(mActivity, typeid, isFree);
            GridLayoutManager roomLayoutManager = new GridLayoutManager(mActivity, 4);

            head_recycler.setLayoutManager(roomLayoutManager);
            head_recycler.setAdapter(typeAdapter);
        }


        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);


        // Pull-to-refresh restarts paging at page 1 and clears the no-more flag, then reloads
        // whichever tab is selected.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                mRecyclerView.setNoMore(false);
                if (select_postion == 0)
                    loadData();
                else
                    loadCollection();
            }
        });

        // Load-more appends, so isRefresh is cleared. If the footer already shows Loading, the
        // call returns so the same page is not requested twice.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                if (select_postion == 0)
                    loadData();
                else
                    loadCollection();
            }
        });

        // When a row scrolls off screen while its bottom player area is visible, the shared
        // MusicManager is released, so playback does not go on for a row that is no longer shown.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                View rl_bottom_music = view.findViewById(R.id.rl_bottom_music);
                if (rl_bottom_music != null) {
                    if (rl_bottom_music.getVisibility() == View.VISIBLE) {
                        MusicManager.getInstance().release();
                    }
                }
            }
        });


        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        // Tapping the error layout sets it to type 2 and puts the list back into refreshing state.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 异常处理
                mErrorLayout.setErrorType(2);
                mRecyclerView.setRefreshing(true);
            }
        });
        // The adapter can ask for a full reload through this callback, which forces the list's
        // refresh.
        mDataAdapter.addClickRefresh(new TemplateMusicAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                mRecyclerView.forceToRefresh();
            }
        });

        // Categories are fetched only when the header, and so typeAdapter, was created above.
        if ("".equals(music_type_id))
            loadCategoryData();
    }

    /**
     * Header tab views; they stay null when no header is built.
     */
    TextView tv_left, tv_right;
    View v_left_line, v_right_line;
    /**
     * Wires the two header tabs. A click acts only when it changes the selected tab. It then swaps
     * the underline and text colours, shows a wait dialog that the loader callbacks hide, resets
     * paging, clears the adapter and loads the new tab's first page.
     */
    private void initHeadView(View v) {
        tv_left = (TextView) v.findViewById(R.id.tv_left);
        tv_right = (TextView) v.findViewById(R.id.tv_right);
        v_left_line = v.findViewById(R.id.v_left_line);
        v_right_line = v.findViewById(R.id.v_right_line);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select_postion != 0) {
                    select_postion = 0;
                    v_left_line.setVisibility(View.VISIBLE);
                    v_right_line.setVisibility(View.INVISIBLE);
                    tv_left.setTextColor(Color.parseColor("#fa5a5a"));
                    tv_right.setTextColor(getResources().getColor(R.color.top_tab_normal_magnanimity));
                    mActivity.showFocusWaitDialog("加载中...");
                    isRefresh = true;
                    pageCount = 1;
                    mRecyclerView.setNoMore(false);
                    if (mDataAdapter.getDataList().size() != 0)
                        mDataAdapter.clear();
                    loadData();
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collection tab is ignored unless UserInfoUtils.isLogin reports a logged-in
                // user.
                if (!UserInfoUtils.isLogin(mActivity))
                    return;
                if (select_postion != 1) {
                    select_postion = 1;
                    v_left_line.setVisibility(View.INVISIBLE);
                    v_right_line.setVisibility(View.VISIBLE);
                    tv_left.setTextColor(getResources().getColor(R.color.top_tab_normal_magnanimity));
                    tv_right.setTextColor(Color.parseColor("#fa5a5a"));
                    mActivity.showFocusWaitDialog("加载中...");
                    isRefresh = true;
                    pageCount = 1;
                    mRecyclerView.setNoMore(false);
                    if (mDataAdapter.getDataList().size() != 0)
                        mDataAdapter.clear();
                    loadCollection();
                }
            }
        });
    }

    /**
     * 0 selects the subject list, 1 selects the collection list. It decides which loader refresh,
     * load-more and footer retry call, and which stored bean the handler reads.
     */
    int select_postion = 0;

    /**
     * Delivered on the main thread by EventBus naming; it has an effect only for a fragment opened
     * with isFree.
     */
    public void onEventMainThread(FreesEvent freesEvent) {
        if (isFree)
            mActivity.finish();
    }

    /**
     * Requests page pageCount (size "10") from one of two endpoints. In both branches, status 1
     * with items calls requestData. Status 0 shows the error layout, and any other status shows
     * the server message as a toast. An empty page after the first ends paging: for example, an
     * empty response with pageCount 3 completes the refresh, sets no-more and shows the TheEnd
     * footer.
     */
    private void loadData() {
        if (mIsMorePage) {
            HttpApi.getMoreSubjectList(String.valueOf(typeid), String.valueOf(pageCount), "10", mActivityId, UserInfoUtils.getBannerId(mActivity), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mActivity.hideWaitDialog();
                    mRecyclerView.refreshComplete();
                    // pageCount is unchanged on failure, so the retry listener mFooterClick asks
                    // for the same page again.
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                    if (mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    // Only this branch skips handling when the activity is gone or finishing.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.hideWaitDialog();
                        LogUtil.e("zhqw", "TemplateMusicFragment response : " + response);

                        // Kept in a field because the handler reads it later; the handler uses
                        // whatever bean is current when the message runs.
                        bean = JSON.parseObject(response, SubjectTypeListBean.class);

                        if (bean.getStatus() == 0) {
                            mErrorLayout.setErrorType(1);
                        } else if (bean.getStatus() == 1) {
                            // The "no data, tap to retry" message appears only when the server
                            // returns nothing and the list is already empty.
                            if (bean.getData().getSubjectList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(1);
                                mErrorLayout.setErrorMessage("暂无数据，点击重试");
                            }

                            if (bean.getData().getSubjectList().size() > 0) {
                                requestData();
                            } else {
                                // An empty first page goes on to the handler only when rows are
                                // already shown, so a refresh can clear them; otherwise the
                                // refresh indicator is just stopped.
                                if (pageCount == 1) {
                                    if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0)
                                        requestData();
                                    else
                                        mRecyclerView.refreshComplete();
                                } else {
                                    mRecyclerView.refreshComplete();
                                    mRecyclerView.setNoMore(true);
                                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }
                            }
                        } else {
                            Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        } else {
            HttpApi.getSubjectList(String.valueOf(typeid), String.valueOf(pageCount), "10", UserInfoUtils.getBannerId(mActivity), music_type_id, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mActivity.hideWaitDialog();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                    if (mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    mActivity.hideWaitDialog();
                    LogUtil.e("zhqw", "TemplateMusicFragment response : " + response);

                    bean = JSON.parseObject(response, SubjectTypeListBean.class);

                    if (bean.getStatus() == 0) {
                        mErrorLayout.setErrorType(1);
                    } else if (bean.getStatus() == 1) {
                        if (bean.getData().getSubjectList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(1);
                            mErrorLayout.setErrorMessage("暂无数据，点击重试");
                        }

                        if (bean.getData().getSubjectList().size() > 0) {
                            requestData();
                        } else {
                            // Unlike the more-page branch, an empty first page always reaches the
                            // handler, which on a refresh clears the list and appends nothing.
                            if (pageCount == 1) {
                                requestData();
                            } else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(true);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }

    /**
     * Same flow as loadData, but for the collection list of the user id from UserInfoUtils. Its
     * response goes to collectionListbean, which the handler reads while select_postion is 1.
     */
    private void loadCollection() {
        HttpApi.getCollectionList(UserInfoUtils.getUid(mActivity), String.valueOf(typeid), String.valueOf(pageCount), "10", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideWaitDialog();
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mActivity.hideWaitDialog();
                LogUtil.e("zhqw", "TemplateMusicFragment response : " + response);

                collectionListbean = JSON.parseObject(response, MaterialCollectionBean.class);

                if (collectionListbean.getStatus() == 0) {
                    mErrorLayout.setErrorType(1);
                } else if (collectionListbean.getStatus() == 1) {
                    if (collectionListbean.getData().getCollectionList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                        mErrorLayout.setErrorMessage("暂无数据，点击重试");
                    }

                    if (collectionListbean.getData().getCollectionList().size() > 0) {
                        requestData();
                    } else {
                        if (pageCount == 1) {
                            requestData();
                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(true);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), collectionListbean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Notifies the wrapping LRecyclerViewAdapter, which holds the header and footer as well as the
     * data adapter.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the data adapter; clearing is done separately by the handler when isRefresh is
     * set.
     */
    private void addItems(List<SubjectTypeListBean.DataBean.SubjectListBean> list) {

        mDataAdapter.addAll(list);
    }

    /**
     * Checks the network off the calling thread after a 1 ms sleep, then hands off to mHandler: -1
     * to show the stored page, -3 to show the network-error footer. All view updates happen in the
     * handler, not here.
     */
    private void requestData() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (NetworkUtils.isNetAvailable(mActivity))
                    mHandler.sendEmptyMessage(-1);
                else
                    mHandler.sendEmptyMessage(-3);
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_template;
    }


    /**
     * 用于加载更多出错时的点击事件
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            if (select_postion == 0)
                loadData();
            else
                loadCollection();
        }
    };


    /**
     * Stops music when the page is left and tells the adapter the page is hidden; onResume sets it
     * back.
     */
    @Override
    public void onPause() {
        super.onPause();
        mDataAdapter.setPageVisible(false);
        MusicManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataAdapter.setPageVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued -1/-3 messages so none are handled after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last parsed responses. They are filled by the loader callbacks and read by PreviewHandler,
     * so each must be set before its message is handled.
     */
    private SubjectTypeListBean bean;
    MaterialCollectionBean collectionListbean;

    /**
     * Holds the fragment through a weak reference and drops messages once it is gone or being
     * removed. As an inner class, it also reads some fields directly.
     */
    private class PreviewHandler extends WeakHandler {
        private WeakReference<TemplateMusicFragment> ref;

        PreviewHandler(TemplateMusicFragment fragment) {
            ref = new WeakReference<TemplateMusicFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TemplateMusicFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                // Shows a page. For example, a refresh from pageCount 1 clears the list, sets
                // pageCount to 2, appends the page, stops the refresh indicator, posts the banner
                // event and resets the footer to Normal. A later load-more appends page 2 and
                // moves pageCount to 3.
                case -1:
                    // 更新界面
                    mErrorLayout.setErrorType(4);
                    if (fragment.isRefresh) {
                        fragment.mDataAdapter.clear();
                    }
                    pageCount++;
                    // Tab 0 reads bean; tab 1 appends collection items only when
                    // collectionListbean and its data are present.
                    if (select_postion == 0)
                    fragment.addItems(bean.getData().getSubjectList());
                    else if (collectionListbean != null && collectionListbean.getData() != null)
                        fragment.addItems(collectionListbean.getData().getCollectionList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                        // The banner event carries sysAd from the last subject response and is
                        // posted only on a refresh, whichever tab is selected.
                        if (bean != null)
                            EventBus.getDefault().post(new BannerRefreshevent(bean.getData().getSysAd()));
                        if (!mIsMorePage && isFree)
                            mDataAdapter.setFree(true);
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    break;
                // Hides the error layout and redraws the list without changing data or paging.
                case -2:
                    mErrorLayout.setErrorType(4);
                    fragment.notifyDataSetChanged();
                    break;
                // Network unavailable: stops any refresh and leaves pageCount unchanged. It shows
                // the NetWorkError footer, whose click handler retries the same page.
                case -3:
                    mErrorLayout.setErrorType(4);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Fetches labels with type "3" for the header grid; a failed request is ignored and leaves the
     * grid as it was.
     */
    private void loadCategoryData() {
        HttpApi.getLabel("3", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A local bean that hides the subject bean field, so category responses never
                // change what the handler reads.
                CategoryBean bean = JSON.parseObject(response, CategoryBean.class);
                if (bean.getStatus() == 1) {
                    // Replaces the grid contents only when labels came back and no fixed category
                    // was given, so an empty list keeps the current entries.
                    if (bean.getData().getLabelList().size() > 0 && "".equals(music_type_id)) {
                        typeAdapter.clear();
                        typeAdapter.addAll(bean.getData().getLabelList());
                    }
                } else {
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
