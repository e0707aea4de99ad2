/*
 * Binds a list of feed entries into RecyclerView rows. Each row is either a playable video, with
 * author, counters and follow, like, share and reward controls, or an advertisement shown as an
 * image or a video. onBindViewHolder branches on the item's advertisement type and wires click
 * listeners that capture the bound item and position. It changes the item in place (like flag,
 * praise count, follow flag), so a later bind shows the new state. Video rows hand the player a
 * summary bean built by setVideoInfo, and player callbacks drive a rotating-disc animator held in
 * one field and fire watch-record and video-info requests.
 */
package com.quaneza.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.quaneza.beans.VideoTypeListBean;
import com.quaneza.setting.AddressApi;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import okhttp3.Call;

public class RecommendAdapter extends ListBaseAdapter<VideoTypeListBean.DataBean.ListBean> {

    /**
     * Weak reference to the most recent reward dialog. onRewardClick checks it so a second dialog
     * is not opened while one is still showing, without keeping a closed dialog reachable from the
     * adapter.
     */
    private WeakReference<RewardDialog> mRewardDialog;
    private LayoutInflater mLayoutInflater;
    /**
     * One animator slot for the whole adapter: each video row's onStart overwrites it with that
     * row's animator, and onAutoComplete and onRelease end whatever it holds at that moment.
     */
    ObjectAnimator mCircleAnimator;
    /**
     * When true, binding a video item sets its subject id to 0 on the item itself. This hides the
     * disc and also puts 0 into the bean given to the player.
     */
    boolean isHide = false;
    /**
     * Formats the watched percentage with two decimals; for example 37.5 becomes "37.50", and the
     * "0" before the point keeps a leading digit, so 0.5 becomes "0.50".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");
    private OnRefreshListener refreshListener;
    /**
     * Gates the rank label; while false, binding never touches the label's visibility, so a
     * recycled row keeps whatever state it had.
     */
    private boolean mNeedRank;
    /**
     * Caller-supplied tag passed unchanged to every CommonTools.openVideoDetaisl call made from
     * this adapter.
     */
    private String from;
    /**
     * Compared against item.getAdvertisementType(); an item with any other value gets only its
     * title set, and every other view keeps the state left by the holder's previous item.
     */
    public static final int VIDEO_TYPE = 0;
    public static final int AD_TYPE = 1;

    public RecommendAdapter(Context context, String from) {
        // The inflater is built once here and reused for every row; mContext is the inherited
        // field used for images, starting activities and reading the user id.
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.from = from;
    }

