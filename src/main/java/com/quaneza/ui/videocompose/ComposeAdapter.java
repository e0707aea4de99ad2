/*
 * Feeds a RecyclerView of compose slots from a list of ComposeMediaInfo that it shares with the
 * hosting activity. The activity must be a ComposeActivity, since the click handlers cast to it.
 * Each bind chooses which add, delete, play, cover, title and record views show, based on the item
 * type, the adapter type and whether a usable file path exists. It then wires clicks that launch
 * import, recording, cropping, playback or the image viewer. Before import, in-app recording or
 * transition choice, the slot's current index is stored through setCurrentClickPosition. Deletes,
 * drags and swipes change the shared list in place, notify the view and call cacheList on the
 * activity.
 */
package com.quaneza.ui.videocompose;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.crop.AliyunVideoCropNew;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.ui.TransitionRepositoryActivity;
import com.quaneza.ui.material.MaterialCompleteVideoActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ComposeAdapter extends RecyclerView.Adapter<ComposeAdapter.MyViewHolder> implements MyItemTouchCallback.ItemTouchAdapter {

    /**
     * At runtime this must be a ComposeActivity, and it must also be a BaseActivity; the listeners
     * cast it to both.
     */
    private Activity mActivity;
    /**
     * This is the caller's own list, assigned by reference, so removals and swaps made here also
     * change the caller's list.
     */
    private List<ComposeMediaInfo> mList;
    /**
     * A value of 0 uses item_compose_free, hides the record area and wires the column-packing
     * view. A value of 1 shows the record area and hides the plus area. Any other value uses
     * item_compose and skips both branches.
     */
    private int mAdapterType = 0;// 默认0
    private boolean mIsFree;

    public ComposeAdapter(Activity activity, List<ComposeMediaInfo> list, int adapterType, boolean isFree) {
        mActivity = activity;
        mList = list;
        mAdapterType = adapterType;
        mIsFree = isFree;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is picked once per holder from mAdapterType, and MyViewHolder reads the same
        // field to decide whether rl_column_packing_compose exists.
        MyViewHolder holder = new MyViewHolder(View.inflate(mActivity, mAdapterType == 0 ? R.layout.item_compose_free : R.layout.item_compose, null));
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The listeners below capture composeMediaInfo and look up its index with indexOf when
        // clicked. The bound position would be stale after drags and removals.
        final ComposeMediaInfo composeMediaInfo = mList.get(position);

        // 导入
        holder.rl_add_import_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查存储权限
                if (((ComposeActivity) mActivity).checkStoragePermission()) {
                    ((ComposeActivity) mActivity).setCurrentClickPosition(mList.indexOf(composeMediaInfo));
                    // Import starts through an implicit action string with request code 2000, so
                    // the result goes to the activity's onActivityResult, not to this adapter.
                    Intent intent = new Intent("com.quaneza.action.import");
                    mActivity.startActivityForResult(intent, 2000);
                }
            }
        });


        // 录制视频
        holder.rl_add_record_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If permissions are missing, checkRecordPermission requests them and returns
                // false, so the user has to tap again after granting them.
                if (checkRecordPermission()) {
                    ((ComposeActivity) mActivity).setCurrentClickPosition(mList.indexOf(composeMediaInfo));
                    // The recorder is set to the front camera, flash on, beauty level 80 and 25
                    // frames. Limits are passed as raw numbers, e.g. the maximum video duration 29
                    // * 1000 = 29000 against a minimum of 4000.
                    AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                            .setResulutionMode(3)
                            .setRatioMode(2)
                            .setRecordMode(2)
                            .setBeautyLevel(80)
                            .setBeautyStatus(true)
                            .setCameraType(CameraType.FRONT)
                            .setFlashType(FlashType.ON)
                            .setNeedClip(true)
                            .setMaxDuration(600000)
                            .setMinDuration(3000)
                            .setVideQuality(VideoQuality.SSD)
                            .setGop(5)
                            .setVideoBitrate(0)
                            .setMinVideoDuration(4000)
                            .setMaxVideoDuration(29 * 1000)
                            .setMinCropDuration(3000)
                            .setFrameRate(25)
                            .setCropMode(ScaleMode.PS)
                            .build();
                    // Request code 1 sends the recording result to the activity.
                    AliyunVideoRecorder.startRecord(mActivity, recordParam, 1);
                }
            }

            // 检查权限
            private boolean checkRecordPermission() {
                // Returns true only when all four storage, camera and audio permissions are
                // already granted. Otherwise it fires a request with code 200 and returns false at
                // once, without waiting for the answer.
                boolean permission = false;
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (EasyPermissions.hasPermissions(mActivity, perms)) {
                    permission = true;
                } else {
                    EasyPermissions.requestPermissions(mActivity, "开启相机权限才能使用", 200, perms);
                }
                return permission;
            }
        });


        // 加号 添加样式
        int itemType = composeMediaInfo.getItemType();
        // Types 1 to 5 set the plus area, delete button, title and cover. Types 1 and 3 show
        // delete only for external transitions, type 2 always shows it, and types 4 and 5 never
        // do. Only type 5 hides the cover. Any other type leaves these views as the recycled
        // holder last had them.
        switch (itemType) {
            case 1:
                holder.rl_add_compose.setVisibility(View.GONE);
                // 如果是导入转场
                if (composeMediaInfo.isExternalTransition()) {
                    holder.iv_del_compose.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_del_compose.setVisibility(View.GONE);
                }
                holder.tv_title_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setText(composeMediaInfo.getFileName());
                holder.iv_cover_compose.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.rl_add_compose.setVisibility(View.GONE);
                holder.iv_del_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setText(composeMediaInfo.getFileName());
                holder.iv_cover_compose.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.rl_add_compose.setVisibility(View.VISIBLE);
                // 如果是导入转场
                if (composeMediaInfo.isExternalTransition()) {
                    holder.iv_del_compose.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_del_compose.setVisibility(View.GONE);
                }
                holder.tv_title_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setText(composeMediaInfo.getFileName());
                holder.iv_cover_compose.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.rl_add_compose.setVisibility(View.VISIBLE);
                holder.iv_del_compose.setVisibility(View.GONE);
                holder.tv_title_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setText(composeMediaInfo.getFileName());
                holder.iv_cover_compose.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.rl_add_compose.setVisibility(View.GONE);
                holder.iv_del_compose.setVisibility(View.GONE);
                holder.tv_title_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setText(composeMediaInfo.getFileName());
                holder.iv_cover_compose.setVisibility(View.GONE);
                break;
        }
        // This runs after the switch, so adapter type 1 overrides the plus-area choice made there.
        // The video branch below can still override rl_record_compose.
        if (mAdapterType == 0)
            holder.rl_record_compose.setVisibility(View.GONE);
        else if(mAdapterType == 1){
            holder.rl_record_compose.setVisibility(View.VISIBLE);
            holder.rl_add_compose.setVisibility(View.GONE);
        }

        // 删除
        holder.iv_del_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mList.indexOf(composeMediaInfo);
                // Type 5 slots are kept and only emptied. Their path becomes "", so on rebind a
                // video slot falls into the no-path branch and shows the record area.
                if (composeMediaInfo.getItemType() == 5) {
                    mList.get(index).setFilePath("");
                    notifyItemChanged(index);
                    ((ComposeActivity) mActivity).cacheList();
                } else {
                    if (mIsFree) {
                    }
                    // Other types are removed outright. notifyItemRangeChanged rebinds the rows
                    // that shifted up. E.g. removing index 2 from 6 items leaves 5 and rebinds 5 -
                    // 2 = 3 rows starting at 2.
                    mList.remove(composeMediaInfo);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, mList.size() - index);
                    ((ComposeActivity) mActivity).cacheList();
                }
            }
        });

        // The file area is shown for every item type.
        holder.rl_file_compose.setVisibility(View.VISIBLE);


        if (composeMediaInfo.isVideo()) {
            // 视频
            if (!TextUtils.isEmpty(composeMediaInfo.getFilePath()) && !"null".equals(composeMediaInfo.getFilePath())) {
                holder.iv_play_compose.setVisibility(View.VISIBLE);
                // Type 2 gets the edit icon because tapping its cover opens the cropper; other
                // types get the play icon and open the player.
                if (itemType == 2) {
                    ((ImageView)holder.iv_play_compose).setImageResource(R.drawable.theme_video_btn_edit);
                } else {
                    ((ImageView)holder.iv_play_compose).setImageResource(R.drawable.theme_video_btn_play_s);
                }
                holder.rl_record_compose.setVisibility(View.GONE);
                holder.iv_cover_compose.setVisibility(View.VISIBLE);
                // This repeats the delete rule from the switch, except that type 5 with a file now
                // shows delete. That button is what lets the handler above empty the slot.
                if (itemType == 2) {
                    holder.iv_del_compose.setVisibility(View.VISIBLE);
                } else if (itemType == 5) {
                    holder.iv_del_compose.setVisibility(View.VISIBLE);
                } else if (itemType == 1 || itemType == 3) {
                    // 如果是导入转场
                    if (composeMediaInfo.isExternalTransition()) {
                        holder.iv_del_compose.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_del_compose.setVisibility(View.GONE);
                    }
                } else {
                    holder.iv_del_compose.setVisibility(View.GONE);
                }


                // Type 5 always loads the cover from the file itself. Other types prefer the
                // thumbnail when it is non-empty and not "null", and otherwise fall back to the
                // file path. default_imag2 shows while the image loads.
                if (itemType == 5) {
                    Glide.with(mActivity).load(composeMediaInfo.getFilePath()).centerCrop().placeholder(R.drawable.default_imag2).into(holder.iv_cover_compose);
                } else if (!TextUtils.isEmpty(composeMediaInfo.getThumbnailPath()) && !"null".equals(composeMediaInfo.getThumbnailPath())) {
                    Glide.with(mActivity).load(composeMediaInfo.getThumbnailPath()).centerCrop().placeholder(R.drawable.default_imag2).into(holder.iv_cover_compose);
                } else {
                    // 否则 取本地文件
                    Glide.with(mActivity).load(composeMediaInfo.getFilePath()).centerCrop().placeholder(R.drawable.default_imag2).into(holder.iv_cover_compose);
                }
            } else {
                // 显示录制 隐藏播放、删除、缩略图
                // 没有路径 录制视频
                holder.rl_record_compose.setVisibility(View.VISIBLE);
                // A video slot with no file shows only the record area and hides play, cover and
                // delete, whatever the switch chose.
                holder.iv_play_compose.setVisibility(View.GONE);
                holder.iv_cover_compose.setVisibility(View.GONE);
                holder.iv_del_compose.setVisibility(View.GONE);
            }
        } else {
            // 图片
            // 隐藏播放
            holder.iv_play_compose.setVisibility(View.GONE);
            // Images never show the play button; the cover loads straight from the file path.
            Glide.with(mActivity).load(composeMediaInfo.getFilePath()).centerCrop().placeholder(R.drawable.default_imag2).into(holder.iv_cover_compose);
        }

        // This listener is set even when the cover is hidden.
        holder.iv_cover_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 视频打开全屏播放
                if (composeMediaInfo.isVideo()) {
                    // Type 2 opens the cropper with the slot's saved range and current index. Any
                    // other video opens the full-screen player with an empty name.
                    if (2 == composeMediaInfo.getItemType()) {
                        crop(composeMediaInfo.getFilePath(), composeMediaInfo.getDuration(), composeMediaInfo.isCropped(), composeMediaInfo.getStartTime(), composeMediaInfo.getEndTime(), mList.indexOf(composeMediaInfo));
                    } else {
                        Intent intent = new Intent(mActivity, MaterialCompleteVideoActivity.class);
                        intent.putExtra("video_name", "");
                        intent.putExtra("video_url", composeMediaInfo.getFilePath());
                        intent.putExtra("video_img", composeMediaInfo.getThumbnailPath());
                        mActivity.startActivity(intent);
                    }
                } else {
                    // 图片查看大图
                    ArrayList<String> image = new ArrayList<>();
                    image.add("file://" + composeMediaInfo.getFilePath());
                    CommonTools.imageBrower(mActivity, 0, image);
                }
            }
        });


        holder.rl_record_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording proceeds only when musicPath and lrcPath are non-empty and the
                // duration is above 0. Otherwise a toast asks the user to restart the app.
                if (((ComposeActivity) mActivity).checkCameraAndAudioPermission()) {
                    String musicPath = composeMediaInfo.getMusicPath();
                    String lrcPath = composeMediaInfo.getLrcPath();
                    int duration = composeMediaInfo.getDuration();
                    if (TextUtils.isEmpty(musicPath) || TextUtils.isEmpty(lrcPath) || duration <= 0) {
                        CommonTools.showToast(mActivity, "数据异常,请重启应用");
                    } else {
                        ((BaseActivity) mActivity).startThemeRecord(musicPath, lrcPath, duration, composeMediaInfo.getDetailid());
                    }
                }
            }
        });

        // 跳转 拼栏选择
        if (mAdapterType == 0) {
            // Only adapter type 0 wires this listener. For other types the holder never looked the
            // view up and the field is null.
            holder.rl_column_packing_compose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ComposeActivity) mActivity).setCurrentClickPosition(mList.indexOf(composeMediaInfo));
                    mActivity.startActivity(new Intent(mActivity, TransitionRepositoryActivity.class));
                }
            });
        }
    }

    /**
     * Opens the cropper with fixed settings: ratio 2, LB scale mode, gop 125, bitrate 0, 25 frames
     * and action 1. The result arrives at the activity under request code 20001, together with
     * itemposition.
     */
    private void crop(String path, int duration, boolean isCropped, long startTime, long endTime, int itemPosition) {
        Intent video = new Intent(mActivity, AliyunVideoCropNew.class);
        video.putExtra("video_path", path);
        video.putExtra("video_duration", duration);
        video.putExtra("video_ratio", 2);
        video.putExtra("crop_mode", ScaleMode.LB);
        video.putExtra("video_quality", VideoQuality.SSD);
        video.putExtra("video_gop", 125);
        video.putExtra("video_bitrate", 0);
        video.putExtra("video_framerate", 25);
        // 剪切模式
        video.putExtra("action", 1);
        // 存在截取
        if (isCropped) {
            LogUtil.e("zhqw", "ComposeAdapter click startTime : " + startTime + "  ; endTime : " + endTime);
            // The earlier start and end times are sent only when the clip was cut before, so an
            // uncut clip opens with no preset range.
            video.putExtra("iscropped", isCropped);
            video.putExtra("starttime", startTime);
            video.putExtra("endtime", endTime);
        }
        // 栏目的位置
        video.putExtra("itemposition", itemPosition);
        mActivity.startActivityForResult(video, 20001);
    }

    /**
     * Keeps the list order in step with the drag by moving the item one adjacent swap at a time.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        // 最后一项不参与拖动
        if (fromPosition == mList.size() - 1 || toPosition == mList.size() - 1) {
            // Moves from or onto the last slot are ignored, which keeps that slot at the end.
            return;
        }

        //交换位置
        if (fromPosition < toPosition) {
            // E.g. moving from 1 to 3 swaps (1,2) and then (2,3). The item ends at 3 and the old
            // items at 2 and 3 each shift down one.
            for (int i = fromPosition; i < toPosition; i++)
                Collections.swap(mList, i, i + 1);
        } else {
            for (int i = fromPosition; i > toPosition; i--)
                Collections.swap(mList, i, i - 1);
        }

        // The swap loop rotates the range exactly the way notifyItemMoved describes, so the rows
        // in between need no rebind.
        notifyItemMoved(fromPosition, toPosition);

        ((ComposeActivity) mActivity).cacheList();
    }

    /**
     * Removes by adapter position. Unlike onMove there is no check here, so the last slot can also
     * be swiped away.
     */
    @Override
    public void onSwiped(int position) {
        mList.remove(position);
        notifyItemRemoved(position);

        ((ComposeActivity) mActivity).cacheList();
    }


    /**
     * An inner, non-static class, so it can read mAdapterType for the column-packing check.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        // 添加区域 导入、录制、加号
        View rl_add_compose;
        View rl_add_record_compose;
        View rl_add_import_compose;
        // 文件区域
        View rl_file_compose;
        // 缩略图
        ImageView iv_cover_compose;
        // 删除按钮
        View iv_del_compose;
        // 播放按钮
        View iv_play_compose;
        // 录制区域
        View rl_record_compose;
        // 选择拼栏
        View rl_column_packing_compose;
        // 文件标题
        TextView tv_title_compose;


        /**
         * Views are found once per holder. An id absent from the chosen layout leaves its field
         * null, because findViewById returns null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            rl_add_compose = itemView.findViewById(R.id.rl_add_compose);
            rl_add_record_compose = itemView.findViewById(R.id.rl_add_record_compose);
            rl_add_import_compose = itemView.findViewById(R.id.rl_add_import_compose);

            rl_file_compose = itemView.findViewById(R.id.rl_file_compose);

            iv_del_compose = itemView.findViewById(R.id.iv_del_compose);

            iv_play_compose = itemView.findViewById(R.id.iv_play_compose);

            rl_record_compose = itemView.findViewById(R.id.rl_record_compose);

            iv_cover_compose = (ImageView) itemView.findViewById(R.id.iv_cover_compose);

            tv_title_compose = (TextView) itemView.findViewById(R.id.tv_title_compose);

            // 这里要判断， 否者空指针
            if (mAdapterType == 0)
                rl_column_packing_compose = itemView.findViewById(R.id.rl_column_packing_compose);
        }
    }
}
