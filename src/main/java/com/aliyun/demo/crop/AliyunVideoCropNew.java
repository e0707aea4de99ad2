/*
 * Reads the clip length and, when a previous trim is passed back in, its old start and end, then
 * puts them on two seek bars that share one scale from 0 to that length. A label shows both
 * positions and is refreshed whenever either bar moves. Cancel just closes the screen. Confirm
 * accepts only an end strictly after the start, then sets the result and closes.
 */
package com.aliyun.demo.crop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.demo.R;

/**
 * Trims the clip in extra video_path (extra video_duration long): its start and end on two bars,
 * from extras starttime / endtime when iscropped. 完成 returns result 20002 with starttime, endtime,
 * duration, filepath and the caller's itemposition.
 */
public class AliyunVideoCropNew extends AppCompatActivity {

    private SeekBar startBar, endBar;
    private TextView rangeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_video_crop_new);
        final Intent intent = getIntent();
        int duration = intent.getIntExtra("video_duration", 0);
        rangeText = (TextView) findViewById(R.id.tv_range_crop);
        startBar = (SeekBar) findViewById(R.id.sb_start_crop);
        endBar = (SeekBar) findViewById(R.id.sb_end_crop);
        startBar.setMax(duration);
        endBar.setMax(duration);
        boolean cropped = intent.getBooleanExtra("iscropped", false);
        // Without iscropped the range starts as the whole clip: for a clip of duration 15000 the
        // start bar is at 0 and the end bar at 15000.
        startBar.setProgress(cropped ? (int) intent.getLongExtra("starttime", 0) : 0);
        endBar.setProgress(cropped ? (int) intent.getLongExtra("endtime", duration) : duration);
        // One listener serves both bars. It repaints the label on every change, whether from the
        // user or from code, and ignores touch start and stop.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(listener);
        endBar.setOnSeekBarChangeListener(listener);
        // Fills the label once for the initial positions, because the setProgress calls above ran
        // before the listener was attached.
        showRange();
        findViewById(R.id.tv_cancel_crop).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm_crop).setOnClickListener(v -> {
            long start = startBar.getProgress(), end = endBar.getProgress();
            // Equal positions are refused too, so a zero-length trim is never returned. For
            // example, start 3000 and end 3000 shows the toast and keeps the screen open.
            if (end <= start) {
                Toast.makeText(this, "结束时间须晚于开始时间", Toast.LENGTH_SHORT).show();
                return;
            }
            // duration is end minus start in bar units, so 2000 to 9000 gives 7000. itemposition
            // is passed back unchanged and is 0 if the caller sent none.
            setResult(20002, new Intent().putExtra("starttime", start).putExtra("endtime", end).putExtra("duration", end - start)
                    .putExtra("filepath", intent.getStringExtra("video_path")).putExtra("itemposition", intent.getIntExtra("itemposition", 0)));
            finish();
        });
    }

    private void showRange() {
        rangeText.setText(startBar.getProgress() + " - " + endBar.getProgress());
    }
}
