/*
 * Shows the details of an activity or topic: a header with the creator's avatar, name, intro video
 * and description, above a two-tab pager of list fragments. initView reads the intent extras,
 * adapts the labels to the activitylabel mode, builds the pager, and then calls loadData. The
 * loadData response fills the views and sets mDataBean and the three type ids, which the click
 * handlers and the share button check before they act. The bottom buttons first offer to resume an
 * unfinished recording cached in ACache, then route through processClick. The template path runs
 * loadTemplateDetail, then downloadTemplate, then go2ComposeActivity, and each step is gated on
 * mIsResume.
 */
package com.quaneza.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.aliyun.demo.crop.ThreadPoll.RunnableWithPriority;
import com.quaneza.ThreadPoll.ThreadPoolManager;
import com.quaneza.application.FZApplication;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.ActivityDetailsBean;
import com.quaneza.beans.SubjectBean;
import com.quaneza.beans.SubjectDetailBean;
import com.quaneza.beans.TypeListBean;
import com.quaneza.fragment.ThemeDetailHotFragment;
import com.quaneza.fragment.ThemeDetailNewFragment;
import com.quaneza.loader.SubjectDownloadManager;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.videocompose.ComposeActivity;
import com.quaneza.ui.videocompose.ComposeMediaInfo;
import com.quaneza.ui.videocompose.ComposeMediaInfoJson;
import com.quaneza.utils.ACache;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.Constant;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.ReportUtils;
import com.quaneza.utils.ShareUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.CircleImageView;
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.quaneza.widget.MyAppTitle;
import com.viewpagerindicator.TabPageIndicator;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主题详情界面
 */
public class ThemeDetailsActivity extends BaseActivity {

    /**
     * Tab titles for the pager; getCount returns this array's length, so exactly two pages exist.
     * initView overwrites index 0 in activity mode before processData builds the adapter, so the
     * changed title is the one shown.
     */
    private String[] title = {"最热", "最新"};

