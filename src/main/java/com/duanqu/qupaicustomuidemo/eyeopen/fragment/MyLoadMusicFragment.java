/*
 * Lists the music tracks already stored locally, reusing RecommendAdapter rows inside an
 * LRecyclerView with pull-refresh turned off. initData queries the resource database on a worker
 * thread, turns each row into a downloaded list item and posts the result to PreviewHandler, which
 * moves it into the adapter on the main thread. A download-finished event from EventBus triggers
 * the same reload, and a sequence number drops results from older loads. The playing flag and id
 * are copied from EyeOpenActivity when the view is created, and they decide which row shows the
 * playing animation.
 */
package com.duanqu.qupaicustomuidemo.eyeopen.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duanqu.qupaicustomuidemo.R;
import com.duanqu.qupaicustomuidemo.dao.local.database.DBHelper;
import com.duanqu.qupaicustomuidemo.editor.VideoEditResources;
import com.duanqu.qupaicustomuidemo.eyeopen.EyeOpenActivity;
import com.duanqu.qupaicustomuidemo.eyeopen.adapter.RecommendAdapter;
import com.duanqu.qupaicustomuidemo.eyeopen.bean.RecommendBean;
import com.duanqu.transcode.bean.DownloadBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLoadMusicFragment extends Fragment{
    private View view;

    private LRecyclerView list;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private RecommendAdapter mDataAdapter;
    /**
     * True when the next result should replace the adapter contents instead of appending to them.
     * The handler resets it after use.
     */
    private boolean isRefresh = true;
    private PreviewHandler mHandler = new PreviewHandler(this);
    private RecommendBean bean;
    /**
     * Incremented once per load; a result is applied only if it carries the latest value.
     */
    private int loadSeq = 0;
    private Boolean isPlay = false;
    private long musicIdPlaying = 0;
    private ArrayList<VideoEditResources> videoEditResourcesArrayList;
    private EyeOpenActivity eyeOpenActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again when the pager recreates this page, so registration is
        // guarded against registering twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view = inflater.inflate(R.layout.music_list,null);
        // The cast requires this fragment to be hosted by EyeOpenActivity.
        eyeOpenActivity = (EyeOpenActivity)getActivity();
        isPlay = eyeOpenActivity.isPlay();
        musicIdPlaying = eyeOpenActivity.getMusicIdPlaying();
        initView(view);
        return view;
    }

    public void initView(View view){
        list = (LRecyclerView) view.findViewById(R.id.list);
        mDataAdapter = new RecommendAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        list.setAdapter(mLRecyclerViewAdapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setLongClickable(false);
        list.setPullRefreshEnabled(false);
        initData();
    }

    /**
     * By the EventBus onEventMainThread naming convention, this runs on the main thread for each
     * DownloadBean event. It forces a full reload that clears the adapter.
     */
    public void onEventMainThread(DownloadBean event) {
        isRefresh = true;
        initData();
    }

    /**
     * The shared list is cleared on the calling thread and a worker thread builds a new list. The
     * adapter is updated only later, through the handler.
     */
    public void initData(){
        if (listbean != null){
            listbean.clear();
        }

        // Example: two quick calls take seq 1 and seq 2. If the first thread finishes last, its
        // message has arg1 1 while loadSeq is 2, so the handler drops it.
        final int seq = ++loadSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final RecommendBean loaded = new RecommendBean();
                ArrayList<RecommendBean.DataBean.ListBean> items = new ArrayList<RecommendBean.DataBean.ListBean>();
                DBHelper<VideoEditResources> db = new DBHelper<VideoEditResources>(getContext());
                Map<String,Object> where = new HashMap<String,Object>();
                where.put("resourceType", 3);
                where.put("recommend",1);
                videoEditResourcesArrayList = (ArrayList<VideoEditResources>) db.queryForFieldValues(VideoEditResources.class,where);
                for (int i = 0; i<videoEditResourcesArrayList.size();i++){
                    VideoEditResources editBean = videoEditResourcesArrayList.get(i);
                    RecommendBean.DataBean.ListBean bean1 = new RecommendBean.DataBean.ListBean();
                    bean1.setMusicname(editBean.getName());
                    bean1.setLoad(true);
                    // Narrowed to int to fit the list item, since the database id is a long.
                    bean1.setMusicid((int)editBean.getId());
                    bean1.setPlay(false);
                    // A row is marked playing only when the activity reported playback, and only
                    // if its id equals musicIdPlaying. For example, with id 42 playing, only row
                    // 42 shows the animation.
                    if (isPlay){
                        if (editBean.getId() == musicIdPlaying){
                            bean1.setPlay(true);
                        }else {
                            bean1.setPlay(false);
                        }
                    }
                    items.add(bean1);
                }
                RecommendBean.DataBean dataBean = new RecommendBean.DataBean();
                dataBean.setList(items);
                loaded.setData(dataBean);
                // A what of -1 selects the load branch. arg1 carries this load's sequence number
                // and obj carries the built result.
                mHandler.sendMessage(mHandler.obtainMessage(-1, seq, 0, loaded));
            }
        }).start();
    }

    private class PreviewHandler extends Handler{
        /**
         * Weak reference, so a queued message does not keep a destroyed fragment alive. Messages
         * for a cleared or removing fragment are ignored.
         */
        private WeakReference<MyLoadMusicFragment> ref;
        PreviewHandler(MyLoadMusicFragment act){
            ref = new WeakReference<MyLoadMusicFragment>(act);
        }
        @Override
        public void handleMessage(Message msg) {
            MyLoadMusicFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what){
                // Error path: ends any pending refresh, redraws the list, and shows a
                // network-error footer whose click retries through mFooterClick.
                case -3:
                    if (fragment.isRefresh){
                        fragment.isRefresh = false;
                        fragment.list.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(),fragment.list,10, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
                case -2:
                    fragment.notifyDataSetChanged();
                    break;
                case -1:
                    // A null obj comes from requestData, and in that case the previously stored
                    // bean is reused instead of a new query result.
                    if (msg.obj != null) {
                        if (msg.arg1 != fragment.loadSeq) {
                            break;
                        }
                        fragment.bean = (RecommendBean) msg.obj;
                    }
                    if ( bean.getData().getList() != null){
                        // On refresh the old rows are cleared before the new ones are added, so a
                        // reload does not duplicate tracks.
                        if (fragment.isRefresh){
                            fragment.mDataAdapter.clear();
                        }
                        fragment.addItems(bean.getData().getList());
                        if (fragment.isRefresh){
                            fragment.isRefresh = false;
                            fragment.list.refreshComplete();
                            fragment.notifyDataSetChanged();
                        }else{
                            // Without a refresh, the footer is only reset to Normal.
                            RecyclerViewStateUtils.setFooterViewState(fragment.list, LoadingFooter.State.Normal);
                        }
                    }
                    break;
            }
        }
    }

    private int page = 0;
    ArrayList<RecommendBean.DataBean.ListBean> listbean = new ArrayList<RecommendBean.DataBean.ListBean>();
    private int currentPage = 8;

    private void requestData() {
        // Posts an empty load message, so the handler reprocesses the last stored result instead
        // of querying the database again.
        mHandler.sendEmptyMessage(-1);
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<RecommendBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows a loading footer first, then retries through requestData.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), list, 10, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
