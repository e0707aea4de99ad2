/*
 * Shows a paged list fetched with HttpApi.postHomeList, with an auto-playing ad banner in the list
 * header. Pull-to-refresh resets to page 1 and fetches both the list and the ads, while reaching
 * the list end fetches the next page. Each successful page is parsed into the shared bean field
 * and pageCount is advanced. requestData then waits on a worker thread and posts a message to
 * PreviewHandler, which copies bean's rows into the adapter. isRefresh decides whether those rows
 * replace or extend the list, so it is set before each loadData call.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.adapter.NewZiZhiAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.AdBean;
import com.quaneza.beans.NewZiZhiBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class ZiZhiFragment extends BaseFragment {
    private LRecyclerView mRecyclerView = null;
    private NewZiZhiAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    protected ErrorLayout mErrorLayout;
    /**
     * Receives the network check result from requestData's worker thread and applies the parsed
     * page to the list on the handler's looper.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private boolean isRefresh = false;
    private static final int REQUEST_COUNT = 2;
    /**
     * Next page number to request. It starts at 1, is reset to 1 on refresh, and rises only after
     * a non-empty page arrives.
     */
    private int pageCount = 1;
    private AdBean adbean;
    private RollPagerView roll_pager;
    /**
     * Latest parsed list response. The handler reads its rows from this field, not from the
     * message, so it must be assigned before requestData posts.
     */
    private NewZiZhiBean bean;


    /**
     * Footer retry requests the page that failed again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // Setting the footer to Loading first makes the load-more guard ignore scroll
                // triggers while this retry is in flight.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
        }
    };

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mDataAdapter = new NewZiZhiAdapter(mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //add a HeaderView
        CommonHeader headerView = new CommonHeader(getActivity(), R.layout.zizhi_header);
        mLRecyclerViewAdapter.addHeaderView(headerView);
        roll_pager =(RollPagerView) headerView.findViewById(R.id.roll_pager);
        roll_pager.setHintView(new IconHintView(mActivity, R.drawable.dot_red, R.drawable.dot_white));
        roll_pager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list the banner adapter counts. Only ads with adtype 1
                // open anything, and their adurl must parse as an integer or parseInt throws.
                AdBean.DataBean.ListBean listBean =  adbean.getData().getList().get(position);
                if (listBean.getAdtype() == 1){
                    //视频
                    CommonTools.openVideoDetaisl(mActivity,Integer.parseInt(listBean.getAdurl()),listBean.getVideourl(),0,listBean.getVideotype(),-1);
                }
            }
        });
        // Banner pages advance every 3000 ms.
        roll_pager.setPlayDelay(3000);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageCount = 1;
                isRefresh = true;
                // Clears the end-of-list flag set by an earlier empty page, so load-more works
                // again after a refresh.
                mRecyclerView.setNoMore(false);
                loadData();
                // Only a refresh reloads the banner; load-more fetches list pages alone.
                loadAdData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // A load already in progress is not started twice, even if the scroll fires again.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(2);
                mRecyclerView.setRefreshing(true);
            }
        });
    }

    private void loadData() {
        HttpApi.postHomeList(String.valueOf(pageCount), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // The error layout appears only when no rows are shown; with rows present, the
                // retry footer is enough.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                bean = JSON.parseObject(response, NewZiZhiBean.class);
                if (bean.getData().getList() != null) {
                    // An empty first result with nothing on screen shows the error layout,
                    // whatever the status.
                    if (bean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(1);
                    }
                }
                // Only status 1 counts as success. Any other status stops the refresh, shows the
                // server's message, and leaves load-more enabled.
                if (bean.getStatus() == 1){
                    if (bean.getData().getList()!=null){
                        if (bean.getData().getList().size() > 0){
                            // The page number advances before the rows are displayed. Handler case
                            // -3 undoes this when the network is gone.
                            pageCount++;
                            // Rows are not added here; requestData defers that to the handler.
                            requestData();
                        }else {
                            mRecyclerView.refreshComplete();
                            // A successful but empty page marks the end of the list, so load-more
                            // stops until the next refresh.
                            mRecyclerView.setNoMore(true);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }else {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                }else {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(false);
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    Toast.makeText(mActivity,bean.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Fetches the banner ads. A failed or non-1-status response leaves the current adbean and
     * banner as they were.
     */
    private void loadAdData() {
        OkHttpUtils.get().url(AddressApi.getSysAd()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                AdBean newAd = JSON.parseObject(response, AdBean.class);
                Logger.json(response);
                if (newAd.getStatus() == 1){
                    // adbean is replaced before the adapter is built, so click positions and shown
                    // pages come from the same list.
                    adbean = newAd;
                    roll_pager.setAdapter(new TestNomalAdapter(adbean.getData()));
                }

            }

        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }


    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<NewZiZhiBean.DataBean.ListBeanX> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Sleeps 600 ms on a new thread, then posts -1 if the network is available or -3 if not. An
     * interrupted sleep is only printed and the check still runs.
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

    private class PreviewHandler extends Handler {

        private WeakReference<ZiZhiFragment> ref;

        PreviewHandler(ZiZhiFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ZiZhiFragment theFragment = ref.get();

            // The handler touches no views once the fragment is collected or detached.
            if (theFragment == null || theFragment.isDetached()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    mErrorLayout.setErrorType(4);
                    if (theFragment.isRefresh) {
                        // On refresh, old rows are cleared before the new page is added, so page 1
                        // replaces the list rather than extending it.
                        theFragment.mDataAdapter.clear();
                    }
                    theFragment.addItems(bean.getData().getList());
                    if (theFragment.isRefresh) {
                        // isRefresh is reset so the next load-more appends.
                        theFragment.isRefresh = false;
                        theFragment.mRecyclerView.refreshComplete();
                        theFragment.notifyDataSetChanged();
                    } else {
                        // After a load-more, the footer returns to Normal so further scrolling can
                        // trigger the next page.
                        RecyclerViewStateUtils.setFooterViewState(theFragment.mRecyclerView, LoadingFooter.State.Normal);
                    }
                    break;
                case -2:
                    mErrorLayout.setErrorType(4);
                    theFragment.notifyDataSetChanged();
                    break;
                // With no network, a refresh replaces the rows with the page already fetched and
                // stops, while a load-more shows the error footer
                // with mFooterClick as its retry of the page not shown.
                case -3:
                    mErrorLayout.setErrorType(4);
                    if (theFragment.isRefresh) {
                        theFragment.isRefresh = false;
                        theFragment.mDataAdapter.clear();
                        theFragment.addItems(bean.getData().getList());
                        theFragment.mRecyclerView.refreshComplete();
                        theFragment.notifyDataSetChanged();
                    } else {
                        // With pageCount 3, page 3 returns rows and pageCount becomes 4. Here it
                        // drops back to 3, so the footer retry asks for page 3 again.
                        theFragment.pageCount--;
                        RecyclerViewStateUtils.setFooterViewState(theFragment.mActivity, theFragment.mRecyclerView, REQUEST_COUNT,
                                LoadingFooter.State.NetWorkError, theFragment.mFooterClick);
                    }
                    break;
            }

        }
    }

    /**
     * Builds one banner page per ad, each an ImageView that Glide fills from the ad's picture URL.
     */
    private class TestNomalAdapter extends StaticPagerAdapter {

        AdBean.DataBean bean;

        public TestNomalAdapter(AdBean.DataBean bean) {

            this.bean = bean;
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            // A new ImageView is created for each request, and the placeholder image shows until
            // the picture loads.
            ImageView view = new ImageView(container.getContext());
            Glide.with(mActivity)
                    .load(bean.getList().get(position).getAdpicture())
                    .crossFade()
                    .centerCrop()
                    .placeholder(R.drawable.default_image)
                    .into(view);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return view;
        }

        @Override
        public int getCount() {
            // The page count is the number of ads in the list given to the constructor.
            return bean.getList().size();
        }
    }

}