    private ViewPager pager;
    private TabPageIndicator indicator;
    /**
     * Public header video player, looked up in initView and filled by the loadData response;
     * onEventMainThread pauses it.
     */
    public JCVideoPlayerStandardShowTitleAfterFullscreen jcVideoPlayer;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.iv_open_theme_detail)
    ImageView iv_open_theme_detail;
    @BindView(R.id.tv_open_theme_detail)
    TextView tv_open_theme_detail;
    @BindView(R.id.ll_open_close_theme_detail)
    View ll_open_close_theme_detail;

    private MyAppTitle mNewAppTitle;

    /**
     * Stays null until a loadData response with status 1 arrives. processClick, the share button
     * and the download callbacks all read from it.
     */
    private ActivityDetailsBean.DataBean mDataBean;
    private String title_name = "";
    /**
     * Each of these three ids is -1 until loadData finds a matching entry in typeList. The click
     * guards use -1 to mean the detail has not loaded or has no such section.
     */
    private int mTypeIdSubject = -1;
    private int mTypeIdVariety = -1;
    private int mTypeIdMusic = -1;
    private String mActivityLabel;
    private String mFromPage;

    /**
     * Read from the intent with -1 as the default. It is sent as a string both to the detail
     * request and to each tab fragment.
     */
    int activityId = -1;

    /**
     * Blocks a second subject-detail request while one is in flight; either callback clears it.
     */
    private boolean mIsLoadingTemplateDetail;
    /**
     * True only between onResume and onPause. Download and template callbacks check it so they
     * never navigate away while this screen is not in the foreground.
     */
    private boolean mIsResume;

    /**
     * Builds a fresh fragment for each position, with its arguments in a Bundle; the title array
     * supplies the page titles and the count.
     */
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 are ever requested, because getCount is title.length, which
            // is 2.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    fragment = new ThemeDetailHotFragment();
                    // Only the first tab receives the mode label, so it can change its content in
                    // activity mode.
                    bundle.putString("activitylabel", mActivityLabel);
                    break;
                case 1:
                    fragment = new ThemeDetailNewFragment();
                    break;
                default:
                    break;
            }
            // Both tabs get the id as text, for example activityId 42 becomes "42".
            bundle.putString("activityid", "" + activityId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public int getCount() {
            return title.length;
        }
    }

    /**
     * Binds the adapter to the pager and then the indicator to the pager; the indicator becomes
     * visible only after this binding. Every page change stops all playing videos, so the header
     * video does not keep playing over a tab switch.
     */
    private void processData() {
        FragmentStatePagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setVisibility(View.VISIBLE);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //选择的时候释放视频
                JCVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_theme_details;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        // Colors the status bar white; returning true reports that a translucent status bar was
        // set up.
        CommonTools.setTranslucentStatus(this, R.color.white);
        return true;
    }

    @Override
    public void initView(View view) {

        // Pairs with the unregister in onDestroy, so onEventMainThread receives messages for the
        // whole life of the activity.
        EventBus.getDefault().register(this);

        // Missing extras do not throw: the id falls back to -1 and the strings to null. Only an
        // exception while reading them finishes the activity.
        try {
            activityId = getIntent().getIntExtra("activityid", -1);
            mActivityLabel = getIntent().getStringExtra("activitylabel"); //1：活动，0：专题，
            mFromPage = getIntent().getStringExtra("fromPage");
            LogUtil.e("zhqw", "ThemeDetailsActivity activityLabel : " + mActivityLabel);
        } catch (Exception e) {
            finish();
        }
        // Activity mode relabels the two left buttons, renames the first tab and shows the count
        // and the expand toggle. This must run before processData, because getPageTitle reads
        // title[0] when the indicator binds.
        if ("1".equals(mActivityLabel)) {
            tv_left.setText("立即参与");
            tv_center.setText("奖励规则");
            tv_center.setBackgroundResource(R.drawable.theme_details_match_bg);
            title[0] = "榜单";
            tvCount.setVisibility(View.VISIBLE);
            ll_open_close_theme_detail.setVisibility(View.VISIBLE);
        } else if ("0".equals(mActivityLabel)) {  //专题
        }

        setMyAppTitle(view);
        pager = (ViewPager) view.findViewById(R.id.view_pager);
        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        // Hidden here and shown again in processData once it is bound to a pager.
        indicator.setVisibility(View.GONE);
        jcVideoPlayer = (JCVideoPlayerStandardShowTitleAfterFullscreen) view.findViewById(R.id.video);
        jcVideoPlayer.setVideoType(5);
        processData();
        // Runs last, so every view that the response callback writes into is already looked up.
        loadData();
    }

    @Override
    public void widgetClick(View v) {

    }

    private void loadData() {
        // Requests the detail for the current user and activity. onError does nothing, so on
        // failure the views keep their initial state and mDataBean stays null, which keeps every
        // guarded button inactive.
        HttpApi.getActivityDetail(UserInfoUtils.getUid(ThemeDetailsActivity.this), activityId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ActivityDetailsBean order_activity_school = JSON.parseObject(response, ActivityDetailsBean.class);
                // Any status other than 1 is ignored without any message to the user.
                if (order_activity_school.getStatus() == 1) {
                    Glide.with(ThemeDetailsActivity.this).load(order_activity_school.getData().getUserpic()).centerCrop().crossFade()
                            .into(userIcon);
                    userName.setText(order_activity_school.getData().getUsernick());
                    jcVideoPlayer.setUp(order_activity_school.getData().getVideourl(), order_activity_school.getData().getTime(),
                            1, "test");
                    Glide.with(ThemeDetailsActivity.this).load(order_activity_school.getData().getVideopic()).centerCrop().crossFade()
                            .into(jcVideoPlayer.thumbImageView);
                    tvCount.setText(order_activity_school.getData().getActivitynum());
                    tvContent.setText(Html.fromHtml(order_activity_school.getData().getActivitydescribe()));

                    if ("1".equals(mActivityLabel)) {
                        // The line count is only known after layout, so the check waits for the
                        // next global layout. The listener removes itself on its first call, so it
                        // runs once per response.
                        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                tvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // For example, a description that wraps to 5 lines is cut to 3 and
                                // the toggle is shown; a 2-line description hides the toggle.
                                if (tvContent.getLineCount() > 3) {
                                    tvContent.setMaxLines(3);
                                    ll_open_close_theme_detail.setVisibility(View.VISIBLE);
                                } else {
                                    ll_open_close_theme_detail.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    // Replaces the empty title that setMyAppTitle set up with the activity name
                    // from the response.
                    mNewAppTitle.setAppTitle(order_activity_school.getData().getActivityname());

                    // Stored before the type loop, so a type id that is not -1 always means
                    // mDataBean is already set.
                    mDataBean = order_activity_school.getData();
                    List<TypeListBean> typeList = mDataBean.getTypeList();
                    // Sorts each entry by category and layout. For example, category "0" with
                    // layout "1" and cateid 12 sets mTypeIdVariety to 12, category "0" with any
                    // other layout sets mTypeIdMusic, and any other category sets mTypeIdSubject.
                    // When entries repeat a kind, the later one wins.
                    for (TypeListBean item : typeList) {
                        if ("0".equals(item.getCategory())) { //专区，layout 0：图片专区，1：视频小样专区
                            if ("1".equals(item.getLayout())) {
                                mTypeIdVariety = item.getCateid();
                            } else {
                                mTypeIdMusic = item.getCateid();
                            }
                        } else {
                            mTypeIdSubject = item.getCateid();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_left, R.id.tv_center, R.id.tv_right, R.id.user_layout, R.id.ll_open_close_theme_detail})
    public void onClick(View v) {
        // The four action buttons all go through the cached-recording check first; the text toggle
        // acts at once.
        switch (v.getId()) {
            case R.id.tv_left:
            case R.id.tv_center:
            case R.id.tv_right:
            case R.id.user_layout:
                checkLocalRecordCache(v.getId());
                break;

            case R.id.ll_open_close_theme_detail:
                // mIsTextOpen starts false, so the first tap expands the text to 100 lines and the
                // second tap folds it back to 3.
                if (mIsTextOpen) {
                    tv_open_theme_detail.setText("展开");
                    iv_open_theme_detail.setImageResource(R.drawable.common_btn_open);
                    tvContent.setMaxLines(3);
                } else {
                    tv_open_theme_detail.setText("收起");
                    iv_open_theme_detail.setImageResource(R.drawable.common_btn_close);
                    tvContent.setMaxLines(100);
                }
                mIsTextOpen = !mIsTextOpen;
                break;
        }
    }

    /**
     * If a recording is cached, asks the user whether to resume it. "Continue" checks the cache on
     * a pool thread and opens ComposeActivity without running the original action. "Clear" empties
     * the cache and then runs processClick with the tapped id. With no cache, the action runs at
     * once.
     */
    private void checkLocalRecordCache(final int id) {
        String fenzhongxiujson = ACache.get(ThemeDetailsActivity.this).getAsString("fenzhongxiujson");
        if (!TextUtils.isEmpty(fenzhongxiujson)) {
            new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.compose_cache_title)).setPositiveButton(getResources().getString(R.string.compose_cache_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
                        @Override
                        public void run() {
                            // Uses the application context, because this task runs after the
                            // dialog has closed and off the UI thread.
                            final ACache aCache = ACache.get(FZApplication.getContext());
                            try {
                                ComposeMediaInfoJson composeMediaInfoJson = JSON.parseObject(aCache.getAsString("fenzhongxiujson"), ComposeMediaInfoJson.class);
                                List<ComposeMediaInfo> list = composeMediaInfoJson.getList();
                                for (ComposeMediaInfo item : list) {
                                    String filePath = item.getFilePath();
                                    // Entries with no path or with the literal text "null" are
                                    // skipped; any other path must exist on disk, or the whole
                                    // resume fails.
                                    if (!TextUtils.isEmpty(filePath) && !filePath.equals("null")) {
                                        File file = new File(filePath);
                                        if (!file.exists()) {
                                            throw new FileNotFoundException();
                                        }
                                    }
                                }
                                Intent intent = new Intent(ThemeDetailsActivity.this, ComposeActivity.class);
                                intent.putExtra("fenzhongxiujson", aCache.getAsString("fenzhongxiujson"));
                                startActivity(intent);
                            } catch (Exception e) {
                                // Any parse error or missing file lands here. The cache is
                                // overwritten with an empty string, so the next isEmpty check sees
                                // no cache, and the toast is posted back to the UI thread.
                                aCache.put("fenzhongxiujson", "");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonTools.showToast(ThemeDetailsActivity.this, "本地缓存文件被删除!");
                                    }
                                });
                            }
                        }
                    });
                }
            }).setNegativeButton(getResources().getString(R.string.compose_cache_clear), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ACache.get(FZApplication.getContext()).put("fenzhongxiujson", "");
                    processClick(id);
                }
            }).show();
        } else {
            processClick(id);
        }
    }

    /**
     * Tracks whether the description is expanded; the ll_open_close_theme_detail click flips it.
     */
    private boolean mIsTextOpen;

    /**
     * Runs the action for a button once any cached recording has been dealt with. Each case
     * returns early when the data it needs has not loaded.
     */
    private void processClick(int id) {
        switch (id) {
            case R.id.tv_left:
                // mTypeIdVariety is set only after mDataBean, so passing this guard means the
                // detail has loaded.
                if (mTypeIdVariety == -1)
                    return;
                if (mDataBean != null) {
                    List<SubjectDetailBean> subjectDetailList = mDataBean.getSubjectDetail();
                    // With no subject detail, or a subject id of 0, there is no template to fetch,
                    // so recording starts directly; otherwise the template is loaded and
                    // downloaded first.
                    if (subjectDetailList == null
                            || subjectDetailList.size() == 0) {
                        cameraAndAudio(mDataBean.getActivityid(), mDataBean.getActivityname());
                        return;
                    }
                    if (mDataBean.getSubjectid() == 0) {
                        cameraAndAudio(mDataBean.getActivityid(), mDataBean.getActivityname());
                        return;
                    }
                    loadTemplateDetail(String.valueOf(mDataBean.getSubjectid()));
                } else {
                    cameraAndAudio(mDataBean.getActivityid(), mDataBean.getActivityname());
                }
                break;
            case R.id.tv_center:
                // In topic mode this opens the variety flow. In activity mode it either closes the
                // screen, when it was opened from "AboutUs", or opens the reward rules page at
                // expandurl in a web view.
                if ("0".equals(mActivityLabel)) { //专题
                    if (mTypeIdVariety != -1) {
                        go2VarietyFragment();
                    }
                } else if ("1".equals(mActivityLabel)) {
                    if ("AboutUs".equals(mFromPage)) {
                        finish();
                    } else {
                        if (mDataBean != null) {
                            LogUtil.e("zhqw", "ThemeDetails url : " + mDataBean.getExpandurl());
                            CommonTools.openWebView(ThemeDetailsActivity.this, "ad", mDataBean.getExpandurl(), mDataBean.getAdtitle(), "-1", "-1", 3, "ThemeDetails", mDataBean.getAdicon(), mDataBean.getActivityid() + "");
                        }
                    }
                }
                break;
            case R.id.tv_right:
                // Passing this guard also implies mDataBean is set. The activity id is sent as a
                // string and the type id as an int.
                if (mTypeIdMusic == -1)
                    return;
                Intent intentMusic = new Intent(this, TemplateMusicActivity.class);
                intentMusic.putExtra("activityid", String.valueOf(mDataBean.getActivityid()));
                intentMusic.putExtra("activityname", mDataBean.getActivityname());
                intentMusic.putExtra("typeid", mTypeIdMusic);
                startActivity(intentMusic);
                break;
            // Needs the loaded detail, so it waits until mDataBean is set.
            case R.id.user_layout:
                if (mDataBean == null)
                    return;
                // There is no break here; control falls into default, which only breaks.
                CommonTools.openNorUserDetails(this, String.valueOf(mDataBean.getUserid()), "0");
            default:
                break;
        }
    }

    /**
     * Works like checkLocalRecordCache but always ends in a recording screen. With no cache it
     * opens MagnanimityActivity. "Continue" resumes into ComposeActivity, or falls back to
     * MagnanimityActivity after clearing a broken cache. "不录了" clears the cache and opens
     * MagnanimityActivity.
     */
    private void go2VarietyFragment() {
        final ACache aCache = ACache.get(ThemeDetailsActivity.this);
        String fenzhongxiujson = aCache.getAsString("fenzhongxiujson");
        if (TextUtils.isEmpty(fenzhongxiujson)) {
            Intent intent = new Intent(this, MagnanimityActivity.class);
            startActivity(intent);
            // Slides the new screen in from the bottom; it must follow startActivity to apply to
            // that transition.
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
        } else {
            new AlertDialog.Builder(this).setMessage("亲，上次未完成录制的视频，是否要继续?").setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
                        @Override
                        public void run() {
                            try {
                                ComposeMediaInfoJson composeMediaInfoJson = JSON.parseObject(aCache.getAsString("fenzhongxiujson"), ComposeMediaInfoJson.class);
                                List<ComposeMediaInfo> list = composeMediaInfoJson.getList();
                                for (ComposeMediaInfo item : list) {
                                    String filePath = item.getFilePath();
                                    if (!TextUtils.isEmpty(filePath) && !filePath.equals("null")) {
                                        File file = new File(filePath);
                                        if (!file.exists()) {
                                            throw new FileNotFoundException();
                                        }
                                    }
                                }
                                Intent intent = new Intent(ThemeDetailsActivity.this, ComposeActivity.class);
                                intent.putExtra("fenzhongxiujson", aCache.getAsString("fenzhongxiujson"));
                                startActivity(intent);
                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonTools.showToast(ThemeDetailsActivity.this, "本地缓存文件被删除!");
                                    }
                                });
                                // Unlike checkLocalRecordCache, a failed resume here still moves
                                // on to a fresh recording screen.
                                aCache.put("fenzhongxiujson", "");
                                Intent intent = new Intent(ThemeDetailsActivity.this, MagnanimityActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                            }
                        }
                    });
                }
            }).setNegativeButton("不录了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aCache.put("fenzhongxiujson", "");
                    Intent intent = new Intent(ThemeDetailsActivity.this, MagnanimityActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                }
            }).show();
        }
    }

    /**
     * Runs only with storage permission and a logged-in user, and shows a toast when the network
     * is down. It downloads the filtered subject items through the shared SubjectDownloadManager
     * and, once finished, opens ComposeActivity if this screen is still resumed.
     */
    private void downloadTemplate() {
        if (checkStoragePermission() && UserInfoUtils.isLogin(ThemeDetailsActivity.this)) {
            if (NetworkUtils.isNetAvailable(ThemeDetailsActivity.this)) {
                List<SubjectDetailBean> subjectDetailList = mDataBean.getSubjectDetail();
                LogUtil.e("zhqw", "themeAdapter SubjectDetailsBean :  " + subjectDetailList.toString());
                List<SubjectDetailBean> downloadList = new ArrayList<>();
                for (SubjectDetailBean item : subjectDetailList) {
                    String type = item.getType();
                    // Keeps only items of type "0", "1", "2", "3" or "7"; for example, an item of
                    // type "4" is left out of the download.
                    if (!"0".equals(type) && !"1".equals(type) && !"2".equals(type) && !"3".equals(type) && !"7".equals(type)) {
                        continue;
                    }
                    downloadList.add(item);
                }
                // Sets the listener on the singleton on every call, so the most recent call's
                // listener receives the events.
                SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                    @Override
                    public void onDownloadStart() {
                        LogUtil.e("zhqw", "ThemeAdapter onDownloadStart");
                    }

                    @Override
                    public void onDownloadProgressChange(int currentDownloadingIndex, long numBytes, long totalBytes, float percent, float speed) {
                        LogUtil.e("zhqw", "ThemeAdapter onDownloadProgressChange percent : " + percent);
                    }

                    @Override
                    public void onDownloadFinish(List<SubjectDetailBean> resultList) {
                        LogUtil.e("zhqw", "ThemeAdapter onDownloadFinish resultList : " + resultList);
                        // A download that finishes while the screen is paused does not navigate,
                        // and its result is dropped.
                        if (mIsResume) {
                            go2ComposeActivity(resultList, mDataBean.getTitle(), mDataBean.getExample(), String.valueOf(mDataBean.getSubjectid()), mDataBean.getBgmratio());
                        }
                    }

                    @Override
                    public void onDownloadError(Exception e) {
                        // The failure toast is posted through runOnUiThread so it always shows on
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.showToast(ThemeDetailsActivity.this, "主题下载失败");
                            }
                        });
                    }
                });
                SubjectDownloadManager.getInstance().download(ThemeDetailsActivity.this, downloadList);
            } else {
                CommonTools.showToast(ThemeDetailsActivity.this, "请检查您的网络设置");
            }
        }
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it asks for
     * them with request code 0x00C8 and returns false, so this call to downloadTemplate does
     * nothing.
     */
    private boolean checkStoragePermission() {
        boolean hasPermission = false;
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (!EasyPermissions.hasPermissions(ThemeDetailsActivity.this, perms)) {
            EasyPermissions.requestPermissions(ThemeDetailsActivity.this, getResources().getString(R.string.dialog_external_storage_ask_message), 0x00C8, perms);
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * Bundles the downloaded items and the theme fields into one intent for ComposeActivity; the
     * activity id and name come from mDataBean.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> resultList, String title, SubjectDetailBean example, String subjectid, int bgmratio) {
        Intent intent = new Intent(ThemeDetailsActivity.this, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable) resultList);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", title);
        intent.putExtra("subjectid", subjectid);
        intent.putExtra("bgmratio", bgmratio);
        intent.putExtra("activityid", mDataBean.getActivityid());
        intent.putExtra("activityname", mDataBean.getActivityname());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // JCVideoPlayer.backPress handles the press itself when the player can take it; only
        // otherwise does the activity go back.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared download manager and stops listening for events before releasing all
        // videos, so no callback reaches this destroyed screen.
        SubjectDownloadManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * EventBus calls this on the main thread for every posted String; only "video_release" acts.
     * If the player is in state 1, 2, 3 or 5, the media player is paused and the UI state is set
     * to 5; errors are printed and ignored.
     */
    public void onEventMainThread(String message) {
        if ("video_release".equals(message)) {
            try {
                if (2 == jcVideoPlayer.getState() || 5 == jcVideoPlayer.getState() || 1 == jcVideoPlayer.getState() || 3 == jcVideoPlayer.getState()) {
                    JCMediaManager.instance().mediaPlayer.pause();
                    jcVideoPlayer.setUiWitStateAndScreen(5);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the title bar with an empty title until loadData fills it. The back button routes
     * through onBackPressed, so a fullscreen video closes first.
     */
    public void setMyAppTitle(View view) {
        mNewAppTitle = (MyAppTitle) view.findViewById(R.id.activity_title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        mNewAppTitle.setAppTitle(title_name);
        mNewAppTitle.setRightTitle("分享");
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                // mTypeIdVariety is assigned only after mDataBean, so this guard keeps sharing off
                // until the detail has loaded.
                if (mTypeIdVariety == -1)
                    return;
                ReportUtils.setReportInfo("0", "" + mDataBean.getSubjectid(), "4");
                ShareUtils.shareViewShow(ThemeDetailsActivity.this, 0, 0, Constant.getShareTitle(mDataBean.getUsernick()), "两三分钟", mDataBean.getShareurl(), mDataBean.getVideopic(), "", "", mDataBean.getActivityid() + "", "");
            }
        });
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                ThemeDetailsActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Fetches the subject detail and, when it returns status 1 while the screen is resumed, starts
     * downloadTemplate. Any other status shows the server's message. The in-flight flag drops
     * repeated taps until the request ends.
     */
    private void loadTemplateDetail(String subjectId) {
        if (mIsLoadingTemplateDetail)
            return;
        mIsLoadingTemplateDetail = true;
        if (mDataBean != null) {
            HttpApi.getSubjectDetail(subjectId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsLoadingTemplateDetail = false;
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!TextUtils.isEmpty(response)) {
                        SubjectBean subjectBean = JSON.parseObject(response, SubjectBean.class);
                        if (subjectBean != null) {
                            if (subjectBean.getStatus() == 1) {
                                if (mIsResume) {
                                    downloadTemplate();
                                }
                            } else {
                                CommonTools.showToast(ThemeDetailsActivity.this, subjectBean.getMessage());
                            }
                        }
                    }
                    mIsLoadingTemplateDetail = false;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From here on, download and template callbacks may navigate.
        mIsResume = true;
        LogUtil.e("zhqw", "ThemeDetailsActivity onResume............");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so callbacks that arrive while the screen is in the background do not open
        // new screens.
        mIsResume = false;
        LogUtil.e("zhqw", "ThemeDetailsActivity onPause............");
    }
}
