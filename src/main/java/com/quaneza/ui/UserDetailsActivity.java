/*
 * Shows a user's profile as five fragment pages in a ViewPager, switched by a RadioGroup tab
 * strip. initView reads the userId extra, builds the pager, then links tabs and pages both ways:
 * checking a button moves the pager to a fixed index, and onPageSelected checks the radio child at
 * the swiped position. The fragment list order therefore fixes the page indices used by the tab
 * switch, the share handler and getChildAt. Fragments can read the shared list and userId through
 * getFragmentList and getUserId_2, and can replace the header nickname through setNickName.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.quaneza.fragment.UserDetailsFragmentCommunity;
import com.quaneza.fragment.UserDetailsFragmentRecommend;
import com.quaneza.fragment.UserDetailsFragmentSummary;
import com.quaneza.fragment.UserDetailsFragmentVarious;
import com.quaneza.fragment.UserDetailsFragmentVideo;
import com.quaneza.ui.release.ReleaseTopicActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.ReportUtils;
import com.quaneza.utils.ShareUtils;
import com.quaneza.utils.UserInfoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.rg_userdetails)
    RadioGroup rg_userdetails;
    @BindView(R.id.rbtn_userdetail_video)
    RadioButton rbtn_userdetail_video;
    @BindView(R.id.rbtn_userdetail_collection)
    RadioButton rbtn_userdetail_collection;
    @BindView(R.id.rbtn_userdetail_summary)
    RadioButton rbtn_userdetail_summary;
    @BindView(R.id.rbtn_userdetail_community)
    RadioButton rbtn_userdetail_community;
    @BindView(R.id.rbtn_userdetail_recommend)
    RadioButton rbtn_userdetail_recommend;
    @BindView(R.id.vp_userdetails)
    ViewPager vp_userdetails;
    @BindView(R.id.iv_gambit_userdetails_community)
    View iv_gambit_userdetails_community;

    @BindView(R.id.tv_user_details_nick)
    TextView tv_user_details_nick;


    /**
     * Filled once in initViewPager. Its order defines the page indices, and index 0 must stay a
     * UserDetailsFragmentVideo for the share cast in onClick.
     */
    private ArrayList<Fragment> mFragmentList;
    private String userId;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_details_new;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        mNeedDarkStatusTextColor = false;
        CommonTools.setTranslucentStatus(this, R.color.status_bar_user_details);
        return true;
    }

    @Override
    public void initView(View view) {
        // With an empty or missing userId the activity is asked to finish, but the setup below
        // still runs, so later code must cope with a null userId; setGambitButtonVisibility checks
        // for it.
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            if (UserDetailsActivity.this != null && !UserDetailsActivity.this.isFinishing()) {
                UserDetailsActivity.this.finish();
            }
        }
        initViewPager();
        // The listener is registered before the initial check below so that the first check also
        // moves the pager and sets the compose button's visibility. Tab and page handlers call
        // each other, and the loop stops because RadioGroup.check does not notify when the id is
        // already checked.
        rg_userdetails.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                setGambitButtonVisibility(checkedId);
                // Each case index must match the position of that fragment in mFragmentList, for
                // example community is page 2 and summary is page 4.
                switch (checkedId) {
                    case R.id.rbtn_userdetail_video:
                        MobUtils.onEvent(UserDetailsActivity.this, "b_fzh_home");
                        vp_userdetails.setCurrentItem(0);
                        break;
                    case R.id.rbtn_userdetail_collection:
                        MobUtils.onEvent(UserDetailsActivity.this, "b_fzh_collection");
                        vp_userdetails.setCurrentItem(1);
                        break;
                    case R.id.rbtn_userdetail_community:
                        MobUtils.onEvent(UserDetailsActivity.this, "b_fzh_community");
                        vp_userdetails.setCurrentItem(2);

                        break;
                    case R.id.rbtn_userdetail_recommend:
                        MobUtils.onEvent(UserDetailsActivity.this, "b_fzh_recommend");
                        vp_userdetails.setCurrentItem(3);
                        break;
                    case R.id.rbtn_userdetail_summary:
                        MobUtils.onEvent(UserDetailsActivity.this, "b_fzh_summary");
                        vp_userdetails.setCurrentItem(4);
                        break;
                }
            }
        });

        // A pageName of "community" opens on the community tab and fills the header with the
        // logged-in user's nickname. Names over 12 characters are cut, so a 15-character name
        // shows its first 12 characters plus "...". Any other value opens on the video tab.
        String pageName = getIntent().getStringExtra("pageName");
        if ("community".equals(pageName)) {
            rg_userdetails.check(R.id.rbtn_userdetail_community);
            String nickName = UserInfoUtils.getNickName(UserDetailsActivity.this);
            if (nickName != null) {
                if (nickName.length() > 12) {
                    tv_user_details_nick.setText(nickName.substring(0, 12) + "...");
                } else {
                    tv_user_details_nick.setText(nickName);
                }
            }
        } else {
            rg_userdetails.check(R.id.rbtn_userdetail_video);
        }

        // Opens ReleaseTopicActivity only for a logged-in user; otherwise the tap does nothing.
        iv_gambit_userdetails_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLogin(UserDetailsActivity.this)) {
                    startActivity(new Intent(UserDetailsActivity.this, ReleaseTopicActivity.class));
                }
            }
        });


    }


    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new UserDetailsFragmentVideo());
        mFragmentList.add(new UserDetailsFragmentVarious());
        mFragmentList.add(new UserDetailsFragmentCommunity());
        mFragmentList.add(new UserDetailsFragmentRecommend());
        mFragmentList.add(new UserDetailsFragmentSummary());

        // The adapter is created with the support FragmentManager and given the same list instance
        // kept in mFragmentList.
        FragmentPagerAdapterQualification fragmentPagerAdapterQualification = new FragmentPagerAdapterQualification(getSupportFragmentManager());
        fragmentPagerAdapterQualification.setList(mFragmentList);
        vp_userdetails.setAdapter(fragmentPagerAdapterQualification);
        // Registers this activity so that swiping reaches onPageSelected, which keeps the tabs in
        // step.
        vp_userdetails.setOnPageChangeListener(this);

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Returns the live list, which is null until initViewPager has run.
     */
    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }

    public String getUserId_2() {
        return userId;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method below to this activity's views.
        ButterKnife.bind(this);
        MobUtils.openActivityDurationTrack(false);
    }

    @OnClick({R.id.iv_back_user_details, R.id.iv_more_user_details, R.id.iv_search_user_details})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_details:
                MobUtils.onEvent(this, "b_fzh_close");
                this.finish();
                break;
            case R.id.iv_search_user_details:
                MobUtils.onEvent(this, "b_fzh_search");
                startActivity(new Intent(UserDetailsActivity.this, SearchVideoActivity.class));
                break;
            case R.id.iv_more_user_details:
                MobUtils.onEvent(this, "b_fzh_share");

                try {
                    // Share data comes from the video page's loaded user bean. If the bean or its
                    // data is not loaded yet, or the cast fails, the exception is caught and the
                    // tap does nothing.
                    UserDetailsFragmentVideo videoFragmentVideo = (UserDetailsFragmentVideo) mFragmentList.get(0);
                    UserInfoBean.DataBean.UserInfoVoBean userInfoVo = videoFragmentVideo.getUserInfoBean().getData().getUserInfoVo();

                    if (userInfoVo != null) {
                        // The user id is passed as both of the first two report arguments, with
                        // "1" as the third.
                        ReportUtils.setReportInfo("" + userInfoVo.getUserid(), "" + userInfoVo.getUserid(), "1");
                        ShareUtils.shareViewShow(UserDetailsActivity.this, 1, 2, "推荐“" + userInfoVo.getUsernick() + "”的个人主页", "两三分钟", userInfoVo.getShareurl(), userInfoVo.getUserpic(), "", "", "", "");
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes the radio group's child at index N is the button for page N.
        rg_userdetails.check(rg_userdetails.getChildAt(position).getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Unlike the community path in initView, this sets the text as given, without the 12-character
     * cut.
     */
    public void setNickName(String nickName) {
        tv_user_details_nick.setText(nickName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPause(this);
    }

    /**
     * Shows the compose button only when the community tab is checked and the viewed userId equals
     * the logged-in uid. A null userId and every other tab give GONE.
     */
    private void setGambitButtonVisibility(int checkedId) {
        if (checkedId == R.id.rbtn_userdetail_community) {
            if (userId != null) {
                if (userId.equals(UserInfoUtils.getUid(UserDetailsActivity.this))) {
                    iv_gambit_userdetails_community.setVisibility(View.VISIBLE);
                } else {
                    iv_gambit_userdetails_community.setVisibility(View.GONE);
                }
            } else {
                iv_gambit_userdetails_community.setVisibility(View.GONE);
            }
        } else {
            iv_gambit_userdetails_community.setVisibility(View.GONE);
        }
    }
}
