/*
 * Binds each SubjectDetailBean in mDataList to a card showing its cover, name, duration and
 * description, with a collect toggle, an inline video player and an import button. A collect tap
 * sends HttpApi.getSingleCollect with the opposite of the bean's collectionFlag. The adapter-wide
 * mIsCollecting flag lets only one such request run at a time, and a status-1 reply flips the flag
 * and redraws that row. An import tap sets a listener on the DownLoadManager instance and then
 * starts the download; on finish the bean, now carrying its local path, is posted on EventBus and
 * the activity is finished. Every network and download callback first checks mActivity for null or
 * finishing.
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
import com.quaneza.loader.DownLoadManager;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.DateUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

import okhttp3.Call;

/**
 * 获取中插素材的适配器
 */
public class TransitionAdapter extends ListBaseAdapter<SubjectDetailBean> {

    /**
     * Kept so it can be cast to BaseActivity for the wait dialog and closed after a successful
     * import. Once cleared after a successful import, every later check on it returns early.
     */
    private Activity mActivity;

    /**
     * Passed with String.valueOf as the second argument of every collect request; binding and
     * display don't otherwise use it.
     */
    private int mAdapterType;

    public TransitionAdapter(Activity activity, int adapterType) {
        this.mActivity = activity;
        this.mAdapterType = adapterType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root gets no layout params taken from the
        // RecyclerView.
        return new ViewHolder(View.inflate(mActivity, R.layout.item_transition_repository, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The bean is captured as final so every listener below acts on this bean rather than on
        // the position, which can be stale by the time a click or response arrives.
        final SubjectDetailBean subjectDetailBean = mDataList.get(position);
        Glide.with(mActivity).load(subjectDetailBean.getFilecover()).into(viewHolder.iv_cover_transition);
        viewHolder.tv_name_transition.setText(subjectDetailBean.getFilename());
        try {
            // Filetime is read as milliseconds and shown in seconds, e.g. "125000" becomes 125
            // before DateUtils formats it; a null or non-numeric value makes parseLong throw and
            // the duration is left blank.
            viewHolder.tv_duration_transition.setText(DateUtils.getTimeFormLong(Long.parseLong(subjectDetailBean.getFiletime()) / 1000));
        } catch (Exception e) {
            viewHolder.tv_duration_transition.setText("");
        }
        viewHolder.tv_description_transition.setText(subjectDetailBean.getFiledescribe());
        // Flag "0" shows the empty icon; any other value, null included, shows the filled icon
        // only while CommonTools reports a login, so a logged-out user sees every row as not
        // collected.
        if ("0".equals(subjectDetailBean.getCollectionFlag())) {
            //未收藏
            viewHolder.iv_collection.setImageResource(R.drawable.theme_btn_collection);
        } else {
            //已收藏
            if (CommonTools.isLogin(mActivity)) {
                viewHolder.iv_collection.setImageResource(R.drawable.theme_btn_collection_s);
            } else {
                viewHolder.iv_collection.setImageResource(R.drawable.theme_btn_collection);
            }

        }
        //收藏
        viewHolder.rl_collection_transition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps from a user who is not logged in do nothing: no request and no message.
                if (UserInfoUtils.isLogin(mActivity)) {

                    // mIsCollecting is shared by every row, so while one collect request is
                    // pending, taps on all rows are ignored; both callbacks clear it.
                    if (!mIsCollecting) {
                        mIsCollecting = true;
                        // The request asks for the opposite state: flag "0" sends "1" to collect,
                        // and any other flag sends "0" to cancel. The same value later picks which
                        // flag and toast to apply.
                        final String operate = "0".equals(subjectDetailBean.getCollectionFlag()) ? "1" : "0";
                        HttpApi.getSingleCollect("" + subjectDetailBean.getDetailid(), String.valueOf(mAdapterType), operate, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The flag is cleared before the activity check, so it never stays
                                // set when the reply comes after the screen closes.
                                mIsCollecting = false;
                                if (mActivity == null || mActivity.isFinishing()) {
                                    return;
                                }
                                CommonTools.showToast(mActivity, "网络异常,请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                mIsCollecting = false;
                                // An empty body only clears the busy flag; nothing is changed or
                                // shown.
                                if (TextUtils.isEmpty(response)) {
                                    return;
                                }
                                if (mActivity == null || mActivity.isFinishing()) {
                                    return;
                                }
                                // The body is parsed as BaseBean. Status 1 means the change was
                                // applied; any other status shows the server's message and leaves
                                // the flag as it was.
                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                if (baseBean == null) {
                                    return;
                                }
                                if (baseBean.getStatus() == 1) {
                                    if ("0".equals(operate)) {
                                        //取消收藏
                                        subjectDetailBean.setCollectionFlag("0");
                                        CommonTools.showToast(mActivity, "取消收藏");
                                    } else {
                                        //收藏
                                        subjectDetailBean.setCollectionFlag("1");
                                        CommonTools.showToast(mActivity, "收藏成功");
                                    }
                                    // The row index is found from the bean at response time, since
                                    // rows may have moved since the tap; only that row is rebound,
                                    // which redraws its icon from the new flag.
                                    TransitionAdapter.this.notifyItemChanged(mDataList.indexOf(subjectDetailBean));
                                } else {
                                    CommonTools.showToast(mActivity, baseBean.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });

        viewHolder.jc_vp_transition.setVideoType(5);
        viewHolder.jc_vp_transition.setUp(subjectDetailBean.getFileurl(),  subjectDetailBean.getFiletime() + "", 1, "");

        // Player state drives the play button image: stop while playing, play on pause or release.
        // Release also hides the player.
        viewHolder.jc_vp_transition.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
            @Override
            public void onStart() {
                viewHolder.jc_vp_transition.setVisibility(View.VISIBLE);
                viewHolder.iv_play_transition.setBackgroundResource(R.drawable.paradise_creative_stop);
            }

            @Override
            public void onPause() {
                viewHolder.iv_play_transition.setBackgroundResource(R.drawable.theme_video_btn_play_s);
            }

            @Override
            public void onAutoComplete() {
                // After a clip ends, the start button is clicked again 100 ms later, so a clip
                // repeats until paused or released. The Handler uses the looper of the thread that
                // delivers onAutoComplete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.jc_vp_transition.startButton.performClick();
                    }
                }, 100);
            }

            @Override
            public void onRelease() {
                viewHolder.jc_vp_transition.setVisibility(View.GONE);
                viewHolder.iv_play_transition.setBackgroundResource(R.drawable.theme_video_btn_play_s);
            }
        });


        // A cover tap makes the player visible first, then simulates a start-button press so
        // playback begins in the shown player.
        viewHolder.iv_cover_transition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.jc_vp_transition.setVisibility(View.VISIBLE);
                viewHolder.jc_vp_transition.startButton.performClick();
            }
        });

        //导入
        viewHolder.tv_import_transition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is resolved at click time, and the bean there is kept for the download
                // callback.
                downloadTransitionFile(mDataList.indexOf(subjectDetailBean), subjectDetailBean.getFileurl());
            }
        });


    }

    /**
     * 下载
     */
    private void downloadTransitionFile(final int position, String downloadUrl) {
        // position must be a valid index into mDataList. The bean is read once here and captured
        // by the listener, so later list changes don't alter which bean receives the local path.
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
                // Subscribers receive the bean itself as the event, with localPath set to the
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
                // Dialog and toast work is posted to the UI thread. mActivity is kept, so the
                // still-open list can keep binding rows.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) mActivity).hideWaitDialog();
                        CommonTools.showToast(mActivity, "文件下载失败");
                    }
                });
            }
        });
        // This check comes after the listener is set, so a finishing activity leaves the new
        // listener registered but starts no download.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The target is the app's external files directory followed by 2or3m and transition; the
        // path stored on the bean is the one that arrives in onDownloadFinish.
        String finishPath = mActivity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m" + File.separator + "transition";
        DownLoadManager.getInstance().downLoad(finishPath, downloadUrl);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data is set.
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * Finds each row view once when the holder is created, so binding only sets content and
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_cover_transition;
        ImageView iv_play_transition;
        ImageView iv_collection;
        TextView tv_name_transition;
        TextView tv_duration_transition;
        TextView tv_description_transition;

        View iv_theme_new;
        View rl_collection_transition;
        View tv_import_transition;
        JCVideoPlayerStandardShowTitleAfterFullscreen jc_vp_transition;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover_transition = (ImageView) itemView.findViewById(R.id.iv_cover_transition);
            iv_play_transition = (ImageView) itemView.findViewById(R.id.iv_play_transition);
            iv_collection = (ImageView) itemView.findViewById(R.id.iv_collection);
            tv_name_transition = (TextView) itemView.findViewById(R.id.tv_name_transition);
            tv_duration_transition = (TextView) itemView.findViewById(R.id.tv_duration_transition);
            tv_description_transition = (TextView) itemView.findViewById(R.id.tv_description_transition);

            iv_theme_new = itemView.findViewById(R.id.iv_theme_new);
            rl_collection_transition = itemView.findViewById(R.id.rl_collection_transition);
            tv_import_transition = itemView.findViewById(R.id.tv_import_transition);
            jc_vp_transition = (JCVideoPlayerStandardShowTitleAfterFullscreen) itemView.findViewById(R.id.jc_vp_transition);


        }
    }

    /**
     * True from a collect tap until that request returns or fails; it blocks duplicate requests
     * across all rows.
     */
    private boolean mIsCollecting;


}
