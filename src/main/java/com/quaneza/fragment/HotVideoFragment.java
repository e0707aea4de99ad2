/*
 * Lists popular videos page by page in a pull-to-refresh, load-more list and stops embedded
 * players when rows leave the screen or the fragment pauses. A refresh or load-more calls
 * loadData, which fetches page pageCount. A non-empty status-1 response is stored in bean,
 * pageCount advances, and requestData waits 600 ms on a new thread before posting a message to
 * PreviewHandler. The handler then appends bean's items, or on refresh replaces the list, and
 * resets the refresh and footer states. bean, isRefresh and pageCount are shared between the HTTP
 * callback, the handler and the listeners.
 */
package com.quaneza.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.HotViedoAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.VideoTypeListBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandardForHot;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 热门视频
 */
public class HotVideoFragment extends BaseFragment {

    private LRecyclerView mRecyclerView = null;
    private HotViedoAdapter mDataAdapter = null;
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set only by pull-to-refresh; while true, the next delivered page replaces the list instead
     * of being appended.
     */
    private boolean isRefresh = false;
    /**
     * Page size handed to the footer-state helper.
     */
    private static final int REQUEST_COUNT = 8;
    protected ErrorLayout mErrorLayout;
    /**
     * Last parsed response; written in onResponse and read later by the handler when it adds
     * items.
     */
    private VideoTypeListBean bean;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty status-1 response.
     */
    private int pageCount = 1;

    @Override
    @TargetApi(23)
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mDataAdapter = new HotViedoAdapter(mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and clears the no-more flag so load-more works
                // again after the list had reached its end.
                pageCount = 1;
                isRefresh = true;
                mRecyclerView.setNoMore(false);
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A Loading footer means a request was already started from here or the footer
                // retry, so a second load-more is dropped rather than fetching the same page
                // twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        // Shows the refresh header on entry; the error layout's click below uses the same call,
        // after error type 2, to retry.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(2);
                mRecyclerView.setRefreshing(true);
            }
        });

        // 滑动离开，同时释放播放器
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Each detached row's player is cleared; when its state is 6 it is reset to 0, all
                // videos are released and the play image is shown again.
                JCVideoPlayerStandardForHot niceVideoPlayer = (JCVideoPlayerStandardForHot) view.findViewById(R.id.jc_video);
                if (niceVideoPlayer != null) {
                    niceVideoPlayer.claerView();
                    if (niceVideoPlayer.currentState == 6) {
                        niceVideoPlayer.setCurrentState(0);
                        JCVideoPlayerStandardForHot.releaseAllVideos();
                        niceVideoPlayer.setPlayImg();
                    }
                }
                // A second release happens when JCVideoPlayerManager has a first player, the row
                // has the layout view as a direct child, and the row's player state is 2.
                if (JCVideoPlayerManager.getFirst() != null) {
                    JCVideoPlayerStandardForHot niceVideoPlayer2 = (JCVideoPlayerStandardForHot) view.findViewById(R.id.jc_video);
                    AutoLinearLayout linearLayout = (AutoLinearLayout) view.findViewById(R.id.layout);
                    if (((ViewGroup) view).indexOfChild(linearLayout) != -1 && niceVideoPlayer2.currentState == 2) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    /**
     * Holds the fragment weakly and drops messages once it is collected or being removed, so a
     * delayed post from requestData does not touch a gone fragment.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<HotVideoFragment> ref;

        PreviewHandler(HotVideoFragment activity) {
            ref = new WeakReference<HotVideoFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HotVideoFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }

            switch (msg.what) {
                case -1://正常显示数据
                    mErrorLayout.setErrorType(4);
                    // On refresh the old rows are cleared before adding, so the list shows only
                    // page 1; e.g. a refresh returning 8 items leaves exactly those 8 rows.
                    if (fragment.isRefresh) {
                        mDataAdapter.clear();
                    }
                    fragment.addItems(bean.getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;

                case -2://正常显示无数据
                    mErrorLayout.setErrorType(4);
                    fragment.notifyDataSetChanged();
                    break;

                // Reached when the network check in requestData fails; the parsed page is not
                // added, yet pageCount was already advanced in onResponse, so the footer retry
                // fetches the following page.
                case -3://网络错误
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

    @Override
    public void onPause(){
        super.onPause();
        // Leaving the screen stops any playing video.
        JCVideoPlayer.releaseAllVideos();
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry goes through loadData, which sends a new HTTP request for the current
            // pageCount.
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * The request always uses the current pageCount; both callbacks report back only through the
     * list, footer and error layout, or through requestData for a successful page.
     */
    private void loadData() {
        OkHttpUtils.get()
                .url(AddressApi.getVideoTopList(pageCount))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // isRefresh is not reset here; error type 1 is shown only when no rows are
                        // on screen, so a failed load-more keeps the existing list and offers
                        // retry in the footer.
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(1);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bean = JSON.parseObject(response, VideoTypeListBean.class);
                        // An empty list with no rows yet sets error type 1 regardless of status,
                        // before the status branches run.
                        if (bean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(1);
                        }
                        if (bean.getStatus() == 1) {
                            if (bean.getData().getList().size() > 0) {
                                // pageCount advances here, before the handler adds the items:
                                // after page 1 arrives it becomes 2, so the next load-more asks
                                // for page 2.
                                pageCount++;
                                requestData();
                            } else {
                                if (isRefresh) {
                                    isRefresh = false;
                                    mRecyclerView.refreshComplete();
                                }
                                // An empty status-1 page marks the end: load-more is disabled and
                                // the footer shows TheEnd until the next refresh.
                                mRecyclerView.setNoMore(true);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                        } else {
                            // On any other status the server's message is shown, pageCount stays,
                            // and the refresh and footer return to their idle state.
                            Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            if (isRefresh) {
                                isRefresh = false;
                                mRecyclerView.refreshComplete();
                            }
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }

                    }
                });
    }


    /**
     * Notifies the LRecyclerViewAdapter wrapper rather than mDataAdapter, since the wrapper is the
     * adapter set on the list.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<VideoTypeListBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }
    /**
     * The 600 ms pause runs on a new thread so the main thread is not blocked; an interrupt only
     * prints the trace and continues. Only the network check decides between message -1 and -3.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(600);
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
}
