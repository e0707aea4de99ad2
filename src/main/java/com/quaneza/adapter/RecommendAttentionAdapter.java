/*
 * Binds a list of video-feed entries to rows of one shared layout, switching each row between a
 * video post and an advertisement by the entry's advertisement type. Video rows set up the JC
 * player, a spinning circular cover and the counts. Taps on them for like, follow, share, comment,
 * cover, title and avatar either change the bound bean in place or start another screen. Whenever
 * like or follow state changes, setVideoInfo copies the bean into the player so its overlay
 * matches the row. Ad rows show either a picture or a video. Playback progress and completion are
 * reported through insertWatchRecord, and the last row shows a refresh button that calls the
 * listener set by addClickRefresh.
 */
package com.quaneza.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.VideoAttentionTypeListBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.ShowTemplateActivity;
import com.quaneza.utils.AdDialog;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.Constant;
import com.quaneza.utils.ImageLoader;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.ReportUtils;
import com.quaneza.utils.RewardDialog;
import com.quaneza.utils.ShareUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.VideoTypeListBean;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * The list items are held in mDataList from ListBaseAdapter, and mContext is the context field
 * that the constructor fills. The adapter changes items directly, for example like flag, praise
 * count and follow flag, so a later rebind of the same position shows the changed state.
 */
public class RecommendAttentionAdapter extends ListBaseAdapter<VideoAttentionTypeListBean.DataBean.ListBean> {
    /**
     * Passed unchanged to every CommonTools.openVideoDetaisl call so the detail screen receives
     * the caller's source value.
     */
    private String from;
    /**
     * Called with no null check when the refresh row is tapped, so addClickRefresh must be called
     * before that row can appear.
     */
    private OnRefreshListener refreshListener;
    private LayoutInflater mLayoutInflater;
    public static final int VIDEO_TYPE = 0; //视频正常
    public static final int AD_TYPE = 1;//广告

