/*
 * Robolectric tests that walk the recording flow screen by screen. Each screen is built from the
 * intent the previous one started, through the recorder, music picker, editor and release screens.
 * A recording is made by tapping the capture view twice and moving the main looper's clock forward
 * in between, so a take's length comes from shadow time. Tests that open the recorder through
 * openRecorder keep its controller in a field so the After method can tear it down. The grant, row
 * and shows helpers answer permission prompts and find list rows by their visible text.
 */
package com.quaneza.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.demo.editor.VideoResultBean;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.demo.recorder.util.RecordConstants;
import com.aliyun.quview.VerticalSeekBarView;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.sensetime.stmobile.STBeautifyNative;
import com.duanqu.qupaicustomuidemo.R;
import com.duanqu.qupai.engine.session.PageRequest;
import com.duanqu.qupaicustomuidemo.FullRecordActivity;
import com.duanqu.qupaicustomuidemo.RecordActivity2;
import com.duanqu.qupaicustomuidemo.engine.session.VideoSessionClientFactoryImpl;
import com.duanqu.qupaicustomuidemo.widget.PreviewFullRecordActivity;
import com.duanqu.qupaicustomuidemo.editor.EditorActivity;
import com.duanqu.qupaicustomuidemo.eyeopen.EyeOpenActivity;
import com.duanqu.qupaicustomuidemo.trim.drafts.ImportActivity;
import com.quaneza.AppTestCase;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.release.ReleaseVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** C3: record from the main screen's record button, with or without music, and hand the clip on to the editor. */
public class RecordTest extends AppTestCase {

    /**
     * Order matters: permissionPromptsGoOnOnceGranted compares this array element by element with
     * the prompt the recorder raises.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Set only by openRecorder and still null when a test builds its recorder another way, in
     * which case closeRecorder does nothing; plainRecordingAfterALyricOneKeepsTheFiveMinuteLimit
     * also uses it to drive the recorder through stop and restart.
     */
    private org.robolectric.android.controller.ActivityController<RecordActivity2> recorderController;

