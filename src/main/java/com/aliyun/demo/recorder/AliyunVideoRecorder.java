/*
 * Each launch records into its own time-stamped folder under the app's external files dir. The
 * record view uses that folder as its temp path, and complete reports video.mp4 from it. A single
 * recording flag drives the button label and the optional music player, and it flips only when the
 * record view returns SUCCESS, so label, music and recorder stay in step. Progress callbacks
 * update the time label and the lyrics, and they call complete once the max duration is reached
 * while recording. The beauty filter is seeded once from the six constants, and the beauty dialog
 * is handed the same arrays to edit.
 */
package com.aliyun.demo.recorder;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.demo.R;
import com.aliyun.demo.recorder.util.RecordConstants;
import com.aliyun.demo.recorder.view.BeautyDialog;
import com.aliyun.quview.VideoThemeResultBean;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.duanqu.qupai.minisdk.view.RecordView;
import com.duanqu.transcode.bean.ConvertFileCode;
import com.duanqu.view.ILrcView;
import com.duanqu.view.impl.DefaultLrcBuilder;
import com.quaneza.utils.VideoThumbnailUtils.VideoThumbnailUtils;
import com.sensetime.stmobile.STBeautifyNative;

import java.io.File;
import java.io.IOException;

import de.greenrobot.event.EventBus;

/**
 * Records one clip within the AliyunSnapVideoParam's min / max video duration: 拍摄 starts and pauses,
 * 完成 (or reaching the max) ends it into video.mp4 and posts it as VideoThemeResultBean (duration in µs) from 1, or
 * from -1 with the template slot's detailid when BaseActivity.startThemeRecord opened it; the slot's music (extra
 * music_path) plays while it records, and its lyrics (extra lrc_path) follow the recorded time. 美颜 (when the param's
 * beautyStatus is set) opens the beauty panel. The activity result carries what RecordResult reads: the path, the video's
 * cover as thumbnail, the duration in ns.
 */
public class AliyunVideoRecorder extends AppCompatActivity {

    private AliyunSnapVideoParam param;
    private RecordView recordView;
    private TextView timeText, recordText;
    private ILrcView lrcView;
    private MediaPlayer player;
    private File dir;
    private boolean recording;
    /** The beauty filter, set from the server's values (RecordConstants) and then from the beauty panel. */
    private final STBeautifyNative beautify = new STBeautifyNative();
    /**
     * Filter parameter ids, paired by index with beautyParams. Both arrays must have the same
     * length for the seeding loop to work.
     */
    private static final int[] BEAUTY_TYPES = {0, 1, 2, 3, 4, 5};
    /**
     * Built for each activity from the current constant values, in BEAUTY_TYPES order, and passed
     * to the beauty dialog.
     */
    private final float[] beautyParams = {RecordConstants.BEAUTY_RED, RecordConstants.BEAUTY_SMOOTH, RecordConstants.BEAUTY_WHITE,
            RecordConstants.BEAUTY_EYE, RecordConstants.BEAUTY_FACE, RecordConstants.BEAUTY_JAW};

