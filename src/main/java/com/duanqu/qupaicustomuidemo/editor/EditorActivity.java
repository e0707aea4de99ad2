/*
 * onCreate chooses the path once: a Request found in the intent means a recording, otherwise the
 * compose extras are read. The export runs on a plain background thread, and only the resulting
 * bean goes back to the UI thread. There, handOn either shows a failure toast or opens the publish
 * screen, and then finishes. Both exports read a JSON project, collect the video clip paths in
 * order, copy them byte by byte into one output file with join, and fill a VideoResultBean. Any
 * I/O or runtime error gives null.
 */
package com.duanqu.qupaicustomuidemo.editor;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.demo.editor.FreesEvent;
import com.aliyun.demo.editor.VideoResultBean;
import com.aliyun.struct.common.AliyunVideoParam;
import com.duanqu.qupai.engine.session.PageRequest;
import com.duanqu.qupai.engine.session.SessionClientFactory;
import com.duanqu.qupai.engine.session.SessionPageRequest;
import com.duanqu.view.impl.LrcRow;
import com.quaneza.ui.release.ReleaseVideoActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The editor after recording (a Request on the recorder's project.json) and after composing (action
 * com.quaneza.action.translucentedit, extras from VideoComposeUtils.mergeVideo). The video SDK here has no effects,
 * mixer or encoder: the editor writes the project's video clips one after another into one file and hands that on
 * to the publish screen, then returns RESULT_OK.
 */
