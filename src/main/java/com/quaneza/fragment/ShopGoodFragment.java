/*
 * Shows a two-column, paged list of shop goods under a banner carousel, with pull-to-refresh,
 * load-more and a full-screen error layout. Each load goes from loadData to an HTTP callback,
 * which stores the parsed response in the shared bean field. On a non-empty page the callback
 * advances pageCount and calls requestData, which after a short delay posts a message to
 * PreviewHandler on the main thread. The handler then reads bean to fill the adapter. isRefresh
 * tells the callback and the handler whether to replace the list and banners or to append.
 */
package com.quaneza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.adapter.ShopGoodAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.ShopGoodsBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.ProductDetailActivity;
import com.quaneza.ui.RebateActivity;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.HeaderSpanSizeLookup;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class ShopGoodFragment extends BaseFragment {

    private LRecyclerView mRecyclerView = null;
    private ShopGoodAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * fragment; its messages are what finally add each page to the adapter.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Set by the refresh listener and cleared by the load-more listener and after a refresh ends;
     * it decides whether a page replaces or extends the list.
     */
    private boolean isRefresh = false;
    /**
     * The next page to request; it resets to 1 on refresh and only increments after a non-empty
     * successful page, so a failed request retries the same page.
     */
    private int pageCount = 1;
    /**
     * Holds the latest parsed response; PreviewHandler reads its list later, so it must be
     * assigned before requestData is called.
     */
    private ShopGoodsBean bean;
    protected ErrorLayout mErrorLayout;
    private RollPagerView roll_pager;
    private String typeid="1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        typeid=getArguments().getString("typeid");
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mDataAdapter = new ShopGoodAdapter(mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        // The span lookup lets the header take the full row while goods items take one of the two
        // columns.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);
        CommonHeader headerView = new CommonHeader(getActivity(), R.layout.shop_good_header);
        mLRecyclerViewAdapter.addHeaderView(headerView);
        roll_pager = (RollPagerView) headerView.findViewById(R.id.roll_pager);
        roll_pager .setHintView(new IconHintView(mActivity, R.drawable.dot_red, R.drawable.dot_white));
        roll_pager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // The banner carousel advances every 3000 ms.
        roll_pager.setPlayDelay(3000);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 and clearing the no-more flag lets a list that reached its
                // end load again after a refresh.
                pageCount = 1;
                isRefresh = true;
                mRecyclerView.setNoMore(false);
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // If the footer already shows Loading, a request is in flight, so the call returns
                // to avoid fetching the same page twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }


                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();


            }
        });

        // Both the first load and the error-layout retry below go through setRefreshing(true), so
        // the refresh listener's reset of pageCount and isRefresh applies to them.
        mRecyclerView.setRefreshing(true);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2: loading
                mErrorLayout.setErrorType(2);
                mRecyclerView.setRefreshing(true);
            }
        });
    }

    private void loadData() {
        HttpApi.getShopHomeList(pageCount,"",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                // The footer error state gets mFooterClick, so tapping it retries the same page.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // The full-screen error layout only replaces the list when nothing has been
                // loaded; with items already shown, the footer error is enough.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                        bean= JSON.parseObject(response,ShopGoodsBean.class);
                        Logger.json(response);
                        // Type 1 is set only when both this response and the adapter are empty, so
                        // an empty later page does not hide goods already shown.
                        if (bean.getData().getList().size()==0&&mDataAdapter.getDataList().size()==0){
                            //没有数据
                            mErrorLayout.setErrorType(1);

                        }

                        if(bean.getStatus().equals("1")){
                            if (isRefresh) {
                                // Banners are rebuilt only on refresh responses, so loading more
                                // pages does not reset the carousel.
                                roll_pager.setAdapter(new TestNomalAdapter(bean.getData().getList_banner()));
                            }

                            if (bean.getData().getList().size() > 0) {
                                // For example, a first refresh returning 10 goods moves pageCount
                                // from 1 to 2, and requestData then hands those 10 to the handler,
                                // which clears and fills the list.
                                pageCount += 1;
                                requestData();

                            } else {
                                // An empty page marks the end: load-more stops and the footer
                                // shows TheEnd until a refresh clears setNoMore.
                                mRecyclerView.setNoMore(true);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                // An empty refresh result still clears the old items, so stale
                                // goods from before the refresh are not left on screen.
                                if (isRefresh) {
                                    isRefresh = false;
                                    mDataAdapter.clear();
                                    notifyDataSetChanged();
                                }
                                mRecyclerView.refreshComplete();


                            }
                        }else {
                            // A status other than "1" shows the server's message and ends any
                            // spinner. It is treated like a network error so the footer offers a
                            // retry.
                            Toast.makeText(mActivity,bean.getMessage(),Toast.LENGTH_SHORT).show();
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        }

            }
        });
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries with the current pageCount, which a failed request never advanced.
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData(); }
    };

    /**
     * Passed with every footer state change made through RecyclerViewStateUtils in this class.
     */
    private static final int REQUEST_COUNT = 4;

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ShopGoodsBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    // Posts -1 when the network is available (show loaded data), -3 otherwise.
    private void requestData() {
        // The 600 ms sleep runs on a background thread; only the network check's result crosses
        // back, through mHandler, so all view work stays on the handler's thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(600);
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

        /**
         * A weak reference lets a pending message arrive after the fragment is gone without
         * keeping it alive.
         */
        private WeakReference<ShopGoodFragment> ref;

        PreviewHandler(ShopGoodFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShopGoodFragment theFragment = ref.get();
            // Messages arriving after the fragment is gone or detached are dropped rather than
            // touching its views.
            if (theFragment == null || theFragment.isDetached()) {
                return;
            }
            // error type 4 hides the error layout
            switch (msg.what) {
                case -1:
                    mErrorLayout.setErrorType(4);
                    // On refresh the old items are cleared before the new page is added, so page 1
                    // replaces the list; on load-more the page is appended.
                    if (theFragment.isRefresh)
                        theFragment.mDataAdapter.clear();
                    theFragment.addItems(bean.getData().getList());
                    // A refresh ends by closing the header spinner, while a load-more ends by
                    // returning the footer to Normal.
                    if (theFragment.isRefresh) {
                        theFragment.isRefresh = false;
                        theFragment.mRecyclerView.refreshComplete();
                        theFragment.notifyDataSetChanged();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(theFragment.mRecyclerView, LoadingFooter.State.Normal);
                    }
                    break;
                case -2:
                    mErrorLayout.setErrorType(4);
                    theFragment.notifyDataSetChanged();
                    break;
                case -3:
                    // Network lost after a successful response: the page in bean is not added. A
                    // refresh just stops its spinner, and a load-more shows a footer error with
                    // retry.
                    mErrorLayout.setErrorType(4);
                    if (theFragment.isRefresh) {
                        theFragment.isRefresh = false;
                        theFragment.mRecyclerView.refreshComplete();
                        theFragment.notifyDataSetChanged();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(theFragment.mActivity, theFragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, theFragment.mFooterClick);
                    }

                    break;
            }
        }
    }

    /**
     * Builds one full-size ImageView per banner from the list passed in at refresh time; getCount
     * follows that list's size.
     */
    private class TestNomalAdapter extends StaticPagerAdapter {
        List<ShopGoodsBean.DataBean.ListBannerBean> bean;
        public TestNomalAdapter(List<ShopGoodsBean.DataBean.ListBannerBean> bean ) {
            this.bean=bean;
        }
        @Override
        public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
           Glide.with(mActivity).load(bean.get(position).getBanner_img()).crossFade().centerCrop().placeholder(R.drawable.default_image).into(view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
           view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The banner type picks the target screen: 1 opens the product detail with
                   // goods_id, and 2 opens RebateActivity with the banner URL. Any other number
                   // does nothing.
                   switch (Integer.parseInt(bean.get(position).getBanner_type())){
                       case 1:
                           startActivity(new Intent(mActivity, ProductDetailActivity.class).putExtra("goods_id",bean.get(position).getGoods_id()));
                           break;
                       case 2:
                           startActivity(new Intent(mActivity, RebateActivity.class).putExtra("url",bean.get(position).getBanner_url()));
                           break;
                   }
               }
           });
        return view; }
        @Override
        public int getCount() {
            return bean.size();
        }



    }


}
