// Stand-in for the Qupai recorder SDK's RecordView (not rebuilt): no camera; it times the parts, writes an empty .mp4 per part
// and project.json into the temp path, and reports through its callback on the main thread.
package com.duanqu.qupai.minisdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface.CameraId;
import com.duanqu.qupai.minisdk.RecorderInterface.QupaiSwitch;
import com.duanqu.qupai.minisdk.RecorderInterface.ReturnCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real recorder, which applies these settings to its camera and encoder, this stub acts
 * on none of them: the audio encoder, GOP, bitrate, format, focus and zoom setters have empty
 * bodies, switchLight and switchBeauty return SUCCESS without acting, and changeCamera only flips
 * a field. Only the video size, rotation, camera id, temp path and callback are kept, and what is
 * written never depends on the others.
 */
public class RecordView extends FrameLayout {
    private static final long PROGRESS_INTERVAL = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<File> partFiles = new ArrayList<>();
    private final List<Long> partDurations = new ArrayList<>();
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (callback != null) callback.onProgress(getDuration());
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
    private RecorderCallback callback;
    private String tempPath;
    private int videoWidth, videoHeight, rotation, partNo;
    private CameraId camera = CameraId.FRONTCAMERA;
    private boolean resumed, recording;
    private long partStart;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectAudioEncoder(String encoder) {
    }

    public void setDefaultFoucsImage(int animator, int drawable) {
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setGop(int gop) {
    }

    public void setBps(int bps) {
    }

    public void setFormat(String format) {
    }

    public void setManualFocuse(QupaiSwitch on) {
    }

    public void switchZoom(QupaiSwitch on) {
    }

    public void setDefualtCamera(CameraId id) {
        camera = id;
    }

    public void setTempPath(String path) {
        tempPath = path;
    }

    public void setCallback(RecorderCallback callback) {
        this.callback = callback;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public ReturnCode onResume() {
        resumed = true;
        return ReturnCode.SUCCESS;
    }

    public void onPause() {
        if (recording) pauseRecord();
        resumed = false;
    }

    public void onDestroy() {
        handler.removeCallbacks(progress);
        recording = false;
    }

    public ReturnCode changeCamera() {
        if (recording) return ReturnCode.ERROR_STATE;
        camera = camera == CameraId.FRONTCAMERA ? CameraId.BACKCAMERA : CameraId.FRONTCAMERA;
        return ReturnCode.SUCCESS;
    }

    public ReturnCode switchLight(QupaiSwitch on) {
        return ReturnCode.SUCCESS;
    }

    public ReturnCode switchBeauty(QupaiSwitch on) {
        return ReturnCode.SUCCESS;
    }

    public ReturnCode startRecord() {
        if (!resumed || recording) return ReturnCode.ERROR_STATE;
        if (tempPath == null) return ReturnCode.ERROR_PARAMETER;
        recording = true;
        partStart = SystemClock.uptimeMillis();
        handler.postDelayed(progress, PROGRESS_INTERVAL);
        return ReturnCode.SUCCESS;
    }

    public ReturnCode resumeRecord() {
        return startRecord();
    }

    /** Closes the running part: writes its file, then reports onPartCompletion. */
    public ReturnCode pauseRecord() {
        if (!recording) return ReturnCode.ERROR_STATE;
        final long duration = SystemClock.uptimeMillis() - partStart;
        recording = false;
        handler.removeCallbacks(progress);
        File file = new File(tempPath, "part" + partNo++ + ".mp4");
        if (!touch(file)) return fail(ReturnCode.ERROR_IO);
        partFiles.add(file);
        partDurations.add(duration);
        final long total = getDuration();
        handler.post(() -> {
            if (callback != null) {
                callback.onPartCompletion(duration);
                callback.onProgress(total);
            }
        });
        return ReturnCode.SUCCESS;
    }

    /** index counts from 1, so getPartCount() names the last part. */
    public ReturnCode deletePart(int index) {
        if (recording || index < 1 || index > partFiles.size()) return ReturnCode.ERROR_PARAMETER;
        partFiles.remove(index - 1).delete();
        partDurations.remove(index - 1);
        return ReturnCode.SUCCESS;
    }

    public int getPartCount() {
        return partFiles.size();
    }

    /** Total recorded time in ms, the running part included. */
    public long getDuration() {
        long total = recording ? SystemClock.uptimeMillis() - partStart : 0;
        for (long d : partDurations) total += d;
        return total;
    }

    /** Ends the session into project.json (the parts and their lengths), then reports OnCompletion. */
    public ReturnCode stopRecordToJson() {
        if (recording && pauseRecord() != ReturnCode.SUCCESS) return ReturnCode.ERROR_IO;
        if (partFiles.isEmpty()) return ReturnCode.ERROR_STATE;
        try (Writer out = new FileWriter(new File(tempPath, "project.json"))) {
            JSONArray parts = new JSONArray();
            for (int i = 0; i < partFiles.size(); i++) {
                parts.put(new JSONObject().put("path", partFiles.get(i).getAbsolutePath()).put("duration", partDurations.get(i)));
            }
            out.write(new JSONObject().put("width", videoWidth).put("height", videoHeight).put("rotation", rotation)
                    .put("duration", getDuration()).put("parts", parts).toString());
        } catch (IOException | JSONException e) {
            return fail(ReturnCode.ERROR_IO);
        }
        partFiles.clear();
        partDurations.clear();
        handler.post(() -> {
            if (callback != null) callback.OnCompletion();
        });
        return ReturnCode.SUCCESS;
    }

    /** Ends the session into video.mp4 when it has parts, and drops them. */
    public ReturnCode stopRecordToVideo() {
        if (recording) pauseRecord();
        if (!partFiles.isEmpty() && !touch(new File(tempPath, "video.mp4"))) return fail(ReturnCode.ERROR_IO);
        partFiles.clear();
        partDurations.clear();
        return ReturnCode.SUCCESS;
    }

    private static boolean touch(File file) {
        file.getParentFile().mkdirs();
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            return false;
        }
    }

    private ReturnCode fail(final ReturnCode code) {
        handler.post(() -> {
            if (callback != null) callback.onError(code);
        });
        return code;
    }
}
