/*
 * Builds a tabbed pager of category lists from a label request made when the view is created. A
 * status-1 reply stores the labels in mTabList. initTab then makes one TransitionFragmentMiddleSub
 * per label, keyed by index in mFragmentList, and wires the pager, its adapter and the tab
 * indicator. Selecting a tab stops videos, and one second later mHandler calls that tab's
 * onVisible.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.CategoryBean;
import com.quaneza.beans.TypeListBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.viewpagerindicator.TabPageIndicator;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 分类资讯_中间
 */
public class TransitionFragmentMiddle extends BaseFragment {
    /**
     * TabPageIndicator适配器
     */
    private TabPageIndicatorAdapter mTabPageIndicatorAdapter;
    /**
     * 主题列表数据
     */
    private List<TypeListBean> mTabList;
    /**
     * TabPageIndicator
     */
    private TabPageIndicator tpi_transition_middle;
    /**
     * ViewPager
     */
    private ViewPager vp_transition_middle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transition_middle;
    }

    @Override
    protected void initView(View view,
                            Bundle savedInstanceState) {

        tpi_transition_middle = (TabPageIndicator) view.findViewById(R.id.tpi_transition_middle);
        vp_transition_middle = (ViewPager) view.findViewById(R.id.vp_transition_middle);

        loadData();
    }

    private void loadData() {
        // Tabs exist only after this request returns status 1 with a non-null label list.
        HttpApi.getLabel("6", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // An answer that comes after the screen was left, or an empty one, is ignored and
                // no tabs are built.
                if (!isAdded() || TextUtils.isEmpty(response)) {
                    return;
                }
                // A null parse result, null data or a null label list leaves the pager without an
                // adapter.
                CategoryBean categoryBean = JSON.parseObject(response, CategoryBean.class);
                if (categoryBean != null) {
                    if (categoryBean.getStatus() == 1) {
                        CategoryBean.DataBean data = categoryBean.getData();
                        if (data != null) {
                            mTabList = data.getLabelList();
                            if (mTabList != null) {
                                initTab();
                            }
                        }
                    } else {
                        // Any status other than 1 shows the server's message instead of building
                        // tabs.
                        CommonTools.showToast(getContext(), categoryBean.getMessage());
                    }
                }
            }
        });
    }

    private void initTab() {
        // ViewPager raises limits below 1 to 1, so the pages next to the current one stay created.
        vp_transition_middle.setOffscreenPageLimit(0);
        tpi_transition_middle.setType(100);
        ArrayList<String> iconList = new ArrayList<>();
        // For each label at index i, its icon URL goes to the indicator, and a sub-fragment gets
        // the label's category id and i as arguments.
        for (int i = 0; i < mTabList.size(); i++) {
            TypeListBean item = mTabList.get(i);
            iconList.add(item.getTypeurl());
            TransitionFragmentMiddleSub transitionFragmentMiddleSub = new TransitionFragmentMiddleSub();
            Bundle bundle = new Bundle();
            bundle.putInt("cate_id", item.getCateid());
            bundle.putInt("position", i);
            transitionFragmentMiddleSub.setArguments(bundle);
            // Fragments are built once here and handed out by the adapter, so the pager reuses
            // these instances.
            mFragmentList.put(i, transitionFragmentMiddleSub);
        }
        tpi_transition_middle.setTitleIcon(iconList);
        // The child fragment manager ties the tab fragments' lifecycle to this fragment.
        mTabPageIndicatorAdapter = new TabPageIndicatorAdapter(getChildFragmentManager());
        vp_transition_middle.setAdapter(mTabPageIndicatorAdapter);
        tpi_transition_middle.setViewPager(vp_transition_middle);
        tpi_transition_middle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any video started in the tab being left.
                JCVideoPlayer.releaseAllVideos();
                Message msg = Message.obtain();
                msg.arg1 = position;
                msg.what = NOTIFY_FRAGMENT_LOAD_DATA;
                // Delayed by 1000 ms; each selection posts its own message, so every tab passed
                // through still gets onVisible a second later.
                mHandler.sendMessageDelayed(msg, 1000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tpi_transition_middle.setVisibility(View.VISIBLE);

    }

    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the position, so it works only after initTab has
            // filled mFragmentList.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count follows mTabList, which matches mFragmentList because both come from the
            // same loop.
            return mTabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabList.get(position).getTypename();
        }
    }

    private final int NOTIFY_FRAGMENT_LOAD_DATA = 100;

    /**
     * Maps each tab index to its fragment; initTab fills it, and the adapter and mHandler read it.
     */
    private SparseArray<TransitionFragmentMiddleSub> mFragmentList = new SparseArray<>();


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFY_FRAGMENT_LOAD_DATA:
                    // Looks up the tab by the position carried in arg1 and asks it to run its
                    // onVisible.
                    TransitionFragmentMiddleSub item = (TransitionFragmentMiddleSub)
                            mTabPageIndicatorAdapter.getItem(msg.arg1);
                    item.onVisible();

                    break;

                default:
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending tab-load message so it cannot reach a sub-fragment after this fragment
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
