/*
 * Shows a paged list of recommended music fetched over HTTP, 15 items per request. A fetch starts
 * in loadData. Its response is parsed into the shared bean field. query then walks that list on a
 * worker thread and flags each item as downloaded or playing by looking it up in the local
 * database. requestData then posts a message to PreviewHandler, which appends the same bean list
 * to the adapter or shows a network-error footer. The fields page, isRefresh and bean carry state
 * between these steps, so query must finish editing bean before requestData posts.
 */
package com.duanqu.qupaicustomuidemo.eyeopen.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duanqu.qupaicustomuidemo.R;
import com.duanqu.qupaicustomuidemo.RecordActivity2;
import com.duanqu.qupaicustomuidemo.dao.local.database.DBHelper;
import com.duanqu.qupaicustomuidemo.editor.VideoEditResources;
import com.duanqu.qupaicustomuidemo.eyeopen.EyeOpenActivity;
import com.duanqu.qupaicustomuidemo.eyeopen.adapter.RecommendAdapter;
import com.duanqu.qupaicustomuidemo.eyeopen.bean.RecommendBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RecommendFrgment extends Fragment {
    private EyeOpenActivity eyeOpenActivity;
    /**
     * The base URL ends in "?", so loadData appends the query parameters directly.
     */
    private final String GET_MUSIC_LIST_URL = AddressApi.HOST_NAME + "demo/video/getMusicCommend.json?";
    private View view;
    private LRecyclerView list;
    private RecommendAdapter mDataAdapter;
    private RecommendBean bean;


    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The 1-based page sent as currentPage. It advances only after a non-empty successful page, so
     * a failed or empty response asks for the same page again.
     */
    private int page = 1;
    /**
     * Starts true so the first successful page clears the adapter and completes the refresh.
     * onLoadMore sets it false so later pages are appended.
     */
    private boolean isRefresh = true;
    /**
     * A Handler created with no Looper argument binds to the constructing thread's Looper. The
     * worker thread in query posts here, so adapter changes run on that thread, not the worker.
     */
    private RecommendFrgment.PreviewHandler mHandler = new RecommendFrgment.PreviewHandler(this);
    private Boolean isPlay = false;
    private long musicIdPlaying = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.music_list, null);
        eyeOpenActivity = (EyeOpenActivity) getActivity();
        // Both values are copied once per view creation. Later changes in the activity are not
        // seen until the view is recreated.
        isPlay = eyeOpenActivity.isPlay();
        musicIdPlaying = eyeOpenActivity.getMusicIdPlaying();
        initView(view);
        return view;
    }

    public void initView(View view) {

        list = (LRecyclerView) view.findViewById(R.id.list);
        //create the data adapter.
        mDataAdapter = new RecommendAdapter((getActivity()));

        //Wrap the adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        //bind the adapter to LRecyclerView.
        list.setAdapter(mLRecyclerViewAdapter);

        list.setLayoutManager(new LinearLayoutManager(getContext()));

        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // If the footer is already Loading, a request is in flight, so a second scroll to
                // the end does not send a duplicate request.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(list);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(getActivity(), list, 10, LoadingFooter.State.Loading, null);
                loadData();
            }
        });


        list.setLongClickable(false);

        // With pull-to-refresh off, isRefresh is true only for the initial load.
        list.setPullRefreshEnabled(false);
        loadData();
    }

    /**
     * This is the retry action attached to the network-error footer. It re-runs requestData, which
     * re-checks the network and posts the bean already parsed, rather than fetching a page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), list, 10, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    private void requestData() {
        // Message -1 means data is ready to show and -3 means no network.
        if (NetworkUtils.isNetAvailable(getActivity())) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    /**
     * get data
     */
    public void loadData() {
        // For example, when page is 2 the URL ends with "userid=<id>&currentPage=2&pageSize=15".
        Log.v("lxy", GET_MUSIC_LIST_URL + "userid=" + RecordActivity2.userid + "&currentPage=" + page + "&pageSize=15");
        OkHttpUtils.get().url(GET_MUSIC_LIST_URL + "userid=" + RecordActivity2.userid + "&currentPage=" + page + "&pageSize=15").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Resetting the footer to Normal lets load-more fire again. Because page is
                // unchanged, the next attempt requests the same page.
                RecyclerViewStateUtils.setFooterViewState(list, LoadingFooter.State.Normal);
            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, RecommendBean.class);
                if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                    //data 为空
                }
                // Status 1 is treated as success. Any other status only shows the server's
                // message.
                if (bean.getStatus() == 1) {
                    int size = bean.getData().getList().size();
                    // A non-empty page advances page before query runs. An empty page marks the
                    // end: setNoMore stops further load-more calls, and the footer shows TheEnd.
                    if (size > 0) {
                        page++;
                        query();
                    } else {
                        list.refreshComplete();
                        list.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), list, 8, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class PreviewHandler extends Handler {
        // 持有弱引用WeakReference，GC回收时会被回收
        private WeakReference<RecommendFrgment> ref;

        PreviewHandler(RecommendFrgment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // get returns null once the fragment has been garbage-collected, so a late message is
            // dropped.
            RecommendFrgment fragment = ref.get();
            //判断fragment是否为空或者是被移除了
            if (fragment == null || fragment.isRemoving()) {
                return;
            } else {
                switch (msg.what) {
                    case -2:
                        fragment.notifyDataSetChanged();
                        break;
                    case -1:
                        //success..
                        if (fragment.isRefresh) {
                            fragment.mDataAdapter.clear();
                        }
                        // The list comes from the outer fragment's bean field, the list query has
                        // just annotated.
                        fragment.addItems(bean.getData().getList());
                        if (fragment.isRefresh) {
                            fragment.isRefresh = false;
                            fragment.list.refreshComplete();
                            fragment.notifyDataSetChanged();
                        } else {
                            // For appended pages, the footer goes back to Normal so the next
                            // scroll can load more.
                            RecyclerViewStateUtils.setFooterViewState(fragment.list, LoadingFooter.State.Normal);
                        }
                        break;
                    case -3:
                        //no network
                        if (fragment.isRefresh) {
                            fragment.isRefresh = false;
                            fragment.list.refreshComplete();
                        }
                        fragment.notifyDataSetChanged();
                        // The error footer carries mFooterClick, so tapping it retries.
                        RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.list, 10, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查询当前音乐列表数据是否已经下载在本地，防止重复下载显示下载图标
     */
    private void query() {
        // The database lookups run on a new thread each call, keeping them off the thread that
        // received the response.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Items are edited in place, and these same objects are later added to the adapter
                // by the handler.
                ArrayList<RecommendBean.DataBean.ListBean> list = (ArrayList<RecommendBean.DataBean.ListBean>) bean.getData().getList();
                DBHelper<VideoEditResources> db = new DBHelper<>(getContext());
                // The map is reused. Each pass overwrites the single "ID" key, so every query has
                // exactly one condition.
                Map<String, Object> where = new HashMap<>();
                for (int i = 0; i < list.size(); i++) {
                    // Each id is shifted by 10000 before the lookup and stays shifted. For
                    // example, musicid 5 becomes 10005, which is both queried against ID and
                    // compared with musicIdPlaying.
                    list.get(i).setMusicid(list.get(i).getMusicid() + 10000);
                    where.put("ID", list.get(i).getMusicid());
                    if (db.queryForWhere(VideoEditResources.class, where) != null) {
                        //已经下载到本地
                        list.get(i).setLoad(true);
                        // When something is playing, only the matching item is set to play. Others
                        // keep their parsed value. When nothing is playing, every downloaded item
                        // is set to not play.
                        if (isPlay) {
                            if (musicIdPlaying == list.get(i).getMusicid()) {
                                list.get(i).setPlay(true);
                            }
                        } else {
                            list.get(i).setPlay(false);
                        }
                    } else {
                        //没有下载到本地
                        list.get(i).setLoad(false);
                    }
                }
                // Called last so the handler sees the finished flags. It also re-checks
                // connectivity, so a lost network shows the error footer instead of the items.
                requestData();
            }
        }).start();
    }

    private void notifyDataSetChanged() {
        // The list is bound to the wrapping adapter, so the wrapper is the one notified.
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<RecommendBean.DataBean.ListBean> list) {
        // Appends without de-duplication, so posting the same bean twice adds its items twice.
        mDataAdapter.addAll(list);
    }

}
