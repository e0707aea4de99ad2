/*
 * Fetches the shop category list and turns it into a tabbed pager, one page per category. initView
 * wires the views and starts loadData; a successful response stores the categories in mCateList,
 * then attaches the adapter and indicator, while failures switch the error layout and, for a bad
 * status, show the server message. Tapping the error layout retries the same request.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.ShopCateBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.utils.CommonTools;
import com.viewpagerindicator.TabPageIndicator;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 商城: one tab per shop category; the first is the home list, the others the category feeds.
 */
public class ShopFragment extends BaseFragment {

    private ViewPager pager;
    private TabPageIndicator indicator;
    private ErrorLayout mErrorLayout;
    /**
     * Null until the first successful load; page position i maps to element i.
     */
    private List<ShopCateBean.DataBean.ListBean> mCateList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        pager = (ViewPager) view.findViewById(R.id.view_pager);
        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(2);
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        HttpApi.getShopCateList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mErrorLayout.setErrorType(1);
            }

            @Override
            public void onResponse(String response, int id) {
                // Drops responses that arrive after the fragment is detached, since
                // getChildFragmentManager needs an attached fragment.
                if (!isAdded()) return;
                ShopCateBean bean = JSON.parseObject(response, ShopCateBean.class);
                // Needs status "1" and a non-empty list; an empty list falls to the error branch
                // rather than showing a pager with no tabs.
                if ("1".equals(bean.getStatus()) && bean.getData().getList().size() > 0) {
                    mErrorLayout.setErrorType(4);
                    // Assigned before setAdapter because the adapter reads this list for its count
                    // and titles as soon as it is attached.
                    mCateList = bean.getData().getList();
                    pager.setAdapter(new TabPageIndicatorAdapter(getChildFragmentManager()));
                    // The indicator builds its tabs from the pager's adapter, so this must follow
                    // setAdapter.
                    indicator.setViewPager(pager);
                } else {
                    mErrorLayout.setErrorType(1);
                    CommonTools.showToast(mActivity, bean.getMessage());
                }
            }
        });
    }

    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With three categories, position 0 gets ShopGoodFragment and positions 1 and 2 get
            // ShopItemFragment, each with its own category's cate_id as typeid.
            Fragment fragment = position == 0 ? new ShopGoodFragment() : new ShopItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("typeid", mCateList.get(position).getCate_id());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCateList.get(position).getCate_name();
        }

        @Override
        public int getCount() {
            return mCateList.size();
        }
    }
}