public class EditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null request selects the compose path below.
        final Request request = (Request) PageRequest.from(this);
        final Intent intent = getIntent();
        // The export copies whole files, so it runs off the UI thread. The activity sets no layout
        // of its own in the meantime.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final VideoResultBean bean = request != null ? exportRecording(request) : exportCompose(intent);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handOn(request, intent, bean);
                    }
                });
            }
        }).start();
    }

    private void handOn(Request request, Intent intent, VideoResultBean bean) {
        // Only the compose path posts the "HideLoading" string on the event bus, and it does so on
        // failure too.
        if (request == null) EventBus.getDefault().post("HideLoading");
        if (bean == null) {
            Toast.makeText(this, "视频生成失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (request != null) {
            // The recording path passes no transitions.
            startRelease(this, bean, request.activityId, request.activityName, null);
        } else {
            // A missing activityid becomes "-1", which startRelease ignores because it is not
            // digits only.
            startRelease(this, bean, String.valueOf(intent.getIntExtra("activityid", -1)),
                    intent.getStringExtra("activityname"), intent.getStringExtra("transitionlistbean"));
            // FreesEvent is posted after the publish screen is started, and only for a free bean.
            if (bean.isFree()) EventBus.getDefault().post(new FreesEvent());
        }
        setResult(RESULT_OK);
        finish();
    }

    /** Opens ReleaseVideoActivity on the video; an activity id above 0 becomes the video's activity. */
    public static void startRelease(Activity activity, VideoResultBean bean, String activityId, String activityName,
                                    String transitions) {
        // Only digit strings above 0 are applied. "12" sets both the ids and the names, while "",
        // "-1" and "0" leave the bean as it is.
        if (!TextUtils.isEmpty(activityId) && TextUtils.isDigitsOnly(activityId) && Integer.parseInt(activityId) > 0) {
            bean.setActivity_id(activityId);
            bean.setActivity_name(activityName);
            bean.setActIdFromActDetail(Integer.parseInt(activityId));
            bean.setActNameFromActDetail(activityName);
        }
        activity.startActivity(new Intent(activity, ReleaseVideoActivity.class)
                .putExtra("video_info", bean).putExtra("transitionlistbean", transitions));
    }

    /** project.json: {width, height, rotation, duration (ms), parts: [{path, duration}]}. */
    private VideoResultBean exportRecording(Request request) {
        try {
            // The export is written to the project file's own directory as export_<millis>.mp4.
            File project = new File(request.projectUri.getPath());
            JSONObject json = JSON.parseObject(read(project));
            List<String> clips = new ArrayList<>();
            JSONArray parts = json.getJSONArray("parts");
            // Clips are joined in the order of the parts array. A part without a path makes the
            // copy fail with a runtime error, which the catch below turns into null.
            for (int i = 0; i < parts.size(); i++) clips.add(parts.getJSONObject(i).getString("path"));
            File out = new File(project.getParentFile(), "export_" + System.currentTimeMillis() + ".mp4");
            join(clips, out);
            VideoResultBean bean = new VideoResultBean();
            bean.setVideo_path(out.getAbsolutePath());
            // The project duration in ms is multiplied by 1000000, so 12000 becomes 12000000000.
            bean.setDuration(json.getLongValue("duration") * 1000000L);
            bean.setVideo_w(json.getIntValue("width"));
            bean.setVideo_h(json.getIntValue("height"));
            bean.setRotation(json.getIntValue("rotation"));
            // The joined file itself serves as the first temp video here.
            bean.setFirstTempVideoPath(out.getAbsolutePath());
            bean.setFirstTempIsVideo(true);
            return bean;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The import project: {param, clips: [{type video|image, path, start, end (ms, 0 = to the end)}]}. */
    private VideoResultBean exportCompose(Intent intent) {
        try {
            // Only the clips array of the project is read.
            JSONArray clips = JSON.parseObject(read(new File(intent.getStringExtra("project_json_path"))))
                    .getJSONArray("clips");
            List<String> videos = new ArrayList<>();
            long duration = 0;
            for (int i = 0; i < clips.size(); i++) {
                JSONObject clip = clips.getJSONObject(i);
                // Only video clips are joined, each in full, and their full lengths from the
                // metadata are summed: 5000 and 7000 give 12000.
                if ("video".equals(clip.getString("type"))) {
                    videos.add(clip.getString("path"));
                    duration += videoDuration(clip.getString("path"));
                }
            }
            // The output path comes from the video_path extra, and any file already there is
            // overwritten.
            File out = new File(intent.getStringExtra("video_path"));
            join(videos, out);
            AliyunVideoParam param = (AliyunVideoParam) intent.getSerializableExtra("video_param");
            VideoResultBean bean = new VideoResultBean();
            bean.setVideo_path(out.getAbsolutePath());
            bean.setDuration(duration * 1000000L);
            // Without a video_param, the width and height stay unset.
            if (param != null) {
                bean.setVideo_w(param.outputWidth);
                bean.setVideo_h(param.outputHeight);
            }
            // The remaining fields come straight from extras, each with its default when the extra
            // is absent.
            bean.setThemeId(intent.getStringExtra("subjectid"));
            bean.setFree(intent.getBooleanExtra("isfree", false));
            bean.setFirstTempVideoPath(intent.getStringExtra("first_video_path"));
            bean.setFirstTempIsVideo(intent.getBooleanExtra("first_is_video", false));
            bean.setFenzhongxiu(intent.getBooleanExtra("first_is_fenzhongxiu", false));
            bean.setRotation(intent.getIntExtra("first_rotation", 0));
            return bean;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Reads the container duration in ms. An unreadable file or a missing value counts as 0, so it
     * adds nothing to the total.
     */
    private static long videoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // Errors from release are ignored, so the duration already computed is kept.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String read(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(file, bytes);
        // Decodes the whole file as UTF-8 in memory.
        return bytes.toString("UTF-8");
    }

    /** Writes the clips one after another into out. */
    private static void join(List<String> clips, File out) throws IOException {
        // An empty clip list is a failure, so no output file is created and the export returns
        // null.
        if (clips.isEmpty()) throw new IOException("no video clip");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            for (String clip : clips) copy(new File(clip), os);
        }
    }

    private static void copy(File file, OutputStream os) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8192-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        }
    }

    public static final class Request extends SessionPageRequest {
        private final String activityName;
        private final String activityId;
        /**
         * Transient, so it is not serialized with the request; marshall and unmarshall carry it as
         * the intent's data instead.
         */
        private transient Uri projectUri;

        /** The editor lays no music or lyrics (the SDK here has no mixer), so videoType, rows and musicId are not kept. */
        public Request(SessionClientFactory factory, Serializable data, int videoType, List<LrcRow> rows, long musicId,
                       String activityName, String activityId) {
            super(factory, data);
            this.activityName = activityName;
            this.activityId = activityId;
        }

        /**
         * Returns this so it can be chained right after construction.
         */
        public Request setProjectUri(Uri uri) {
            projectUri = uri;
            return this;
        }

        @Override
        protected void marshall(Intent intent) {
            // The base state is written first, then the project uri is set as the intent data.
            super.marshall(intent);
            intent.setData(projectUri);
        }

        @Override
        protected void unmarshall(Intent intent) {
            // The base state is read first, then the project uri is taken back from the intent
            // data.
            super.unmarshall(intent);
            projectUri = intent.getData();
        }
    }
}
