/*
 * Shows a three-page transition library screen: a ViewPager holds a title page, a middle page and
 * a custom page, and three header tabs both pick a page on click and reflect the selected page. A
 * click moves the pager to an index. The pager's onPageSelected then recolors the header, stops
 * any playing video and, for the middle page, posts an event. Video playback also stops in onStop,
 * and a back press goes to the video player first.
 */
package com.quaneza.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaneza.R;
import com.quaneza.adapter.FragmentPagerAdapterQualification;
import com.quaneza.base.BaseActivity;
import com.quaneza.fragment.TransitionFragmentCustom;
import com.quaneza.fragment.TransitionFragmentMiddle;
import com.quaneza.fragment.TransitionFragmentTitle;
import com.quaneza.utils.CommonTools;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

/**
 * @describe(转场仓库、)
 */
public class TransitionRepositoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Header views are bound by layout id; the ll_ views take clicks, and the v_line_ views are
     * the underlines that setHead shows or hides.
     */
    @BindView(R.id.ll_back_transition)
    View ll_back_transition;
    @BindView(R.id.ll_video_head_transition)
    View ll_video_head_transition;
    @BindView(R.id.v_line_video_head_transition)
    View v_line_video_head_transition;
    @BindView(R.id.ll_middle_transition)
    View ll_middle_transition;
    @BindView(R.id.v_line_middle_transition)
    View v_line_middle_transition;
    @BindView(R.id.ll_custom_transition)
    View ll_custom_transition;
    @BindView(R.id.v_line_custom_transition)
    View v_line_custom_transition;

    /**
     * The tab labels whose text color setHead switches between the pressed color and the normal
     * color.
     */
    @BindView(R.id.tv_middle_transition)
    TextView tv_middle_transition;
    @BindView(R.id.tv_custom_transition)
    TextView tv_custom_transition;
    @BindView(R.id.tv_video_head_transition)
    TextView tv_video_head_transition;

    /**
     * Holds the three pages; its page index 0, 1, 2 is the same index used by widgetClick, setHead
     * and onPageSelected.
     */
    @BindView(R.id.vp_transition)
    ViewPager vp_transition;

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, android.R.color.white);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_transition_repository;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        //返回
        ll_back_transition.setOnClickListener(this);
        //片头
        ll_video_head_transition.setOnClickListener(this);
        //夹片
        ll_middle_transition.setOnClickListener(this);
        //自定义
        ll_custom_transition.setOnClickListener(this);

        // With three pages, a limit of 2 keeps every page alive from any position: from page 0,
        // pages 1 and 2 are both within two steps, so swiping never destroys a fragment.
        vp_transition.setOffscreenPageLimit(2);
        // The activity is the page listener; ViewPager does not call onPageSelected for the first
        // page when the adapter is set, so the header starts in the state given by the layout.
        vp_transition.setOnPageChangeListener(this);
        // The order of adds fixes the page indices: 0 title, 1 middle, 2 custom; widgetClick and
        // setHead depend on this order.
        ArrayList<Fragment> list = new ArrayList<>();
        //片头
        TransitionFragmentTitle transitionFragmentTitle = new TransitionFragmentTitle();
        Bundle bundleTitle = new Bundle();
        // The title and custom pages both get fragmentType 0 as an argument, while the middle page
        // gets no arguments.
        bundleTitle.putInt("fragmentType", 0);
        transitionFragmentTitle.setArguments(bundleTitle);
        list.add(transitionFragmentTitle);
        //夹片
        list.add(new TransitionFragmentMiddle());
        //自定义
        Bundle bundleCustom = new Bundle();
        bundleCustom.putInt("fragmentType", 0);
        TransitionFragmentCustom transitionFragmentCustom = new TransitionFragmentCustom();
        transitionFragmentCustom.setArguments(bundleCustom);
        list.add(transitionFragmentCustom);
        FragmentPagerAdapterQualification transitionFragmentAdapter = new FragmentPagerAdapterQualification(getSupportFragmentManager());
        transitionFragmentAdapter.setList(list);
        vp_transition.setAdapter(transitionFragmentAdapter);
    }


    @Override
    public void widgetClick(View v) {
        // Each tab moves the pager only if it is not already on that page; the page change then
        // reaches onPageSelected, which updates the header.
        switch (v.getId()) {
            //返回
            case R.id.ll_back_transition:
                // Goes through the override below, so an active video player gets the back press
                // first.
                onBackPressed();
                break;
            //片头
            case R.id.ll_video_head_transition:
                if (vp_transition.getCurrentItem() != 0) {
                    vp_transition.setCurrentItem(0);
                }
                break;
            //夹片
            case R.id.ll_middle_transition:
                if (vp_transition.getCurrentItem() != 1) {
                    vp_transition.setCurrentItem(1);
                }
                break;
            //自定义
            case R.id.ll_custom_transition:
                if (vp_transition.getCurrentItem() != 2) {
                    vp_transition.setCurrentItem(2);
                }
                break;
        }
    }

    /**
     * Highlights the tab for selectItem with the pressed color and a visible underline, and resets
     * the other two to the normal color with an INVISIBLE underline, which still takes its space;
     * any value outside 0 to 2 changes nothing.
     */
    private void setHead(int selectItem) {
        switch (selectItem) {
            case 0:
                tv_video_head_transition.setTextColor(getResources().getColor(R.color.top_tab_press));
                v_line_video_head_transition.setVisibility(View.VISIBLE);

                tv_middle_transition.setTextColor(getResources().getColor(R.color.tab_txt_color_hl));
                v_line_middle_transition.setVisibility(View.INVISIBLE);

                tv_custom_transition.setTextColor(getResources().getColor(R.color.tab_txt_color_hl));
                v_line_custom_transition.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_video_head_transition.setTextColor(getResources().getColor(R.color.tab_txt_color_hl));
                v_line_video_head_transition.setVisibility(View.INVISIBLE);

                tv_middle_transition.setTextColor(getResources().getColor(R.color.top_tab_press));
                v_line_middle_transition.setVisibility(View.VISIBLE);

                tv_custom_transition.setTextColor(getResources().getColor(R.color.tab_txt_color_hl));
                v_line_custom_transition.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_video_head_transition.setTextColor(getResources().getColor(R.color.tab_txt_color_hl));
                v_line_video_head_transition.setVisibility(View.INVISIBLE);

                tv_middle_transition.setTextColor(getResources().getColor(R.color.tab_txt_color_hl));
                v_line_middle_transition.setVisibility(View.INVISIBLE);

                tv_custom_transition.setTextColor(getResources().getColor(R.color.top_tab_press));
                v_line_custom_transition.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The String event is posted every time page 1 becomes selected, including repeat visits,
        // so its subscribers receive it on each visit.
        if (position == 1) {
            EventBus.getDefault().post("TransitionFragmentMiddleSubLoadData");
        }
        //关闭播放器
        JCVideoPlayer.releaseAllVideos();
        // Offscreen pages stay alive, so releasing all videos on each change stops playback
        // started on the page being left before the header is updated.
        setHead(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onStop() {
        // Releasing in onStop also stops playback when the screen is hidden or left, not only on
        // page changes.
        super.onStop();
        //关闭播放器
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the press itself, for example to leave full
        // screen; only otherwise does the activity close.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
