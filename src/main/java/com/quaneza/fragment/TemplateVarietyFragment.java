/*
 * Shows a paged, pull-to-refresh list of subject entries, with an optional header whose two tabs
 * switch between the server's subject list and the logged-in user's collection list. initView
 * reads the arguments, wires the adapters and listeners, and starts the first load. Refresh,
 * load-more, tab taps and the footer retry all go through loadData or loadCollection, picked by
 * select_postion, and all share pageCount and isRefresh. A usable response is parsed into a field
 * and passed to requestData, which checks connectivity on a worker thread and posts -1 or -3 to
 * PreviewHandler; the handler then appends the stored items on the main thread and advances the
 * page. Video playback is released when rows scroll away, on pause and on every full adapter
 * notify, and the accelerometer listener for auto fullscreen is registered only between onResume
 * and onPause.
 */
package com.quaneza.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.MusicTypeAdapter;
import com.quaneza.adapter.TemplateVarietyAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.CategoryBean;
import com.quaneza.beans.MaterialCollectionBean;
import com.quaneza.beans.SubjectTypeListBean;
import com.quaneza.eventtype.BannerRefreshevent;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.LogUtil;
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class TemplateVarietyFragment extends BaseFragment {

    /**
     * Passed as the count to every RecyclerViewStateUtils.setFooterViewState call that takes one;
     * the HTTP requests themselves always ask for pages of "10".
     */
    private static final int REQUEST_COUNT = 8;

    /**
     * Receives the result codes that requestData's worker thread posts; onDestroy clears its
     * queue.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    private LRecyclerView mRecyclerView = null;
    private TemplateVarietyAdapter mDataAdapter = null;
    protected ErrorLayout mErrorLayout;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Chooses the endpoint in loadData: getMoreSubjectList when true, getSubjectList otherwise.
     */
    private boolean mIsMorePage;
    /**
     * Only the page at position 0 refreshes itself in initView; other positions wait for
     * onVisible.
     */
    private int mPositionInViewPager;
    /**
     * Last parsed subject-list response; each loadData response overwrites it, and handler case -1
     * reads its items and its banner data.
     */
    private SubjectTypeListBean bean;
    /**
     * One-based page number sent with each request. It is reset to 1 on refresh or tab switch and
     * advanced only in handler case -1, after that page has been delivered.
     */
    private int pageCount = 1;
    private int typeid = 0;
    /**
     * True means the next page delivered by the handler replaces the list instead of appending;
     * load-more sets it false, and the handler clears it once a refresh completes.
     */
    private boolean isRefresh = true;
    /**
     * Sent only with the getMoreSubjectList request.
     */
    private String mActivityId = "";
    /**
     * Stays "" unless the arguments carry a music type. "" builds the tab header and category
     * grid; a non-empty value skips both and is sent as a filter by getSubjectList.
     */
    private String music_type_id = "";
    /**
     * Follows the orientation in onConfigurationChanged; the delayed release check in the detach
     * listener is skipped while it is true.
     */
    private boolean isFullscreen = false;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        Bundle mBundle = getArguments();
        if (mBundle != null) {
            typeid = mBundle.getInt("typeid");
            mIsMorePage = mBundle.getBoolean("ismore");
            mActivityId = mBundle.getString("activityid");
            // Assigned only when present, so the field keeps its "" default, and that default is
            // what decides whether the header is built.
            if (mBundle.getString("musictypeid") != null) {
                music_type_id = mBundle.getString("musictypeid");
            }
            mPositionInViewPager = mBundle.getInt("position");
        }

        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mDataAdapter = new TemplateVarietyAdapter(mActivity, String.valueOf(typeid));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // The header exists only when no music type was given, so typeAdapter, head_recycler and
        // the tab views stay null otherwise.
        if ("".equals(music_type_id)) {
            CommonHeader commonHeader = new CommonHeader(getActivity(), R.layout.music_header);
            initHeadView(commonHeader);
            mLRecyclerViewAdapter.addHeaderView(commonHeader);

            head_recycler = (RecyclerView) commonHeader.findViewById(R.id.head_recycler);
            // Starts hidden; loadCategoryData fills its four-column grid.
            head_recycler.setVisibility(View.GONE);
            typeAdapter = new MusicTypeAdapter(mActivity, typeid, false);
            GridLayoutManager RoomLayoutManager = new GridLayoutManager(mActivity, 4);
            head_recycler.setLayoutManager(RoomLayoutManager);
            head_recycler.setAdapter(typeAdapter);
        }

        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        // Pull-to-refresh restarts at page 1 of the selected tab. setNoMore(false) re-enables
        // load-more after an earlier last-page response had turned it off.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                mRecyclerView.setNoMore(false);
                if (select_postion == 0) {
                    loadData();
                } else {
                    loadCollection();
                }
            }
        });

        // Footer state doubles as an in-flight guard: it is set to Loading before the request, so
        // a second scroll event returns early until a response or error changes it. isRefresh is
        // cleared even when the guard returns.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;

                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                if (select_postion == 0) {
                    loadData();
                } else {
                    loadCollection();
                }
            }
        });

        // When a row scrolls out of the list, its player and play container are shut down so
        // off-screen rows do not keep playing.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View parent) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View parent) {
                JCVideoPlayerStandard iv = (JCVideoPlayerStandard) parent.findViewById(R.id.jc_video);
                if (iv != null) {
                    iv.clearView();
                    // A player in state 6 is reset to state 0, all videos are released and its
                    // play image is restored.
                    if (iv.currentState == 6) {
                        iv.setCurrentState(0);
                        JCVideoPlayerStandard.releaseAllVideos();
                        iv.setPlayImg();
                    }
                }

                final View layout = parent.findViewById(R.id.ll_play_container_template_variety);
                if (layout != null) {
                    if (layout.getVisibility() == View.VISIBLE) {
                        // The play container of the detached row is hidden even if its player was
                        // not found.
                        layout.setVisibility(View.GONE);
                    }

                    // After 100 ms on a main-thread Handler, a player in state 2 releases all
                    // videos, but only in portrait and only if the container still belongs to the
                    // detached row.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFullscreen && ((ViewGroup) parent).indexOfChild(layout) != -1) {
                                if (iv.currentState == 2) {
                                    JCVideoPlayer.releaseAllVideos();
                                    LogUtil.e("dev_a", "TemplateVarietyFragment onChildViewDetachedFromWindow releaseAllVideos()...................");
                                }
                            }
                        }
                    }, 100);

                }
            }
        });

        mRecyclerView.setLongClickable(false);

        // A tap on the error layout switches it to type 2 and starts a refresh, which goes through
        // the refresh listener above.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(2);
                mRecyclerView.setRefreshing(true);
            }
        });

        // The adapter can request a full refresh, which again goes through the refresh listener.
        mDataAdapter.addClickRefresh(new TemplateVarietyAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                mRecyclerView.forceToRefresh();
            }
        });

        // Created here and used by onResume and onPause, so those callbacks rely on initView
        // having run first.
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        sensorEventListenerVideo = new JCVideoPlayer.JCAutoFullscreenListener();
        // Category labels are fetched only when the header exists, since typeAdapter is created
        // only in that case.
        if ("".equals(music_type_id)) {
            loadCategoryData();
        }
        if (mPositionInViewPager == 0) {
            mRecyclerView.setRefreshing(true);
        }
    }

    /**
     * A page that becomes visible with an empty list starts a refresh. Example: the page at
     * position 2 skips the refresh in initView, so it loads the first time it is shown.
     * mIsViewInit guards against touching mRecyclerView before initView.
     */
    @Override
    protected void onVisible() {
        if (mIsViewInit) {
            if (mDataAdapter.getDataList() == null || mDataAdapter.getDataList().size() == 0) {
                mRecyclerView.setRefreshing(true);
            }
        }
    }

    /**
     * Header tab labels and underlines, set in initHeadView.
     */
    TextView tv_left;
    TextView tv_right;
    View v_left_line;
    View v_right_line;

    /**
     * Wires the two header tabs. A tap on the tab that is not selected moves the underline and
     * highlight color, shows the wait dialog, empties the list, resets paging and loads page 1 of
     * the new source. A tap on the selected tab does nothing.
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
                    if (mDataAdapter.getDataList().size() != 0) {
                        mDataAdapter.clear();
                    }
                    mRecyclerView.setNoMore(false);
                    loadData();
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, the collection tab ignores taps and the
                // selection stays as it was.
                if (!UserInfoUtils.isLogin(mActivity)) {
                    return;
                }
                if (select_postion != 1) {
                    select_postion = 1;
                    v_left_line.setVisibility(View.INVISIBLE);
                    v_right_line.setVisibility(View.VISIBLE);
                    tv_left.setTextColor(getResources().getColor(R.color.top_tab_normal_magnanimity));
                    tv_right.setTextColor(Color.parseColor("#fa5a5a"));
                    mActivity.showFocusWaitDialog("加载中...");
                    isRefresh = true;
                    pageCount = 1;
                    if (mDataAdapter.getDataList().size() != 0) {
                        mDataAdapter.clear();
                    }
                    mRecyclerView.setNoMore(false);
                    loadCollection();
                }
            }
        });
    }

    /**
     * Only portrait and landscape change isFullscreen; any other orientation leaves it unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullscreen = false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullscreen = true;
        }
    }

    /**
     * Applies the worker thread's result on the main thread. Messages are ignored once the
     * fragment has been collected or is being removed.
     */
    private class PreviewHandler extends WeakHandler {
        private WeakReference<TemplateVarietyFragment> ref;

        PreviewHandler(TemplateVarietyFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TemplateVarietyFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                // Success path: clears the list first when refreshing, advances pageCount, then
                // appends the items of the bean that belongs to the selected tab. A collection
                // response with no data adds nothing.
                case -1:
                    mErrorLayout.setErrorType(4);
                    if (isRefresh) {
                        mDataAdapter.clear();
                    }

                    // Example: a refresh loads page 1 and this sets pageCount to 2, so the next
                    // load-more requests page 2.
                    pageCount += 1;
                    if (select_postion == 0) {
                        fragment.addItems(bean.getData().getSubjectList());
                    } else {
                        if (collectionListbean != null) {
                            if (collectionListbean.getData() != null) {
                                fragment.addItems(collectionListbean.getData().getCollectionList());
                            }
                        }
                    }

                    // Only a refresh ends the refresh spinner and posts the banner event with the
                    // subject bean's ad data; load-more pages do neither.
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                        if (bean != null) {
                            EventBus.getDefault().post(new BannerRefreshevent(bean.getData().getSysAd()));
                        }
                    }
                    // Resets the footer to Normal, which releases onLoadMore's Loading guard.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    break;
                case -2:
                    // Sets error type 4 and rebinds all rows, which also releases every video.
                    mErrorLayout.setErrorType(4);
                    notifyDataSetChanged();
                    break;
                // No connectivity: any pending refresh is completed, rows are rebound and the
                // footer shows a network error whose tap runs mFooterClick.
                case -3:
                    mErrorLayout.setErrorType(4);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity,
                            fragment.mRecyclerView, REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError,
                            fragment.mFooterClick);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Retry sends the request for the selected tab again, at the current page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sets Loading first, so onLoadMore's guard ignores scrolls while the retry is
            // pending.
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            if (select_postion == 0) {
                loadData();
            } else {
                loadCollection();
            }
        }
    };


    /**
     * Requests page pageCount of the subject list, 10 per page, from one of two endpoints chosen
     * by mIsMorePage. Both callbacks share the same status handling, and a wait dialog is shown on
     * every call.
     */
    private void loadData() {
        mActivity.showFocusWaitDialog("正在加载中...");
        if (mIsMorePage) {
            HttpApi.getMoreSubjectList(String.valueOf(typeid), String.valueOf(pageCount), "10", mActivityId, UserInfoUtils.getBannerId(mActivity), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure the spinner stops and the footer offers a retry. The error layout
                    // is shown only when the list is empty, so rows already shown stay visible.
                    mActivity.hideWaitDialog();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity,
                            mRecyclerView, REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError,
                            mFooterClick);
                    if (mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    mActivity.hideWaitDialog();
                    LogUtil.e("dev_a", "TemplateVarietyFragment response : " + response);
                    // Replaces bean, which the handler reads later when requestData succeeds.
                    bean = JSON.parseObject(response, SubjectTypeListBean.class);
                    // For any status other than 1 the spinner is stopped here, because the handler
                    // that normally completes a refresh is not reached.
                    if (bean.getStatus() != 1) {
                        mRecyclerView.refreshComplete();
                    }
                    if (bean.getStatus() == 0) {
                        mErrorLayout.setErrorType(1);
                    } else if (bean.getStatus() == 1) {
                        // An empty page with nothing already shown turns the error layout into an
                        // empty-data prompt with retry text.
                        if (bean.getData().getSubjectList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(1);
                            mErrorLayout.setErrorMessage("暂无数据，点击重试");
                        }
                        // A non-empty page goes through requestData, and the handler appends it
                        // and advances pageCount.
                        if (bean.getData().getSubjectList().size() > 0) {
                            requestData();
                        } else {
                            // An empty first page goes through requestData only when rows are
                            // already shown; the handler then clears them because isRefresh is
                            // true. Example: a refresh returning zero items while five rows are
                            // listed leaves an empty list.
                            if (pageCount == 1) {
                                if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0) {
                                    requestData();
                                } else {
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                // An empty page after the first marks the end: load-more is turned
                                // off and the footer shows TheEnd.
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(true);
                                RecyclerViewStateUtils.setFooterViewState(mActivity,
                                        mRecyclerView, REQUEST_COUNT,
                                        LoadingFooter.State.TheEnd, null);
                            }
                        }
                    } else {
                        //其他状态码
                        Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });

        } else {
            // Unlike the other endpoint, this one sends music_type_id and not mActivityId.
            HttpApi.getSubjectList(String.valueOf(typeid), String.valueOf(pageCount), "10", UserInfoUtils.getBannerId(mActivity), music_type_id, new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    mActivity.hideWaitDialog();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity,
                            mRecyclerView, REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError,
                            mFooterClick);
                    if (mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    mActivity.hideWaitDialog();
                    LogUtil.e("dev_a", "TemplateVarietyFragment response : " + response);
                    bean = JSON.parseObject(response, SubjectTypeListBean.class);
                    if (bean.getStatus() != 1) {
                        mRecyclerView.refreshComplete();
                    }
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
                            if (pageCount == 1) {
                                // Here an empty first page always goes through requestData, so the
                                // handler clears the list and completes the refresh.
                                requestData();
                            } else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(true);
                                RecyclerViewStateUtils.setFooterViewState(mActivity,
                                        mRecyclerView, REQUEST_COUNT,
                                        LoadingFooter.State.TheEnd, null);
                            }
                        }
                    } else {
                        // For any other status, the error layout and toast are shown only while
                        // the hosting activity exists and is not finishing.
                        if (getActivity() != null) {
                            if (!getActivity().isFinishing()) {
                                mErrorLayout.setErrorType(1);
                                //其他状态码
                                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Releases every playing video before rebinding all rows of the wrapping adapter, including
     * the header.
     */
    private void notifyDataSetChanged() {
        JCVideoPlayer.releaseAllVideos();
        mLRecyclerViewAdapter.notifyDataSetChanged();
        LogUtil.e("dev_a", "TemplateVarietyFragment notifyDataSetChanged releaseAllVideos()...................");
    }

    /**
     * Appends to the adapter's current data; clearing for a refresh is done by the handler before
     * this call.
     */
    private void addItems(List<SubjectTypeListBean.DataBean.SubjectListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Moves the connectivity check to a new thread and reports back through mHandler: -1 when the
     * network is available, -3 otherwise. A successful HTTP response is therefore still shown as a
     * network error if connectivity is gone at this point.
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
                if (NetworkUtils.isNetAvailable(mActivity)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    /**
     * Last parsed collection response, read by handler case -1 while select_postion is 1.
     */
    MaterialCollectionBean collectionListbean;


    /**
     * Requests page pageCount of the current user's collection for typeid, 10 per page. It shows
     * no wait dialog itself; only a tab tap shows one before calling it, while both callbacks hide
     * it.
     */
    private void loadCollection() {
        HttpApi.getCollectionList(UserInfoUtils.getUid(mActivity), String.valueOf(typeid), String.valueOf(pageCount),
                "10", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("dev_b", "exception=" + e.getMessage());
                        mActivity.hideWaitDialog();
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mActivity,
                                mRecyclerView, REQUEST_COUNT,
                                LoadingFooter.State.NetWorkError,
                                mFooterClick);
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(1);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mActivity.hideWaitDialog();
                        LogUtil.e("dev_a", "TemplateMusicFragment response : " + response);
                        collectionListbean = JSON.parseObject(response, MaterialCollectionBean.class);
                        // Any status other than 1 stops the spinner here, as in loadData.
                        if (collectionListbean.getStatus() != 1) {
                            mRecyclerView.refreshComplete();
                        }
                        if (collectionListbean.getStatus() == 0) {
                            mErrorLayout.setErrorType(1);
                        } else if (collectionListbean.getStatus() == 1) {
                            if (collectionListbean.getData().getCollectionList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(1);
                                mErrorLayout.setErrorMessage("暂无数据，点击重试");
                            }
                            // Paging rules match getSubjectList: non-empty or first-page results
                            // are delivered through requestData, and an empty later page marks the
                            // end.
                            if (collectionListbean.getData().getCollectionList().size() > 0) {
                                requestData();
                            } else {
                                if (pageCount == 1) {
                                    requestData();
                                } else {
                                    mRecyclerView.refreshComplete();
                                    mRecyclerView.setNoMore(true);
                                    RecyclerViewStateUtils.setFooterViewState(mActivity,
                                            mRecyclerView, REQUEST_COUNT,
                                            LoadingFooter.State.TheEnd, null);
                                }
                            }
                        } else {
                            //其他状态码
                            Toast.makeText(getActivity(), collectionListbean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment; it must contain the list and error_layout ids used
        // in initView.
        return R.layout.fragment_variety_template;
    }

    /**
     * Created only when the header is built; used by loadCategoryData.
     */
    private MusicTypeAdapter typeAdapter;
    private RecyclerView head_recycler;
    SensorManager sensorManager;
    /**
     * JCVideoPlayer's auto-fullscreen listener, fed by the accelerometer while the fragment is
     * resumed.
     */
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListenerVideo;

    @Override
    public void onResume() {
        super.onResume();

        // Registers the accelerometer at normal rate; onPause unregisters the same listener, so
        // each resume and pause pair stays balanced.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListenerVideo, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregisters the sensor and stops every video whenever the fragment pauses.
        sensorManager.unregisterListener(sensorEventListenerVideo);
        JCVideoPlayer.releaseAllVideos();
        LogUtil.e("dev_a", "TemplateVarietyFragment onPause releaseAllVideos()...................");
    }

    /**
     * Fetches the label list with argument "4" and replaces the header grid's contents. Network
     * errors are ignored, and an empty list leaves the grid as it was.
     */
    private void loadCategoryData() {
        HttpApi.getLabel("4", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                CategoryBean bean = JSON.parseObject(response, CategoryBean.class);
                if (bean.getStatus() == 1) {
                    if (bean.getData().getLabelList().size() > 0) {
                        // Rechecked because typeAdapter exists only when music_type_id is "".
                        if ("".equals(music_type_id)) {
                            typeAdapter.clear();
                            typeAdapter.addAll(bean.getData().getLabelList());
                        }
                    }
                } else {
                    //其他状态码
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Selected header tab: 0 is the subject list and 1 is the collection list. It picks the loader
     * in every path and decides which bean the handler reads. It starts at 0.
     */
    int select_postion = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every message and callback still queued on mHandler when the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