    /**
     * The refresh footer's click calls this listener directly, so it has to be set before that
     * footer on the last video row can be tapped.
     */
    public void addClickRefresh(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Takes effect on the next bind only. Since binding writes 0 into the item, a subject id
     * cleared while hidden stays 0 after setHide(false).
     */
    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setNeedRank(boolean needRank) {
        this.mNeedRank = needRank;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout; onBindViewHolder shows or hides the video
        // and ad sections per item instead of using separate layouts.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.list_item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders are recycled, so each branch has to set the visibility of every section it
        // relies on.
        final VideoTypeListBean.DataBean.ListBean item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (mNeedRank) {
            // Only positions 0 to 98 get a label: position 98 shows "NO." followed by getRowNum(),
            // and position 99 hides it. The number shown comes from the item, not from the
            // position.
            if (position < 99) {
                viewHolder.tv_rank_jcv.setVisibility(View.VISIBLE);
                viewHolder.tv_rank_jcv.setText("NO." + item.getRowNum());
            } else {
                viewHolder.tv_rank_jcv.setVisibility(View.GONE);
            }
        }
        viewHolder.tv_video_title_item_home.setText(item.getVideoname());
        // Cleared on every bind so a holder last used by an image ad does not keep that ad's
        // whole-row click.
        viewHolder.item_layout.setOnClickListener(null);
        if (item.getAdvertisementType() == VIDEO_TYPE) {
            // A fresh animator is made on each bind for this row's disc: one full turn every 8.5
            // seconds, linear, repeating forever. It is only started from the player's onStart
            // callback.
            final ObjectAnimator circleAnimator = ObjectAnimator.ofFloat(viewHolder.cd_layout, "rotation", 0f, 360f);
            circleAnimator.setDuration(8500L);
            circleAnimator.setInterpolator(new LinearInterpolator());
            circleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            circleAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Made visible here, then shown or hidden again below from the subject id.
            viewHolder.cd_layout.setVisibility(View.VISIBLE);
            if (isHide) {
                item.setSubjectid(0);
            }
            viewHolder.video_layout.setVisibility(View.VISIBLE);
            viewHolder.ad_layout.setVisibility(View.GONE);
            viewHolder.mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
            viewHolder.mJcVideoPlayerStandard.setVideoType(6);
            viewHolder.video_img.setVisibility(View.GONE);
            // The avatar falls back to the auction picture when userpic is empty or is the literal
            // text "null"; setVideoInfo applies the same rule to the bean it builds.
            if (TextUtils.isEmpty(item.getUserpic()) || "null".equals(item.getUserpic())) {
                ImageLoader.loadCircle(mContext, item.getAuctionPic(), viewHolder.user_icon);
            } else {
                ImageLoader.loadCircle(mContext, item.getUserpic(), viewHolder.user_icon);
            }
            ImageLoader.loadCircle(mContext, item.getSubjectcover(), viewHolder.iv_cd);
            String name;
            if (TextUtils.isEmpty(item.getUsernick()) || "null".equals(item.getUsernick())) {
                name = item.getAuctionname();
            } else {
                name = item.getUsernick();
            }
            // A missing name shows as blank. Names longer than 8 characters are cut, so a
            // 10-character nick shows its first 8 characters plus "...".
            if (TextUtils.isEmpty(name)) {
                name = "";
            } else {
                if (name.length() > 8) {
                    name = name.substring(0, 8) + "...";
                }
            }

            viewHolder.tizhu_name.setText(name);

            // The distance is added after a separator only when it is present and not the text
            // "null"; otherwise only the formatted play count is shown.
            if (TextUtils.isEmpty(item.getDistance()) || "null".equals(item.getDistance())) {
                viewHolder.tv_play_count.setText(CommonTools.formatNum(item.getPlaycount()) + "次观看");
            } else {
                viewHolder.tv_play_count.setText(CommonTools.formatNum(item.getPlaycount()) + "次观看" + " · " + item.getDistance());
            }
            viewHolder.mJcVideoPlayerStandard.setUp(item.getVideourl(), item.getTime(), 1, "");
            // The player keeps its own copy of these fields, so it is rebuilt here and again after
            // every like or follow change to stay in step with the row.
            viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));
            viewHolder.tv_comment_count.setText(CommonTools.formatNum(item.getTreadcount()));
            viewHolder.tv_like_count.setText(CommonTools.formatNum(item.getPraisecount()));
            Glide.with(mContext).
                    load(item.getVideopic())
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.default_imag2)
                    .into(viewHolder.mJcVideoPlayerStandard.thumbImageView);
            // The disc shows only for a nonzero subject id, and setHide(true) forces that id to 0
            // above.
            if (item.getSubjectid() != 0) {
                viewHolder.cd_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cd_layout.setVisibility(View.GONE);
            }

            // uaflag "0" is the not-followed state. Even then, the follow button stays hidden when
            // the author id, as a string, equals the logged-in user's id.
            if ("0".equals(item.getUaflag())) {
                //没有关注
                if (String.valueOf(item.getUserid()).equals(UserInfoUtils.getUid(mContext))) {
                    viewHolder.iv_add.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_add.setVisibility(View.VISIBLE);
                }
            } else {
                //已经关注
                viewHolder.iv_add.setVisibility(View.GONE);
            }

