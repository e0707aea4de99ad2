/*
 * Hosts a two-page ViewPager with a text tab and an underline image for each page, plus a search
 * button. Tab clicks move the pager and swap the underlines directly. Swipes reach onPageSelected,
 * which also recolours the tab texts; both paths write the same views found in initView. The
 * search button starts SearchVideoActivity from the host activity held by the base class.
 */
package com.quaneza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.adapter.FragmentPagerAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.ui.SearchVideoActivity;

import java.util.ArrayList;

public class AttentionFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager mPager;
    private TextView videoTab;
    private TextView tizhuTab;

    private ImageView videoLine;
    private ImageView tizhuLine;
    private ImageView searchBtn;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // These lookups must finish before initViewPager runs, since it wires up the pager and
        // these tabs.
        mPager = (ViewPager) view.findViewById(R.id.view_pager);
        videoTab = (TextView) view.findViewById(R.id.video_txt);
        tizhuTab = (TextView) view.findViewById(R.id.tizhu_txt);
        videoLine = (ImageView) view.findViewById(R.id.video_line);
        tizhuLine = (ImageView) view.findViewById(R.id.tizhu_line);
        searchBtn = (ImageView) view.findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        tizhuTab.setOnClickListener(this);
        initViewPager();
    }

    /**
     * Page order fixes the indices used elsewhere: MyAttentionFragment is page 0, matched by
     * video_txt and video_line, and MinsNumFragment is page 1, matched by tizhu_txt and
     * tizhu_line. Pages go through getChildFragmentManager so they belong to this fragment.
     */
    private void initViewPager() {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        Fragment ptshFragment = new MyAttentionFragment();
        mFragmentList.add(ptshFragment);
        mFragmentList.add(new MinsNumFragment());
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), mFragmentList));
        // The listener is attached after this call, so no onPageSelected fires for the first page
        // and its look comes from the layout.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(this);
        // A limit of 2 is at least the page count minus one, so both pages stay created while the
        // user switches.
        mPager.setOffscreenPageLimit(2);
        videoTab.setOnClickListener(this);
        tizhuTab.setOnClickListener(this);
    }

    /**
     * Setting the current item also triggers onPageSelected when the page actually changes, so
     * underline visibility may be written twice; only that callback changes text colours.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_txt:
                mPager.setCurrentItem(0);
                videoLine.setVisibility(View.VISIBLE);
                tizhuLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.tizhu_txt:
                mPager.setCurrentItem(1);
                videoLine.setVisibility(View.INVISIBLE);
                tizhuLine.setVisibility(View.VISIBLE);
                break;
            case R.id.search_btn:
                Intent i = new Intent(mActivity, SearchVideoActivity.class);
                startActivity(i);
                break;
            default:
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Position 0 gives video_txt the nm colour and tizhu_txt the hl colour; position 1 swaps them.
     * With two pages no other position occurs.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                videoTab.setTextColor(getResources().getColor(R.color.tab_txt_color_nm));
                tizhuTab.setTextColor(getResources().getColor(R.color.tab_txt_color_hl));
                videoLine.setVisibility(View.VISIBLE);
                tizhuLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                videoTab.setTextColor(getResources().getColor(R.color.tab_txt_color_hl));
                tizhuTab.setTextColor(getResources().getColor(R.color.tab_txt_color_nm));
                videoLine.setVisibility(View.INVISIBLE);
                tizhuLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
