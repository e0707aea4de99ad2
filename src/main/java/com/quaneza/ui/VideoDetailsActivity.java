/*
 * Shows one video's detail screen: it loads the video's info from the server, plays it in a main
 * player with optional pre-roll and post-roll ads in a separate ad player, and fills a header
 * above a paged comment list. initView reads the Intent and starts loadVideoInfo, loadData and
 * getUserVideoList, whose callbacks fill shared fields such as bean, ad_info, videoId and
 * pgcDetailsListBean that later clicks and dialogs read. Player completion callbacks and EventBus
 * string events choose between a post-roll ad and autoPlay, which steps auto_postion through the
 * related list via refreshVideo. Video type 3 runs a dialog-driven branching flow tracked by
 * currentVideo.
 */
package com.quaneza.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.adapter.PgcListAdapter;
import com.quaneza.adapter.VideoPingLunAdapter;
import com.quaneza.application.AppManager;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.EvaluateBean;
import com.quaneza.beans.PasteradBean;
import com.quaneza.beans.PgcDetailsListBean;
import com.quaneza.beans.PostPingLunBean;
import com.quaneza.beans.TeleplayBean;
import com.quaneza.beans.UserVideoBean;
import com.quaneza.beans.VideoInfoBean;
import com.quaneza.beans.VideoTypeListBean;
import com.quaneza.eventtype.ActDetailsRefreshEvent;
import com.quaneza.eventtype.ChangeLikeEvent;
import com.quaneza.eventtype.HomeRefreshPlayCountEvent;
import com.quaneza.eventtype.VideoDetailsCommentRefreshEvent;
import com.quaneza.eventtype.WifiDisconnectEvent;
import com.quaneza.fragment.VideoSizeFragment;
import com.quaneza.fragment.VideoVarietyFragment;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.ui.live.ChooiseFriendActivity;
import com.quaneza.utils.ACache;
import com.quaneza.utils.CommentDialog;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.Constant;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.ReportUtils;
import com.quaneza.utils.RewardDialog;
import com.quaneza.utils.ShareUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.utils.VideoMlgbDResultDialog;
import com.quaneza.utils.VideoMlgbDialog;
import com.quaneza.view.TagGroup;
import com.quaneza.view.WrapContentHeightViewPager;
import com.quaneza.widget.CircleImageView;
import com.quaneza.widget.JCAVVideoPlayer;
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.viewpagerindicator.TabPageIndicatorForDetails;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.AdVideoPlayer.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.AdVideoPlayer.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.VideoScreenEvent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class VideoDetailsActivity extends BaseActivity {

    /**
     * Cache key under which the current season number is stored in ACache, both from the Intent
     * extra in initView and from each successful episodic info response.
     */
    public static final String VIDEO_POSTION = "video_postion";
    /**
     * The string forms are compared with ad_video_postion and with an ad's puttime, where "1"
     * makes the ad play before the video; the int forms are passed to playAdVideo as the ad
     * position, where 0 routes completion to skipAdVideo and other values to skipLastAdVideo, and
     * they also serve as indexes into ad_info through ad_last_video_postion.
     */
    public static final String AD_VIDEO_POSTION_FIRST = "1";
    public static final String AD_VIDEO_POSTION_LAST = "2";
    public static final int AD_VIDEO_POSTION_FIRST_INT = 0;
    public static final int AD_VIDEO_POSTION_LAST_INT = 1;
    /**
     * Filled from each successful non-episodic info response and sent with the vote request in
     * postActivityLike.
     */
    private String activityid;
    /**
     * Copied from the chosen option when a type 3 choice has isend 2; result becomes the title of
     * the result dialog.
     */
    private String result,share_name;
    /**
     * The vote views are bound by ButterKnife in onCreate, so they stay null until that bind call;
     * only intiVote and the vote click use them.
     */
    @BindView(R.id.vote_title)
    TextView vote_title;

    @BindView(R.id.vote_size)
    TextView vote_size;

    @BindView(R.id.vote_layout)
    AutoLinearLayout vote_layout;
    private VideoInfoBean bean;//视频详情的结果对象
    private int currentVideo;//0代表是初始，1代表中间节点（有续集）2代表最后一集（无续集）
    /**
     * Starts empty and is filled from getPvideoid of each type 3 response; beforeVideo parses it,
     * so until such a response arrives the back step loads nothing.
     */
    private String before_videoid = "" ;//上一个视频的id
    /**
     * Entry video id, kept so resetFirstVideo can return to the start of the type 3 branch and
     * beforeVideo can detect when the previous video is the entry one.
     */
    private int first_videoid;//第一个视频的id
    /**
     * Video id captured when a type 3 response has isend "0"; likes and shares in type 3 target
     * this id instead of videoId.
     */
    private int tao_id;
    /**
     * Play count from the latest info response; onBackPressed posts it back to the list the screen
     * was opened from.
     */
    private int play_count;
    /**
     * Kept so a choice dialog that is still showing is reused instead of a second one being
     * stacked on repeated taps.
     */
    private VideoMlgbDialog dialog1;
    private AutoLinearLayout mlgb_bottom_layout;
    private ImageView show_dialog;
    //点赞icon
    private ImageView like_img;
    //评论和点赞的总数
    private TextView like_text, play_size, tx_all_comment;

    private AutoRelativeLayout null_data_layout, view_pager_layout;

    //剧集标题
    private TextView xuanji_title;

    //电视剧的内容
    private AutoRelativeLayout xuanji_layout;
    private TagGroup tagGroup;//用户收到的标签

    //头像
    private CircleImageView zhuze_icon;
    //关注按钮;
    private ImageView video_guanzhu;

    //主体名称
    private TextView tizhu_name;
    //发布时间
    private TextView video_push_time;
    //标题
    private TextView video_title;

    //设置剧集的标题
    private TabPageIndicatorForDetails indicator;
    //剧集的界面和评论的界面
    private WrapContentHeightViewPager pager;
    //缓存
    private ACache mCache;
    //广告
    private List<PasteradBean> ad_info;
    /**
     * Player from the ad library package; it is shown in place of jcVideoPlayer while an ad runs,
     * and the two swap visibility in playAdVideo, skipAdVideo, skipLastAdVideo and refreshVideo.
     */
    private JCAVVideoPlayer ad_video;
    /**
     * With two ads, setAdVideoInfo stores here the index of the ad not played first; videoComplete
     * and the fullscreen handler play ad_info at this index after the video.
     */
    public int ad_last_video_postion;//存放没有播放的广告的下标值

    public String ad_video_postion;//广告的位置（1前置，2后置）
    /**
     * Hidden in type 3 mode; otherwise opens a RewardDialog for the uploader (mOtherId) and the
     * requested video.
     */
    TextView tv_reward;

    private VideoPingLunAdapter mDataAdapter;//适配器
    /**
     * Passed to RecyclerViewStateUtils with the footer-state changes of the comment list.
     */
    private static final int REQUEST_COUNT = 4;
    /**
     * Holds the last parsed comment page; PreviewHandler reads it later on the main thread, so a
     * newer response replaces what a pending message will add.
     */
    private EvaluateBean evaluateBean;//评论集合
    /**
     * Built while the activity is constructed on the main thread, so messages posted from the
     * worker threads in requestData and requestListData are handled on the main thread.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private RecyclerView userVideoList;//用户其他视频
    /**
     * Next comment page to request, starting at 1; reset to 1 before reloads and advanced only
     * after a non-empty page arrives.
     */
    private int pageCount = 1;
    protected ErrorLayout mErrorLayout;//展示错误页面
    /**
     * When true, the next page handled by PreviewHandler clears the list before appending, so it
     * replaces the old comments instead of extending them.
     */
    private boolean isRefresh = false;//是否刷新

    //刷新页面的时候用于更新其它页面（用户结束播放之后刷新）
    private int list_postion = -1;
    /**
     * Source tag from the Intent, echoed back in HomeRefreshPlayCountEvent when leaving.
     */
    private String from = "";
    /**
     * Intent flag; a nonzero value skips the related-video list, hides its header section, keeps
     * completion from calling autoPlay directly and marks each ad as the last.
     */
    private int isAuto;
    private int auto_postion = 0;//用于自动播放

    /**
     * Receives the friends picked in ChooiseFriendActivity when it is set.
     */
    private SetViewTag mSetViewTag;
    /**
     * List exchanged with ChooiseFriendActivity; a fresh empty list is created each time the
     * picker opens.
     */
    private List<HashMap<String, String>> data = null;
    /**
     * Optional Intent extra forwarded to getUserVideo; stays empty when absent.
     */
    private String variousid = "";


    /**
     * Filled from info responses: videoId follows the video currently shown, while teleplayid and
     * season drive episode switching in refreshTelpayVideo.
     */
    private int teleplayid, season, videoType, dianzhan_num, videoId, mOtherId;
    /**
     * Set only from the video_url extra; a non-empty value means playback was set up from the
     * Intent, so the first info load only fills the UI.
     */
    private String videoUrl = "";
    private int likeFlag = 0;//是否点赞0代表未点赞，1代表已点赞
    /**
     * 0 means not followed; the follow button flips it before its request is sent.
     */
    private int attentionFlag = 0;//是否关注


    private AutoRelativeLayout auto_prart_layout;
    //用户信息
    private AutoRelativeLayout user_layout, pinglun_head_layout;//用户布局
    //用户名称
    private TextView user_name;
    private ImageView autoplay_btn;

    private TextView user_card;//ID
    private CommentDialog dialog;


    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerView mRecyclerView;
    public JCVideoPlayerStandardShowTitleAfterFullscreen jcVideoPlayer;

    private View headView;//头部分布局
    private AutoRelativeLayout pinglin_all_layout;

    private String tao_share_title;//分享使用的
    private String tao_share_pic = "";
    private String tao_share_url;
    /**
     * Uploader id; stays 0 until an info response arrives, and share, report and profile clicks do
     * nothing while it is 0.
     */
    private int auctionid;
    /**
     * Local vote state: isVote 1 blocks a second vote in this screen and voteSize is the number
     * shown by intiVote.
     */
    private int voteSize = 0;
    private int isVote;
    private PgcListAdapter mPgcAdapter;
    PgcDetailsListBean pgcDetailsListBean;
    /**
     * Weak reference so a showing reward dialog can block another tap without keeping a closed
     * dialog alive.
     */
    private WeakReference<RewardDialog> mRewardDialog;
    private boolean isShowAd = true;
    /**
     * Id of the video whose info was last requested, set before the response arrives; both reward
     * dialogs send it.
     */
    private int mCurrentPlayingVideoId = 0;
    /**
     * Playback position passed in as currentDuration, -1 when absent; it seeds seekToInAdvance of
     * the main player.
     */
    private long mLastPagePlayingDuration = -1L;

    @Override
    public int bindLayout() {
        return R.layout.activity_videodetails;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.white);
        return true;
    }

    /**
     * Reads the Intent, builds the comment list with the header, wires player callbacks and starts
     * the first requests. initHeadView must run before the code below, because auto_prart_layout,
     * view_pager_layout, pinglun_head_layout and sensorManager all come from it.
     */
    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        mCache = ACache.get(this);
        Intent intent = getIntent();
        // A zero or missing video_id skips all these extras, leaving videoId 0 for the requests
        // that follow.
        if (intent.getIntExtra("video_id", 0) != 0) {
            videoId = intent.getIntExtra("video_id", 0);
            first_videoid = intent.getIntExtra("video_id", 0);
            videoType = intent.getIntExtra("video_type", 0);
            season = intent.getIntExtra("video_season", 0);
            list_postion = intent.getIntExtra("list_pos", -1);
            from = intent.getStringExtra("from");
            isAuto = intent.getIntExtra("isAuto", 0);

            // With showSoftInput the comment dialog opens at once, before the player is even set
            // up.
            boolean showSoftInput = intent.getBooleanExtra("showSoftInput", false);
            if (showSoftInput) {
                this.showCommentDialog("", "", "");
            }

            // A missing season extra reads as 0 and is still cached; only -1 skips the cache
            // write.
            if (season != -1) {
                ACache mCache = ACache.get(getApplicationContext());
                mCache.put(VIDEO_POSTION, season + "");
            }

            mLastPagePlayingDuration = intent.getLongExtra("currentDuration", -1);
        }

        if (intent.getStringExtra("variousid") != null) {
            variousid = intent.getStringExtra("variousid");
        }
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.comment_list);
        mDataAdapter = new VideoPingLunAdapter(this, 0, videoId);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        //设置布局管理器

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The header is inflated without a parent because LRecyclerViewAdapter attaches it as a
        // list header.
        headView = getLayoutInflater().inflate(R.layout.pgc_details_header, null);
        initHeadView(headView);

        mLRecyclerViewAdapter.addHeaderView(headView);


        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //禁用下拉刷新功能
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // While the footer is in Loading, further scroll triggers are ignored so page
                // requests do not overlap.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(VideoDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                // Uses the field videoId, which loadVideoInfo and refreshVideo update, so later
                // pages follow the video now shown.
                VideoDetailsActivity.this.loadData(videoId);
            }
        });

        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);

        jcVideoPlayer = (JCVideoPlayerStandardShowTitleAfterFullscreen) view.findViewById(R.id.video);
        jcVideoPlayer.setVideoType(6);
        // The long position is narrowed to int; with no currentDuration extra it is -1.
        jcVideoPlayer.seekToInAdvance = (int) mLastPagePlayingDuration;
        ad_video = (JCAVVideoPlayer) view.findViewById(R.id.ad_video);//广告界面
        pinglin_all_layout = (AutoRelativeLayout) view.findViewById(R.id.pinglin_all_layout);
        show_dialog = (ImageView) view.findViewById(R.id.show_dialog);
        show_dialog.setOnClickListener(this);

        mlgb_bottom_layout = (AutoLinearLayout) view.findViewById(R.id.mlgb_bottom_layout);

        view.findViewById(R.id.pinglun_text).setOnClickListener(this);
        view.findViewById(R.id.back_layout).setOnClickListener(this);
        view.findViewById(R.id.ugc_share).setOnClickListener(this);
        view.findViewById(R.id.before_text).setOnClickListener(this);
        view.findViewById(R.id.first_text).setOnClickListener(this);

        tv_reward = view.findViewById(R.id.tv_reward);
        tv_reward.setOnClickListener(this);
        // With a video_url extra the main player is set up immediately from it, and
        // setAdVideoInfo(false) reads the ad list from the ad_info extra.
        if (intent.getStringExtra("video_url") != null && !(intent.getStringExtra("video_url").equals(""))) {
            videoUrl = intent.getStringExtra("video_url");

            setAdVideoInfo(false);
        }
        jcVideoPlayer.setShareOnClickListener(new JCVideoPlayerStandard.ViderShareListener() {
            @Override
            public void onShareClick() {
                VideoDetailsActivity.this.share();
            }
        });

        jcVideoPlayer.setLikeOnClickListener(new JCVideoPlayerStandard.ViderLikeListener() {
            @Override
            public void onLikeClick() {
                VideoDetailsActivity.this.likeOnClick();
            }
        });

        // Double tap only likes: when the video is already liked nothing happens, unlike the like
        // button, which toggles.
        jcVideoPlayer.setVideoDoubleOnClickListener(new JCVideoPlayerStandard.VideoDoubleListener() {
            @Override
            public void onDoubleClick() {
                if (likeFlag == 0) {
                    VideoDetailsActivity.this.likeOnClick();
                }
            }
        });
        // Type 0 only refreshes UI and state from the response because playback is already set up
        // from videoUrl; type 1 sets up and starts the server URL.
        if (!videoUrl.equals("")) {
            loadVideoInfo(videoId, 0, videoType);
        } else {
            loadVideoInfo(videoId, 1, videoType);
        }


        // Type 3 skips the comment load and related list here; its comments load only when a
        // choice ends the branch.
        if (videoType == 3) {
            setTaoZhangUI();
        } else {
            loadData(videoId);
            // When not auto-launched, completion records a full watch and calls
            // videoComplete(true), which may play a post-roll ad or advance to the next related
            // video.
            if (isAuto == 0)//如果不是自动播放的话
            {
                getUserVideoList(videoId);
                jcVideoPlayer.setVideoType(6);
                jcVideoPlayer.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onAutoComplete() {
                        // Posts "100.00" before any post-roll or autoPlay runs, while videoId
                        // still names the finished video.
                        postVideoPlayPostion(true);
                        videoComplete(true);
                    }

                    @Override
                    public void onRelease() {

                    }

                });
            } else {
                Log.e("zhqw", "========辑进来的 不显示自动播放=====");
                jcVideoPlayer.setVideoType(6);
                jcVideoPlayer.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPause() {

                    }

                    // videoComplete(false) skips the direct autoPlay call, though a post-roll ad's
                    // completion still reaches autoPlay through skipLastAdVideo.
                    @Override
                    public void onAutoComplete() {
                        videoComplete(false);
                    }

                    @Override
                    public void onRelease() {

                    }

                });
                auto_prart_layout.setVisibility(View.GONE);
            }



        }

        // Type 1 shows the episode area right away; each info response then shows or hides it
        // again.
        if (videoType == 1) {
            view_pager_layout.setVisibility(View.VISIBLE);
            xuanji_layout.setVisibility(View.VISIBLE);
        }


        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(VideoDetailsActivity.this, CommentDetailsActivity.class);
                intent.putExtra("video_id", videoId);
                intent.putExtra("comment_id", mDataAdapter.getDataList().get(position).getVideoevaluateid());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    //播放广告视频,初始化视频信息
    private void setAdVideoInfo(boolean isAutoPlay) {

        // false is the Intent path: the ad list comes from extras, the main player is set up from
        // videoUrl and the stored autoplay setting "1" is copied to the player. true is the server
        // path, where loadVideoInfo has already set ad_info and set up the player.
        if (!isAutoPlay) {
            ad_info = (List<PasteradBean>) getIntent().getExtras().getSerializable("ad_info");
            jcVideoPlayer.setUp(videoUrl + CommonTools.getPublicParams(this), "00:00", 0, "");

            if (UserInfoUtils.isAutoPlay(VideoDetailsActivity.this).equals("1")) {
                jcVideoPlayer.setAutoPlay(true);
            } else {
                jcVideoPlayer.setAutoPlay(false);
            }
        }


        // Choice by ad count: none starts the main video directly, entering fullscreen if the
        // screen already is; one ad plays now when its puttime is "1" and otherwise waits for the
        // end; with two, index 0's puttime decides which plays first.
        if (ad_info == null || ad_info.size() == 0) {
            if(this != null && !isFinishing()) {
                ad_video.setVisibility(View.GONE);
                jcVideoPlayer.setVisibility(View.VISIBLE);
                jcVideoPlayer.startButton.performClick();
                if (isFullScreen) {
                    jcVideoPlayer.onEvent(7);
                    jcVideoPlayer.startWindowFullscreen();
                }
            }

        } else if (ad_info.size() == 1) {
            if ("1".equals(ad_info.get(0).getPuttime())) {
                ad_video_postion = AD_VIDEO_POSTION_FIRST;
                playAdVideo(ad_info.get(0).getAdtime(), ad_info.get(0).getAdplaytime(),
                        ad_info.get(0).getAdpicture(),
                        0, ad_info.get(0).getAdurl(), ad_info.get(0).getAdid());

            } else {
                // A single post-roll ad: the main video starts now, and videoComplete later sees
                // AD_VIDEO_POSTION_LAST and plays the ad.
                ad_video_postion = AD_VIDEO_POSTION_LAST;
                skipAdVideo();
            }
        } else {
            // Example: ad 0 has puttime "2", so ad 1 plays now and ad_last_video_postion becomes 0
            // for after the video; in both two-ad branches ad_video_postion is set to FIRST.
            if ("1".equals(ad_info.get(0).getPuttime())) {
                ad_video_postion = AD_VIDEO_POSTION_FIRST;
                playAdVideo(ad_info.get(0).getAdtime(), ad_info.get(0).getAdplaytime(),
                        ad_info.get(0).getAdpicture(),
                        0, ad_info.get(0).getAdurl(), ad_info.get(0).getAdid());
                ad_last_video_postion = AD_VIDEO_POSTION_LAST_INT;
            } else {
                ad_video_postion = AD_VIDEO_POSTION_FIRST;
                playAdVideo(ad_info.get(1).getAdtime(), ad_info.get(1).getAdplaytime(),
                        ad_info.get(1).getAdpicture(),
                        0, ad_info.get(1).getAdurl(), ad_info.get(1).getAdid());
                ad_last_video_postion = AD_VIDEO_POSTION_FIRST_INT;

            }
        }
    }


    //播放广告完成之后预备播放视频
    public void skipAdVideo() {
        // Ends a pre-roll: clears isAdPlaying, hides the ad player, cancels its countdown when a
        // helper exists and starts the main video. releaseAllVideos here is the ad library's
        // static method per the import, distinct from the fully qualified
        // fm.jiecao.jcvideoplayer_lib.JCVideoPlayer used for the main player elsewhere.
        isAdPlaying = false;
        ad_video.setVisibility(View.GONE);
        if (ad_video.helper != null) {
            ad_video.countDownButtonCancel();
        }
        jcVideoPlayer.setVisibility(View.VISIBLE);
        jcVideoPlayer.startButton.performClick();
          JCVideoPlayer.releaseAllVideos();
    }

    //播放后置广告
    private void skipLastAdVideo() {
        // Ends a post-roll: resets both ad flags, hides the ad, releases the ad library's players
        // and hands over to autoPlay instead of restarting the current video.
        mCurrentPlayingAdIsTheEnd = false;
        isAdPlaying = false;
        ad_video.setVisibility(View.GONE);
        ad_video.countDownButtonCancel();
        jcVideoPlayer.setVisibility(View.VISIBLE);
        JCVideoPlayer.releaseAllVideos();
        autoPlay();//播放下一个视频
    }


    //视频播放完成之后的操作
    private void videoComplete(boolean isAuto) {

        // Repeats the ad choice from setAdVideoInfo at the end of the video: with one ad only a
        // post-roll plays here; with two, the ad at ad_last_video_postion plays.
        // mCurrentPlayingAdIsTheEnd is set first so the ad's completion is handled as a post-roll.
        // isAuto here is the parameter, not the field.
        if (ad_info == null || ad_info.size() == 0) {
            if (isAuto) {
                autoPlay();
            }

        } else if (ad_info.size() == 1) {
            if (ad_video_postion.equals(AD_VIDEO_POSTION_LAST)) {
                mCurrentPlayingAdIsTheEnd = true;
                playAdVideo(ad_info.get(0).getAdtime(), ad_info.get(0).getAdplaytime(), ad_info.get(0).getAdpicture(), AD_VIDEO_POSTION_LAST_INT, ad_info.get(0).getAdurl(), ad_info.get(0).getAdid());
            } else {
                if (isAuto) {
                    autoPlay();
                }

            }
        } else {
            mCurrentPlayingAdIsTheEnd = true;
            playAdVideo(ad_info.get(ad_last_video_postion).getAdtime(), ad_info.get(ad_last_video_postion).getAdplaytime(), ad_info.get(ad_last_video_postion).getAdpicture(), AD_VIDEO_POSTION_LAST_INT, ad_info.get(ad_last_video_postion).getAdurl(), ad_info.get(ad_last_video_postion).getAdid());
        }
    }


    /**
     * Kept in sync by VideoScreenEvent; when true, starting the main video or an ad also switches
     * that player to fullscreen.
     */
    public boolean isFullScreen = false; //视频是否是以全屏模式播放

    /**
     * Reports the ad to the server, configures ad_video and swaps it in for the main player; both
     * times are divided by 1000, so 15000 becomes 15. The ad starts only while isActivityShow is
     * true. ad_postion is captured by the completion listener to choose skipAdVideo for 0 and
     * skipLastAdVideo otherwise.
     */
    private void playAdVideo(int adtime, int adplaytim, String ad_url, final int ad_postion, String ad_web_url, int adid) {
        HttpApi.operateAd(adid + "", "1");
        isAdPlaying = true;
        ad_video.setAdWebUrl(ad_web_url);
        ad_video.setAdPosition(ad_postion);
        ad_video.setAdInfo(adtime / 1000, adplaytim / 1000);
        ad_video.setUp(ad_url, "", 0, "");
        ad_video.setVisibility(View.VISIBLE);
        jcVideoPlayer.setVisibility(View.GONE);
        if(isActivityShow) {
            try {
                // Exceptions from the start click are ignored; the fullscreen switch and listeners
                // below are still applied.
                ad_video.startButton.performClick();
            } catch (Exception e1) {

            }
            if (isFullScreen) {
                ad_video.onEvent(7);
                ad_video.resetCountDownButtonHelper();
                ad_video.startWindowFullscreen();
            }
        }
        // setLastAd is true when auto_postion is the last index or beyond: with 3 related videos,
        // auto_postion 2 gives 3 == 3, so true, and auto_postion 1 gives false. Without a related
        // list the previous value stays, and isAuto 1 forces true below.
        if(pgcDetailsListBean!= null && pgcDetailsListBean.getData() != null && pgcDetailsListBean.getData().getVideoList() != null)
        {
            if (auto_postion+1 == pgcDetailsListBean.getData().getVideoList().size() || auto_postion+1 >pgcDetailsListBean.getData().getVideoList().size()) {
                ad_video.setLastAd(true);
            }else {
                ad_video.setLastAd(false);
            }
        }

         if(isAuto == 1)
        {
            ad_video.setLastAd(true);
        }

        ad_video.setComletionListener(new JCAVVideoPlayer.onComletionListener() {
            @Override
            public void onAutoCompletion() {

                if (ad_postion == 0) {
                    skipAdVideo();
                } else {
                    skipLastAdVideo();
                }
            }
        });

        // This listener sets the ad player's UI state to 3, hides the ad, cancels its countdown
        // helper and continues with skipAdVideo.
        ad_video.setVideoCompleteOnClickListener(new fm.jiecao.jcvideoplayer_lib.AdVideoPlayer.JCVideoPlayerStandard.VideoCompleteListener() {
            @Override
            public void onVideoComplete() {
                ad_video.setUiWitStateAndScreen(3);
                ad_video.setVisibility(View.GONE);
                ad_video.helper.cancel();
                skipAdVideo();
            }
        });
    }


    //屏幕旋转时播放视频
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On return to portrait, when the main player is in state 0 while the ad is showing or the
        // main player is hidden, the ad's video surface is shown again, its top bar hidden and its
        // countdown helper restarted by cancel then start.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (jcVideoPlayer.getState() == 0 && (jcVideoPlayer.getVisibility() != View.VISIBLE || ad_video.getVisibility() == View.VISIBLE)) {
                ad_video.topContainer.setVisibility(View.INVISIBLE);
                ad_video.textureViewContainer.setVisibility(View.VISIBLE);
                ad_video.helper.cancel();
                ad_video.helper.start();
            }
        }

    }


    /**
     * Called on each successful info response to set the error layout to type 4 and reveal the
     * comment list that refreshVideo hid.
     */
    private void showView() {
        mErrorLayout.setErrorType(4);
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    //自动播放
    private void autoPlay() {
        // Installs the reward listener, then after 50 ms advances auto_postion if the stored
        // autoplay setting is "1" and the related list has more than one entry. Trace with 3
        // items: 0 becomes 1 and item 1 plays; next call 1 becomes 2, 2 + 1 == 3 turns player
        // autoplay off and item 2 plays; a third call makes 3, which fails the bound check, so
        // nothing loads. The chosen item alone is marked as playing.
        jcVideoPlayer.setOnPlayerButtonClickListener(mOnPlayerButtonClickListener);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (Object.class) {
                    if (UserInfoUtils.isAutoPlay(VideoDetailsActivity.this).equals("1") && pgcDetailsListBean != null && pgcDetailsListBean.getData() != null && pgcDetailsListBean.getData().getVideoList() != null && pgcDetailsListBean.getData().getVideoList().size() > 1) {
                        auto_postion = auto_postion + 1;
                        if (auto_postion + 1 == pgcDetailsListBean.getData().getVideoList().size()) {
                            jcVideoPlayer.setAutoPlay(false);
                        }

                        if (auto_postion != pgcDetailsListBean.getData().getVideoList().size() && auto_postion < pgcDetailsListBean.getData().getVideoList().size()) {
                            refreshVideo(pgcDetailsListBean.getData().getVideoList().get(auto_postion).getVideoid(), pgcDetailsListBean.getData().getVideoList().get(auto_postion).getVideotype());
                            for (PgcDetailsListBean.DataBean.VideoListBean bean : pgcDetailsListBean.getData().getVideoList()) {
                                bean.setIsPlay(0);
                            }
                            pgcDetailsListBean.getData().getVideoList().get(auto_postion).setIsPlay(1);
                            mPgcAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, 50);
    }

    // 是否处于前台
    private boolean isActivityShow = true;

    //后台恢复
    @Override
    protected void onRestart() {

        super.onRestart();
        // When returning with the ad in state 5 and isAdPlaying set, restarts the ad library's
        // shared media player, sets the ad to state 2 and resumes its countdown, reversing
        // onPause. The info reload with type 0 then refreshes likes, counts and follow state
        // without setting up playback again.
        if (5 == ad_video.getState() && isAdPlaying) {
            JCMediaManager.instance().mediaPlayer.start();
            ad_video.setCurrentState(2);
            ad_video.countDownButtonResume();
        }
        loadVideoInfo(videoId, 0, videoType);
    }


    //将界面设置对应的UI
    private void setTaoZhangUI() {
        // Rebuilds the type 3 layout: other sections are hidden first, then stage 1 shows
        // mlgb_bottom_layout, stage 2 shows the comment area with the result icon and puts the
        // footer into Loading, and stage 0 keeps the choice icon. It replaces the player's state
        // listener, so completion opens a dialog after 50 ms instead of calling videoComplete;
        // callers set currentVideo before calling it.
        tv_reward.setVisibility(View.GONE);
        show_dialog.setVisibility(View.VISIBLE);
        pinglin_all_layout.setVisibility(View.GONE);
        pinglun_head_layout.setVisibility(View.GONE);
        mlgb_bottom_layout.setVisibility(View.GONE);
        null_data_layout.setVisibility(View.GONE);
        auto_prart_layout.setVisibility(View.GONE);
        if (currentVideo == 1) {//有续集显示
            mlgb_bottom_layout.setVisibility(View.VISIBLE);
            show_dialog.setImageResource(R.drawable.continuous_chose_button);
        } else if (currentVideo == 2) {//没有续集展示评论列表
            mlgb_bottom_layout.setVisibility(View.GONE);
            show_dialog.setVisibility(View.VISIBLE);
            pinglun_head_layout.setVisibility(View.VISIBLE);
            pinglin_all_layout.setVisibility(View.VISIBLE);
            show_dialog.setImageResource(R.drawable.video_mlgb_result_icon);
            mLRecyclerViewAdapter.getFooterView().setVisibility(View.VISIBLE);
            mRecyclerView.setNoMore(false);
            RecyclerViewStateUtils.setFooterViewState(this, mRecyclerView, 1, LoadingFooter.State.Loading, null);

        } else {
            show_dialog.setImageResource(R.drawable.continuous_chose_button);
        }
        jcVideoPlayer.setVideoType(6);
        jcVideoPlayer.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onAutoComplete() {
                // Both dialogs read bean, so nothing opens after a failed info load, which sets
                // bean to null.
                if (bean != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //此处执行任务
                            if (currentVideo == 2) {//展示本次的结果
                                showMlgbResultDialog();
                                show_dialog.setImageResource(R.drawable.video_mlgb_result_icon);
                                show_dialog.setVisibility(View.VISIBLE);
                            } else {//展示消灭怪兽的弹窗
                                showMlgbDialog();
                                show_dialog.setImageResource(R.drawable.continuous_chose_button);
                                show_dialog.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 50);

                }

            }

            @Override
            public void onRelease() {

            }

        });
    }


    //展示消灭弹窗
    private void showMlgbDialog() {
        // Builds a fresh choice dialog only when none is showing; its question and options come
        // from the last info response, and the restart image is shown only at stage 1.
        if (dialog1 == null || !dialog1.isShow()) {
            dialog1 = new VideoMlgbDialog(this);
            dialog1.builder();
            if (bean.getData() != null) {
                dialog1.setTitle(bean.getData().getQuestionname());
                dialog1.setAdapterData(bean.getData().getTaozhuang());
            }
            dialog1.show();
            if (currentVideo == 1) {
                dialog1.showFirstImg();
            } else {
                dialog1.hideFirstImg();
            }


            dialog1.addClickConfirm(new VideoMlgbDialog.OnConfirmListener() {
                @Override
                public void onClick(VideoInfoBean.DataBean.TaozhuangBean bean) {
                    dialog1.dismiss();
                    // isend picks the next stage: 0 only resets the stage without loading; 1 loads
                    // the chosen video and keeps the branch going; 2 stores the ending text and
                    // share name, restarts comment paging at page 1 for the chosen video and loads
                    // it. setTaoZhangUI runs before the loads so the layout already matches the
                    // new stage.
                    switch (bean.getIsend()) {
                        case 0:
                            currentVideo = 0;
                            break;
                        case 1:
                            currentVideo = 1;
                            setTaoZhangUI();
                            loadVideoInfo(bean.getVideoid(), 1, videoType);
                            break;
                        case 2:
                            currentVideo = 2;
                            pageCount = 1;
                            result = bean.getEndart();
                            share_name = bean.getSharename();
                            setTaoZhangUI();
                            loadData(bean.getVideoid());
                            loadVideoInfo(bean.getVideoid(), 1, videoType);
                            break;
                    }

                }
            });


            dialog1.addFirstConfirm(new VideoMlgbDialog.OnFirstListener() {
                @Override
                public void onClick() {
                    resetFirstVideo();
                }
            });
        }

    }


    //重置第一个视频
    private void resetFirstVideo() {
        // Returns to the branch's entry video: stage 0, comments cleared and footer hidden since
        // comments belong to the ending stage, then the entry video is set up and played as type
        // 1.
        currentVideo = 0;
        setTaoZhangUI();
        mDataAdapter.clear();
        mDataAdapter.notifyDataSetChanged();
        mLRecyclerViewAdapter.getFooterView().setVisibility(View.GONE);
        loadVideoInfo(first_videoid, 1, videoType);
    }


    //回到上一个视频
    private void beforeVideo() {
        // If the previous video is the entry one, the stage goes back to 0 and the bottom bar
        // hides; otherwise it stays at stage 1. A non-numeric id, such as the initial empty
        // string, fails parsing and nothing loads.
        if (String.valueOf(first_videoid).equals(before_videoid)) {
            this.currentVideo = 0;
            mlgb_bottom_layout.setVisibility(View.GONE);
        } else {
            this.currentVideo = 1;
            mlgb_bottom_layout.setVisibility(View.VISIBLE);
        }
        try {
            int videoId = Integer.parseInt(before_videoid);
            loadVideoInfo(videoId, 1, videoType);
        } catch (Exception e) {

        }

    }

    //展示视频的结果
    VideoMlgbDResultDialog mlgbResultDialog;

    /**
     * Same reuse rule as showMlgbDialog; its title is result, stored when an ending option was
     * chosen, and confirming restarts from the entry video.
     */
    private void showMlgbResultDialog() {
        if (mlgbResultDialog == null || !mlgbResultDialog.isShow()) {
            mlgbResultDialog = new VideoMlgbDResultDialog(this);
            mlgbResultDialog.builder();
            mlgbResultDialog.setTitle(result);
            mlgbResultDialog.show();
            mlgbResultDialog.addClickConfirm(new VideoMlgbDResultDialog.OnConfirmListener() {
                @Override
                public void onClick() {
                    resetFirstVideo();
                }
            });
        }

    }


    //初始化头部视图
    private void initHeadView(View view) {
        // Binds header views and creates mPgcAdapter, the follow and autoplay toggles and the
        // profile links. It also creates sensorManager and both fullscreen sensor listeners, which
        // onResume and onPause use without a null check.
        user_layout = (AutoRelativeLayout) view.findViewById(R.id.user_layout);
        user_name = (TextView) view.findViewById(R.id.user_name);
        user_card = (TextView) view.findViewById(R.id.user_id);
        view_pager_layout = (AutoRelativeLayout) view.findViewById(R.id.view_pager_layout);
        indicator = (TabPageIndicatorForDetails) view.findViewById(R.id.indicator);
        pager = (WrapContentHeightViewPager) view.findViewById(R.id.pager);
        xuanji_title = (TextView) view.findViewById(R.id.xuanji_title);
        null_data_layout = (AutoRelativeLayout) view.findViewById(R.id.null_data_layout);
        xuanji_layout = (AutoRelativeLayout) view.findViewById(R.id.xuanji_layout);
        like_text = (TextView) view.findViewById(R.id.like_size);
        like_img = (ImageView) view.findViewById(R.id.like_icon);
        tizhu_name = (TextView) view.findViewById(R.id.ugc_content);
        tagGroup = (TagGroup) view.findViewById(R.id.ugc_tags);
        autoplay_btn = (ImageView) view.findViewById(R.id.autoplay_btn);
        tizhu_name.setOnClickListener(this);
        null_data_layout.setOnClickListener(this);
        view.findViewById(R.id.share_layout).setOnClickListener(this);
        view.findViewById(R.id.like_layout).setOnClickListener(this);
        view.findViewById(R.id.varuous_layout).setOnClickListener(this);

        play_size = (TextView) view.findViewById(R.id.ugc_play_count);

        tx_all_comment = (TextView) view.findViewById(R.id.tx_all_comment);
        auto_prart_layout = (AutoRelativeLayout) view.findViewById(R.id.auto_prart_layout);
        video_push_time = (TextView) view.findViewById(R.id.ugc_date);
        // ugc_content is bound to both video_title and tizhu_name, so both setText calls write the
        // same view.
        video_title = (TextView) view.findViewById(R.id.ugc_content);
        video_guanzhu = view.findViewById(R.id.ugc_focuson);
        zhuze_icon = (CircleImageView) view.findViewById(R.id.ugc_icon);
        pinglun_head_layout = view.findViewById(R.id.pinglun_head_layout);
        userVideoList = view.findViewById(R.id.user_video_list);
        mPgcAdapter = new PgcListAdapter(VideoDetailsActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(VideoDetailsActivity.this);
        //线性显示
        userVideoList.setLayoutManager(layoutManager);
        userVideoList.setAdapter(mPgcAdapter);
        video_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLogin(VideoDetailsActivity.this)) {
                    // Not logged in: nothing happens. Otherwise the icon and attentionFlag change
                    // before the request, and userAttention takes no callback here, so the icon
                    // reflects the tap rather than a server result.
                    if (attentionFlag == 0) {
                        video_guanzhu.setImageResource(R.drawable.pgc_attention_normal);
                        attentionFlag = 1;
                        //type 0关注1取消关注
                        HttpApi.userAttention(UserInfoUtils.getUid(VideoDetailsActivity.this), String.valueOf(auctionid), 0, 0);
                    } else {
                        attentionFlag = 0;
                        video_guanzhu.setImageResource(R.drawable.pgc_attention_press);
                        HttpApi.userAttention(UserInfoUtils.getUid(VideoDetailsActivity.this), String.valueOf(auctionid), 1, 0);

                    }
                }
            }
        });


        if (UserInfoUtils.isAutoPlay(VideoDetailsActivity.this).equals("1")) {
            autoplay_btn.setImageResource(R.drawable.pgc_open);
        } else {
            autoplay_btn.setImageResource(R.drawable.pgc_close);
        }
        autoplay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored string "1" means autoplay on; each tap writes the opposite value and
                // mirrors it on jcVideoPlayer, and autoPlay rereads the setting on every step.
                if (UserInfoUtils.isAutoPlay(VideoDetailsActivity.this).equals("1")) {
                    UserInfoUtils.setAutoPlay(VideoDetailsActivity.this, "0");
                    autoplay_btn.setImageResource(R.drawable.pgc_close);
                    jcVideoPlayer.setAutoPlay(false);
                } else {
                    UserInfoUtils.setAutoPlay(VideoDetailsActivity.this, "1");
                    autoplay_btn.setImageResource(R.drawable.pgc_open);
                    jcVideoPlayer.setAutoPlay(true);
                }
            }
        });

        view.findViewById(R.id.tv_more_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auctionid != 0) {
                    CommonTools.openNorUserDetails(VideoDetailsActivity.this, String.valueOf((auctionid)), "0");
                }
            }
        });

        user_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auctionid != 0) {
                    CommonTools.openNorUserDetails(VideoDetailsActivity.this, String.valueOf((auctionid)), "0");
                }
            }
        });
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);//获取系统重力传感器（全屏托管）
        // One auto-fullscreen listener per player library, registered in onResume and removed in
        // onPause.
        sensorEventListenerVideo = new fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.JCAutoFullscreenListener();
        sensorEventListenerAd = new JCVideoPlayer.JCAutoFullscreenListener();

    }


    //初始化普通视频
    private void initData(VideoInfoBean.DataBean infoBean) {
        // Fills the header for non-episodic videos. The like icon comes from infoBean itself, a
        // nonzero video_play_postion extra overrides any earlier seekToInAdvance, and the follow
        // button hides when the uploader is the logged-in user, compared through the bean field,
        // which loadVideoInfo has just set to the same data.
        mOtherId = infoBean.getAuctionid();
        Glide.with(this).load(infoBean.getVideopic()).into(jcVideoPlayer.thumbImageView);
        Glide.with(this).load(infoBean.getAuctionPic()).dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren).into(zhuze_icon);
        video_title.setText(infoBean.getVideoname());
        play_count = infoBean.getPlaycount();
        play_size.setText(CommonTools.formatNum(infoBean.getPlaycount()) + "次观看");
        like_text.setText(CommonTools.formatNum(infoBean.getPraisecount()));
        dianzhan_num = infoBean.getPraisecount();
        video_push_time.setText(CommonTools.formatTime(infoBean.getPublishdate()));
        tizhu_name.setText(infoBean.getVideoname());
        user_name.setText(infoBean.getAuctionname());
        user_card.setText("分钟ID:" + infoBean.getAccount());
        if (getIntent().getIntExtra("video_play_postion", 0) != 0) {
            jcVideoPlayer.seekToInAdvance = getIntent().getIntExtra("video_play_postion", 0);
        }
        if (infoBean.getLikeFlag() == 0) {
            like_img.setImageResource(R.drawable.like_click_icon);
            like_text.setTextColor(Color.parseColor("#666666"));
            jcVideoPlayer.setLikeImg(0);
        } else {
            like_img.setImageResource(R.drawable.video_like_press);
            like_text.setTextColor(Color.parseColor("#f85959"));
            jcVideoPlayer.setLikeImg(1);
        }

        if (UserInfoUtils.getUid(this).equals(String.valueOf(bean.getData().getAuctionid()))) {
            video_guanzhu.setVisibility(View.GONE);
        } else {
            if (infoBean.getAttentionFlag() == 0) {
                video_guanzhu.setImageResource(R.drawable.pgc_attention_press);
            } else {
                video_guanzhu.setImageResource(R.drawable.pgc_attention_normal);
            }

        }


        // initData hides the episode pager area, so switching from an episodic video clears it.
        view_pager_layout.setVisibility(View.GONE);
        xuanji_layout.setVisibility(View.GONE);


    }


    //初始化电视剧的布局
    private void initTelpayData(TeleplayBean.DataBean infoBean) {
        // Episodic counterpart of initData: the like icon uses the likeFlag field set just before
        // in loadVideoInfo, the date goes through formatVideoInfo, and the pager area is shown
        // with a title of the form "updated to episode X, Y episodes in total".
        mOtherId = infoBean.getAuctionid();
        Glide.with(this).load(infoBean.getVideopic()).into(jcVideoPlayer.thumbImageView);
        Glide.with(this).load(infoBean.getAuctionPic()).dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren).into(zhuze_icon);
        video_title.setText(infoBean.getVideoname());
        play_count = infoBean.getPlaycount();
        play_size.setText(CommonTools.formatNum(infoBean.getPlaycount()) + "次观看");
        like_text.setText(CommonTools.formatNum(infoBean.getPraisecount()));
        dianzhan_num = infoBean.getPraisecount();
        video_push_time.setText(CommonTools.formatVideoInfo(infoBean.getPublishdate()));
        tizhu_name.setText(infoBean.getVideoname());
        user_name.setText(infoBean.getAuctionname());
        user_card.setText("分钟ID:" + infoBean.getAccount());
        if (getIntent().getIntExtra("video_play_postion", 0) != 0) {
            jcVideoPlayer.seekToInAdvance = getIntent().getIntExtra("video_play_postion", 0);
        }
        if (likeFlag == 0) {
            like_img.setImageResource(R.drawable.like_click_icon);
            like_text.setTextColor(Color.parseColor("#666666"));
            jcVideoPlayer.setLikeImg(0);
        } else {
            like_img.setImageResource(R.drawable.video_like_press);
            like_text.setTextColor(Color.parseColor("#f85959"));
            jcVideoPlayer.setLikeImg(1);
        }

        if (UserInfoUtils.getUid(this).equals(String.valueOf(infoBean.getAuctionid()))) {
            video_guanzhu.setVisibility(View.GONE);
        } else {
            if (infoBean.getAttentionFlag() == 0) {
                video_guanzhu.setImageResource(R.drawable.pgc_attention_press);
            } else {
                video_guanzhu.setImageResource(R.drawable.pgc_attention_normal);
            }

        }
        view_pager_layout.setVisibility(View.VISIBLE);
        xuanji_layout.setVisibility(View.VISIBLE);
        xuanji_title.setText("更新至" + infoBean.getMaxseason() + "集，共" + infoBean.getNumber() + "集");
    }


    //加载评论列表数据
    private void loadData(final int video_id) {
        // Requests comment page pageCount, passing "10" and "0" with it. On an empty page with
        // isRefresh set, old items are cleared; the empty view shows only when both the page and
        // the adapter are empty. An empty page also shows the total and marks the footer TheEnd; a
        // non-empty one advances pageCount and lets requestData add the items through
        // PreviewHandler.
        HttpApi.getNewEvaluateList(String.valueOf(video_id), String.valueOf(pageCount), "10", "0", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the footer returns to Normal, so a later scroll requests
                // the same page again.
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
            }

            @Override
            public void onResponse(String response, int id) {
                evaluateBean = JSON.parseObject(response, EvaluateBean.class);
                if (evaluateBean.getStatus() == 1) {
                    if (evaluateBean.getData().getList().size() == 0 && isRefresh) {
                        isRefresh = false;
                        mDataAdapter.clear();
                        mDataAdapter.notifyDataSetChanged();
                    }
                    if (evaluateBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        null_data_layout.setVisibility(View.VISIBLE);
                    } else {
                        null_data_layout.setVisibility(View.GONE);
                    }

                    if (evaluateBean.getData().getList().size() == 0) {
                        // Example: a total of "0" hides the label, while "12" shows "12".
                        if ("0".equals(evaluateBean.getData().getEvaluateCount())) {
                            tx_all_comment.setText("0");
                            tx_all_comment.setVisibility(View.GONE);
                        } else {
                            tx_all_comment.setText(evaluateBean.getData().getEvaluateCount());
                            tx_all_comment.setVisibility(View.VISIBLE);
                        }

                        RecyclerViewStateUtils.setFooterViewState(VideoDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    } else {
                        pageCount = pageCount + 1;
                        requestData();

                    }
                }
            }
        });

    }


    //刷新评论列表数据
    private void refreshComment(final int video_id) {

        // Like loadData, but called from refreshVideo with pageCount already 1 and "" as the last
        // argument. An empty result clears the list and shows the empty view; a non-empty one sets
        // isRefresh so PreviewHandler removes the previous video's comments before appending.
        // Errors are ignored.
        HttpApi.getNewEvaluateList(String.valueOf(video_id), String.valueOf(pageCount), "10", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                evaluateBean = JSON.parseObject(response, EvaluateBean.class);
                if (evaluateBean.getStatus() == 1) {

                    if (evaluateBean.getData().getList().size() == 0) {
                        mDataAdapter.clear();
                        mDataAdapter.notifyDataSetChanged();
                        null_data_layout.setVisibility(View.VISIBLE);
                        tx_all_comment.setVisibility(View.GONE);
                    } else {
                        null_data_layout.setVisibility(View.GONE);
                    }
                    if (evaluateBean.getData().getList().size() == 0) {
                        RecyclerViewStateUtils.setFooterViewState(VideoDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    } else {
                        isRefresh = true;
                        pageCount = pageCount + 1;
                        requestData();
                    }

                }
            }

        });
    }


    /**
     * Message codes for PreviewHandler: requestData sends REQUEST_REFRESH or REQUEST_NET_ERROR and
     * requestListData sends REQUEST_LIST_DATA.
     */
    private static final int REQUEST_REFRESH = -1;
    private static final int REQUEST_LOAD_MORE = -2;
    private static final int REQUEST_NET_ERROR = -3; //网络错误
    private static final int REQUEST_LIST_DATA = -4; //用户视频列表

    /**
     * The worker thread only posts a message, so the related list is filled on the main thread
     * after the current callback has returned.
     */
    private void requestListData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                mHandler.sendEmptyMessage(REQUEST_LIST_DATA);
            }
        }.start();
    }


    /**
     * Callback that receives the friend list picked in ChooiseFriendActivity.
     */
    public interface SetViewTag {
        void setTag(List<HashMap<String, String>> data);
    }


    /**
     * Applies comment and related-list results on the main thread. It holds the activity weakly
     * and returns if it is gone, while fields such as evaluateBean, isRefresh and
     * pgcDetailsListBean are read from the enclosing instance directly.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<VideoDetailsActivity> ref;

        PreviewHandler(VideoDetailsActivity fragment) {
            ref = new WeakReference<VideoDetailsActivity>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoDetailsActivity fragment = ref.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case REQUEST_REFRESH:
                    // Updates the total label, clears the adapter and resets isRefresh when it is
                    // set, then appends the page held in evaluateBean and returns the footer to
                    // Normal.
                    if(evaluateBean.getData()!=null){
                        if ("0".equals(evaluateBean.getData().getEvaluateCount())) {
                            tx_all_comment.setText("0");
                            tx_all_comment.setVisibility(View.GONE);
                        } else {
                            tx_all_comment.setText(evaluateBean.getData().getEvaluateCount());
                            tx_all_comment.setVisibility(View.VISIBLE);
                        }
                    }
                    if (isRefresh) {
                        mDataAdapter.clear();
                    }
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    try {
                        fragment.addItems(evaluateBean.getData().getList());
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        fragment.notifyDataSetChanged();
                    } catch (Exception e)//防止退出时界面空指针导致应用奔溃
                    {

                    }
                    break;


                case REQUEST_LOAD_MORE:
                    fragment.notifyDataSetChanged();
                    break;

                case REQUEST_NET_ERROR:

                    fragment.notifyDataSetChanged();
                    // The footer goes to NetWorkError with mFooterClick attached, so a tap on it
                    // retries requestData.
                    RecyclerViewStateUtils.setFooterViewState(VideoDetailsActivity.this, fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);

                    break;

                case REQUEST_LIST_DATA:
                    // The first related video is marked as playing, matching auto_postion 0,
                    // before the whole list is added.
                    pgcDetailsListBean.getData().getVideoList().get(0).setIsPlay(1);
                    fragment.mPgcAdapter.addAll(pgcDetailsListBean.getData().getVideoList());
                    break;
            }
        }
    }

    /**
     * Retry from the network-error footer: it reposts the page already held in evaluateBean
     * through requestData rather than calling the server again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(VideoDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            VideoDetailsActivity.this.requestData();

        }

    };

    //请求网络
    private void requestData() {
        // Checks network availability off the main thread, then posts REQUEST_REFRESH to add the
        // page in evaluateBean, or REQUEST_NET_ERROR when no network is available.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(VideoDetailsActivity.this)) {
                    mHandler.sendEmptyMessage(REQUEST_REFRESH);
                } else {
                    mHandler.sendEmptyMessage(REQUEST_NET_ERROR);
                }
            }
        }.start();
    }

    //刷新适配器
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    //添加评论列表的数据
    private void addItems(List<EvaluateBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }


    //设置评论人列表信息
    private void setUserTagInfo(List<UserVideoBean.DataBean.PushListBean> been) {
        // A null or empty list hides the tag group; otherwise the tags are shown and a tap on one
        // opens that user's profile.
        if (been != null) {
            setUserTags(been);
        } else {
            tagGroup.setVisibility(View.GONE);
        }
    }


    //设置评论人信息
    private void setUserTags(final List<UserVideoBean.DataBean.PushListBean> been) {

        if (been.size() != 0) {
            tagGroup.setTagsBean(been);
            tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
                @Override
                public void onTagClick(String tag) {

                    CommonTools.openNorUserDetails(VideoDetailsActivity.this, getClickUserId(tag, been), "0");
                }


            });
        } else {
            tagGroup.setVisibility(View.GONE);
        }

    }


    private String getClickUserId(String user_name, List<UserVideoBean.DataBean.PushListBean> bean) {
        String userid = "";
        if (bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                if (user_name.equals("@" + bean.get(i).getUsernick())) {
                    userid = "" + bean.get(i).getUserid();
                    break;
                }
            }
        }
        return userid;
    }


    /**
     * 加载视频信息
     *
     * @param videoid    视频id
     * @param type       type==1时设置并播放该视频
     * @param video_type 视频类型，3代表消灭怪兽
     */
    private void loadVideoInfo(int videoid, final int type, final int video_type) {
        // Recorded before the request so the reward dialogs target the requested video even while
        // the response is pending.
        mCurrentPlayingVideoId = videoid;
        // The request carries the video id, user id and device id; a network error sets the error
        // layout to type 1.
        OkHttpUtils.post().url(AddressApi.getVideoInfo(videoid, UserInfoUtils.getUid(this), CommonTools.getDeviceId(this)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mErrorLayout.setErrorType(1);
            }

            @Override
            public void onResponse(String response, int id) {
                // Types 1 and 2 are parsed as TeleplayBean into a local. Every type is also parsed
                // into the field bean, which the like, share, report and dialog code read later.
                if (video_type == 1 || video_type == 2)//剧集类视频
                {
                    VideoDetailsActivity.this.bean = JSON.parseObject(response, VideoInfoBean.class);
                    TeleplayBean bean = JSON.parseObject(response, TeleplayBean.class);
                    if (bean.getStatus() == 1) {
                        showView();
                        if (bean.getData() != null) {
                            // Response values replace local state: videoType may change here and
                            // videoId follows the server's id.
                            videoType = bean.getData().getVideotype();
                            setUserTagInfo(bean.getData().getPushList());
                            if (videoType == 1) {
                                season = bean.getData().getSeason();
                            } else if(videoType == 2) {

                            }
                            teleplayid = bean.getData().getTeleplayid();
                            videoId = bean.getData().getVideoid();
                            auctionid = bean.getData().getAuctionid();
                            attentionFlag = bean.getData().getAttentionFlag();
                            likeFlag = bean.getData().getLikeFlag();

                            // The returned season is cached under VIDEO_POSTION on each successful
                            // episodic response.
                            ACache mCache = ACache.get(getApplicationContext());
                            mCache.put(VIDEO_POSTION, bean.getData().getSeason() + "");

                            // Both episodic types build a fresh pager, passing 15 to teleplayTitle
                            // and teleplayPage, and select the tab teleplayPage returns minus one;
                            // only type 2 passes teleplayid to its fragments.
                            if (videoType == 1) {
                                TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), CommonTools.teleplayTitle(Integer.valueOf(bean.getData().getMaxseason()), 15), videoType, "");
                                pager.setAdapter(adapter);
                                indicator.setViewPager(pager);
                                indicator.setCurrentItem(CommonTools.teleplayPage(bean.getData().getSeason(), Integer.valueOf(bean.getData().getMaxseason()), 15) - 1);
                            } else if (videoType == 2) {
                                TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), CommonTools.teleplayTitle(Integer.valueOf(bean.getData().getMaxseason()), 15), videoType, String.valueOf(bean.getData().getTeleplayid()));
                                pager.setAdapter(adapter);

                                indicator.setViewPager(pager);
                                indicator.setCurrentItem(CommonTools.teleplayPage(bean.getData().getSeason(), Integer.valueOf(bean.getData().getMaxseason()), 15) - 1);
                            }

                            // Type 1 sets up the server URL plus public params and starts it only
                            // in the foreground; episodic responses do not go through the ad
                            // logic.
                            if (type == 1) {

                                jcVideoPlayer.setUp(bean.getData().getVideourl() + CommonTools.getPublicParams(VideoDetailsActivity.this), bean.getData().getTime(), 0, "");
                                if(isActivityShow) {
                                    jcVideoPlayer.startButton.performClick();
                                }

                            }
                            initTelpayData(bean.getData());
                        }
                    } else {
                        mErrorLayout.setErrorType(1);
                        Toast.makeText(VideoDetailsActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {//普通视频及消灭怪兽视频
                    bean = JSON.parseObject(response, VideoInfoBean.class);
                    if (bean.getStatus() == 1) {
                        showView();
                        // A response without a video name updates nothing beyond showView.
                        if (bean.getData() != null && bean.getData().getVideoname() != null) {
                            jcVideoPlayer.setVideoObjects(bean.getData().getVideoname());
                            setUserTagInfo(bean.getData().getPushList());
                            view_pager_layout.setVisibility(View.GONE);
                            xuanji_layout.setVisibility(View.GONE);
                            videoType = bean.getData().getVideotype();
                            auctionid = bean.getData().getAuctionid();
                            activityid = String.valueOf(bean.getData().getActivityid());
                            videoId = bean.getData().getVideoid();
                            attentionFlag = bean.getData().getAttentionFlag();
                            likeFlag = bean.getData().getLikeFlag();
                            // Type 1 takes the ad list from this response and calls
                            // setAdVideoInfo(true), which skips the Intent and runs the ad choice
                            // on these ads.
                            if (type == 1) {
                                ad_info = bean.getData().getPasteradlist();

                                jcVideoPlayer.setUp(bean.getData().getVideourl() + CommonTools.getPublicParams(VideoDetailsActivity.this), bean.getData().getTime(), 0, bean.getData().getVideoname());
                                setAdVideoInfo(true);
                            }
                            //如果是mlbg
                            if (video_type == 3) {
                                before_videoid = bean.getData().getPvideoid();//上一个视频的id
                                // Share fields are captured only when isend is "0", so type 3
                                // shares keep pointing at that video while the branch moves on.
                                if ("0".equals(bean.getData().getIsend())) {
                                    tao_share_title = bean.getData().getVideoname();
                                    tao_share_url = bean.getData().getShareurl();
                                    tao_id = bean.getData().getVideoid();
                                    tao_share_pic = bean.getData().getVideopic();
                                }

                            }
                            if(VideoDetailsActivity.this != null && !VideoDetailsActivity.this.isFinishing())
                            initData(bean.getData());

                        }


                    } else {
                        if(VideoDetailsActivity.this != null && !VideoDetailsActivity.this.isFinishing()) {
                            Toast.makeText(VideoDetailsActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                            mErrorLayout.setErrorType(1);
                        }
                        // bean is cleared on a failed status, so likeOnClick and the show_dialog
                        // click do nothing until a later success.
                        bean = null;
                    }

                }
            }
        });
    }


    /**
     * @param videoId    视频id
     * @param video_type 视频类型
     */
    public void refreshVideo(int videoId, int video_type) {
        // Switches to another video in place: stops the ad countdown and ad-library playback,
        // shows error type 2 with the list hidden until showView, clears ad_info so the response
        // supplies new ads, then loads and plays the video and restarts comments at page 1.
        if (ad_video.helper != null) {
            ad_video.helper.cancel();
        }
        mErrorLayout.setErrorType(2);
        mRecyclerView.setVisibility(View.GONE);
        JCVideoPlayer.releaseAllVideos();
        ad_video.setVisibility(View.GONE);
        jcVideoPlayer.setVisibility(View.VISIBLE);
        ad_info = null;
        this.videoId = videoId;
        loadVideoInfo(videoId, 1, video_type);
        pageCount = 1;
        refreshComment(videoId);//刷新评论数据
    }


    /**
     * @param season 集数
     */
    public void refreshTelpayVideo(final int season) {
        // Selecting the current season does nothing. Otherwise the list page holding that season
        // is fetched, 15 seasons per page: season 16 gives 15 / 15 + 1 = page 2, season 15 gives
        // page 1. Each item with a matching season is played through refreshVideo as type 1;
        // errors are ignored.
        if (season != this.season) {
            OkHttpUtils.post().url(AddressApi.getZongYiList(String.valueOf(teleplayid), (season - 1) / 15 + 1))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    VideoTypeListBean list = JSON.parseObject(response, VideoTypeListBean.class);
                    if (list.getStatus() == 1) {
                        for (VideoTypeListBean.DataBean.ListBean item : list.getData().getList()) {
                            if (item.getSeason() == season) {
                                refreshVideo(item.getVideoid(), 1);
                            }
                        }
                    }
                }
            });
        }
    }


    //显示弹出框,显示用户评论相关
    private void showCommentDialog(final String replayuserid, final String atusers, String repUserName) {
        // Opens a new comment dialog with its input shown. Empty text shows a toast and keeps it
        // open; when not logged in it stays open and nothing is sent; otherwise it closes and
        // postPingLun sends the text with the given reply target and mentions.
        dialog = new CommentDialog(this);
        dialog.builder();
        dialog.show();
        dialog.showInput();
        dialog.setHint(repUserName);
        dialog.addClickConfirm(new CommentDialog.OnConfirmListener() {
            @Override
            public void onClick(String str) {
                if (!"".equals(str)) {
                    if (UserInfoUtils.isLogin(VideoDetailsActivity.this)) {
                        dialog.dismiss();
                        postPingLun(str, replayuserid, atusers);
                    }
                } else {
                    Toast.makeText(VideoDetailsActivity.this, "评论不能为空！", Toast.LENGTH_LONG).show();
                }

            }
        });

        dialog.addChooseFriend(new CommentDialog.OnChooseFriendListener() {
            @Override
            public void OnClick() {
                // The picker gets a fresh empty list and request code 99; onActivityResult reads
                // the picked list back.
                data = new ArrayList<HashMap<String, String>>();
                Intent intent = new Intent(VideoDetailsActivity.this, ChooiseFriendActivity.class);
                intent.putExtra("data", (Serializable) data);
                startActivityForResult(intent, 99);

            }
        });


    }


    /**
     * Installed on the player by autoPlay; it opens a new reward dialog on each tap, without the
     * showing-dialog check of the tv_reward click.
     */
    private JCVideoPlayerStandard.OnPlayerButtonClickListener mOnPlayerButtonClickListener = new JCVideoPlayerStandard.OnPlayerButtonClickListener() {
        @Override
        public void onRewardClick() {
            RewardDialog builder = new RewardDialog(VideoDetailsActivity.this, String.valueOf(mOtherId), String.valueOf(mCurrentPlayingVideoId));
            builder.build().show();
        }
    };


    @OnClick(R.id.vote_layout)
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.pinglun_text:
                showCommentDialog("", "", "");
                break;
            case R.id.back_layout:
                // onBackPressed starts the main screen when this is the only activity.
                onBackPressed();
                break;
            case R.id.share_layout://分享
            case R.id.ugc_share:
                // Playback is paused before the share sheet opens.
                videoPause();
                share();
                break;

            case R.id.vote_layout:
                // Voting needs a login and works once per screen: isVote 1 shows a toast,
                // otherwise the confirm dialog opens.
                if (UserInfoUtils.isLogin(VideoDetailsActivity.this)) {
                    if (isVote == 1) {
                        Toast.makeText(VideoDetailsActivity.this, "您已经投过票了！", Toast.LENGTH_LONG).show();
                    } else {
                        showDialog();
                    }
                }
                break;
            case R.id.tv_reward:
                videoPause();
                // A reward dialog still showing blocks a second one; the weak reference lets a
                // closed dialog be collected.
                if ((mRewardDialog != null) && (mRewardDialog.get() != null) && mRewardDialog.get().isShowing()) {
                    return;
                }
                RewardDialog builder = new RewardDialog(VideoDetailsActivity.this, String.valueOf(mOtherId), String.valueOf(mCurrentPlayingVideoId));
                mRewardDialog = new WeakReference<RewardDialog>(builder);
                builder.build().show();
                break;
            case R.id.show_dialog:
                // The type 3 dialogs need the info response, so nothing happens before it arrives
                // or after a failed load.
                if (bean != null) {

                    if (currentVideo == 2) {
                        showMlgbResultDialog();
                    } else {
                        showMlgbDialog();
                    }
                }
                break;
            case R.id.before_text:
                beforeVideo();
                break;
            case R.id.first_text:
                resetFirstVideo();
                break;


            case R.id.like_layout://点赞监听
                likeOnClick();
                break;
            case R.id.null_data_layout://无评论时点击发表评论
                showCommentDialog("", "", "");
                break;
            case R.id.varuous_layout:
                // Report and share need auctionid from an info response; the share uses the
                // tao_share_url and tao_share_pic fields.
                if (auctionid != 0) {
                    videoPause();
                    ReportUtils.setReportInfo(bean.getData().getAuctionid() + "", bean.getData().getVideoid() + "", "0");
                    ShareUtils.shareViewShow(this, 0, 0, Constant.getShareTitle(bean.getData().getAuctionname()), "两三分钟", tao_share_url, tao_share_pic, videoId + "", false, "", "", "");
                }
                break;
        }
    }


    /**
     * Sets the index autoPlay advances from: setting 4 makes the next step load index 5.
     */
    public void setPlayPostion(int pos) {
        auto_postion = pos;
    }


    //获取用户的其他视频
    private void getUserVideoList(int videoId) {
        // Requests related videos with "9" and variousid; a successful non-empty list is stored in
        // pgcDetailsListBean and handed to PreviewHandler. autoPlay and playAdVideo read the same
        // object, so no auto-advance happens before it arrives.
        HttpApi.getUserVideo(String.valueOf(videoId), variousid, "9", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                pgcDetailsListBean = JSON.parseObject(response, PgcDetailsListBean.class);

                if (pgcDetailsListBean.getStatus() == 1) {
                    if (pgcDetailsListBean.getData().getVideoList().size() != 0) {
                        requestListData();
                    }
                }
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    //视频分享
    private void share() {
        // Needs auctionid from an info response. Type 3 shares the video captured at isend "0",
        // other types the current video; each first records report info for the current uploader
        // and video.
        if (auctionid != 0) {
            if (videoType == 3) {
                ReportUtils.setReportInfo(bean.getData().getAuctionid() + "", bean.getData().getVideoid() + "", "0");
                if (currentVideo == 2) {
                    ShareUtils.shareViewShow(this, 0, 0, Constant.getShareTitle(bean.getData().getAuctionname()), "两三分钟", tao_share_url, tao_share_pic, tao_id + "", "", "", "");
                } else {
                    ShareUtils.shareViewShow(this, 0, 0, Constant.getShareTitle(bean.getData().getAuctionname()), "两三分钟", tao_share_url, tao_share_pic, tao_id + "", "", "", "");
                }
            } else {
                ReportUtils.setReportInfo(bean.getData().getAuctionid() + "", bean.getData().getVideoid() + "", "0");
                ShareUtils.shareViewShow(this, 0, 0, Constant.getShareTitle(bean.getData().getAuctionname()), "两三分钟", bean.getData().getShareurl(), bean.getData().getVideopic(), bean.getData().getVideoid() + "", "", "", "");
            }
        }

    }

    //视频点赞
    private void likeOnClick() {
        // Toggles at once without waiting for the server: icon, colour and count change, e.g. 99
        // becomes 100 on like and back to 99 on unlike, and the request passes 0 to like and 1 to
        // unlike. Type 3 targets tao_id, other types videoId. Nothing happens while bean is null.
        if (bean != null) {
            if (likeFlag == 0) {
                like_img.setImageResource(R.drawable.video_like_press);
                like_text.setTextColor(Color.parseColor("#f85959"));
                dianzhan_num = dianzhan_num + 1;
                like_text.setText(CommonTools.formatNum(dianzhan_num));
                likeFlag = 1;
                if (videoType == 3) {
                    HttpApi.changeLike(this, String.valueOf(tao_id), 0);
                } else {
                    HttpApi.changeLike(this, String.valueOf(videoId), 0);
                }
                jcVideoPlayer.setLikeImg(1);
            } else {
                like_img.setImageResource(R.drawable.like_click_icon);
                dianzhan_num = dianzhan_num - 1;
                like_text.setText(CommonTools.formatNum(dianzhan_num));
                like_text.setTextColor(Color.parseColor("#666666"));
                likeFlag = 0;
                if (videoType == 3) {
                    HttpApi.changeLike(this, String.valueOf(tao_id), 1);
                } else {
                    HttpApi.changeLike(this, String.valueOf(videoId), 1);
                }
                jcVideoPlayer.setLikeImg(0);
            }

        }
    }


    SensorManager sensorManager;
    // activity里用传感器判断
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListenerAd;

    /**
     * Marks the screen as in the background so playAdVideo and loadVideoInfo do not start
     * playback, and removes both sensor listeners until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isActivityShow = false;
        sensorManager.unregisterListener(sensorEventListenerVideo);
        sensorManager.unregisterListener(sensorEventListenerAd);
        try {
            // The main player is paused in state 1, 2, 3 or 5 and set to 5; exceptions are printed
            // and ignored.
            if (2 == jcVideoPlayer.getState() || 5 == jcVideoPlayer.getState() || 1 == jcVideoPlayer.getState() || 3 == jcVideoPlayer.getState()) {
                fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.pause();
                jcVideoPlayer.setUiWitStateAndScreen(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The ad is paused only while isAdPlaying is set, and its countdown is paused for
        // onRestart to resume.
        if (2 == ad_video.getState() || 5 == ad_video.getState() || 1 == ad_video.getState() || 3 == ad_video.getState()) {
            if (isAdPlaying) {
                JCMediaManager.instance().mediaPlayer.pause();
                ad_video.setCurrentState(5);
                ad_video.countDownButtonPause();
            }
        }
    }

    fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.JCAutoFullscreenListener sensorEventListenerVideo;

    /**
     * Both libraries' auto-fullscreen listeners are registered on the accelerometer at normal
     * rate; sensorManager must already exist from initHeadView.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActivityShow = true;
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListenerVideo, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(sensorEventListenerAd, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * Pauses only in state 2, unlike onPause, which also handles states 1, 3 and 5; exceptions are
     * ignored.
     */
    private void videoPause() {
        try {
            if (2 == jcVideoPlayer.getState()) {
                fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.pause();
                jcVideoPlayer.setUiWitStateAndScreen(5);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Releases the players of both libraries and unregisters from EventBus, matching the register
     * call in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The ad library's backPress goes first and a true result consumes the press; then the watch
     * position is posted and the main library's backPress gets its chance; only if neither
     * consumes it does the activity close.
     */
    @Override
    public void onBackPressed() {
        try {
            if (JCVideoPlayer.backPress()) {
                return;
            } else {
                postVideoPlayPostion(false);
                if (fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.backPress()) {
                    return;
                }

                super.onBackPressed();
                //跳转到首页
                if (AppManager.getInstance().getActivitySize() == 1) {
                    startActivity(new Intent(VideoDetailsActivity.this, MainActivity.class));
                } else {
                    // The play count is sent back only when the screen was opened from a list
                    // position, the count is known and autoplay never advanced.
                    if (list_postion != -1 && play_count != 0 && auto_postion == 0)//首页的自动播放跳过计数
                    {
                        EventBus.getDefault().post(new HomeRefreshPlayCountEvent(from, play_count, list_postion));
                    }
                }

            }
        } catch (Exception e) {
            // Any exception on the way just finishes the activity.
            finish();
        }
    }


    //视频播放位置进行提交
    private void postVideoPlayPostion(boolean isPlayComlete) {
        // Sends the watched share as a percentage string. Completion sends "100.00"; otherwise
        // position over duration is rounded to four decimals and multiplied by 100, so 30000 of
        // 120000 gives 0.25 and "25.0". A zero position or duration sends "1", a string over five
        // characters keeps its first four, e.g. "66.66999" becomes "66.6", and an exception before
        // assignment leaves "1".
        String play_postion = "1";
        try {
            DecimalFormat df = new DecimalFormat("0.0000");
            df.format((float) jcVideoPlayer.getCurrentPositionWhenPlaying() / jcVideoPlayer.getDuration());
            if (!isPlayComlete) {
                if (jcVideoPlayer.getCurrentPositionWhenPlaying() != 0 && jcVideoPlayer.getDuration() != 0) {
                    double postion = Double.parseDouble(df.format((double) jcVideoPlayer.getCurrentPositionWhenPlaying() / (double) jcVideoPlayer.getDuration()));
                    play_postion = (100 * postion) + "";
                    if (play_postion.length() > 5) {
                        play_postion = play_postion.substring(0, 4);
                    }
                } else {
                    play_postion = "1";
                }
            } else {
                play_postion = "100.00";
            }


        } catch (Exception e) {

        }
        HttpApi.insertWatchRecord(UserInfoUtils.getUid(this), String.valueOf(videoId), play_postion, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }


    //上传评论内容
    private void postPingLun(String content, String replayuserid, String atusers) {
        // A ChangeLikeEvent for this video goes out before the post is sent, whatever its outcome.
        // On success the list is cleared and reloaded from page 1 with isRefresh set; other
        // statuses show the server's message.
        EventBus.getDefault().post(new ChangeLikeEvent(String.valueOf(videoId), 0, 1));
        OkHttpUtils
                .post()
                .url(AddressApi.postEvaluate())
                .addParams("userid", UserInfoUtils.getUid(this))
                .addParams("videoid", videoId + "")
                .addParams("replayuserid", replayuserid)
                .addParams("atusers", atusers)
                .addParams("evaluateConten", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(VideoDetailsActivity.this, "服务异常，请重试！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PostPingLunBean bean = JSON.parseObject(response, PostPingLunBean.class);
                        if (bean.getStatus() == 1) {
                            Toast.makeText(VideoDetailsActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
                            isRefresh = true;
                            pageCount = 1;
                            mDataAdapter.clear();
                            loadData(videoId);
                        } else {
                            Toast.makeText(VideoDetailsActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Back-key events other than ACTION_UP are offered to the main library's backPress; a consumed
     * one ends dispatch, everything else takes the default path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 监听返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                if (fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.backPress()) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void showDialog() {
        AlertDialog.Builder telDialog =
                new AlertDialog.Builder(this);
        telDialog.setTitle("提示");
        telDialog.setMessage("您确认将宝贵的一票投给该用户吗？" + "\n\n" + "该活动只能投票给一位参与用户！" + "\n\n" + "确认后您将无法继续投票！");
        telDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Confirming updates the vote count locally, notifies other screens with
                // ActDetailsRefreshEvent and sends the vote with the current videoId and
                // activityid; cancelling does nothing.
                isVote = 1;
                voteSize = voteSize + 1;
                intiVote();
                Toast.makeText(VideoDetailsActivity.this, "投票成功！", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new ActDetailsRefreshEvent(String.valueOf(videoId)));
                postActivityLike();
            }
        });
        telDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        telDialog.show();
    }


    public void intiVote() {
        vote_layout.setVisibility(View.VISIBLE);
        vote_size.setText(CommonTools.formatNum(voteSize) + "票");
    }


    /**
     * Sends the vote with the device id; only a network error is shown, as a toast.
     */
    private void postActivityLike() {
        OkHttpUtils.post().url(AddressApi.postActivityLike(String.valueOf(videoId), activityid, CommonTools.getDeviceId(this)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(VideoDetailsActivity.this, "网络异常，请重试！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });

    }


    /**
     * The picked list is accepted when the result code is 99 and data is present; it is stored in
     * data and forwarded to mSetViewTag when that is set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 99 && data != null) {
            this.data = (List<HashMap<String, String>>) data.getExtras().getSerializable("data");
            if (mSetViewTag != null) {
                mSetViewTag.setTag(this.data);
            }
        }
    }

    //评论刷新
    public void onEventMainThread(VideoDetailsCommentRefreshEvent videoDetailsCommentRefreshEvent) {
        // Reloads comments from page 1 with isRefresh set, so the first non-empty page replaces
        // the list and an empty one clears it.
        pageCount = 1;
        isRefresh = true;
        loadData(videoId);
    }


    /**
     * Pauses the main player in state 1, 2 or 3, sets state 5 and asks whether to continue;
     * continuing clicks start, stopping leaves it paused.
     */
    public void onEventMainThread(WifiDisconnectEvent wifiDisconnectEvent) {
        try {
            if (2 == jcVideoPlayer.getState() || 1 == jcVideoPlayer.getState() || 3 == jcVideoPlayer.getState()) {
                fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.pause();
                jcVideoPlayer.setUiWitStateAndScreen(5);
                new android.app.AlertDialog.Builder(VideoDetailsActivity.this).setMessage("正在使用非WiFi网络，播放将产生流量费用。").setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jcVideoPlayer.startButton.performClick();
                    }
                }).setNegativeButton("停止播放", null).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A screen value of 2 sets isFullScreen; any other value clears it.
     */
    public void onEventMainThread(VideoScreenEvent videoScreenEvent) {
        if (videoScreenEvent.getScreen() == 2) {
            isFullScreen = true;
        } else {
            isFullScreen = false;
        }
    }

    /**
     * Set by playAdVideo and cleared when an ad ends or is skipped; onPause and onRestart pause
     * and resume the ad only while it is true.
     */
    private boolean isAdPlaying = true;//是否正在播放广告
    private boolean mCurrentPlayingAdIsTheEnd = false;//表示 当前播放的广告属于后置广告，后置广告要在视频资源结束后触发


    //切换视频为全屏时时的处理
    public void onEventMainThread(String msg) {
        // String events on the bus drive the fullscreen and ad paths. After an ad ends in
        // fullscreen, a pre-roll starts the main video in fullscreen, while a post-roll repeats
        // the steps of skipLastAdVideo and ends in autoPlay.
        if (msg.equals("AdAutoCompleteFullScreen"))//广告播放完了切换屏幕
        {
            if (!mCurrentPlayingAdIsTheEnd)//播放前置广告完了切换为全屏
            {
                isAdPlaying = false;
                ad_video.setVisibility(View.GONE);
                if (ad_video.helper != null) {
                    ad_video.countDownButtonCancel();
                }
                jcVideoPlayer.setVisibility(View.VISIBLE);
                jcVideoPlayer.startButton.performClick();
                jcVideoPlayer.onEvent(7);
                jcVideoPlayer.startWindowFullscreen();


                JCVideoPlayer.releaseAllVideos();
            } else if (mCurrentPlayingAdIsTheEnd) {
                mCurrentPlayingAdIsTheEnd = false;
                isAdPlaying = false;
                ad_video.setVisibility(View.GONE);
                ad_video.countDownButtonCancel();
                jcVideoPlayer.setVisibility(View.VISIBLE);
                JCVideoPlayer.releaseAllVideos();
                autoPlay();

            }
        } else if (msg.equals("VideoAutoCompleteFullScreen"))//视频播放完成之后切换为全屏
        {
            // Fullscreen counterpart of videoComplete: same ad choice, but the post-roll also
            // opens in fullscreen, and autoPlay runs only when the field isAuto is 0.
            if (ad_info == null || ad_info.size() == 0) {
                if(isAuto == 0) {
                    autoPlay();
                }
            } else if (ad_info.size() == 1) {
                if (ad_video_postion.equals(AD_VIDEO_POSTION_LAST)) {
                    mCurrentPlayingAdIsTheEnd = true;
                    playAdVideo(ad_info.get(0).getAdtime(), ad_info.get(0).getAdplaytime(), ad_info.get(0).getAdpicture(), AD_VIDEO_POSTION_LAST_INT, ad_info.get(0).getAdurl(), ad_info.get(0).getAdid());

                    ad_video.onEvent(7);
                    ad_video.resetCountDownButtonHelper();
                    ad_video.startWindowFullscreen();
                } else {
                    if (isAuto == 0) {
                        autoPlay();
                    }
                }
            } else {
                mCurrentPlayingAdIsTheEnd = true;
                playAdVideo(ad_info.get(ad_last_video_postion).getAdtime(), ad_info.get(ad_last_video_postion).getAdplaytime(), ad_info.get(ad_last_video_postion).getAdpicture(), AD_VIDEO_POSTION_LAST_INT, ad_info.get(ad_last_video_postion).getAdurl(), ad_info.get(ad_last_video_postion).getAdid());

                ad_video.onEvent(7);
                ad_video.resetCountDownButtonHelper();
                ad_video.startWindowFullscreen();
            }
        }
        else if (msg.startsWith("#OpenAdUrl#")) {
            // The text after "#OpenAdUrl#" is the ad link; with one ad its metadata is used, with
            // two the link is compared with ad 0's adurl and ad 1 is used on a mismatch.
            String adWebUrl = msg.substring("#OpenAdUrl#".length(), msg.length());
            if (!TextUtils.isEmpty(adWebUrl)) {
                if (ad_info.size() == 1) {
                    CommonTools.openWebView(this, "ad", adWebUrl, ad_info.get(0).getAdtitle(), ad_info.get(0).getAdid() + "", "2", ad_info.get(0).getAdtype());
                } else {
                    if (adWebUrl.equals(ad_info.get(0).getAdurl())) {
                        CommonTools.openWebView(this, "ad", adWebUrl, ad_info.get(0).getAdtitle(), ad_info.get(0).getAdid() + "", "2", ad_info.get(0).getAdtype());
                    } else {
                        CommonTools.openWebView(this, "ad", adWebUrl, ad_info.get(1).getAdtitle(), ad_info.get(1).getAdid() + "", "2", ad_info.get(1).getAdtype());
                    }

                }
            }
        }

        else if (msg.startsWith("#CloseAdClicked#")) {
            // The suffix is the ad position. When the ad library's backPress consumes the event,
            // skipAdVideo runs whatever the position; otherwise "0" means pre-roll and goes to
            // skipAdVideo, any other value to skipLastAdVideo.
            String ad_postion = msg.substring("#CloseAdClicked#".length(), msg.length());
            if (JCVideoPlayer.backPress()) {
                skipAdVideo();
            } else {
                if ("0".equals(ad_postion))//是前置广告
                {
                    skipAdVideo();
                } else {
                    skipLastAdVideo();
                }
            }
        }
        else if(msg.equals("#*restart*#")){
            // "#*restart*#" runs the same ad resume and info reload as a return from the
            // background.
            onRestart();
        }

    }


    //viewpage
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        /**
         * One tab title per page of episodes from teleplayTitle; video_type picks the fragment
         * class and teleplayid reaches only type 2 fragments.
         */
        ArrayList<String> title = new ArrayList<>();
         int video_type;
        String teleplayid;


        public TabPageIndicatorAdapter(FragmentManager fm, ArrayList<String> title, int video_type, String teleplayid) {
            super(fm);
            this.title = title;
            this.video_type = video_type;
            this.teleplayid = teleplayid;
        }


        @Override
        public Fragment getItem(int position) {
            // Type 1 pages get only their title; other types also get a page number counted from
            // 1, so position 0 becomes "1", and teleplayid.
            if (video_type == 1) {
                Fragment fragment = new VideoSizeFragment();
                Bundle args = new Bundle();
                args.putString("arg", title.get(position));
                fragment.setArguments(args);
                return fragment;
            } else {
                Fragment fragment = new VideoVarietyFragment();
                Bundle args = new Bundle();
                args.putString("arg", title.get(position));
                args.putString("position", (position + 1) + "");
                args.putString("teleplayid", teleplayid);
                fragment.setArguments(args);
                return fragment;
            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the list: with 15 titles, position 17 maps to
            // title 2.
            return title.get(position % title.size()).toString();
        }

        @Override
        public int getCount() {
            return title.size();
        }
    }


}
