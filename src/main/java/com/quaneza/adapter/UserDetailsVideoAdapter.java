/*
 * Fills a RecyclerView list of a user's videos, binding each UserDetailsVideoBean list item into
 * one row layout that holds two alternative sub-layouts. onBindViewHolder picks a sub-layout by
 * the item's sortorder: 1 shows sortorder_layout and any other value shows other_layout. mBoxType,
 * fixed at construction, then adjusts labels, and for type 1 it adds a cover tap. Click handlers
 * branch on videoisdel: 0 opens the video or the share flow, 6 only shows a transcoding toast, and
 * 5 in other_layout reopens the release screen as a draft. Rows owned by the logged-in user get a
 * delete button that confirms, calls the delete API and, on status 1, removes the item from the
 * inherited mDataList.
 */
package com.quaneza.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.application.FZApplication;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.BaseBean;
import com.quaneza.beans.ShareBean;
import com.quaneza.beans.UserDetailsVideoBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.material.MaterialCompleteVideoActivity;
import com.quaneza.ui.release.ReleaseVideoActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.Constant;
import com.quaneza.utils.ImageLoader;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.ReportUtils;
import com.quaneza.utils.ShareUtils;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;
import com.quaneza.utils.UserInfoUtils;

import okhttp3.Call;

/**
 * Rows come from the inherited mDataList. This adapter changes that list only when a server delete
 * succeeds.
 */
