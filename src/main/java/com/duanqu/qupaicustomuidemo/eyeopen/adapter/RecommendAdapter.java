/*
 * Binds music entries to rows that show one of three states: a download button for a track not yet
 * on disk, a use button for a downloaded track, or an animated indicator for the downloaded track
 * marked as playing. Tapping download starts a DownloadMusicTask that is handed the row's progress
 * bar and buttons, and its success callback marks the item as downloaded. Tapping use looks up the
 * track by id in the local resource database. If the track is found, its local path and id are
 * returned to the hosting EyeOpenActivity as the result, and the activity closes. The data list
 * itself comes from the CommonAdapter base.
 */
package com.duanqu.qupaicustomuidemo.eyeopen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duanqu.qupaicustomuidemo.R;
import com.duanqu.qupaicustomuidemo.dao.local.database.DBHelper;
import com.duanqu.qupaicustomuidemo.editor.EditorAction;
import com.duanqu.qupaicustomuidemo.editor.VideoEditResources;
import com.duanqu.qupaicustomuidemo.editor.download.ResourceDownListener;
import com.duanqu.qupaicustomuidemo.editor.mv.MusicItemForm;
import com.duanqu.qupaicustomuidemo.eyeopen.EyeOpenActivity;
import com.duanqu.qupaicustomuidemo.eyeopen.bean.RecommendBean;
import com.duanqu.qupaicustomuidemo.utils.DownloadMusicTask;
import com.duanqu.qupaicustomuidemo.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

public class RecommendAdapter extends CommonAdapter<RecommendBean.DataBean.ListBean>{
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Shared by the use click and the download callback. musicUse reads whichever id was stored
     * last.
     */
    private Long musicId;
    /**
     * Result code sent back when a track is chosen. It differs from the RESULT_OK default that the
     * activity sets at startup.
     */
    public static final int RESULTCODE = 101;

    private Boolean[] isLoad;

    public RecommendAdapter(Context context){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 初始化是否下载列表
     */
    public void initIsLoad(){
        // Snapshots each item's downloaded flag by position. It must be called after the data list
        // is filled, and it yields an empty array for an empty list.
        isLoad = new Boolean[mDataList.size()];
        for (int i = 0; i < isLoad.length;i++ ){
            RecommendBean.DataBean.ListBean item = mDataList.get(i);
            isLoad[i] = item.isLoad();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recommend_music, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) mholder;
        final RecommendBean.DataBean.ListBean item = mDataList.get(position);
        viewHolder.music_name.setText(item.getMusicname());

        // Every branch sets the visibility of all three views, because a recycled holder keeps the
        // state of the row it showed before.
        if (item.isLoad()){
            if (item.isPlay()){
                viewHolder.music_use.setVisibility(View.GONE);
                viewHolder.playing.setVisibility(View.VISIBLE);
                viewHolder.playing.setImageResource(R.drawable.anim_playing);
                // The cast relies on anim_playing, set just above, being an animation drawable.
                // Starting it on each bind restarts the frame animation.
                AnimationDrawable animationDrawable = (AnimationDrawable)viewHolder.playing.getDrawable();
                animationDrawable.start();
            }else {
                viewHolder.music_use.setVisibility(View.VISIBLE);
                viewHolder.playing.setVisibility(View.GONE);
            }
            viewHolder.music_status.setVisibility(View.GONE);
        }else {
            viewHolder.music_use.setVisibility(View.GONE);
            viewHolder.playing.setVisibility(View.GONE);
            viewHolder.music_status.setVisibility(View.VISIBLE);
        }
        //下载音乐
        viewHolder.music_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadMusic(viewHolder,item,position);
            }
        });

        //音乐使用
        viewHolder.music_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field because musicUse takes no arguments. The int id widens to
                // long for the database lookup.
                musicId = (long) item.getMusicid();
                musicUse();
            }
        });
    }

    /**
     * 音乐下载
     */
    private void downLoadMusic(final ViewHolder viewHolder, final RecommendBean.DataBean.ListBean item,final int pos){
        final MusicItemForm srf = new MusicItemForm();
        srf.setId(item.getMusicid());
        srf.setName(item.getMusicname());
        srf.setTypeId(6);
        srf.setResourceUrl(item.getMusiczip());

        // The task receives the row's progress bar, download button and use button so that it can
        // update them itself.
        DownloadMusicTask downloadTask = new DownloadMusicTask(viewHolder.download_music_progress,viewHolder.music_status,viewHolder.music_use,srf,FileUtil.getDEFAULT_MUSIC_PATH(mContext), 3,10,"推荐",mContext);
        downloadTask.setResourceDownListener(new ResourceDownListener() {
            @Override
            public void downLoadSuccess(long id) {
                // Marks the item as downloaded, so the next bind of this row shows the use button
                // instead of the download button. The row is not rebound here.
                musicId = id;
                item.setLoad(true);
            }
        });
        downloadTask.execute();
    }

    /**
     * 音乐使用
     */
    private void musicUse(){
        DBHelper<VideoEditResources> db = new DBHelper<VideoEditResources>(mContext);
        Map<String,Object> where = new HashMap<String,Object>();
        where.put("ID", musicId);
        // When no row matches the id, nothing is returned and the activity stays open.
        VideoEditResources form = db.queryForWhere(VideoEditResources.class, where);
        if (form != null){
            Intent in = new Intent();
            in.putExtra("fileUrl",form.getLocalPath());
            in.putExtra("musicId", form.getId());
            // The result carries the local file path, the id, and a URI that EditorAction.useMusic
            // builds from the id. The casts below require the adapter's context to be an
            // EyeOpenActivity.
            in.setData(EditorAction.useMusic(form.getId()));
            ((EyeOpenActivity)mContext).setResult(RESULTCODE, in);
            ((EyeOpenActivity)mContext).finish();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView music_name;
        ImageView music_status;
        ImageView music_use;
        ImageView playing;
        ProgressBar  download_music_progress;

        public ViewHolder(View itemView) {
            super(itemView);
            music_name = (TextView) itemView.findViewById(R.id.music_name);
            music_status = (ImageView) itemView.findViewById(R.id.music_status);
            music_use = (ImageView) itemView.findViewById(R.id.music_use);
            playing = (ImageView) itemView.findViewById(R.id.playing);
            download_music_progress = (ProgressBar) itemView.findViewById(R.id.download_music_progress);
        }
    }
}