            // likeflag "1" is the state that shows the _n icon; processLikeClick moves "1" to "0"
            // when the user likes.
            if ("1".equals(item.getLikeflag())) {
                //没有点赞
                viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_n);
            } else {
                //已经点赞
                viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_s);
            }
            viewHolder.cd_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing for logged-out users. Otherwise, if the player state is 1, 2, 3
                    // or 5, it pauses the shared media player and sets the player UI to state 5.
                    // Any exception there is printed and swallowed, so ShowTemplateActivity still
                    // opens with the subject and activity extras.
                    if (UserInfoUtils.isLogin(mContext)) {
                        try {
                            if (2 == viewHolder.mJcVideoPlayerStandard.getState() ||
                                    5 == viewHolder.mJcVideoPlayerStandard.getState() ||
                                    1 == viewHolder.mJcVideoPlayerStandard.getState() ||
                                    3 == viewHolder.mJcVideoPlayerStandard.getState()) {
                                JCMediaManager.instance().mediaPlayer.pause();
                                viewHolder.mJcVideoPlayerStandard.setUiWitStateAndScreen(5);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(mContext, ShowTemplateActivity.class);
                        intent.putExtra("subjectid", String.valueOf(item.getSubjectid()));
                        intent.putExtra("activityid", item.getActivityid());
                        intent.putExtra("activityname", item.getActivityname());
                        mContext.startActivity(intent);
                    }
                }
            });

            //分享
            viewHolder.mJcVideoPlayerStandard.setShareOnClickListener(new JCVideoPlayerStandard.ViderShareListener() {
                @Override
                public void onShareClick() {
                    // Report info is set before the share sheet opens. The share title uses the
                    // auction name whenever the nick is empty or "null", the same fallback as the
                    // row's name.
                    ReportUtils.setReportInfo(item.getAuctionid()+"",item.getVideoid()+"","0");
                    if (TextUtils.isEmpty(item.getUsernick()) || "null".equals(item.getUsernick())) {
                        ShareUtils.shareViewShow(mContext, 0, 0, Constant.getShareTitle(item.getAuctionname()), "两三分钟", item.getShareurl(), item.getVideopic(), item.getVideoid() + "", "", "", "");
                    } else {
                        ShareUtils.shareViewShow(mContext, 0, 0, Constant.getShareTitle(item.getUsernick()), "两三分钟", item.getShareurl(), item.getVideopic(), item.getVideoid() + "", "", "", "");
                    }
                }
            });

            //打赏
            viewHolder.mJcVideoPlayerStandard.setOnPlayerButtonClickListener(new JCVideoPlayerStandard.OnPlayerButtonClickListener() {
                @Override
                public void onRewardClick() {
                    // Opens a new dialog only if none was made yet, the last one has been
                    // collected, or it is no longer showing. The reward target is the user id, or
                    // the auction id when the user id is 0.
                    if (mRewardDialog == null || mRewardDialog.get() == null || !mRewardDialog.get().isShowing()) {
                        String otherId;
                        if (item.getUserid() == 0) {
                            otherId = item.getAuctionid() + "";
                        } else {
                            otherId = item.getUserid() + "";
                        }
                        RewardDialog mDialog = new RewardDialog(mContext, otherId, item.getVideoid() + "");
                        mRewardDialog = new WeakReference<>(mDialog);
                        mDialog.build().show();
                    }
                }
            });

            // The icon and the count share one handler, so tapping either one toggles the like.
            viewHolder.iv_like_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processLikeClick(item, viewHolder, position);
                }
            });
            viewHolder.tv_like_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processLikeClick(item, viewHolder, position);
                }
            });
            viewHolder.rl_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("zhqw", "currentState : " + viewHolder.mJcVideoPlayerStandard.getState());
                    // The playback position is read only in state 2; in any other state -1 is sent
                    // to the detail screen. The read happens before the pause below, which changes
                    // the player state.
                    int currentPositionWhenPlaying = -1;
                    if (viewHolder.mJcVideoPlayerStandard.getState() == 2) {
                        currentPositionWhenPlaying = viewHolder.mJcVideoPlayerStandard.getCurrentPositionWhenPlaying();
                    }
                    try {
                        if (2 == viewHolder.mJcVideoPlayerStandard.getState() ||
                                5 == viewHolder.mJcVideoPlayerStandard.getState() ||
                                1 == viewHolder.mJcVideoPlayerStandard.getState() ||
                                3 == viewHolder.mJcVideoPlayerStandard.getState()) {
                            JCMediaManager.instance().mediaPlayer.pause();
                            viewHolder.mJcVideoPlayerStandard.setUiWitStateAndScreen(5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CommonTools.openVideoDetaisl(mContext, item.getVideoid(), item.getVideourl(), 0,
                            item.getVideotype(), false, position, from, item.getPasteradlist(), currentPositionWhenPlaying);
                }
            });

            // The refresh footer appears only on the last row; for example, with getNum()
            // returning 20, only position 19 shows it.
            if (position + 1 == getNum()) {
                viewHolder.refresh_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.refresh_layout.setVisibility(View.GONE);
            }

            viewHolder.mJcVideoPlayerStandard.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
                @Override
                public void onStart() {
                    // The shared field is pointed at this row's animator before use. On API 19 and
                    // above it is started if not already running; on older APIs the disc does not
                    // spin. The video-info request and the "stopmusic" EventBus post happen on
                    // every API level.
                    mCircleAnimator = circleAnimator;
                    if (Build.VERSION.SDK_INT >= 19) {
                        if (mCircleAnimator != null) {
                            if (!mCircleAnimator.isRunning()) {
                                mCircleAnimator.start();
                            }
                        }
                    }
                    loadVideoInfo(mContext, item.getVideoid());
                    EventBus.getDefault().post("stopmusic");
                }

                @Override
                public void onAutoComplete() {
                    // Natural completion ends the animator in the shared field and records a
                    // 100.00 percent watch.
                    if (mCircleAnimator != null) {
                        mCircleAnimator.end();
                    }
                    insertWatchRecord(String.valueOf(item.getVideoid()), "100.00");
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onRelease() {
                    if (mCircleAnimator != null) {
                        mCircleAnimator.end();
                    }
                }
            });


            viewHolder.mJcVideoPlayerStandard.setOnPreCompletionListener(new JCVideoPlayerStandard.OnPreCompletionListener() {
                @Override
                public void onPreCompletion(int currentPos, int videoLength) {
                    // Skips zero, negative or overshooting progress, which also keeps the division
                    // away from zero. For example, 45000 of 120000 gives 37.5, recorded as
                    // "37.50".
                    if (currentPos > 0 && videoLength > 0 && currentPos <= videoLength) {
                        float temp = currentPos * 100f;
                        float percent = temp / videoLength;
                        String playPercent = mDecimalFormat.format(percent);
                        insertWatchRecord(String.valueOf(item.getVideoid()), playPercent);
                    }
                }
            });

            viewHolder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out taps do nothing. Otherwise the button is hidden and uaflag set to
                    // "1" before the request is sent, and the request's result is not looked at.
                    // The player bean is then rebuilt so its follow state matches.
                    if (UserInfoUtils.isLogin(mContext)) {
                        viewHolder.iv_add.setVisibility(View.GONE);
                        item.setUaflag("1");
                        HttpApi.userAttention(UserInfoUtils.getUid(mContext), String.valueOf(item.getUserid()), 0, 0);
                        viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));
                    }
                }
            });

            //刷新
            viewHolder.refresh_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshListener.onClick();
                }
            });

            viewHolder.tv_video_title_item_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the comment-area click, this path neither pauses the player nor
                    // passes a playback position.
                    CommonTools.openVideoDetaisl(mContext, item.getVideoid(), item.getVideourl(), 0,
                            item.getVideotype(), false, position, from, item.getPasteradlist());
                }
            });

            viewHolder.user_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the author's profile using the user id, while ad rows use the auction
                    // id for their icon.
                    CommonTools.openNorUserDetails(mContext, String.valueOf(item.getUserid()), "0");
                }
            });

            viewHolder.share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportUtils.setReportInfo(item.getAuctionid()+"",item.getVideoid()+"","0");
                    if (TextUtils.isEmpty(item.getUsernick()) || "null".equals(item.getUsernick())) {
                        ShareUtils.shareViewShow(mContext, 0, 0, Constant.getShareTitle(item.getAuctionname()), "两三分钟", item.getShareurl(), item.getVideopic(), item.getVideoid() + "", true, "", "", "");
                    } else {
                        ShareUtils.shareViewShow(mContext, 0, 0, Constant.getShareTitle(item.getUsernick()), "两三分钟", item.getShareurl(), item.getVideopic(), item.getVideoid() + "", true, "", "", "");
                    }
                }
            });
        } else if (item.getAdvertisementType() == AD_TYPE) {
            // Ad rows hide the disc and the author section. The player or image inside the ad
            // section is chosen below by getAdtype().
            viewHolder.cd_layout.setVisibility(View.GONE);
            viewHolder.video_layout.setVisibility(View.GONE);
            viewHolder.ad_layout.setVisibility(View.VISIBLE);
            viewHolder.ad_name.setText(item.getAdtitle());
            viewHolder.delect_ad_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view's on-screen y coordinate is handed to the dialog's builder.
                    // On confirm, the item at the position captured at bind time is removed and
                    // the whole list is redrawn.
                    int[] coords = new int[2];
                    v.getLocationOnScreen(coords);
                    AdDialog adDialog = new AdDialog(mContext, String.valueOf(item.getAdid()));
                    adDialog.builder(coords[1]);
                    adDialog.show();
                    adDialog.addClickConfirm(new AdDialog.OnConfirmListener() {
                        @Override
                        public void onClick() {
                            mDataList.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            // Ad type 0 is an image and 1 is a video; any other value leaves the media views and
            // the avatar as the holder last had them.
            if (item.getAdtype() == 0) {
                //图片类型
                Glide.with(mContext).
                        load(item.getAdpicture())
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.default_imag2)
                        .into(viewHolder.video_img);
                viewHolder.mJcVideoPlayerStandard.setVisibility(View.GONE);
                viewHolder.video_img.setVisibility(View.VISIBLE);
                viewHolder.ad_icon.setVisibility(View.GONE);
                // Only image ads make the whole row clickable. The tap opens the ad url in a web
                // view, passing the ad id, "2" and the ad type.
                viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonTools.openWebView(mContext, "ad", item.getAdurl(), item.getAdtitle(), item.getAdid() + "", "2", item.getAdtype());
                    }
                });
            } else if (item.getAdtype() == 1) {
                //视频类型

                viewHolder.mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
                viewHolder.video_img.setVisibility(View.GONE);
                viewHolder.ad_icon.setVisibility(View.VISIBLE);
                ImageLoader.loadCircle(mContext, item.getUserpic(), viewHolder.ad_icon);
                viewHolder.mJcVideoPlayerStandard.setUp(item.getVideourl(), item.getTime(), 1, "");
                viewHolder.mJcVideoPlayerStandard.setVideoType(5);
                // Video ads only report through HttpApi.operateAd with "2" and post "stopmusic" on
                // start. They get no disc animation and no watch records.
                viewHolder.mJcVideoPlayerStandard.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
                    @Override
                    public void onStart() {
                        if (item.getAdtype() == 1) {
                            HttpApi.operateAd(item.getAdid() + "", "2");
                        }
                        EventBus.getDefault().post("stopmusic");
                    }

                    @Override
                    public void onAutoComplete() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onRelease() {

                    }
                });

                Glide.with(mContext)
                        .load(item.getAdpicture())
                        .placeholder(R.drawable.default_imag2)
                        .centerCrop()
                        .dontAnimate()
                        .into(viewHolder.mJcVideoPlayerStandard.thumbImageView);

                viewHolder.ad_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ad avatar opens the profile for the auction id, not the user id.
                        CommonTools.openNorUserDetails(mContext, String.valueOf(item.getAuctionid()), "0");
                    }
                });

                viewHolder.ad_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For video ads, adurl is parsed as a video id. If it is not an integer,
                        // or parses to -1, the tap does nothing.
                        int videoId = -1;
                        try {
                            videoId = Integer.parseInt(item.getAdurl());
                        } catch (Exception e) {
                        }
                        if (videoId != -1)
                            CommonTools.openVideoDetaisl(mContext, videoId, item.getVideourl(), 0,
                                    item.getVideotype(), false, position, from, item.getPasteradlist());
                    }
                });
            }
        }
    }

    /**
     * Toggles the like from the item's flag. From "1" it shows the _s icon, adds one to the count
     * (9 becomes 10), sets the flag to "0" and sends 0. From any other value it does the reverse
     * and sends 1. The local state changes before the request, and the request's result is not
     * used here.
     */
    private void processLikeClick(VideoTypeListBean.DataBean.ListBean item, ViewHolder viewHolder, int position) {
        if ("1".equals(item.getLikeflag())) {
            viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_s);
            item.setPraisecount(item.getPraisecount() + 1);
            viewHolder.tv_like_count.setText(CommonTools.formatNum(item.getPraisecount()));
            item.setLikeflag("0");
            HttpApi.changeLike(mContext, String.valueOf(item.getVideoid()), 0);
            viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));
        } else {
            viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_n);
            item.setPraisecount(item.getPraisecount() - 1);
            viewHolder.tv_like_count.setText(CommonTools.formatNum(item.getPraisecount()));
            item.setLikeflag("1");
            HttpApi.changeLike(mContext, String.valueOf(item.getVideoid()), 1);
            viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));
        }
    }

    /**
     * Sends the current user's id, the video id and a percent string such as "37.50" or "100.00".
     * Both callbacks are empty, so errors and responses are ignored.
     */
    private void insertWatchRecord(final String videoId, String wathTime) {
        HttpApi.insertWatchRecord(UserInfoUtils.getUid(mContext), videoId, wathTime, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * Callback for the refresh footer shown on the last video row.
     */
    public interface OnRefreshListener {
        void onClick();
    }

    /**
     * Copies display fields into the player library's own bean type. It uses the same avatar and
     * name fallback as the row, puts the user id into the auction id slot, and stores the row
     * position.
     */
    private fm.jiecao.jcvideoplayer_lib.VideoTypeListBean setVideoInfo(VideoTypeListBean.DataBean.ListBean item, int postion) {
        fm.jiecao.jcvideoplayer_lib.VideoTypeListBean bean = new fm.jiecao.jcvideoplayer_lib.VideoTypeListBean();
        if (TextUtils.isEmpty(item.getUserpic()) || "null".equals(item.getUserpic())) {
            bean.setAuctionPic(item.getAuctionPic());
        } else {
            bean.setAuctionPic(item.getUserpic());
        }
        if (TextUtils.isEmpty(item.getUsernick()) || "null".equals(item.getUsernick())) {
            bean.setAuctionname(item.getAuctionname());
        } else {
            bean.setAuctionname(item.getUsernick());
        }
        bean.setAuctionid(item.getUserid());
        bean.setLikeflag(item.getLikeflag());
        bean.setTreadcount(item.getTreadcount());
        bean.setPraisecount(item.getPraisecount());
        bean.setVideoid(item.getVideoid());
        bean.setUaflag(item.getUaflag());
        bean.setActivityname(item.getActivityname());
        bean.setSubjectid(item.getSubjectid());
        bean.setSubjectcover(item.getSubjectcover());
        bean.setShareurl(item.getShareurl());
        bean.setVideopic(item.getVideopic());
        bean.setVideoname(item.getVideoname());
        bean.setPostion(postion);
        return bean;
    }

    /**
     * Posts to a URL built from the video id, the user id and the device id; the response is
     * ignored. The Context parameter shadows the inherited mContext field.
     */
    public void loadVideoInfo(Context mContext, int videoId) {
        OkHttpUtils
                .post()
                .url(AddressApi.getVideoInfo(videoId, UserInfoUtils.getUid(mContext), CommonTools.getDeviceId(mContext)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {

                    }
                });
    }

    /**
     * Looks up each child view once, when the row is inflated. tizhu_name is bound to
     * R.id.tv_user_name and video_layout to R.id.user_layout; binding then uses these fields
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_cd;
        View iv_comment;
        ImageView iv_like_icon, iv_add;
        TextView tv_like_count, tv_comment_count, tv_video_title_item_home, tv_rank_jcv;
        AutoFrameLayout cd_layout;
        TextView tv_play_count;
        TextView tizhu_name;
        CircleImageView user_icon;
        AutoFrameLayout item_layout;
        AutoRelativeLayout refresh_layout, share_layout;
        JCVideoPlayerStandard mJcVideoPlayerStandard;
        ImageView video_img;
        AutoRelativeLayout video_layout;
        AutoRelativeLayout ad_layout;
        CircleImageView ad_icon;
        TextView ad_name;
        AutoRelativeLayout delect_ad_layout;
        View rl_comment;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_cd = ((CircleImageView) itemView.findViewById(R.id.iv_cd));
            iv_comment = itemView.findViewById(R.id.iv_comment);
            rl_comment = itemView.findViewById(R.id.rl_comment);
            iv_like_icon = ((ImageView) itemView.findViewById(R.id.iv_like_icon));
            iv_add = ((ImageView) itemView.findViewById(R.id.iv_add));
            tv_like_count = ((TextView) itemView.findViewById(R.id.tv_like_count));
            tv_comment_count = ((TextView) itemView.findViewById(R.id.tv_comment_count));
            tv_video_title_item_home = ((TextView) itemView.findViewById(R.id.tv_video_title_item_home));
            tv_rank_jcv = (TextView) itemView.findViewById(R.id.tv_rank_jcv);
            cd_layout = ((AutoFrameLayout) itemView.findViewById(R.id.cd_layout));
            tv_play_count = ((TextView) itemView.findViewById(R.id.tv_play_count));
            tizhu_name = ((TextView) itemView.findViewById(R.id.tv_user_name));
            user_icon = ((CircleImageView) itemView.findViewById(R.id.user_icon));
            item_layout = ((AutoFrameLayout) itemView.findViewById(R.id.item_layout));
            refresh_layout = ((AutoRelativeLayout) itemView.findViewById(R.id.refresh_layout));
            share_layout = ((AutoRelativeLayout) itemView.findViewById(R.id.share_layout));
            mJcVideoPlayerStandard = (JCVideoPlayerStandard) itemView.findViewById(R.id.jc_video);
            video_img = (ImageView) itemView.findViewById(R.id.video_img);
            video_layout = (AutoRelativeLayout) itemView.findViewById(R.id.user_layout);
            ad_layout = (AutoRelativeLayout) itemView.findViewById(R.id.ad_layout);
            ad_icon = (CircleImageView) itemView.findViewById(R.id.ad_icon);
            ad_name = (TextView) itemView.findViewById(R.id.ad_name);
            delect_ad_layout = (AutoRelativeLayout) itemView.findViewById(R.id.delect_ad_layout);
        }
    }

}
