/*
 * Binds each SubjectDetailBean of a custom library list to a card labelled by type, "0" as 片头 and
 * "3" as 中插, with its default state, a new badge, cover, name, duration, description, an inline
 * player and an import button. A tap on the default area sends HttpApi.setDefaultTemplate with the
 * opposite of isdefault, and the adapter-wide mIsSettingDefault flag allows only one such request
 * at a time. On status 1, clearing the default of a type "0" item asks the owning fragment to
 * reload; other changes update the bean and redraw every row. Import downloads through
 * DownLoadManager, posts the bean with its local path on EventBus and finishes the activity.
 */
package com.quaneza.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.BaseBean;
import com.quaneza.beans.SubjectDetailBean;
import com.quaneza.fragment.TransitionFragmentCustom;
import com.quaneza.loader.DownLoadManager;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.DateUtils;
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

import okhttp3.Call;

/**
 * 获取中插素材自定义的适配器
 */
public class TransitionCustomAdapter extends ListBaseAdapter<SubjectDetailBean> {

    /**
     * Used as the inflation and Glide context and cast to BaseActivity for the wait dialog. It is
     * finished and then cleared after a successful import, and every callback returns early once
     * it is null or finishing.
     */
    private Activity mActivity;
    /**
     * Only used to call refreshData after the default of a type "0" item is cleared.
     */
    private TransitionFragmentCustom mTransitionFragmentCustom;

    public TransitionCustomAdapter(Activity activity, TransitionFragmentCustom transitionFragmentCustom) {
        this.mActivity = activity;
        this.mTransitionFragmentCustom = transitionFragmentCustom;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root gets no layout params taken from the
        // RecyclerView.
        return new ViewHolder(View.inflate(mActivity, R.layout.item_custom_repository, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Captured as final so the listeners act on this bean and not on a position that may be
        // stale when they fire.
        final SubjectDetailBean subjectDetailBean = mDataList.get(position);
        // Only types "0" and "3" set the label and default views. For any other type they are not
        // touched and keep whatever an earlier bind of this recycled holder left.
        if ("0".equals(subjectDetailBean.getType())) {
            viewHolder.tv_type_name_custom.setText("片头");
            viewHolder.tv_type_name_custom.setBackgroundResource(R.drawable.shape_bg_half_circle_video_title);
            // isdefault "1" shows the checked image and the 默认 label; any other value, null
            // included, shows 设为默认 with the normal image.
            if ("1".equals(subjectDetailBean.getIsdefault())) {
                viewHolder.tv_default_title_custom.setText("默认片头");
                viewHolder.iv_set_default_custom.setImageResource(R.drawable.custom_repository_checked);

            } else {
                viewHolder.tv_default_title_custom.setText("设为默认");
                viewHolder.iv_set_default_custom.setImageResource(R.drawable.custom_repository_normal);
            }

        } else if ("3".equals(subjectDetailBean.getType())) {
            viewHolder.tv_type_name_custom.setText("中插");
            viewHolder.tv_type_name_custom.setBackgroundResource(R.drawable.shape_bg_half_circle_transition);
            if ("1".equals(subjectDetailBean.getIsdefault())) {
                viewHolder.tv_default_title_custom.setText("默认中插");
                viewHolder.iv_set_default_custom.setImageResource(R.drawable.custom_repository_checked);
            } else {
                viewHolder.tv_default_title_custom.setText("设为默认");
                viewHolder.iv_set_default_custom.setImageResource(R.drawable.custom_repository_normal);
            }

        }
        // Both branches set visibility because holders are reused; only newflag "1" shows the
        // badge.
        if ("1".equals(subjectDetailBean.getNewflag())) {
            viewHolder.iv_custom_new.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_custom_new.setVisibility(View.GONE);
        }

        Glide.with(mActivity).load(subjectDetailBean.getFilecover()).into(viewHolder.iv_cover_custom);
        viewHolder.tv_name_custom.setText(subjectDetailBean.getFilename());
        try {
            // Filetime is read as milliseconds: "90000" shows as 90 seconds. On a parse failure
            // the duration text is cleared.
            viewHolder.tv_duration_custom.setText(DateUtils.getTimeFormLong(Long.parseLong(subjectDetailBean.getFiletime()) / 1000));
        } catch (Exception e) {
            viewHolder.tv_duration_custom.setText("");
        }
        viewHolder.tv_description_custom.setText(subjectDetailBean.getFiledescribe());
        viewHolder.jc_vp_custom.setVideoType(5);
        viewHolder.jc_vp_custom.setUp(subjectDetailBean.getFileurl(), subjectDetailBean.getFiletime() + "", 1, "");

        // Player state swaps the play button image: stop while playing, play on pause or release.
        // Release also hides the player.
        viewHolder.jc_vp_custom.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
            @Override
            public void onStart() {
                viewHolder.jc_vp_custom.setVisibility(View.VISIBLE);
                viewHolder.iv_play_custom.setBackgroundResource(R.drawable.paradise_creative_stop);
            }

            @Override
            public void onPause() {
                viewHolder.iv_play_custom.setBackgroundResource(R.drawable.theme_video_btn_play_s);
            }

            @Override
            public void onAutoComplete() {
                // When a clip ends, the start button is clicked again after 100 ms, so playback
                // repeats until paused or released.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.jc_vp_custom.startButton.performClick();
                    }
                }, 100);
            }

