/*
 * Shows one category's shop goods as a paged, pull-to-refresh list with inline video players, and
 * puts a short banner above the list after each load. A refresh or load-more gesture calls
 * loadData, which requests the page numbered by pageCount and parses the reply into bean. A
 * non-empty page goes to a worker thread that waits, checks the network and posts a message to
 * PreviewHandler. The handler then adds bean's items on the main thread, through addTopItems for a
 * refresh or addItems for load-more, depending on isRefresh. The accelerometer listener is
 * registered in onResume and removed in onPause, and detached rows have their video players
 * cleared.
 */
package com.quaneza.fragment;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.ShopAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.ShopGoodItemBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class ShopItemFragment extends BaseFragment {
    protected ErrorLayout mErrorLayout;
    /**
     * The last parsed reply. onResponse writes it, and handler case -1 reads it about 600 ms
     * later. A newer reply arriving in that gap replaces it, and the newer items are the ones
     * added.
     */
    private ShopGoodItemBean bean;
    private LRecyclerView mRecyclerView;
    private ShopAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * worker threads' messages run there. That thread is normally the main thread, where views may
     * be touched.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    private String typeid;
    /**
     * The page number sent with the next request. It goes up only after a successful, non-empty
     * page, so the retry listeners ask for the same page again.
     */
    private int pageCount = 1;
    /**
     * Chooses between addTopItems plus the count banner (true) and addItems (false) when case -1
     * delivers data. Case -3 also clears it.
     */
    private boolean isRefresh = true;
    private TextView refreshNumTextView;
    /**
     * Passed unchanged to every RecyclerViewStateUtils footer update that takes a count.
     */
    private static final int REQUEST_COUNT = 8;

    /**
     * JCVideoPlayer播放视频时管理传感器的
     */
    SensorManager sensorManager;
    /**
     * Created in initView and registered with the accelerometer only while the fragment is
     * resumed.
     */
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Needs an arguments bundle, or getArguments() returns null and this throws. A bundle
        // without "typeid" leaves typeid null, and the null is sent to the request as it is.
        typeid = getArguments().getString("typeid");
        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mDataAdapter = new ShopAdapter(mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        pageCount = 1;
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Clears the "no more data" flag that an empty page sets, so loading more is
                // possible again after a refresh.
                mRecyclerView.setNoMore(false);
                loadData();
            }
        });

        //上拉加载更多
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // Skips the call while the footer already shows Loading, so repeated scroll events
                // near the end send only one request at a time.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        // Nothing else calls loadData at start-up, so the first page is fetched only if entering
        // the refreshing state reaches the refresh listener.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Recycled rows keep their player, so it is cleared on detach. A player left in
                // state 6 is reset to state 0 and all videos are released, so no playback carries
                // over into the row's next binding.
                JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
                if (jcVideoPlayerStandard != null) {
                    //每次回收item的时候需要清除相应的image和动态还有释放占空间
                    jcVideoPlayerStandard.claerView();
                    if (jcVideoPlayerStandard.currentState == 6) {
                        jcVideoPlayerStandard.setCurrentState(0);
                        JCVideoPlayerStandard.releaseAllVideos();
                        jcVideoPlayerStandard.setPlayImg();
                    }
                }
                // When the manager still holds a player and this row has the R.id.layout child, a
                // player in state 2 stops all videos, so playback does not go on after its row has
                // scrolled away.
                if (JCVideoPlayerManager.getFirst() != null) {
                    AutoLinearLayout linearLayout = (AutoLinearLayout) view.findViewById(R.id.layout);
                    if (((ViewGroup) view).indexOfChild(linearLayout) != -1) {
                        if (jcVideoPlayerStandard.currentState == 2) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view sets error type 2 and starts the refreshing state again,
                // as at start-up.
                mErrorLayout.setErrorType(2);
                mRecyclerView.setRefreshing(true);
            }
        });
        mDataAdapter.addClickRefresh(new ShopAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                // Lets the adapter start a full refresh through forceToRefresh, which uses the
                // same listener as a pull gesture.
                mRecyclerView.forceToRefresh();
            }
        });
        // Stored for onResume and onPause, which use it without a null check and so rely on
        // initView having run first.
        sensorManager = (SensorManager) mActivity.getSystemService(mActivity.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
    }

    /**
     * 加载商品列表
     */
    private void loadData() {
        // The empty string is sent as the third request argument on every call. The callbacks
        // below end the refresh spinner and set the footer on every path except a non-empty
        // success, which leaves both to the handler.
        HttpApi.getShopItemList(typeid, pageCount, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mRetryClick);
                // The full-screen error type 1 appears only when nothing is listed yet. If items
                // are already showing, the failure is shown just in the footer and the banner.
                if (mDataAdapter.getDataList().size()==0){
                    mErrorLayout.setErrorType(1);
                }
                showNoNetAnimtion(refreshNumTextView);
                hideTopView();
            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, ShopGoodItemBean.class);
                // These two empty-page checks run before the status test, so an empty list with
                // any status still shows the no-data banner.
                if (bean.getData().getList().size()==0 && mDataAdapter.getDataList().size()==0){
                    mErrorLayout.setErrorType(1);
                }
                if (bean.getData().getList().size()==0){
                    showNoDataAnimtion(refreshNumTextView);
                    hideTopView();
                }
                if (bean.getStatus().equals("1")) {
                    if (bean.getData().getList().size() > 0) {
                        // For example, page 3 returns 8 items: pageCount becomes 4, and the items
                        // are added only when requestData's message arrives.
                        pageCount++;
                        requestData();
                    }
                    //没有更多数据,显示 "已经没有更多数据了"
                    else {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(mActivity,mRecyclerView, REQUEST_COUNT,
                                LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    // Any status other than "1" counts as a failure: the footer offers
                    // mRetryClick, and the server's message is shown as a toast.
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mRetryClick);
                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 注册传感器，使视频可以根据传感器自动适配全屏显示。
         */
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the listener first and then stops all playback, so neither the sensor nor a
        // video keeps running while the fragment is paused.
        sensorManager.unregisterListener(sensorEventListener);
        JCVideoPlayer.releaseAllVideos();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ShopGoodItemBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    private void addTopItems(List<ShopGoodItemBean.DataBean.ListBean> list) {
        mDataAdapter.addAllTop(list);
    }

    /**
     * Holds the fragment only weakly and drops messages once it is gone or being removed, so a
     * message still queued after the 600 ms or 1100 ms wait does not touch a dead fragment.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<ShopItemFragment> ref;

        PreviewHandler(ShopItemFragment shopItemFragment) {
            ref = new WeakReference<>(shopItemFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ShopItemFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    fragment.mErrorLayout.setErrorType(4);
                    // A refresh adds the items through addTopItems and shows their count in the
                    // banner, then schedules the banner's hide. Load-more appends without a
                    // banner.
                    if (fragment.isRefresh) {
                        fragment.addTopItems(fragment.bean.getData().getList());
                        fragment.showAnimtion(fragment.refreshNumTextView, fragment.bean.getData().getList().size());
                        fragment.hideTopView();
                    } else {
                        fragment.addItems(fragment.bean.getData().getList());
                    }
                    fragment.mRecyclerView.refreshComplete();
                    // Puts the footer back to Normal so the next scroll to the end can start
                    // another load-more.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -2:
                    fragment.mErrorLayout.setErrorType(4);
                    fragment.notifyDataSetChanged();
                    break;
                case -3:
                    fragment.mErrorLayout.setErrorType(4);
                    // When the network check fails after a good reply, any refresh spinner is
                    // stopped and the footer offers mFooterClick. bean's items have not been added
                    // at this point.
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity,fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
                case -4:
                    fragment.hideAnimtion(fragment.refreshNumTextView);
                    break;
            }
        }
    }

    /**
     * Runs requestData again without a new request, so the items already held in bean are added
     * once the network check passes.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    /**
     * Retry for a failed list request: fetches the current page again.
     */
    private View.OnClickListener mRetryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Data is held back for 600 ms before the network check. An interrupt only
                    // prints the stack trace and goes on at once.
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The network state is checked on this worker thread. Only the message is sent
                // back, and all view work happens in the handler.
                if (NetworkUtils.isNetAvailable(mActivity)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }

            }
        }.start();

    }

    /**
     * Sends -4 after 1100 ms, so a banner slid in by one of the show methods stays up for about
     * 1.1 s, including its 500 ms slide.
     */
    private void hideTopView() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(-4);
            }
        }.start();
    }

    private void showAnimtion(TextView v, int size) {
        // The Y offset goes from -1.0 to 0.0 of the view's own height. For example, a 40 px banner
        // starts 40 px above its place and slides down into it over 500 ms.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        // Inserts the size of the list just added, for example "…完成8条更新" for 8 items.
        v.setText("根据您的喜好  为您完成" + size + "条更新");
        v.startAnimation(mShowAction);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Same slide-in as showAnimtion, with a fixed no-data text and no count.
     */
    private void showNoDataAnimtion(TextView v) {
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        v.setText("暂无更新,休息一会儿");
        v.startAnimation(mShowAction);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Same slide-in, used by onError with a fixed text.
     */
    private void showNoNetAnimtion(TextView v) {
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        v.setText("网络不可用");
        v.startAnimation(mShowAction);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse slide: from its place up by its own height, over 500 ms.
     */
    private void hideAnimtion(TextView v) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        v.startAnimation(mHiddenAction);
        // GONE is set as soon as the slide starts, not when it ends.
        v.setVisibility(View.GONE);
    }

}
