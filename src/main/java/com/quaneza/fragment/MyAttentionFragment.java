/*
 * Shows the signed-in user's followed list as a paged, pull-to-refresh video feed. Pull-to-refresh
 * and load-more both call loadData, which fetches page currentPage for the user's uid. A
 * successful non-empty reply advances currentPage and hands the parsed bean to requestData, which
 * waits 600 ms on a worker thread and then posts it to PreviewHandler. The handler clears the
 * adapter when isRefresh is set, appends the page, and closes the refresh spinner or resets the
 * footer. isRefresh, currentPage and myAttentionBean are shared by the listeners, the HTTP
 * callback and the handler, while the error layout and footer show failures and the end of the
 * list.
 */
package com.quaneza.fragment;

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
import com.quaneza.adapter.MyAttentionAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.MyAttentionBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.UserInfoUtils;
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
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class MyAttentionFragment extends BaseFragment {
    private LRecyclerView recy_hotfenzhong = null;
    /**
     * Page size passed to every footer-state call.
     */
    private static final int REQUEST_COUNT = 8;
    private MyAttentionAdapter mDataAdapter = null;
    /**
     * PreviewHandler holds this fragment only through a weak reference; requestData's worker
     * thread posts results to it.
     */
    private MyAttentionFragment.PreviewHandler mHandler = new MyAttentionFragment.PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set true by pull-to-refresh. onResponse and the handler read it to decide whether to replace
     * the list or append to it, and the handler resets it to false once a page or network error is
     * shown.
     */
    private boolean isRefresh = false;
    protected ErrorLayout mErrorLayout;
    private MyAttentionBean myAttentionBean;
    /**
     * Page number sent with the next request. It starts at 0 and refresh sets it to 1. Each
     * successful non-empty page increments it, so after a refresh loads page 1, load-more asks for
     * page 2. Errors leave it unchanged, so a retry asks for the same page.
     */
    private int currentPage = 0;
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        this.recy_hotfenzhong = (LRecyclerView) view.findViewById(R.id.list);
        this.mDataAdapter = new MyAttentionAdapter(this.mActivity);
        this.mLRecyclerViewAdapter = new LRecyclerViewAdapter(this.mDataAdapter);
        this.recy_hotfenzhong.setAdapter(this.mLRecyclerViewAdapter);
        this.recy_hotfenzhong.setLayoutManager(new LinearLayoutManager(this.mActivity));
        this.mErrorLayout= (ErrorLayout)view.findViewById(R.id.error_layout);
        this.recy_hotfenzhong.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more flag so load-more works
                // again after the end was reached. isRefresh makes the handler replace the rows
                // instead of appending.
                MyAttentionFragment.this.isRefresh = true;
                MyAttentionFragment.this.currentPage=1;
                recy_hotfenzhong.setNoMore(false);
                loadData();
            }
        });
        this.recy_hotfenzhong.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips a new request while the footer already shows Loading, so repeated
                // scroll-to-bottom events don't fire duplicate requests for the same page.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(MyAttentionFragment.this.recy_hotfenzhong);
                if (state != LoadingFooter.State.Loading) {
                    RecyclerViewStateUtils.setFooterViewState(MyAttentionFragment.this.mActivity, MyAttentionFragment.this.recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    loadData();
                }
            }
        });
        this.mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 这里再次调用此方法刷新
                mErrorLayout.setErrorType(2);

                // Retrying from the error layout puts the list back into the refreshing state, the
                // same call used when the view is first built.
                recy_hotfenzhong.setRefreshing(true);
            }
        });
        this.recy_hotfenzhong.setRefreshing(true);
        this.recy_hotfenzhong.setLongClickable(false);
        this.recy_hotfenzhong.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            public void onChildViewAttachedToWindow(View view) {
            }

            // When a row scrolls off, its player view is cleared. If JCVideoPlayerManager has a
            // first player, the row contains the layout child and that player's currentState is 2,
            // all videos are released.
            public void onChildViewDetachedFromWindow(View view) {
                JCVideoPlayerStandard player = (JCVideoPlayerStandard)view.findViewById(R.id.jc_video);
                if(player != null) {
                    player.claerView();
                }

                if(JCVideoPlayerManager.getFirst() != null) {
                    AutoLinearLayout linearLayout = (AutoLinearLayout)view.findViewById(R.id.layout);
                    if(((ViewGroup)view).indexOfChild(linearLayout) != -1 && player.currentState==2) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }

            }
        });
    }
    private void loadData() {
        OkHttpUtils.get().url(AddressApi.getMyAttionList(UserInfoUtils.getUid(mActivity),currentPage)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure both the spinner and the footer are reset; the footer shows
                // NetWorkError with mFooterClick as its retry. Error type 1 covers the list only
                // when nothing has been loaded yet.
                recy_hotfenzhong.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // 显示错误界面
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                myAttentionBean = JSON.parseObject(response, MyAttentionBean.class);
                // empty covers a null bean, missing data or list, and a zero-length list.
                boolean empty = myAttentionBean == null || myAttentionBean.getData() == null || myAttentionBean.getData().getList() == null || myAttentionBean.getData().getList().size() == 0;
                if(empty && mDataAdapter.getDataList().size() == 0){
                    mErrorLayout.setErrorType(1);
                }
                // On a refresh that returns nothing, the old rows are cleared and the spinner is
                // stopped here, because the handler is never reached for an empty page.
                if(empty && isRefresh){
                    mErrorLayout.setErrorType(1);
                    mDataAdapter.clear();
                    notifyDataSetChanged();
                    recy_hotfenzhong.refreshComplete();
                }
                // Status 1 with rows advances the page and defers display to requestData. Status 1
                // with no rows marks the end of the list. Any other status shows the server's
                // message and leaves currentPage unchanged.
                if(myAttentionBean !=null&&myAttentionBean.getStatus()==1){
                    if(!empty){
                        currentPage++;
                        requestData();
                    }else{
                        recy_hotfenzhong.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                }else if(myAttentionBean != null){
                    Toast.makeText(mActivity,myAttentionBean.getMessage() , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    protected int getLayoutId() {
        return R.layout.fragment_item;
    }
    private void notifyDataSetChanged() {
        this.mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<MyAttentionBean.DataBean.ListBean> list) {
        this.mDataAdapter.addAll(list);
    }
    /**
     * Waits 600 ms on a background thread, then sends -1 to the handler if the network is
     * available and -3 otherwise. The -1 message carries myAttentionBean as it was when this
     * method was called, so later replies cannot replace the page it delivers.
     */
    private void requestData() {
        final MyAttentionBean bean = myAttentionBean;

        new Thread() {
            public void run() {
                super.run();

                try {
                    // An interruption is only logged; the message is still sent afterwards.
                    Thread.sleep(600L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if(NetworkUtils.isNetAvailable(mActivity)) {
                    MyAttentionFragment.this.mHandler.obtainMessage(-1, bean).sendToTarget();
                } else {
                    MyAttentionFragment.this.mHandler.sendEmptyMessage(-3);
                }

            }
        }.start();
    }
    /**
     * Footer retry sets the footer to Loading and calls loadData, which requests the current page
     * again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };
    /**
     * Message codes: -1 carries a page bean in obj, -3 reports no network, and -2 only sets the
     * error type and redraws. Each case first sets error type 4.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<MyAttentionFragment> ref;

        PreviewHandler(MyAttentionFragment activity) {
            this.ref = new WeakReference(activity);
        }

        public void handleMessage(Message msg) {
            MyAttentionFragment fragment = (MyAttentionFragment)this.ref.get();
            // Drops the message once the weak reference is cleared or the fragment is being
            // removed.
            if(fragment != null && !fragment.isRemoving()) {
                switch(msg.what) {
                    case -3:
                        mErrorLayout.setErrorType(4);
                        // Only a refresh-started load owns the spinner, so only then is
                        // refreshComplete called and isRefresh reset.
                        if(fragment.isRefresh) {
                            fragment.isRefresh = false;
                            fragment.recy_hotfenzhong.refreshComplete();
                        }

                        fragment.notifyDataSetChanged();
                        RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                        break;
                    case -2:
                        mErrorLayout.setErrorType(4);
                        fragment.notifyDataSetChanged();
                        break;
                    case -1:

                        mErrorLayout.setErrorType(4);
                        if(fragment.isRefresh) {
                            // A refresh replaces the list: rows are cleared before the new page is
                            // added, so page 1 isn't stacked on top of old rows.
                            fragment.mDataAdapter.clear();
                        }

                        // obj is non-empty here because requestData is only called when empty was
                        // false.
                        fragment.addItems(((MyAttentionBean) msg.obj).getData().getList());
                        if(fragment.isRefresh) {
                            fragment.isRefresh = false;
                            fragment.recy_hotfenzhong.refreshComplete();
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(fragment.recy_hotfenzhong, LoadingFooter.State.Normal);
                            fragment.notifyDataSetChanged();
                        }
                }

            }
        }
    }
}