    /**
     * Permissions are granted before the main screen is built so the tab tap can start the
     * recorder at once; permissionPromptsGoOnOnceGranted covers the ungranted path.
     */
    private RecordActivity2 openRecorder() throws Exception {
        loginAs("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.quaneza.R.id.tab_record).performClick();
        // getNextStartedActivity consumes the intent from the main screen's shadow, so the
        // recorder built here gets exactly the extras the tab tap put on it.
        recorderController = Robolectric.buildActivity(RecordActivity2.class, shadowOf(main).getNextStartedActivity()).setup();
        return recorderController.get();
    }

    /** Closing the recorder stops its lyric timer, which would post into the next test. */
    @org.junit.After
    public void closeRecorder() {
        if (recorderController != null) recorderController.pause().stop().destroy();
    }

    /**
     * The first click starts a take and the second stops it, so record(recorder, 3500) leaves a
     * part of 3.5 s of shadow time; the extra 600 ms lets work posted after stopping run before
     * the caller checks the screen.
     */
    private static void record(Activity recorder, long ms) {
        View capture = recorder.findViewById(R.id.imageView_capture);
        capture.performClick();
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        capture.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    @Test
    public void recordedClipReachesEditorAndRelease() throws Exception {
        RecordActivity2 recorder = openRecorder();
        // 3500 ms is past the three-second minimum that
        // nextNeedsThreeSecondsAndDeletingTakesTwoTaps checks, so the next button is showing and
        // the tap below does something.
        record(recorder, 3500);
        recorder.findViewById(R.id.imageView_nextBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The recorder starts the editor for a result; the editor is built from that same intent
        // so it receives the recorded clip's extras.
        Intent toEditor = shadowOf(recorder).getNextStartedActivityForResult().intent;
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, toEditor).setup().get();
        // The editor starts the release screen asynchronously, so the test polls for a started
        // activity instead of reading it straight away.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent toRelease = shadowOf(editor).getNextStartedActivity();
        assertEquals(ReleaseVideoActivity.class.getName(), toRelease.getComponent().getClassName());
        VideoResultBean video = (VideoResultBean) toRelease.getSerializableExtra("video_info");
        assertTrue(new File(video.getVideo_path()).isFile());
        assertTrue(video.getDuration() >= 3000000000L);
        // The editor also sets RESULT_OK for the recorder that started it for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void nextNeedsThreeSecondsAndDeletingTakesTwoTaps() throws Exception {
        RecordActivity2 recorder = openRecorder();
        View next = recorder.findViewById(R.id.imageView_nextBtn), delete = recorder.findViewById(R.id.ImageView_clipCanceller);
        // A 1000 ms part alone is under three seconds, so next stays hidden.
        record(recorder, 1000);
        assertEquals(View.GONE, next.getVisibility());
        // A second part of 2500 ms brings the total to 3500 ms, so the three-second rule counts
        // all parts together, not only the latest.
        record(recorder, 2500);
        assertEquals(View.VISIBLE, next.getVisibility());
        // Parts are numbered from zero in this directory, so the second take is part1.
        File project = new File(recorder.getExternalFilesDir(null), "project");
        assertTrue(new File(project, "part1.mp4").isFile());
        // The first tap on delete only arms it; the file is kept until a second tap.
        delete.performClick();
        assertTrue(delete.isActivated());
        assertTrue(new File(project, "part1.mp4").isFile());
        delete.performClick();
        // The second tap removes only the last part, part1, and leaves the earlier part0 on disk.
        assertFalse(new File(project, "part1.mp4").exists());
        assertTrue(new File(project, "part0.mp4").isFile());
    }

    @Test
    public void pickedMusicSetsLyricModeAndItsLengthEndsTheRecording() throws Exception {
        RecordActivity2 recorder = openRecorder();
        recorder.findViewById(R.id.qupai_music).performClick();
        Intent toMusic = shadowOf(recorder).getNextStartedActivityForResult().intent;
        EyeOpenActivity music = Robolectric.buildActivity(EyeOpenActivity.class, toMusic).setup().get();
        // The music list loads asynchronously, so the test waits until the expected title appears
        // on screen before looking up its row.
        waitFor(() -> screen(music).contains("夏日微风"));
        View row = row(music, 0, "夏日微风");
        row.findViewById(R.id.music_status).performClick();
        // Tapping the status view starts a download; the use button appears once it has finished,
        // and the song must also show up on page 1, the downloaded list.
        waitFor(() -> row.findViewById(R.id.music_use).getVisibility() == View.VISIBLE);
        waitFor(() -> row(music, 1, "夏日微风") != null);
        row.findViewById(R.id.music_use).performClick();
        // The picker answers with result code 101, and the recorder reacts to that code in
        // receiveResult below.
        assertEquals(101, shadowOf(music).getResultCode());
        Intent picked = shadowOf(music).getResultIntent();
        // fileUrl names a directory, and the song file is found inside it.
        String mp3 = picked.getStringExtra("fileUrl") + "/music_summer.mp3";
        assertTrue(new File(mp3).isFile());
        // The shadow media player knows no durations on its own, so the file is registered with a
        // 5000 ms length for the recorder to read when the result arrives.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(5000, 0));
        shadowOf(recorder).receiveResult(toMusic, 101, picked);
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.out_lreview_call).getVisibility());
        assertTrue(((TextView) recorder.findViewById(R.id.lrcViewcall)).getText().toString().startsWith("啦啦啦"));
        // With a song picked the gallery button is hidden, so importing cannot be mixed with a
        // lyric recording.
        assertEquals(View.GONE, recorder.findViewById(R.id.btn_gallery).getVisibility());
        // Only one tap is made: no stop tap follows, so the editor start checked below has to come
        // from the recorder ending the take on its own.
        recorder.findViewById(R.id.imageView_capture).performClick();
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult toEditor = shadowOf(recorder).getNextStartedActivityForResult();
        assertEquals(EditorActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        // The lyric path starts the editor with request code 2.
        assertEquals(2, toEditor.requestCode);
    }

    @Test
    public void fullScreenRecorderFromThePreviewReachesTheEditor() throws Exception {
        loginAs("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // The editor's output is later checked for act id 1, so that value has to pass from this
        // request through the full-screen recorder and editor intents.
        Intent toPreview = new Intent(RuntimeEnvironment.getApplication(), PreviewFullRecordActivity.class).putExtra(PageRequest.EXTRA_REQUEST,
                new PreviewFullRecordActivity.Request(new VideoSessionClientFactoryImpl(), null, "1", "夏日挑战", "1"));
        PreviewFullRecordActivity preview = Robolectric.buildActivity(PreviewFullRecordActivity.class, toPreview).setup().get();
        preview.findViewById(R.id.v_record_previewfullrecord).performClick();
        Intent toRecorder = shadowOf(preview).getNextStartedActivityForResult().intent;
        FullRecordActivity recorder = Robolectric.buildActivity(FullRecordActivity.class, toRecorder).setup().get();
        record(recorder, 3500);
        recorder.findViewById(R.id.imageView_nextBtn).performClick();
        ShadowLooper.idleMainLooper();
        Intent toEditor = shadowOf(recorder).getNextStartedActivityForResult().intent;
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, toEditor).setup().get();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        VideoResultBean video = (VideoResultBean) shadowOf(editor).getNextStartedActivity().getSerializableExtra("video_info");
        assertEquals(1, video.getActIdFromActDetail());
        assertEquals(360, video.getVideo_w());
    }

    /** Once a lyric recording has come back from the editor, a plain recording is no longer cut at the song's length. */
    @Test
    public void plainRecordingAfterALyricOneKeepsTheFiveMinuteLimit() throws Exception {
        RecordActivity2 recorder = openRecorder();
        File song = new File(recorder.getExternalFilesDir(null), "song");
        song.mkdirs();
        Files.write(new File(song, "song.lrc").toPath(), "[00:02.00]啦啦啦\n".getBytes("UTF-8"));
        Files.write(new File(song, "song.mp3").toPath(), new byte[64]);
        // Registered with a 2000 ms length, so the lyric take ends by itself after two seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song + "/song.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        recorder.findViewById(R.id.qupai_music).performClick();
        Intent toMusic = shadowOf(recorder).getNextStartedActivityForResult().intent;
        // The picker's result is delivered directly with the directory and a music id, which skips
        // the picker screen.
        shadowOf(recorder).receiveResult(toMusic, 101, new Intent().putExtra("fileUrl", song.getPath()).putExtra("musicId", 1L));
        recorder.findViewById(R.id.imageView_capture).performClick();
        // 2500 ms is past the 2000 ms song, so by now the recorder has stopped and started the
        // editor.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent toEditor = shadowOf(recorder).getNextStartedActivityForResult().intent;
        // Stopping and restarting the recorder before the editor's result arrives, then resuming
        // after it, follows the order Android uses when returning from a started activity.
        recorderController.pause().stop().restart();
        shadowOf(recorder).receiveResult(toEditor, Activity.RESULT_OK, null);
        recorderController.resume();
        // A 3500 ms take would be cut if the 2000 ms song length still applied; the visible next
        // button shows it reached the three-second minimum.
        record(recorder, 3500);
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.imageView_nextBtn).getVisibility());
    }

    /** Back with a recorded part on the full-screen recorder asks first and leaves the screen open. */
    @Test
    public void backWithARecordedPartAsksBeforeLeaving() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        Intent toPreview = new Intent(RuntimeEnvironment.getApplication(), PreviewFullRecordActivity.class).putExtra(PageRequest.EXTRA_REQUEST,
                new PreviewFullRecordActivity.Request(new VideoSessionClientFactoryImpl(), null, "1", "夏日挑战", "1"));
        PreviewFullRecordActivity preview = Robolectric.buildActivity(PreviewFullRecordActivity.class, toPreview).setup().get();
        preview.findViewById(R.id.v_record_previewfullrecord).performClick();
        FullRecordActivity recorder = Robolectric.buildActivity(FullRecordActivity.class,
                shadowOf(preview).getNextStartedActivityForResult().intent).setup().get();
        record(recorder, 1000);
        // Both key-down and key-up are sent because back is handled as a full key press.
        recorder.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        recorder.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(recorder.isFinishing());
        // The confirmation dialog is showing and the screen has not finished, so a recorded part
        // is not discarded by one back press.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void beautyPanelStartsFromTheServerValuesAndSetsTheBeautyFilter() throws Exception {
        // The recorder is started from this parameter object alone, without logging in or going
        // through the main screen.
        AliyunSnapVideoParam param = new AliyunSnapVideoParam.Builder().setBeautyLevel(80).setBeautyStatus(true)
                .setMinVideoDuration(2000).setMaxVideoDuration(10000).build();
        AliyunVideoRecorder recorder = Robolectric.buildActivity(AliyunVideoRecorder.class,
                new Intent(RuntimeEnvironment.getApplication(), AliyunVideoRecorder.class).putExtra("param", param)).setup().get();
        // The beauty filter is held in a private field, so the test reads it through reflection.
        STBeautifyNative beautify = ReflectionHelpers.getField(recorder, "beautify");
        // Index 1 of the filter's params holds the smoothing value, which starts from the
        // recorder's constant.
        assertEquals(RecordConstants.BEAUTY_SMOOTH, beautify.params.get(1), 0);
        recorder.findViewById(com.aliyun.demo.R.id.tv_beauty_recorder).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        VerticalSeekBarView red = panel.findViewById(com.aliyun.demo.R.id.sb_red_beauty);
        // Views have no size in Robolectric until laid out; laying out the seek bar at 30 by 115
        // gives the touch below a position to map to a value.
        red.layout(0, 0, 30, 115);
        // A lone ACTION_UP at y 27.5 is enough for the bar to report a value, which the test
        // expects to land as 0.8 in index 0 of the filter's params.
        red.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 15, 27.5f, 0));
        assertEquals(0.8f, beautify.params.get(0), 0.001);
    }

    @Test
    public void permissionPromptsGoOnOnceGranted() throws Exception {
        // Unlike openRecorder, no permission is granted here, so the tab tap raises the camera
        // prompt instead of opening the recorder.
        loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.quaneza.R.id.tab_record).performClick();
        RecordActivity2 recorder = Robolectric.buildActivity(RecordActivity2.class, grant(main, CAMERA)).setup().get();
        // Opening the gallery raises a second prompt, for reading storage, which grant then
        // answers.
        recorder.findViewById(R.id.btn_gallery).performClick();
        Intent toImport = grant(recorder, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        assertEquals(ImportActivity.class.getName(), toImport.getComponent().getClassName());
    }

    /** Answers the screen's last permission prompt with a grant and returns what it opens then. */
    private static Intent grant(Activity activity, String[] expected) {
        // Only the last request is answered; an earlier prompt that was never answered is not
        // checked.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(expected, asked.requestedPermissions);
        // Clearing before answering means the returned intent is one started by the grant
        // callback, not one left over from earlier taps.
        shadowOf(activity).clearNextStartedActivities();
        // Granting in the shadow application first makes any later permission check inside the
        // activity succeed too, not only the callback's result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(expected);
        int[] granted = new int[expected.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, expected, granted);
        // Null when the callback starts nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row that shows the text on a music page (0 recommended, 1 downloaded), once its list is laid out. */
    private static View row(FragmentActivity activity, int page, String text) {
        // Pages are fragments in the activity's fragment manager, taken by index in the order it
        // lists them.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.list);
        list.measure(0, 0);
        // A RecyclerView creates no children until measured and laid out; the 1080 by 5000 bounds
        // decide how many rows exist to search, and a row past that height is not found and gives
        // null.
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    /**
     * Searches depth first and matches only text equal to the whole string, so a label with extra
     * text around it does not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