    /**
     * Pattern "##0.00" gives at least one integer digit and exactly two decimals, so 0.5 becomes
     * "0.50" and 75 becomes "75.00". This matches the "100.00" string sent on completion.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");

    /**
     * Keeps the inflater built from the same context that is later used for image loading, dialogs
     * and starting activities.
     */
    public RecommendAttentionAdapter(Context context, String from) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.from = from;
    }

    public void addClickRefresh(OnRefreshListener listener) {
        this.refreshListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates list_item_home regardless of viewType, and onBindViewHolder switches
        // its video and ad sections through visibility.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.list_item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The bean is captured as final by every listener below, so clicks change this same object
        // in mDataList rather than a copy.
        final VideoAttentionTypeListBean.DataBean.ListBean item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_video_title_item_home.setText(item.getVideoname());
        // Only picture ads set an item_layout listener, so clearing it first keeps a recycled
        // holder from carrying an ad's click action into a video row.
        viewHolder.item_layout.setOnClickListener(null);
//0表示正常视频 1 表示广告
        if (item.getAdvertisementType() == 0) {
            // A recycled holder may still run the infinite rotation from its earlier bind;
            // cancelling it stops two animators from driving cd_layout's rotation at once.
            if (viewHolder.mCircleAnimator != null) {
                viewHolder.mCircleAnimator.cancel();
            }
            // Rotates the cover circle from 0 to 360 degrees over 3000 ms at constant speed, and
            // restarts from 0 with no end. The animator is kept on the holder so the next bind can
            // cancel it.
            ObjectAnimator mCircleAnimator = ObjectAnimator.ofFloat(viewHolder.cd_layout, "rotation", 0, 360);
            viewHolder.mCircleAnimator = mCircleAnimator;
            mCircleAnimator.setDuration(3000);
            mCircleAnimator.setInterpolator(new LinearInterpolator());
            mCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mCircleAnimator.setRepeatMode(ValueAnimator.RESTART);
            mCircleAnimator.start();

            // Shows the video section and hides the ad section; the player is shown and the ad
            // picture hidden, because an ad bind may have left the opposite state.
            viewHolder.video_layout.setVisibility(View.VISIBLE);
            viewHolder.ad_layout.setVisibility(View.GONE);
            viewHolder.mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
            viewHolder.mJcVideoPlayerStandard.setVideoType(6);
            viewHolder.video_img.setVisibility(View.GONE);
            //用户图标
            ImageLoader.loadCircle(mContext, item.getPublishuserpic(), viewHolder.user_icon);
            //封面
            ImageLoader.loadCircle(mContext, item.getSubjectcover(), viewHolder.iv_cd);
            // Null or empty nicknames become an empty string. Nicknames longer than 8 characters
            // are cut to the first 8 and "..." is added, so a 10-character name shows as 8
            // characters plus "...".
            String tizhuName = item.getPublishusernick();
            if (TextUtils.isEmpty(tizhuName)) {
                tizhuName = "";
            } else {
                if (tizhuName.length() > 8) {
                    tizhuName = tizhuName.substring(0, 8) + "...";
                }
            }
            //昵称
            viewHolder.tizhu_name.setText(tizhuName);

            //播放量
            viewHolder.tv_play_count.setText(CommonTools.formatNum(item.getPlaycount()) + "次观看");

            // Points the player at this entry's video URL and time; the cover picture is loaded
            // into its thumbImageView further down.
            viewHolder.mJcVideoPlayerStandard.setUp(item.getVideourl(), item.getTime(), 1,
                    "");
            //设置 视频信息
            viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));

            //设置 评论  点赞
            viewHolder.tv_comment_count.setText(CommonTools.formatNum(item.getTreadcount()));
            // The value formatted for tv_comment_count is the tread count, while the like count
            // comes from the praise count.
            viewHolder.tv_like_count.setText(CommonTools.formatNum(item.getPraisecount()));

            //加载视频封面
            Glide.with(mContext)
                    .load(item.getVideopic())
                    .placeholder(R.drawable.default_imag2)
                    .centerCrop()
                    .dontAnimate()
                    .into(viewHolder.mJcVideoPlayerStandard.thumbImageView);
            //设置有无封面圈圈
            if (item.getSubjectid() != 0) {
                // The spinning cover is shown only when the entry has a non-zero subject id, but
                // the rotation animator above starts either way.
                viewHolder.cd_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cd_layout.setVisibility(View.GONE);
            }
            //设置是否关注，0 表示未关注，1表示已关注
            if ("0".equals(item.getUaflag())){
                // The follow button appears only when uaflag is exactly "0"; null or any other
                // value hides it, because "0".equals(null) is false.
                viewHolder.iv_add.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_add.setVisibility(View.GONE);
            }
            //设置 点赞图标
            if ("0".equals(item.getLikeflag())){
                // uaflag "0" maps to the good_s icon and any other value to good_n.
                // processLikeClick uses the same mapping when it flips the flag.
                viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_s);
            }else {
                viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_n);
            }

            //点击封面圈圈
            viewHolder.cd_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The template screen opens only when UserInfoUtils.isLogin returns true;
                    // otherwise this tap does nothing here.
                    if (UserInfoUtils.isLogin(mContext)) {
                        // Any exception while pausing, such as a missing media player, is only
                        // printed, and the template activity still starts.
                        try {
                            // 播放中、暂停、准备中或缓冲中时先暂停
                            if (2 == viewHolder.mJcVideoPlayerStandard.getState() ||
                                    5 == viewHolder.mJcVideoPlayerStandard.getState() ||
                                    1 == viewHolder.mJcVideoPlayerStandard.getState() ||
                                    3 == viewHolder.mJcVideoPlayerStandard.getState()) {
                                JCMediaManager.instance().mediaPlayer.pause();
                                // Moves the player UI into state 5, the same value that the
                                // comment button's handler treats as having a resumable position.
                                viewHolder.mJcVideoPlayerStandard.setUiWitStateAndScreen(5);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(mContext, ShowTemplateActivity.class);
                        // subjectid is sent as a String extra, while activityid and activityname
                        // are passed as the bean returns them.
                        intent.putExtra("subjectid", String.valueOf(item.getSubjectid()));
                        intent.putExtra("activityid", item.getActivityid());
                        intent.putExtra("activityname", item.getActivityname());
                        mContext.startActivity(intent);

                    }
                }
            });

            //点击点赞图标
            viewHolder.iv_like_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the icon and the count text use processLikeClick, so either tap toggles
                    // the like the same way.
                    processLikeClick(item, viewHolder, position);
                }
            });
            //点击点赞数目
            viewHolder.tv_like_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processLikeClick(item, viewHolder, position);
                }
            });
            //视屏分享
            viewHolder.mJcVideoPlayerStandard.setShareOnClickListener(new JCVideoPlayerStandard.ViderShareListener() {
                @Override
                public void onShareClick() {
                    //视频分享上报
                    ReportUtils.setReportInfo(item.getAuctionid() + "", item.getVideoid() + "", "0");
                    // This share from the player overlay calls the shareViewShow overload without
                    // the boolean, whereas the share_layout handler passes true.
                    ShareUtils.shareViewShow(mContext, 0, 0,
                            Constant.getShareTitle(item.getPublishusernick()),
                            "两三分钟", item.getShareurl(),
                            item.getVideopic(), item.getVideoid() + "",
                            "", "", "");
                }
            });


            //点击评论图标
            viewHolder.rl_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("zhqw", "currentState : " + viewHolder.mJcVideoPlayerStandard.getState());
                    // The current play position is passed only when the player state is 5; in any
                    // other state -1 is sent, so the detail screen gets no start point.
                    int selectedTime = -1;
                    if (viewHolder.mJcVideoPlayerStandard.getState() == 5) {
                        selectedTime = viewHolder.mJcVideoPlayerStandard.getCurrentPositionWhenPlaying();
                    }
                    // Unlike the title tap, this call adds selectedTime as the last argument.
                    CommonTools.openVideoDetaisl(mContext, item.getVideoid(), item.getVideourl(), 0, item.getVideotype(), false, position, from, item.getPasteradlist(), selectedTime);

                }
            });

            //添加重新刷新按钮
            if ((position + 1) == getNum()) {
                // Only the row whose position plus one equals getNum() shows the refresh button;
                // with getNum() returning 5, that is position 4.
                viewHolder.refresh_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.refresh_layout.setVisibility(View.GONE);
            }
            //点击加关注
            viewHolder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserInfoUtils.isLogin(mContext)) {
                        // The button is hidden and uaflag set to "1" before the request runs, and
                        // nothing here checks the result of HttpApi.userAttention.
                        viewHolder.iv_add.setVisibility(View.GONE);
                        item.setUaflag("1");
                        HttpApi.userAttention( UserInfoUtils.getUid(mContext),item.getAuctionid()+"", 0, 0);
                        //设置 视频信息
                        viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));
                    }
                }
            });
            //点击刷新
            viewHolder.refresh_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refresh handling is left entirely to the listener from addClickRefresh.
                    refreshListener.onClick();
                }
            });
            //点击标题进入详情
            viewHolder.tv_video_title_item_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonTools.openVideoDetaisl(mContext, item.getVideoid(), item.getVideourl(), 0, item.getVideotype(), false, position, from, item.getPasteradlist());
                }
            });
            //用户图标点击进入用户详情
            viewHolder.user_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video rows open the user page by userid, while the ad icon at the end uses
                    // auctionid instead.
                    CommonTools.openNorUserDetails(mContext, item.getUserid() + "", "0");
                }
            });
            //点击分享打开分享界面
            viewHolder.share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //视频分享上报
                    ReportUtils.setReportInfo(item.getAuctionid() + "", item.getVideoid() + "", "0");
                    ShareUtils.shareViewShow(mContext, 0, 0,
                            Constant.getShareTitle(item.getPublishusernick()),
                            "两三分钟", item.getShareurl(),
                            item.getVideopic(), item.getVideoid() + "",
                            true, "", "", "");
                }
            });
            //设置视频播放状态改变回调
            viewHolder.mJcVideoPlayerStandard.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onAutoComplete() {
                    //播放完成调用 100%
                    if (item.getAdvertisementType() == 0) {
                        // Completion sends "100.00", the same two-decimal form that mDecimalFormat
                        // produces for partial progress.
                        insertWatchRecord(String.valueOf(item.getVideoid()), "100.00");
                    }
                }

                @Override
                public void onRelease() {

                }
            });