public class UserDetailsVideoAdapter extends ListBaseAdapter<UserDetailsVideoBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * 0 shows nickname, play count and the more button and hides upload time. 1 is the
     * material-video mode, which also adds a cover tap. Other values leave those views as they
     * were.
     */
    private int mBoxType = 0;

    public interface OnRefreshListener {
        void onClick();
    }

    /**
     * mContext is used for Glide, dialogs and starting activities. share casts it to Activity
     * without a guard, and the delete callbacks cast it inside a try, so a non-Activity context
     * breaks share and silently drops the delete toast.
     */
    public UserDetailsVideoAdapter(Context context, int mBoxType) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.mBoxType = mBoxType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int position) {
        // Every row inflates item_fzh_video. The second parameter is RecyclerView's view type and
        // is ignored here, because the per-item choice is made in onBindViewHolder by toggling
        // visibility.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_fzh_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // bean and position are captured as final by the listeners below. The share handlers read
        // the video ids from mDataList at position, while the other handlers read bean.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final UserDetailsVideoBean.DataBean.ListBean bean = mDataList.get(position);
        // isslot is compared as the string "1". Any other value, null included, hides the marker.
        // Both branches set visibility because a recycled row may still show the previous item's
        // state.
        if ("1".equals(bean.getIsslot())) {
            viewHolder.iv_slot_video.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_slot_video.setVisibility(View.GONE);
        }
        // Only the chosen branch sets its texts, images and listeners. The other sub-layout is
        // hidden, so its stale content from a recycled row is not visible.
        if (bean.getSortorder() == 1) {
            viewHolder.sortorder_layout.setVisibility(View.VISIBLE);
            viewHolder.other_layout.setVisibility(View.GONE);
            // The cover loads with a cross-fade here, while other_layout uses dontAnimate. The
            // placeholder shows until the image arrives.
            Glide.with(mContext).load(bean.getVideopic()).crossFade().centerCrop().placeholder(R.drawable.default_imag2).into(viewHolder.video_img);
            ImageLoader.loadCircle(mContext, bean.getUserpic(), viewHolder.user_icon);
            if (bean.getUsernick() != null) {
                // A nickname over 12 characters moves count and time to a second line. A
                // 15-character nick gives "nick\n<count>次观看 · <time>", while a 5-character one
                // stays on one line joined by " · ".
                if (bean.getUsernick().length() > 12) {
                    viewHolder.tizhu_name.setText(bean.getUsernick() + "\n" + CommonTools.formatNum(bean.getPlaycount()) + "次观看 · " + CommonTools.formatTime(bean.getPublishdate()));
                } else {
                    viewHolder.tizhu_name.setText(bean.getUsernick() + " · " + CommonTools.formatNum(bean.getPlaycount()) + "次观看 · " + CommonTools.formatTime(bean.getPublishdate()));
                }
            } else {
                // A null nickname blanks the whole line, so play count and publish time are hidden
                // too.
                viewHolder.tizhu_name.setText("");
            }
            viewHolder.video_name.setText(bean.getVideoname());
            // The share button here passes 取消置顶 to share, while other_layout's button passes 置顶.
            // For videotype 3 the avideoid is shared, otherwise videoid. Both become strings by
            // adding "".
            viewHolder.share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only state 0 starts sharing. State 6 shows the "transcoding, pull to refresh
                    // in three minutes" toast, and any other state does nothing.
                    if (bean.getVideoisdel() == 0) {
                        if (mDataList.get(position).getVideotype() == 3) {
                            share(mDataList.get(position).getAvideoid() + "", bean.getUserid() + "", "取消置顶", bean.getDefinition());
                        } else {
                            share(mDataList.get(position).getVideoid() + "", bean.getUserid() + "", "取消置顶", bean.getDefinition());
                        }
                    } else if (bean.getVideoisdel() == 6) {
                        if (mContext != null) {
                            CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                        }
                    }
                }
            });
            // Tapping the row opens video details. The analytics event is logged first, so taps on
            // videos still transcoding are counted too.
            viewHolder.sortorder_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobUtils.onEvent(mContext, "b_fzh_video_video");
                    if (bean.getVideoisdel() == 0) {
                        if (bean.getVideotype() == 3) {
                            // Videotype 3 opens by avideoid parsed to int, with no URL and no
                            // paster ad list. A null or non-numeric avideoid throws, and the empty
                            // catch swallows it, so the tap does nothing.
                            try {
                                CommonTools.openVideoDetaisl(mContext, Integer.parseInt(bean.getAvideoid()), "", 0, bean.getVideotype(), -1);
                            } catch (Exception e) {

                            }
                        } else {
                            // Other types pass the numeric videoid, the video URL and the paster
                            // ad list to the detail screen.
                            CommonTools.openVideoDetaisl(mContext, bean.getVideoid(), bean.getVideourl(), 0, bean.getVideotype(), -1, bean.getPasteradlist());
                        }
                    } else if (bean.getVideoisdel() == 6) {
                        if (mContext != null) {
                            CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                        }
                    }


                }
            });

            // The delete button appears only when the item's userid, turned into a string, equals
            // the logged-in uid; userid 42 matches a stored "42". The else branch hides it again,
            // which matters on recycled rows.
            if (String.valueOf(bean.getUserid()).equals(UserInfoUtils.getUid(FZApplication.getContext()))) {
                viewHolder.tv_video_sort_delete.setVisibility(View.VISIBLE);
                viewHolder.tv_video_sort_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting is refused while the video transcodes, and the return comes
                        // before the network check, so no dialog opens.
                        if (6 == bean.getVideoisdel()) {
                            if (mContext != null) {
                                CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                            }
                            return;
                        }
                        // Without a network connection the tap does nothing: no dialog and no
                        // message.
                        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("确定删除这条视频吗？");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only after the user confirms. It sends userid and the
                                    // numeric videoid, never avideoid, both as strings.
                                    HttpApi.deleteVideo(String.valueOf(bean.getUserid()), String.valueOf(bean.getVideoid()), new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            // Network or HTTP failure shows only a fixed failure
                                            // toast, and the item stays in the list.
                                            CommonTools.showToast(FZApplication.getContext(), "删除失败");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            LogUtil.e("zhqw", "UserDetailsVideoAdapter deleteVideo response : " + response);
                                            // An empty body ends here with no feedback. A body
                                            // that parses to null is ignored the same way.
                                            if (!TextUtils.isEmpty(response)) {
                                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                                if (baseBean != null) {
                                                    // Status 1 removes the same bean object and redraws
                                                    // the whole list. Removing by object rather than by
                                                    // the captured position still finds the item if
                                                    // earlier deletes shifted the list. Other statuses
                                                    // keep the item but still show the server message.
                                                    if (baseBean.getStatus()==1) {
                                                        mDataList.remove(bean);
                                                        notifyDataSetChanged();
                                                    }
                                                    final String message = baseBean.getMessage();
                                                    if (!TextUtils.isEmpty(message)) {
                                                        try {
                                                            // The message toast is posted through runOnUiThread.
                                                            // If mContext is not an Activity, the cast throws
                                                            // and the empty catch drops the message.
                                                            Activity activity = (Activity) mContext;
                                                            activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    CommonTools.showToast(FZApplication.getContext(), message);
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                            // Cancel has no listener, so it only dismisses the dialog.
                            builder.setNegativeButton("取消", null);
                            builder.show();
                        }
                    }
                });
            } else {
                viewHolder.tv_video_sort_delete.setVisibility(View.GONE);
            }
        } else {
            // Rows with any sortorder other than 1 use other_layout, with a cover, title, nickname
            // and play count instead of the combined tizhu_name line.
            viewHolder.sortorder_layout.setVisibility(View.GONE);
            viewHolder.other_layout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getVideopic()).dontAnimate().centerCrop().placeholder(R.drawable.default_imag2).into(viewHolder.iv_video_cover);
            viewHolder.tv_video_des.setText(bean.getVideoname());
            viewHolder.tv_video_user_nick.setText(bean.getUsernick());
            // The leading " · " joins this text to the nickname shown just before it. The
            // formatted count is followed by 次观看.
            viewHolder.tv_video_playcount.setText(" · " + CommonTools.formatNum(bean.getPlaycount()) + "次观看");
            // The more button logs b_fzh_video_share before checking the state. It then shares as
            // above but passes the 置顶 label.
            viewHolder.iv_video_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobUtils.onEvent(mContext, "b_fzh_video_share");
                    if (bean.getVideoisdel() == 0) {
                        if (mDataList.get(position).getVideotype() == 3) {
                            share(mDataList.get(position).getAvideoid() + "", bean.getUserid() + "", "置顶", bean.getDefinition());
                        } else {
                            share(mDataList.get(position).getVideoid() + "", bean.getUserid() + "", "置顶", bean.getDefinition());
                        }
                    } else if (bean.getVideoisdel() == 6) {
                        if (mContext != null) {
                            CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                        }
                    }

                }
            });
            // Same open-details logic as the sortorder row, plus a draft path. State 5 opens
            // ReleaseVideoActivity so the user can resume publishing.
            viewHolder.ll_fzh_video_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobUtils.onEvent(mContext, "b_fzh_video_video");
                    if (bean.getVideoisdel() == 0) {
                        if (bean.getVideotype() == 3) {
                            try {
                                CommonTools.openVideoDetaisl(mContext, Integer.parseInt(bean.getAvideoid()), "", 0, bean.getVideotype(), -1);
                            } catch (Exception e) {

                            }
                        } else {
                            CommonTools.openVideoDetaisl(mContext, bean.getVideoid(), bean.getVideourl(), 0, bean.getVideotype(), -1, bean.getPasteradlist());
                        }
                    } else if (bean.getVideoisdel() == 5) {
                        // Every draft extra is a string: numeric ids are turned into strings by
                        // adding "". draft_url_mp4 carries definition, the same field share
                        // receives as VideoUrl.
                        Intent intent = new Intent(mContext, ReleaseVideoActivity.class);
                        intent.putExtra("draft_url", bean.getVideourl());
                        intent.putExtra("draft_url_mp4", bean.getDefinition());
                        intent.putExtra("draft_cover", bean.getVideopic());
                        intent.putExtra("draft_videoid", bean.getVideoid() + "");
                        intent.putExtra("draft_activityid", bean.getActivityid() + "");
                        intent.putExtra("draft_activityname", bean.getActivityname());
                        intent.putExtra("draft_videoname", bean.getVideoname());
                        mContext.startActivity(intent);
                    } else if (bean.getVideoisdel() == 6) {
                        if (mContext != null) {
                            CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                        }
                    }

                }
            });
            //删除视频
            if (String.valueOf(bean.getUserid()).equals(UserInfoUtils.getUid(FZApplication.getContext()))) {
                viewHolder.tv_video_delete.setVisibility(View.VISIBLE);
                // Same confirm-then-delete flow as tv_video_sort_delete, with the same transcoding
                // and network guards. The server response is not logged here.
                viewHolder.tv_video_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (6 == bean.getVideoisdel()) {
                            if (mContext != null) {
                                CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                            }
                            return;
                        }

                        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("确定删除这条视频吗？");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    HttpApi.deleteVideo(String.valueOf(bean.getUserid()), String.valueOf(bean.getVideoid()), new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            CommonTools.showToast(FZApplication.getContext(), "删除失败");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            // Status 1 removes the bean object and refreshes; any
                                            // non-empty server message is then toasted on the UI
                                            // thread.
                                            if (!TextUtils.isEmpty(response)) {
                                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                                if (baseBean != null) {
                                                    if (baseBean.getStatus()==1) {
                                                        mDataList.remove(bean);
                                                        notifyDataSetChanged();
                                                    }
                                                    final String message = baseBean.getMessage();
                                                    if (!TextUtils.isEmpty(message)) {
                                                        try {
                                                            Activity activity = (Activity) mContext;
                                                            activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    CommonTools.showToast(FZApplication.getContext(), message);
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                            builder.setNegativeButton("取消", null);
                            builder.show();
                        }
                    }
                });
            } else {
                viewHolder.tv_video_delete.setVisibility(View.GONE);
            }
        }
        // This runs after either branch. For sortorder rows the views it touches sit in the hidden
        // other_layout, so the changes are not visible.
        if (mBoxType == 0) {
            viewHolder.tv_video_user_nick.setVisibility(View.VISIBLE);
            viewHolder.tv_video_playcount.setVisibility(View.VISIBLE);
            viewHolder.iv_video_more.setVisibility(View.VISIBLE);
            viewHolder.tv_video_upload_time.setVisibility(View.GONE);
        } else if (mBoxType == 1) {//素材视频
            viewHolder.iv_video_play.setVisibility(View.VISIBLE);
            viewHolder.tv_video_user_nick.setVisibility(View.GONE);
            viewHolder.tv_video_playcount.setVisibility(View.GONE);
            viewHolder.iv_video_more.setVisibility(View.GONE);
            viewHolder.tv_video_upload_time.setVisibility(View.VISIBLE);
            // The upload time uses formatMaterialTime on publishdate, not the formatTime used in
            // tizhu_name.
            viewHolder.tv_video_upload_time.setText(CommonTools.formatMaterialTime(bean.getPublishdate()));
            // In material mode the cover opens MaterialCompleteVideoActivity with the URL, cover
            // and an empty name. This works for any videoisdel except 6, unlike the row handler,
            // which needs 0.
            viewHolder.iv_video_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (6 == bean.getVideoisdel()) {
                        if (mContext != null) {
                            CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                        }
                    } else {
                        Intent intent = new Intent(mContext, MaterialCompleteVideoActivity.class);
                        intent.putExtra("video_name", "");
                        intent.putExtra("video_url", bean.getVideourl());
                        intent.putExtra("video_img", bean.getVideopic());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Fetches share data for videoId, then opens the share sheet. srt is the pin or unpin label
     * shown there, and VideoUrl receives the bean's definition. A failed request shows a toast.
     */
    private void share(final String videoId, final String userid, String srt, final String VideoUrl) {
        // Only videoId is sent. The other three request arguments are empty strings, and userid is
        // used only after the response.
        HttpApi.shareThree("", "", videoId, "", new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CommonTools.showToast(mContext, "分享失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("zhqw", "UserDetailsVideoAdapter response : " + response);
                ShareBean bean = JSON.parseObject(response, ShareBean.class);
                // The sheet opens only when status is 1 and the Activity is not finishing, so no
                // dialog is shown on a closing screen. Otherwise, including status 1 with a
                // finishing Activity, the server message is toasted.
                if (bean.getStatus() == 1 && !((Activity) mContext).isFinishing()) {
                    // Stores userid and videoId with ReportUtils before the sheet is shown.
                    ReportUtils.setReportInfo(userid, videoId, "0");
                    // Title, cover and link come from the response's share data, not from the row.
                    // srt, userid and VideoUrl pass through unchanged.
                    ShareUtils.shareViewShow(mContext, 0, 0, Constant.getShareTitle(bean.getData().getShare().getUsernick()), "两三分钟", bean.getData().getUrl(), bean.getData().getShare().getVideopic(), videoId, true, true, srt, userid, VideoUrl, "", "", "");
                } else {
                    Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One holder carries the views of both sub-layouts. So each bind must set the visibility of
     * whichever layout and buttons it uses, or recycled rows keep old state.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound from id v_video_more although the field name starts with iv_, and typed as a plain
         * View.
         */
        @BindView(R.id.v_video_more)
        public View iv_video_more;
        @BindView(R.id.iv_video_cover)
        public ImageView iv_video_cover;
        @BindView(R.id.tv_video_des)
        public TextView tv_video_des;
        @BindView(R.id.tv_video_user_nick)
        public TextView tv_video_user_nick;
        @BindView(R.id.tv_video_playcount)
        public TextView tv_video_playcount;
        @BindView(R.id.ll_fzh_video_root)
        public View ll_fzh_video_root;
        @BindView(R.id.tv_video_delete)
        public View tv_video_delete;
        @BindView(R.id.sortorder_layout)
        public AutoLinearLayout sortorder_layout;
        @BindView(R.id.other_layout)
        public AutoLinearLayout other_layout;
        @BindView(R.id.tv_video_sort_delete)
        public View tv_video_sort_delete;
        @BindView(R.id.tizhu_name)
        public TextView tizhu_name;
        @BindView(R.id.share_layout)
        public AutoRelativeLayout share_layout;
        @BindView(R.id.video_img)
        public ImageView video_img;
        @BindView(R.id.video_name)
        public TextView video_name;
        @BindView(R.id.item_layout)
        AutoFrameLayout item_layout;
        @BindView(R.id.user_icon)
        public CircleImageView user_icon;
        @BindView(R.id.tv_video_upload_time)
        public TextView tv_video_upload_time;
        @BindView(R.id.iv_video_play)
        public View iv_video_play;
        @BindView(R.id.iv_slot_video)
        public View iv_slot_video;

        ViewHolder(View view) {
            super(view);
            // bind fills every @BindView field from the inflated row and throws if any of these
            // ids is missing from item_fzh_video.
            ButterKnife.bind(this, view);
        }
    }

}