            @Override
            public void onRelease() {
                viewHolder.jc_vp_custom.setVisibility(View.GONE);
                viewHolder.iv_play_custom.setBackgroundResource(R.drawable.theme_video_btn_play_s);
            }
        });


        // The player is made visible before the simulated start press, so playback begins in a
        // shown player.
        viewHolder.iv_cover_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.jc_vp_custom.setVisibility(View.VISIBLE);
                viewHolder.jc_vp_custom.startButton.performClick();
            }
        });

        //导入
        viewHolder.tv_import_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is resolved at click time, and the bean there is kept for the download
                // callback.
                downloadTransitionFile(mDataList.indexOf(subjectDetailBean), subjectDetailBean.getFileurl());
            }
        });
        // 设为默认
        viewHolder.rl_set_custom_repository.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIsSettingDefault is shared by all rows, so while a request is pending, taps on
                // every row's default area are ignored. Both callbacks clear it, and a network
                // error shows nothing to the user.
                if (!mIsSettingDefault) {
                    mIsSettingDefault = true;
                    // The new state is the opposite of the current one: "1" becomes "0" (clear),
                    // and anything else, null included, becomes "1". The item's id and type go
                    // with the request.
                    final String updateFlag = subjectDetailBean.getIsdefault();
                    final String operate;
                    if ("1".equals(updateFlag)) {
                        operate = "0";
                    } else {
                        operate = "1";
                    }
                    HttpApi.setDefaultTemplate(String.valueOf(subjectDetailBean.getDetailid()), operate, subjectDetailBean.getType(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mIsSettingDefault = false;
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Cleared before the activity check so the busy flag never stays set
                            // when the reply comes after the screen closes.
                            mIsSettingDefault = false;
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            if (TextUtils.isEmpty(response)) {
                                return;
                            }
                            // Status 1 means success; any other status shows the server's message
                            // and leaves the bean unchanged.
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean == null) {
                                return;
                            }
                            if (baseBean.getStatus() == 1) {
                                // Clearing the default of a type "0" item reloads the list through
                                // the fragment instead of editing it in place. Setting any
                                // default, or clearing a type "3" one, only changes this bean's
                                // flag.
                                if ("0".equals(operate) && "0".equals(subjectDetailBean.getType())) {
                                    // 重新获取一下数据
                                    mTransitionFragmentCustom.refreshData();
                                } else {
                                    // The bean is found again by indexOf because the list may have
                                    // changed since the tap. If it is gone, nothing is updated,
                                    // but every row is still rebound.
                                    int index = mDataList.indexOf(subjectDetailBean);
                                    if (index >= 0) {
                                        SubjectDetailBean subjectDetailBean1 = mDataList.get(index);
                                        subjectDetailBean1.setIsdefault(operate);
                                    }
                                    TransitionCustomAdapter.this.notifyDataSetChanged();
                                }
                            } else {
                                CommonTools.showToast(mActivity, baseBean.getMessage());
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * 下载
     */
    private void downloadTransitionFile(final int position, String downloadUrl) {
        // Callers pass the index of a bean still in mDataList. That bean is fetched once and
        // captured, so the listener writes the path to it even if rows move during the download.
        final SubjectDetailBean subjectDetailBean = mDataList.get(position);
        // The listener is set before downLoad is called, so it is already registered when the
        // download begins.
        DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
            @Override
            public void onDownloadStart(long fullTime) {
                // The wait dialog needs a live activity that is a BaseActivity; it stays up until
                // the finish or error callback hides it.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                ((BaseActivity) mActivity).showFocusWaitDialog("玩命加载中，马上就好");
            }

            @Override
            public void onDownloadProgressChange(long numberProgress, long fullProgress, float percentProgress, float realtimeSpeed) {

            }

            @Override
            public void onDownloadFinish(String finishPath) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                ((BaseActivity) mActivity).hideWaitDialog();
                // subjectDetailBean is the bean at the index found when the import was tapped.
                subjectDetailBean.setLocalPath(finishPath);
                // The bean itself is the event: subscribers get it with localPath set to the
                // downloaded file.
                EventBus.getDefault().post(subjectDetailBean);
                mActivity.finish();
                mActivity = null;
            }

            @Override
            public void onDownloadError(Exception e) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // Dialog and toast work runs on the UI thread. mActivity is kept, so the still-open
                // list can keep binding rows.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) mActivity).hideWaitDialog();
                        CommonTools.showToast(mActivity, "文件下载失败");
                    }
                });
            }
        });
        // Checked after the listener is set, so a finishing activity leaves this listener
        // registered without starting a download.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The target is the app's external files directory followed by 2or3m and transition; the
        // final path arrives through onDownloadFinish and is stored on the bean.
        String finishPath = mActivity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m" + File.separator + "transition";
        DownLoadManager.getInstance().downLoad(finishPath, downloadUrl);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * True from a default tap until that request returns or fails; one flag covers the whole list.
     */
    private boolean mIsSettingDefault;

    /**
     * Looks up every row view once per holder, so binding only sets content and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        ImageView iv_set_default_custom;
        ImageView iv_cover_custom;
        ImageView iv_play_custom;
        TextView tv_default_title_custom;
        TextView tv_type_name_custom;
        TextView tv_name_custom;
        TextView tv_duration_custom;
        TextView tv_description_custom;

        View iv_custom_new;
        View tv_import_custom;
        View rl_set_custom_repository;
        JCVideoPlayerStandardShowTitleAfterFullscreen jc_vp_custom;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_set_default_custom = (ImageView) itemView.findViewById(R.id.iv_set_default_custom);
            iv_cover_custom = (ImageView) itemView.findViewById(R.id.iv_cover_custom);
            iv_play_custom = (ImageView) itemView.findViewById(R.id.iv_play_custom);
            tv_default_title_custom = (TextView) itemView.findViewById(R.id.tv_default_title_custom);
            tv_type_name_custom = (TextView) itemView.findViewById(R.id.tv_type_name_custom);
            tv_name_custom = (TextView) itemView.findViewById(R.id.tv_name_custom);
            tv_duration_custom = (TextView) itemView.findViewById(R.id.tv_duration_custom);
            tv_description_custom = (TextView) itemView.findViewById(R.id.tv_description_custom);

            iv_custom_new = itemView.findViewById(R.id.iv_custom_new);
            tv_import_custom = itemView.findViewById(R.id.tv_import_custom);
            rl_set_custom_repository = itemView.findViewById(R.id.rl_set_custom_repository);
            jc_vp_custom = (JCVideoPlayerStandardShowTitleAfterFullscreen) itemView.findViewById(R.id.jc_vp_custom);

        }
    }
}