//设置视频播放快完成的时候调用
            viewHolder.mJcVideoPlayerStandard.setOnPreCompletionListener(new JCVideoPlayerStandard.OnPreCompletionListener() {
                @Override
                public void onPreCompletion(int currentPosition, int duration) {
                    if (item.getAdvertisementType() == 0) {
                        // Requires a positive position and duration and a position not past the
                        // end. This avoids division by zero and keeps the percent between 0 and
                        // 100.
                        if (currentPosition > 0 && duration > 0 && currentPosition <= duration) {
                            // Multiplying by 100f makes the division floating point: 45000 ms of
                            // 60000 ms gives 75.0, sent as "75.00".
                            String playPercent = mDecimalFormat.format(currentPosition * 100f / duration);
                            insertWatchRecord(String.valueOf(item.getVideoid()), playPercent);
                        }
                    }

                }
            });
            //广告
        } else if (item.getAdvertisementType() == 1) {
            // Ad rows hide the whole video section and show ad_layout, with the ad title in
            // ad_name.
            viewHolder.video_layout.setVisibility(View.GONE);
            viewHolder.ad_layout.setVisibility(View.VISIBLE);
            viewHolder.ad_name.setText(item.getAdtitle());
            //点击关闭广告
            viewHolder.delect_ad_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button's screen y coordinate, location[1], is passed to
                    // AdDialog.builder, presumably so the dialog is placed near the tapped button.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    AdDialog dialog = new AdDialog(mContext, String.valueOf(item.getAdid()));
                    dialog.builder(location[1]);
                    dialog.show();
                    dialog.addClickConfirm(new AdDialog.OnConfirmListener() {
                        @Override
                        public void onClick() {
                            // On confirm, the entry at the position captured when this row was
                            // bound is removed, and the whole list is redrawn.
                            mDataList.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            // adtype 0 is handled as a picture ad in video_img, and adtype 1 as a video ad in the
            // player.
            if (item.getAdtype() == 0) {
                Glide.with(mContext)
                        .load(item.getAdpicture())
                        .placeholder(R.drawable.default_imag2)
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.default_imag2)
                        .into(viewHolder.video_img);
                viewHolder.mJcVideoPlayerStandard.setVisibility(View.GONE);
                viewHolder.video_img.setVisibility(View.VISIBLE);
                viewHolder.ad_icon.setVisibility(View.GONE);
                // A tap on the picture opens the ad URL in a web view with source "ad" and type
                // "2". Null or empty URLs are ignored.
                viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null or empty ad URL skips the web view.
                        if (!TextUtils.isEmpty(item.getAdurl())) {
                            CommonTools.openWebView(mContext, "ad", item.getAdurl(), item.getAdtitle(), item.getAdid() + "", "2", item.getAdtype());
                        }
                    }
                });
            } else if (item.getAdtype() == 1) {
                viewHolder.mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
                viewHolder.video_img.setVisibility(View.GONE);
                viewHolder.ad_icon.setVisibility(View.VISIBLE);
                ImageLoader.loadCircle(mContext, item.getUserpic(), viewHolder.ad_icon);
                // Empty listeners replace any share, state and pre-completion listeners left by an
                // earlier video bind of this holder. This keeps taps and playback on the ad from
                // sharing or sending watch records.
                viewHolder.mJcVideoPlayerStandard.setShareOnClickListener(new JCVideoPlayerStandard.ViderShareListener() {
                    @Override
                    public void onShareClick() {
                    }
                });
                viewHolder.mJcVideoPlayerStandard.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onAutoComplete() {
                    }

                    @Override
                    public void onRelease() {
                    }
                });
                viewHolder.mJcVideoPlayerStandard.setOnPreCompletionListener(new JCVideoPlayerStandard.OnPreCompletionListener() {
                    @Override
                    public void onPreCompletion(int currentPosition, int duration) {
                    }
                });
                // The ad video plays from the entry's videourl, and its thumbnail comes from
                // adpicture rather than videopic.
                viewHolder.mJcVideoPlayerStandard.setUp(item.getVideourl(), item.getTime(), 1,
                        "");
                //加载视频封面
                Glide.with(mContext)
                        .load(item.getAdpicture())
                        .placeholder(R.drawable.default_imag2)
                        .centerCrop()
                        .dontAnimate()
                        .into(viewHolder.mJcVideoPlayerStandard.thumbImageView);
                viewHolder.ad_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ad icons open the user page by auctionid, not userid.
                        CommonTools.openNorUserDetails(mContext, item.getAuctionid() + "", "0");
                    }
                });
                viewHolder.ad_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //广告地址为视频id时进入视频详情
                        int videoid = -1;
                        try {
                            // adurl is treated as a video id only when it parses as an int. "123"
                            // opens video 123, while a web address throws, falls back to -1 and
                            // opens nothing. A literal "-1" is skipped as well.
                            videoid = Integer.parseInt(item.getAdurl());
                        } catch (Exception e) {
                            videoid = -1;
                        }
                        if (videoid != -1) {
                            CommonTools.openVideoDetaisl(mContext, videoid, item.getVideourl(), 0, item.getVideotype(), false, position, from, item.getPasteradlist());
                        }
                    }
                });
            }
        }
        //点击打赏
        viewHolder.mJcVideoPlayerStandard.setOnPlayerButtonClickListener(new JCVideoPlayerStandard.OnPlayerButtonClickListener() {
            @Override
            public void onRewardClick() {
                //UserId为0时使用AuctionId
                String otherid = "";
                // Set on every row, ads included. With userid 0 and auctionid 57, otherid becomes
                // "57"; any non-zero userid is used as is.
                if (item.getUserid() == 0) {
                    otherid = item.getAuctionid() + "";
                } else {
                    otherid = item.getUserid() + "";
                }
                // The dialog receives the chosen user id and the video id as strings, then is
                // built and shown at once.
                RewardDialog rewardDialog = new RewardDialog(mContext, otherid, item.getVideoid() + "");
                rewardDialog.build().show();
            }
        });
    }

    /**
     * Toggles the like state on the bean and in the row with no server result check. With
     * praisecount 10 and likeflag "0", the count becomes 9, the flag becomes "1" and changeLike is
     * sent 1. From any other flag, the count becomes 11, the flag becomes "0" and changeLike is
     * sent 0.
     */
    private void processLikeClick(VideoAttentionTypeListBean.DataBean.ListBean item, ViewHolder viewHolder, int position) {
        if (("0").equals(item.getLikeflag())) {//已点赞的情况下
            //将图标变为灰色
            viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_n);
            //–1
            item.setPraisecount(item.getPraisecount() - 1);
            viewHolder.tv_like_count.setText(CommonTools.formatNum(item.getPraisecount()));
            //标记取消
            item.setLikeflag("1");
            // The second argument mirrors the new flag value: 1 when leaving "0", 0 when entering
            // it.
            HttpApi.changeLike(mContext, item.getVideoid() + "", 1);
            // The player overlay keeps its own VideoTypeListBean, so it gets a fresh copy holding
            // the changed flag and count.
            viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));
        } else {//未点赞的情况下
            //将图标变为红色
            viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_s);
            //+1
            item.setPraisecount(item.getPraisecount() + 1);
            viewHolder.tv_like_count.setText(CommonTools.formatNum(item.getPraisecount()));
            //标记点赞
            item.setLikeflag("0");
            HttpApi.changeLike(mContext, item.getVideoid() + "", 0);
            viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));
        }
    }

    /**
     * Sends the watched percent string for the current user's id; both callbacks are empty, so
     * failures and responses are ignored.
     */
    private void insertWatchRecord(String videoid, String wathMin) {
        HttpApi.insertWatchRecord(UserInfoUtils.getUid(mContext), videoid, wathMin, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }


    /**
     * Builds a new VideoTypeListBean on each call by copying the listed fields from the entry and
     * adding the row position. This is why every state change calls it again rather than editing
     * an earlier result.
     */
    private VideoTypeListBean setVideoInfo(VideoAttentionTypeListBean.DataBean.ListBean item, int postion) {
        VideoTypeListBean videoTypeListBean = new VideoTypeListBean();
        //用户昵称
        videoTypeListBean.setAuctionname(item.getPublishusernick());
        //用户id
        videoTypeListBean.setAuctionid(item.getAuctionid());
        //是否点赞
        videoTypeListBean.setLikeflag(item.getLikeflag());
        //评论数
        videoTypeListBean.setTreadcount(item.getTreadcount());
        //点赞数
        videoTypeListBean.setPraisecount(item.getPraisecount());
        //头像
        videoTypeListBean.setAuctionPic(item.getPublishuserpic());
        //视频id
        videoTypeListBean.setVideoid(item.getVideoid());
        //是否关注
        videoTypeListBean.setUaflag(item.getUaflag());
        //活动名称
        videoTypeListBean.setActivityname(item.getActivityname());
        //主题id
        videoTypeListBean.setSubjectid(item.getSubjectid());
        //主题封面
        videoTypeListBean.setSubjectcover(item.getSubjectcover());
        //分享地址
        videoTypeListBean.setShareurl(item.getShareurl());
        //分享视频封面
        videoTypeListBean.setVideopic(item.getVideopic());
        //视频名称
        videoTypeListBean.setVideoname(item.getVideoname());
        //列表位置
        videoTypeListBean.setPostion(postion);
        return videoTypeListBean;
    }

    /**
     * Receives the tap on the last row's refresh button; it is the only adapter callback exposed
     * to the owner.
     */
    public interface OnRefreshListener {
        void onClick();
    }


    /**
     * Looks up every view of list_item_home once per holder; both video and ad binds reuse the
     * same references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        JCVideoPlayerStandard mJcVideoPlayerStandard;
        TextView tizhu_name, tv_comment_count, tv_like_count, tv_play_count;
        ImageView iv_like_icon, iv_add, video_img;
        AutoFrameLayout cd_layout, item_layout;
        TextView tv_video_title_item_home;
        CircleImageView iv_cd, user_icon;
        View rl_comment, iv_comment;
        AutoRelativeLayout refresh_layout, share_layout, video_layout, ad_layout, delect_ad_layout;
        CircleImageView ad_icon;
        TextView ad_name;
        /**
         * Holds the rotation animator of the latest video bind so onBindViewHolder can cancel it
         * when the holder is reused.
         */
        ObjectAnimator mCircleAnimator;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cd = (CircleImageView) itemView.findViewById(R.id.iv_cd);//封面圈圈
            rl_comment = itemView.findViewById(R.id.rl_comment);//评论父布局
            iv_comment = itemView.findViewById(R.id.iv_comment);//评论图标
            iv_like_icon = (ImageView) itemView.findViewById(R.id.iv_like_icon);//点赞图标
            iv_add = (ImageView) itemView.findViewById(R.id.iv_add);//加关注
            tv_like_count = (TextView) itemView.findViewById(R.id.tv_like_count);//点赞数目
            tv_video_title_item_home = (TextView) itemView.findViewById(R.id.tv_video_title_item_home);//视频名称
            tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);//评论数
            cd_layout = (AutoFrameLayout) itemView.findViewById(R.id.cd_layout);//封面圈圈
            tv_play_count = (TextView) itemView.findViewById(R.id.tv_play_count);//播放量
            // The nickname field reads from the tv_user_name view id.
            tizhu_name = (TextView) itemView.findViewById(R.id.tv_user_name);//提主昵称
            user_icon = (CircleImageView) itemView.findViewById(R.id.user_icon);//用户头像
            item_layout = (AutoFrameLayout) itemView.findViewById(R.id.item_layout);//广告图片布局
            refresh_layout = (AutoRelativeLayout) itemView.findViewById(R.id.refresh_layout);//重新刷新
            share_layout = (AutoRelativeLayout) itemView.findViewById(R.id.share_layout);//分享
            mJcVideoPlayerStandard = (JCVideoPlayerStandard) itemView.findViewById(R.id.jc_video);
            video_img = (ImageView) itemView.findViewById(R.id.video_img);//广告图片
            // video_layout is looked up by the user_layout id and is the section hidden for ads.
            video_layout = (AutoRelativeLayout) itemView.findViewById(R.id.user_layout);//视频
            ad_layout = (AutoRelativeLayout) itemView.findViewById(R.id.ad_layout);//广告布局
            ad_icon = (CircleImageView) itemView.findViewById(R.id.ad_icon);//广告用户头像
            ad_name = (TextView) itemView.findViewById(R.id.ad_name);//广告标题
            delect_ad_layout = (AutoRelativeLayout) itemView.findViewById(R.id.delect_ad_layout);//关闭广告按钮
        }
    }
}