    /**
     * Opens the recorder for a result. The caller's requestCode comes back with the RESULT_OK
     * intent that complete builds.
     */
    public static void startRecord(Activity activity, AliyunSnapVideoParam param, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AliyunVideoRecorder.class).putExtra("param", param), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_video_recorder);
        param = (AliyunSnapVideoParam) getIntent().getSerializableExtra("param");
        // A new folder per launch, named by the current millis, so separate sessions never share
        // clip files.
        dir = new File(getExternalFilesDir(null), "record/" + System.currentTimeMillis());
        timeText = (TextView) findViewById(R.id.tv_time_recorder);
        recordText = (TextView) findViewById(R.id.tv_record_recorder);
        recordView = (RecordView) findViewById(R.id.record_view);
        lrcView = (ILrcView) findViewById(R.id.lrc_recorder);
        String lrc = getIntent().getStringExtra("lrc_path");
        if (lrc != null) lrcView.setLrc(new DefaultLrcBuilder().getLrcRows(ConvertFileCode.converfile(lrc)));
        String music = getIntent().getStringExtra("music_path");
        if (music != null) {
            player = new MediaPlayer();
            // If the music cannot be prepared, the player is released and dropped and recording
            // goes on without sound. Every later use of player checks it for null.
            try {
                player.setDataSource(music);
                player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                player = null;
            }
        }
        recordView.setTempPath(dir.getPath());
        recordView.setCallback(new RecorderCallback() {
            @Override
            public void onError(RecorderInterface.ReturnCode error) {
                Toast.makeText(AliyunVideoRecorder.this, "录制失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void OnCompletion() {
            }

            @Override
            public void onProgress(long timestamp) {
                // Integer division shows whole seconds, so a timestamp of 2500 shows 2s.
                timeText.setText(timestamp / 1000 + "s");
                lrcView.seekLrcToTime(timestamp);
                // complete clears the flag before stopping, so later progress callbacks at or past
                // the max do nothing more.
                if (recording && timestamp >= param.maxVideoDuration) complete();
            }

            @Override
            public void onPartCompletion(long duration) {
            }

            @Override
            public void poorCpu() {
            }
        });
        recordText.setOnClickListener(v -> {
            // The same button starts or pauses depending on the flag. If the call fails, the flag,
            // label and music all stay as they were.
            RecorderInterface.ReturnCode code = recording ? recordView.pauseRecord() : recordView.startRecord();
            if (code == RecorderInterface.ReturnCode.SUCCESS) setRecording(!recording);
        });
        findViewById(R.id.tv_finish_recorder).setOnClickListener(v -> complete());
        // Seeds the filter in pairs: id BEAUTY_TYPES[i] gets beautyParams[i], so id 1 gets the
        // smooth value.
        for (int i = 0; i < BEAUTY_TYPES.length; i++) beautify.setParam(BEAUTY_TYPES[i], beautyParams[i]);
        View beauty = findViewById(R.id.tv_beauty_recorder);
        beauty.setVisibility(param.beautyStatus ? View.VISIBLE : View.GONE);
        beauty.setOnClickListener(v -> {
            BeautyDialog dialog = new BeautyDialog(this, beautify, BEAUTY_TYPES, beautyParams);
            dialog.build();
            dialog.show();
        });
    }

    /**
     * Music starts and pauses with recording. pause is called only while playing, because
     * MediaPlayer treats pause from the prepared state as an error.
     */
    private void setRecording(boolean on) {
        recording = on;
        recordText.setText(on ? "暂停" : "拍摄");
        if (player != null) {
            if (on) player.start();
            else if (player.isPlaying()) player.pause();
        }
    }

    private void complete() {
        long duration = recordView.getDuration();
        // When the clip is too short, a toast shows and nothing is stopped, so recording stays as
        // it was and can go on.
        if (duration < param.minVideoDuration) {
            Toast.makeText(this, "录制时间太短", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clears the flag and pauses the music before stopping, so progress callbacks that arrive
        // during the stop cannot start complete again.
        setRecording(false);
        // If stopping fails, the screen stays open and no result or event is sent, with recording
        // already off.
        if (recordView.stopRecordToVideo() != RecorderInterface.ReturnCode.SUCCESS) return;
        VideoThemeResultBean result = new VideoThemeResultBean();
        // The presence of detailid, not its value, selects -1. Without the extra, detailid
        // defaults to 0.
        result.setFrom(getIntent().hasExtra("detailid") ? -1 : 1);
        result.setDetailid(getIntent().getIntExtra("detailid", 0));
        String video = new File(dir, "video.mp4").getPath();
        result.setVideo_path(video);
        // The bus gets the duration times 1000 and the result intent gets it times 1000000, so
        // 8000 becomes 8000000 and 8000000000.
        result.setDuration(duration * 1000);
        EventBus.getDefault().post(result);
        setResult(RESULT_OK, new Intent().putExtra("path", video).putExtra("duration", duration * 1000000)
                .putExtra("thumbnail", new String[]{VideoThumbnailUtils.getVideoCover(video, 0, 0, false, 0)}));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        recordView.onResume();
    }

    @Override
    protected void onPause() {
        recordView.onPause();
        // Leaving the screen clears the flag and pauses the music, so the button reads 拍摄 on
        // return.
        setRecording(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        recordView.onDestroy();
        // Releases the music player only if one was prepared.
        if (player != null) player.release();
        super.onDestroy();
    }
}
