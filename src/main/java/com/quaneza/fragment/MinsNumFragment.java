/*
 * Shows the logged-in user's followed accounts as an alphabetically indexed list, or an
 * empty-state panel when the user is logged out or the server returns no entries. initView
 * registers for EventBus and calls loadData when logged in. loadData posts to the attention
 * endpoint, parses the JSON into MinsNumBean, converts its entries into UserListBean objects
 * through initDatas, and rebuilds the adapter, section-title decoration and side index bar over
 * that one list. A RefreshEvent either reloads or switches to the empty panel, and
 * onResume/onPause report matching page start and end names to the analytics helper.
 */
package com.quaneza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.editor.VideoResultBean;
import com.quaneza.R;
import com.quaneza.adapter.MInsNumAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.MinsNumBean;
import com.quaneza.beans.UserListBean;
import com.quaneza.eventtype.RefreshEvent;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.SearchVideoActivity;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.IndexBar;
import com.quaneza.widget.TitleItemDecoration;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 关注-分钟号
 */
public class MinsNumFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    private LinearLayoutManager mManager;
    private RecyclerView.Adapter mAdapter;
    private List<UserListBean> mDatas;
    private TitleItemDecoration mDecoration;
    private boolean indexBarExit = true;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This registers for RefreshEvent until onDestroyView.
        EventBus.getDefault().register(this);
		// The manager is kept in mManager so that loadData can hand this same instance to the
		// index bar.
		mRv.setLayoutManager(mManager = new LinearLayoutManager(mActivity));
		// A logged-out user gets the empty panel at once, and the check at the end of this method
		// skips the request.
		if (!UserInfoUtils.isLogin(getContext())) {
            mins_num_layout.setVisibility(View.GONE);
            nodata_layout.setVisibility(View.VISIBLE);
        }
        nodata_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state button does nothing while logged out; otherwise it posts a
                // VideoResultBean of type 2 for another EventBus subscriber to handle.
                if (UserInfoUtils.isLogin(mActivity)){
                    VideoResultBean bean=new VideoResultBean();
                    bean.setType(2);
                    EventBus.getDefault().post(bean);
                }
            }
        });
        // When this is false no request is sent and the panel chosen above stays on screen.
        if (UserInfoUtils.isLoginNoActivity(getContext())) {
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_minsnum;
    }

    private MinsNumBean minsNumBean;
    @BindView(R.id.mins_num_layout)
    AutoFrameLayout mins_num_layout;
    @BindView(R.id.nodata_btn)
    TextView nodata_btn;
    @BindView(R.id.nodata_layout)
    AutoLinearLayout nodata_layout;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    @BindView(R.id.nodata_tv2)
    TextView nodata_tv2;
    private FragmentTransaction ft;
    private FragmentManager manager;

    public void loadData() {
        Log.v("lxy", AddressApi.userAttention(UserInfoUtils.getUid(mActivity), "1"));
        // POST request whose parameters, the user id and "1", are carried in the URL built by
        // AddressApi; a failed request is left unhandled, so the screen keeps its previous state.
        OkHttpUtils.post().url(AddressApi.userAttention(UserInfoUtils.getUid(mActivity), "1")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        minsNumBean = JSON.parseObject(response, MinsNumBean.class);
                        if (minsNumBean.getStatus() == 1) {
                            // A null data object, a null list and a zero-length list are all shown
                            // the same way, as the empty panel.
                            if (minsNumBean.getData() == null || minsNumBean.getData().getList() == null || minsNumBean.getData().getList().size() <= 0) {
                                mins_num_layout.setVisibility(View.GONE);
                                nodata_layout.setVisibility(View.VISIBLE);
                            } else {
                                mins_num_layout.setVisibility(View.VISIBLE);
                                nodata_layout.setVisibility(View.GONE);
                                // Old references are dropped and the previous decoration removed,
                                // because RecyclerView keeps every decoration added, so each
                                // reload would otherwise draw section titles again on top of the
                                // old ones.
                                mDatas=null;
                                mAdapter=null;
                                if(mDecoration!=null){
                                    mRv.removeItemDecoration(mDecoration);
                                }
                                //解析数据
                                if (minsNumBean.getStatus() == 1) {
                                    if (minsNumBean.getData().getList().size() > 0) {
                                        initDatas(minsNumBean.getData().getList());
                                        mAdapter = new MInsNumAdapter(mActivity, mDatas);
                                        mRv.setAdapter(mAdapter);
                                        // The adapter, the decoration and the index bar all
                                        // receive the same mDatas list, so a position means the
                                        // same row in all three.
                                        mDecoration = new TitleItemDecoration(mActivity, mDatas);
                                        mRv.addItemDecoration(mDecoration);
                                        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                                                .setNeedRealIndex(false)//设置是否需要真实的索引
                                                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                                                .setmSourceDatas(mDatas);//设置数据
                                    }
                                } else {
                                    Toast.makeText(mActivity, minsNumBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }
    /**
     * 收到刷新事件后重新加载数据
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // The onEventMainThread naming makes EventBus deliver this on the main thread, which is
        // why it may change view visibility directly.
        Log.v("lxy", "num===refreshEvent");
        if (UserInfoUtils.isLoginNoActivity(getContext())) {
            loadData();
        }else{
            mins_num_layout.setVisibility(View.GONE);
            nodata_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh list on every call, so a reload replaces the rows rather than appending; an
     * empty input gives an empty list. The attention time is narrowed with an int cast before
     * storing.
     */
    private void initDatas(List<MinsNumBean.DataBean.ListBean> data) {
        mDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            UserListBean userListBean = new UserListBean();
            userListBean.setName(data.get(i).getName());
            userListBean.setAttentiontime((int)data.get(i).getAttentiontime());
            userListBean.setAttentionType(data.get(i).getAttentiontype());
            userListBean.setAttid(data.get(i).getAttid());
            userListBean.setPicture(data.get(i).getPicture());
            userListBean.setDescribe(data.get(i).getDescribe());
            mDatas.add(userListBean);
        }
    }

    /**
     * Bound by the generated binding class, which wraps this in a debouncing listener.
     */
    @OnClick(R.id.search_btn)
    public void onClick() {
        startActivity(new Intent(mActivity,SearchVideoActivity.class));
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView; unregistering first means no later
        // RefreshEvent can reach views that are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so the analytics helper can pair
        // start and end.
        MobUtils.onPageStart("关注-分钟号");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("关注-分钟号");
    }
}
