/*
 * Shows a ViewPager holding one page, a ShopFragment added through the child fragment manager.
 * Only the pager and video_txt are looked up, and page changes are listened for but no callback
 * acts on them.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.adapter.FragmentPagerAdapter;
import com.quaneza.base.BaseFragment;

import java.util.ArrayList;

public class HotFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private ViewPager mPager;
    private TextView videoTab;
    private TextView tizhuTab;

    private ImageView videoLine;
    private ImageView tizhuLine;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mPager = (ViewPager) view.findViewById(R.id.view_pager);
        videoTab = (TextView) view.findViewById(R.id.video_txt);
        initViewPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    /**
     * With a single page, setCurrentItem(0) changes nothing and an offscreen limit of 1 has no
     * neighbour to keep; both only take effect once more pages are added to this list.
     */
    private void initViewPager() {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        Fragment hotVideoFragment = new ShopFragment();
        mFragmentList.add(hotVideoFragment);
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), mFragmentList));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(this);
        mPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every position, including 0, falls through without any action.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
