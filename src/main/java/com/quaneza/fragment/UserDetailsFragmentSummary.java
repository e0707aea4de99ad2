/*
 * Shows a user's summary: a header with the description, play count and fan count copied from the
 * first tab's UserDetailsFragmentVideo, then a paged list of related users from
 * AddressApi.getRelevantUser. loadData requests mCurrentPage in pages of PAGE_SIZE and stores the
 * parsed reply in bean. Through requestData it posts a code to mHandler, which appends rows or
 * shows an error footer. setHeaderData fills the header and is retried from onVisible until it
 * succeeds once per view. The host must be a UserDetailsActivity.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.UserDetailsSummaryAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.RelevantUserBean;
import com.quaneza.beans.UserInfoBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.NetworkUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class UserDetailsFragmentSummary extends BaseFragment {
    @BindView(R.id.rv_user_details_summary)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private UserDetailsSummaryAdapter mDataAdapter;
    private TextView tv_summary_user_details_summary;
    private TextView tv_videocount_user_details_summary;
    private TextView tv_fanscount_user_details_summary;

    private View tv_nodata_fzh_summary;


    private String mUserId;
    private RelevantUserBean bean;

    /**
     * True once the header text has been set; setHeaderData returns at once while it is true.
     */
    private boolean mDataLoaded = false;

    /**
     * Next page to request. It is incremented after each reply with rows and decremented by the -3
     * case, so a failed network check leaves it at the page whose rows were not shown.
     */
    private int mCurrentPage = 1;
    private int PAGE_SIZE = 8;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://加入数据并结束加载
                    // Appends the rows of the latest reply stored in bean, then resets the footer
                    // to Normal.
                    addItems(bean.getData().getList());
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
                case -3:
                    notifyDataSetChanged();
                    // Undoes the increment from onResponse: page 1 arrives, mCurrentPage becomes
                    // 2, the network check fails, it goes back to 1, and the footer click then
                    // asks for page 1 again.
                    mCurrentPage--;
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_details_summary;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mUserId = (((UserDetailsActivity) getActivity()).getUserId_2());
        initRecyclerView();

    }

    private void initRecyclerView() {

        // The header is a separate view added to the wrapping adapter, so its text views are
        // looked up here instead of through @BindView.
        View header = new CommonHeader(getContext(), R.layout.header_user_detail_summary);
        tv_summary_user_details_summary = (TextView) header.findViewById(R.id.tv_summary_user_details_summary);
        tv_videocount_user_details_summary = (TextView) header.findViewById(R.id.tv_videocount_user_details_summary);
        tv_fanscount_user_details_summary = (TextView) header.findViewById(R.id.tv_fanscount_user_details_summary);
        tv_nodata_fzh_summary = header.findViewById(R.id.tv_nodata_fzh_summary);

        // Tried before the adapter exists. If the video tab's data is not ready yet, `onVisible`
        // fills the header later. A re-created view has a new, empty header.
        mDataLoaded = false;
        setHeaderData();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLongClickable(false);
        // Pull-to-refresh is off, and no refresh listener is registered in this class.
        mRecyclerView.setPullRefreshEnabled(false);

        mDataAdapter = new UserDetailsSummaryAdapter(getContext());
        // 2、创建使用LRecyclerView，需要使用LRecyclerViewAdapter来构建
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mLRecyclerViewAdapter.addHeaderView(header);


        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadData();
    }


    private void loadData() {
        ((UserDetailsActivity) getActivity()).showFocusWaitDialog("正在加载中...");
        // Sends the user id read in initView with the current page number and PAGE_SIZE (8).
        OkHttpUtils.post()
                .url(AddressApi.getRelevantUser(mUserId, mCurrentPage, PAGE_SIZE))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // mCurrentPage is not incremented on failure, so the NetWorkError footer's
                        // retry requests the same page.
                        LogUtil.e("zhqw", "e :" + e.getMessage());
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ((UserDetailsActivity) getActivity()).hideWaitDialog();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("zhqw", "response : " + response);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ((UserDetailsActivity) getActivity()).hideWaitDialog();
                        }
                        bean = JSON.parseObject(response, RelevantUserBean.class);
                        // A reply that parses to null ends here with no message, after the dialog
                        // has already been hidden.
                        if (bean == null) {
                            return;
                        }
                        if (bean.getStatus() == 1) {
                            mHandler.sendEmptyMessage(-4);
                            // Only a non-empty page advances mCurrentPage; an empty one shows the
                            // TheEnd footer.
                            if (bean.getData().getList().size() > 0) {
                                mCurrentPage++;
                                requestData();
                            } else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }

                        } else {
                            CommonTools.showToast(getContext(), bean.getMessage());

                        }
                    }
                });

    }

    @Override
    protected void onVisible() {
        //刷新数据

        setHeaderData();
    }

    private void setHeaderData() {
        if (mDataLoaded) return;
        try {
            // Takes the header values from the fragment at index 0 of the host's list, cast to
            // UserDetailsFragmentVideo. Any failure, such as a null bean or null nested data
            // before that tab has loaded, lands in the empty catch. mDataLoaded then stays false,
            // so the next call tries again.
            UserDetailsFragmentVideo fragmentVideo = ((UserDetailsFragmentVideo) ((UserDetailsActivity) getActivity()).getFragmentList().get(0));
            UserInfoBean userInfoBean = fragmentVideo.getUserInfoBean();
            tv_summary_user_details_summary.setText(userInfoBean.getData().getUserInfoVo().getUserdescription());
            // Appends the unit text to the number, so 120 becomes "120观看".
            tv_videocount_user_details_summary.setText(userInfoBean.getData().getSumplaycount() + "观看");
            tv_fanscount_user_details_summary.setText(userInfoBean.getData().getUserInfoVo().getFanscount() + "粉丝");
            mDataLoaded = true;
        } catch (Exception e) {
        }
    }

    private void requestData() {
        // The network check runs after the reply has arrived; offline posts -3, which rolls
        // mCurrentPage back.
        if (NetworkUtils.isNetAvailable(getActivity())) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    /**
     * Count argument passed to each setFooterViewState call that takes one.
     */
    private static final int REQUEST_COUNT = 1;
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private void addItems(List<RelevantUserBean.Data.RelevantUser> list) {
        mDataAdapter.addAll(list);
    }

    private void notifyDataSetChanged() {
        try {
            // At most `PAGE_SIZE` rows (e.g. the first 8) gets a full redraw. Beyond that, the range of
            // the last page's rows is notified.
            if (mDataAdapter.getDataList().size() <= PAGE_SIZE) {
                mLRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // With 12 rows held and 4 in the last reply, 4 rows starting at index 8 are
                // notified. Any exception, such as null data in bean, falls back to a full redraw.
                mLRecyclerViewAdapter.notifyItemRangeChanged(mDataAdapter.getDataList().size() - bean.getData().getList().size(), bean.getData().getList().size());
            }
        } catch (Exception e) {
            mLRecyclerViewAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause to time this page while it is resumed.
        MobUtils.onPageStart("分钟号详情-简介");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("分钟号详情-简介");
    }
}
