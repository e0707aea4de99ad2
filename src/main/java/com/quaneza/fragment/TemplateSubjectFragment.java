/*
 * Shows a paged list of activity items fetched with HttpApi.getActivityList in a pull-to-refresh,
 * load-more LRecyclerView, with a header image taken from the response's ad. Refresh and load-more
 * set isRefresh and pageCount and call loadData. A successful response is parsed into the shared
 * field bean, then requestData waits on a background thread and posts a message to PreviewHandler.
 * On the main thread the handler reads bean, clears the list when refreshing, appends the page and
 * advances pageCount. The fragment also manages inline video players: it releases them when rows
 * leave the list, when data is rebound and on pause, and it listens to the accelerometer between
 * onResume and onPause for automatic fullscreen.
 */
package com.quaneza.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.TemplateSubjectAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.ActivityListBean;
import com.quaneza.beans.SysAdBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.ImageLoader;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class TemplateSubjectFragment extends BaseFragment {
    private PreviewHandler mHandler = new PreviewHandler(this);

    /**
     * Page number sent with each request; it is reset to 1 on refresh and advanced only in the
     * handler's -1 case after a page is appended, so a failed or network-less load retries the
     * same page.
     */
    private int pageCount = 1;
    private int typeid = 0;
    /**
     * Tells the handler to clear the old items and update the header; it stays true until a -1 or
     * -3 message has been handled.
     */
    private boolean isRefresh = true;

    /**
     * Used only for the footer-state calls; the request itself asks for "10" items per page.
     */
    private static final int REQUEST_COUNT = 8;

    private LRecyclerView mRecyclerView;
    private TemplateSubjectAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    protected ErrorLayout mErrorLayout;
    /**
     * Last parsed response, written in onResponse and read later by the handler once requestData's
     * delay ends.
     */
    private ActivityListBean bean;
    /**
     * Empty until page 1 returns items, then the id of that page's first item, sent with every
     * later request.
     */
    private String mFirstActivityId = "";
    private ImageView head_view;
    //屏幕旋转传感器
    SensorManager sensorManager;
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListenerVideo;
    /**
     * Kept in step with the screen orientation by onConfigurationChanged and read by the delayed
     * video release in the detach listener.
     */
    private boolean isFullscreen=false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        getArguments();

        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mDataAdapter = new TemplateSubjectAdapter(mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        CommonHeader headerView = new CommonHeader(getActivity(), R.layout.zizhi_header);
        mLRecyclerViewAdapter.addHeaderView(headerView);
        head_view = (ImageView) headerView.findViewById(R.id.head_img);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging from page 1 and lifts any earlier end-of-list state so
                // load-more works again.
                isRefresh = true;
                pageCount = 1;
                mRecyclerView.setNoMore(false);
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // A footer already in Loading means a request is in flight, so a second load-more
                // is dropped instead of sending a duplicate request.
                if (state == LoadingFooter.State.Loading) {

                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        //小窗口离开RecycleView自动消亡
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(final View view) {
                // Rows without a player return null here, so only the null check guards the calls
                // below.
                final JCVideoPlayerStandard player = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
                //如果向上惯性滑走的时候，把视频关掉了，视频没有播放的时候退出全屏，所以加了个非空和状态的判断
                if (player != null) {
                    player.clearView();//必须回收
                    // A player detached while in state 6 is reset to state 0, released and shown
                    // with its play image again.
                    if (player.currentState == 6) {
                        player.setCurrentState(0);
                        player.releaseAllVideos();
                        player.setPlayImg();
                    }
                }
                if (JCVideoPlayerManager.getFirst() != null) {
                    final View v = view.findViewById(R.id.layout);
                    // After 100 ms, all videos are released only if the screen is not in
                    // landscape, the row still contains its layout child and the player is in
                    // state 2.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFullscreen && ((ViewGroup) view).indexOfChild(v) != -1 && player.currentState == 2) {
                                JCVideoPlayer.releaseAllVideos();
                            }
                        }
                    }, 100);
                }
            }
        });

        // loadData is not called directly here; the first load is started through the refresh
        // state, as the error-layout click below also does.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);


        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(2);
                mRecyclerView.setRefreshing(true);
            }
        });
        mDataAdapter.addClickRefresh(new TemplateSubjectAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                mRecyclerView.forceToRefresh();

            }
        });




        //初始化 传感器
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        // The listener is only created here; it is registered in onResume and unregistered in
        // onPause.
        sensorEventListenerVideo = new JCVideoPlayer.JCAutoFullscreenListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断当前模式是横屏还是竖屏属于竖屏模式为Configuration.ORIENTATION_PORTRAIT，
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            isFullscreen=false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 手机被旋转成横屏了
            isFullscreen=true;
        }
    }



    /**
     * Sends uid, page number, a page size of "10", the first item id and the stored banner theme
     * id; the callback either reports an error state or hands off to requestData.
     */
    private void loadData() {
        // 加载网络数据
        HttpApi.getActivityList(UserInfoUtils.getUid(mActivity), String.valueOf(pageCount), "10", mFirstActivityId, UserInfoUtils.getBannerThemeId(mActivity), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // The full-screen error layout appears only when no items are shown; otherwise the
                // footer alone offers a retry.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                // A response arriving after the activity has gone or is finishing is ignored.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                bean = JSON.parseObject(s, ActivityListBean.class);
                if (bean.getStatus() == 0) {
                    mErrorLayout.setErrorType(1);
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                } else if (bean.getStatus() == 1) {
                    // Both the new page and the current list are empty, so the error layout shows
                    // a retry message.
                    if ((bean.getData().getList().size() == 0) && (mDataAdapter.getDataList().size() == 0)) {
                        mErrorLayout.setErrorType(1);
                        mErrorLayout.setErrorMessage("暂无数据，点击重试");
                    }
                    if (bean.getData().getList().size() > 0) {
                        if (pageCount == 1) {
                            mFirstActivityId = bean.getData().getList().get(0).getActivityid() + "";
                        }
                        requestData();
                    } else {
                        // An empty page 1 still goes through requestData so the handler clears old
                        // items and ends the refresh. An empty later page ends paging instead:
                        // with pageCount 3 and no items, no-more is set and the footer shows
                        // TheEnd.
                        if (pageCount == 1) {
                            requestData();
                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(true);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }
                } else {
                    mErrorLayout.setErrorType(1);
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Playing videos are released before rebinding so no player keeps running inside a row that is
     * redrawn.
     */
    private void notifyDataSetChanged() {
        JCVideoPlayer.releaseAllVideos();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ActivityListBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }


    /**
     * Retry requests the page that failed again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Waits 600 ms, then posts -1 if the network is available and -3 if not; the message carries
     * no data, and the handler reads whatever bean holds when it runs.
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

    /**
     * 事件回调Handler
     */
    private class PreviewHandler extends Handler {
        private WeakReference<TemplateSubjectFragment> ref;

        PreviewHandler(TemplateSubjectFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The fragment is reached through a weak reference; if it has been collected or is
            // being removed, the message is dropped.
            final TemplateSubjectFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1: // 数据填充
                    if (bean.getData().getList().size() > 0) {
                        mErrorLayout.setErrorType(4);
                    }
                    if (fragment.isRefresh) {
                        fragment.mDataAdapter.clear();
                    }
                    // The counter rises before the items are added: after a refresh loads page 1,
                    // pageCount becomes 2, so the next load-more asks for page 2.
                    pageCount++;
                    fragment.addItems(bean.getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                        // With an ad present its adid is saved as the banner theme id, which
                        // loadData sends on the next request; without one the header image is
                        // hidden.
                        if (bean.getData().getSysAd() != null) {
                            UserInfoUtils.setBannerThemeId(mActivity, bean.getData().getSysAd().getAdid() + "");
                            setHeadData(bean.getData().getSysAd());
                        } else {
                            head_view.setVisibility(View.GONE);
                        }
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -2:
                    mErrorLayout.setErrorType(4);
                    fragment.notifyDataSetChanged();
                    break;
                // The response's items are not added and pageCount stays the same, so the footer's
                // retry asks for that page again.
                case -3: // 网络异常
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
    public void onResume() {
        super.onResume();
        // The accelerometer drives JCAutoFullscreenListener only while the fragment is resumed.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListenerVideo, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListenerVideo);
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Ad types 0 and 3 open a web view; any other type treats adurl as a video id. For example,
     * "123" opens video 123, while text that fails to parse leaves id at -1 and the click does
     * nothing.
     */
    private void setHeadData(final SysAdBean bean) {
        ImageLoader.load(mActivity, bean.getAdpicture(), head_view);
        head_view.setVisibility(View.VISIBLE);
        head_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getAdtype() == 0 || bean.getAdtype() == 3) {
                    CommonTools.openWebView(mActivity, "ad", "2", bean);
                } else {
                    //adurl是视频id

                    int id = -1;
                    try {
                        id = Integer.parseInt(bean.getAdurl());
                    } catch (Exception e) {
                    }
                    if (id != -1) {
                        CommonTools.openVideoDetaisl(mActivity, id, bean.getVideourl(), 0,
                                bean.getVideotype(), -1);
                    }
                }
            }
        });
    }

}
