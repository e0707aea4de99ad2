/*
 * Shows a user's detail page as four swipeable pages (video, like, recommend, summary) kept in
 * step with a radio group. initView reads the "userId" intent extra, builds the pager, then links
 * both ways: checking a button moves the pager, and selecting a page checks the button at the same
 * child index. Public getters expose the fragment list and user id, and setNickName sets the
 * header text. The share button pulls user info from the first page's fragment.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaneza.R;
import com.quaneza.adapter.FragmentPagerAdapterQualification;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.UserInfoBean;
import com.quaneza.fragment.FragmentFactory;
import com.quaneza.fragment.UserDetailsFragmentLike;
import com.quaneza.fragment.UserDetailsFragmentRecommend;
import com.quaneza.fragment.UserDetailsFragmentSummary;
import com.quaneza.fragment.UserDetailsFragmentVideo;
import com.quaneza.utils.ShareUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户详情页
 */

public class UserDetailsActivityNew extends BaseActivity implements ViewPager.OnPageChangeListener {
    // 管理fragment的集合
    private ArrayList<Fragment> mFragmentList;

    @BindView(R.id.vp_userdetails)
    ViewPager vp_userdetails;
    @BindView(R.id.rg_userdetails)
    RadioGroup rg_userdetails;
    @BindView(R.id.rbtn_userdetail_video)
    RadioButton rbtn_userdetail_video;
    @BindView(R.id.rbtn_userdetail_like)
    RadioButton rbtn_userdetail_like;
    @BindView(R.id.rbtn_userdetail_recommend)
    RadioButton rbtn_userdetail_recommend;
    @BindView(R.id.rbtn_userdetail_summary)
    RadioButton rbtn_userdetail_summary;

    @BindView(R.id.tv_user_details_nick)
    TextView tv_user_details_nick;

    private String userId ;


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks onClick to the three header images through
        // UserDetailsActivityNew_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_details_new;
    }

    @Override
    public void initView(View view) {
        // getStringExtra returns null when the extra is absent, so userId and getUserId_2 can be
        // null.
        userId = getIntent().getStringExtra("userId");
        // The adapter must be set before the radio listener below calls setCurrentItem.
        initViewPager();

        rg_userdetails.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each button id maps to the page index of its fragment in mFragmentList; an id
                // not listed leaves the pager unchanged.
                switch (checkedId) {
                    case R.id.rbtn_userdetail_video://短视频
                        vp_userdetails.setCurrentItem(0);
                        break;
                    case R.id.rbtn_userdetail_like://点赞
                        vp_userdetails.setCurrentItem(1);
                        break;
                    case R.id.rbtn_userdetail_recommend://推荐
                        vp_userdetails.setCurrentItem(2);
                        break;
                    case R.id.rbtn_userdetail_summary://简介
                        vp_userdetails.setCurrentItem(3);
                        break;
                }
            }
        });
        // Checking the first button fires the listener above, so the page starts at index 0 with
        // that button checked.
        rg_userdetails.check(R.id.rbtn_userdetail_video);
    }


    private void initViewPager() {
        // List order fixes the page index: 0 video, 1 like, 2 recommend, 3 summary; the radio
        // mapping and the share code rely on it.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new UserDetailsFragmentVideo());
        mFragmentList.add(new UserDetailsFragmentLike());
        mFragmentList.add(new UserDetailsFragmentRecommend());
        mFragmentList.add(new UserDetailsFragmentSummary());
        FragmentPagerAdapterQualification fragmentPagerAdapterQualification = new FragmentPagerAdapterQualification(getSupportFragmentManager());
        fragmentPagerAdapterQualification.setList(mFragmentList);
        vp_userdetails.setAdapter(fragmentPagerAdapterQualification);
        // Lets onPageSelected keep the radio group in step when the user swipes.
        vp_userdetails.setOnPageChangeListener(this);


    }

    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }
    /**
     * Returns the id read from the intent in initView, or null before initView or when the extra
     * was absent.
     */
    public String  getUserId_2(){
        return userId  ;
    }

    @Override
    public void widgetClick(View v) {

    }

    @OnClick({R.id.iv_back_user_details, R.id.iv_more_user_details, R.id.iv_search_user_details})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_user_details://返回
                finish();
                break;
            case R.id.iv_more_user_details://更多（分享）
                try {
                    // The cast depends on index 0 holding UserDetailsFragmentVideo; a null
                    // anywhere along getUserInfoBean().getData() throws, and the empty catch
                    // swallows it, so the tap then does nothing.
                    UserDetailsFragmentVideo userDetailsFragmentVideo = (UserDetailsFragmentVideo) mFragmentList.get(0);
                    UserInfoBean.DataBean.UserInfoVoBean userInfoVo = userDetailsFragmentVideo.getUserInfoBean().getData().getUserInfoVo();
                    if (userInfoVo != null) {
                        // The share title wraps the nickname, for example nick Ann gives
                        // 推荐“Ann”的个人主页.
                        ShareUtils.shareViewShow(this, 1, 2, "推荐“" + userInfoVo.getUsernick() + "”的个人主页", "两三分钟", userInfoVo.getShareurl(), userInfoVo.getUserpic(), userInfoVo.getUserid());
                    }
                } catch (Exception e) {
                }
                break;

            case R.id.iv_search_user_details://搜索
                startActivity(new Intent(UserDetailsActivityNew.this,SearchVideoActivity.class));

                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears FragmentFactory's shared map and removes this activity from the default EventBus
        // when the page closes.
        FragmentFactory.cleanHashMap();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Assumes the radio group's children follow the page order. Checking the button runs
        // onCheckedChanged, which calls setCurrentItem with the page already shown, so the two
        // listeners stop after one round.
        rg_userdetails.check(rg_userdetails.getChildAt(position).getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void setNickName(String nickName){
        // tv_user_details_nick is bound in onCreate, so calling this before binding or after
        // unbind throws.
        tv_user_details_nick.setText(nickName);
    }

}
