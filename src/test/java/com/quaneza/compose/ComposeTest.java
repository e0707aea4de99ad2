/*
 * Drives the compose screen end to end under Robolectric. Most tests log in a stub user and reach
 * ComposeActivity the way a user would, through a template page's join button or the free-shoot
 * button. They then act on its list rows and check the intents it starts, the row titles and the
 * files written under the app's external files dir. The controller field holds the compose screen
 * so that closeCompose can tear it down after each test, or earlier when a test must reopen
 * compose. Recorder, importer, cropper and library screens are built from the intents compose
 * starts, and their results are fed back with receiveResult.
 */
package com.quaneza.compose;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.demo.crop.AliyunVideoCropNew;
import com.aliyun.demo.editor.VideoResultBean;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.duanqu.qupaicustomuidemo.editor.EditorActivity;
import com.duanqu.qupaicustomuidemo.trim.drafts.ImportActivity;
import com.quaneza.R;
import com.quaneza.ui.MagnanimityActivity;
import com.quaneza.ui.ShowTemplateActivity;
import com.quaneza.ui.TransitionRepositoryActivity;
import com.quaneza.ui.videocompose.ComposeActivity;
import com.quaneza.utils.ACache;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** C2: compose a video from a template's slots, the transitions library and the importer, then merge for publishing. */
public class ComposeTest extends CreateTestCase {

    /**
     * The compose screen opened by compose, freeCompose or the draft test's reopen; kept so that
     * closeCompose can pause, stop and destroy it.
     */
    private ActivityController<ComposeActivity> controller;

    /**
     * Runs after every test and is also called mid-test by draftIsResumedThenDropped; nulling the
     * field makes the second call do nothing, so a destroyed controller is never driven again.
     */
    @After
    public void closeCompose() {
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    /** Opens ComposeActivity as a template page's 参与 does, after its materials downloaded. */
    private ComposeActivity compose(String subjectid, String title) throws Exception {
        // Login and the storage, camera and audio permissions are set before the template page
        // opens, so its join path can run its downloads and start compose.
        loginAs("13800000001", "123456");
        grantStorageAndCamera();
        ActivityController<ShowTemplateActivity> sc = Robolectric.buildActivity(ShowTemplateActivity.class,
                new Intent().putExtra("subjectid", subjectid)).setup();
        // The page loads the subject asynchronously, so the title appearing on screen is the
        // signal that the join button can be clicked.
        waitFor(() -> screen(sc.get()).contains(title));
        // The monitor is registered before the click so that the ComposeActivity intent is
        // captured as a parcelled copy at the moment it is started.
        List<Intent> got = started();
        sc.get().findViewById(R.id.iv_join_show_template).performClick();
        // last waits until the newest captured intent names ComposeActivity, because the join
        // starts compose only after its material downloads end.
        Intent intent = last(got, "ComposeActivity");
        // The template page is destroyed before compose is built, so only one of the two screens
        // is live.
        sc.pause().stop().destroy();
        // Compose is built from the captured copy, not the app's own intent object, whose list is
        // cleared by the caller right after starting.
        controller = Robolectric.buildActivity(ComposeActivity.class, intent).setup();
        return controller.get();
    }

    /** Opens ComposeActivity as 自由拍 does. */
    private ComposeActivity freeCompose() throws Exception {
        loginAs("13800000001", "123456");
        grantStorageAndCamera();
        ActivityController<MagnanimityActivity> mc = Robolectric.buildActivity(MagnanimityActivity.class).setup();
        List<Intent> got = started();
        mc.get().findViewById(R.id.iv_free).performClick();
        Intent intent = last(got, "ComposeActivity");
        mc.pause().stop().destroy();
        controller = Robolectric.buildActivity(ComposeActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Joins the title of each attached row in the compose list with a trailing '|'; for example,
     * two rows give "片头·星光|拍摄片段|". The main looper is idled first so that pending adapter changes
     * are laid out. Only attached children are read, and the tall screen set on CreateTestCase
     * keeps every row attached.
     */
    private static String titles(ComposeActivity c) {
        ShadowLooper.idleMainLooper();
        StringBuilder sb = new StringBuilder();
        RecyclerView rv = (RecyclerView) c.findViewById(R.id.rv_file_compose);
        for (int i = 0; i < rv.getChildCount(); i++)
            sb.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title_compose)).getText()).append('|');
        return sb.toString();
    }

    /** An empty slot refuses the merge; once recorded, the merge reaches the editor, which hands the file on to publishing. */
    @Test
    public void recordIntoSlotThenMergeReachesPublish() throws Exception {
        // Subject 1's template has one intro clip and one recording slot, so the list shows
        // exactly those two rows.
        ComposeActivity c = compose("1", "夏日对口型");
        assertEquals("片头·星光|拍摄片段|", titles(c));
        // With the slot still empty, the complete button only toasts how many slots remain
        // unrecorded and starts nothing.
        c.findViewById(R.id.tv_complete_compose).performClick();
        assertEquals("亲，你还有1段视频还没录完哦", toast());

        // recordSlot returns only once that row's record control is hidden, so the slot is filled
        // before the merge is tried again.
        recordSlot(c, "拍摄片段", 6);

        List<Intent> got = started();
        c.findViewById(R.id.tv_complete_compose).performClick();
        // The merge goes to the editor by action rather than by class and carries the subject id;
        // meanwhile compose shows its progress overlay.
        Intent edit = last(got, "com.quaneza.action.translucentedit");
        assertEquals("1", edit.getStringExtra("subjectid"));
        assertEquals(View.VISIBLE, c.findViewById(R.id.rl_process_compose).getVisibility());
        // Running the editor with that intent starts the release screen. Its VideoResultBean must
        // point at the same non-empty file the editor was given, and compose hides its overlay
        // again.
        Robolectric.buildActivity(EditorActivity.class, edit).setup();
        Intent release = last(got, "ReleaseVideoActivity");
        VideoResultBean video = (VideoResultBean) release.getSerializableExtra("video_info");
        assertEquals(edit.getStringExtra("video_path"), video.getVideo_path());
        assertTrue(new File(video.getVideo_path()).length() > 0);
        assertNotNull(release.getStringExtra("transitionlistbean"));
        assertEquals(View.GONE, c.findViewById(R.id.rl_process_compose).getVisibility());
    }

    /**
     * Records into the slot as 重拍 does: the recorder plays the slot's music and moves its lyrics while it runs the slot's
     * length, and hands the clip back by its detailid.
     */
    private static void recordSlot(ComposeActivity c, String title, int detailid) throws Exception {
        // The row's record control starts the recorder directly, not for a result, with the slot's
        // detailid in the intent.
        row(c, title).findViewById(R.id.rl_record_compose).performClick();
        Intent rec = shadowOf(c).getNextStartedActivity();
        assertEquals(detailid, rec.getIntExtra("detailid", 0));
        // The slot's music is given 5000 ms of media info in ShadowMediaPlayer, so the recorder's
        // player has a track of that length to prepare and play.
        File music = new File(c.getExternalFilesDir(null), "2or3m/slot_music.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AliyunVideoRecorder recorder = Robolectric.buildActivity(AliyunVideoRecorder.class, rec).setup().get();
        // Before recording starts, the lyrics view shows the first two lines together.
        assertTrue(screen(recorder).contains("啦啦啦\n唱一句"));
        recorder.findViewById(R.id.tv_record_recorder).performClick();
        // After 2100 ms of simulated time the player must be playing and the lyrics must have
        // moved past the first line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(ReflectionHelpers.<MediaPlayer>getField(recorder, "player").isPlaying());
        assertTrue(screen(recorder).contains("唱一句") && !screen(recorder).contains("啦啦啦"));
        // A further 3000 ms brings the total to 5100 ms, past the 5000 ms track, so the recorder
        // has finished by itself. The clip reaches compose asynchronously, hence the wait on the
        // row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(recorder.isFinishing());
        waitFor(() -> row(c, title).findViewById(R.id.rl_record_compose).getVisibility() == View.GONE);
    }

    /** A recorded draft is kept: the next 参与 offers to continue it; back with 不保存 drops it. */
    @Test
    public void draftIsResumedThenDropped() throws Exception {
        // Records into subject 2's slot, then closes compose without going back, so the recorded
        // draft stays stored.
        ComposeActivity c = compose("2", "综艺开场");
        recordSlot(c, "拍摄片段", 6);
        closeCompose();

        // Joining subject 1 while a draft exists shows a dialog. Its positive button resumes the
        // draft, so compose opens with subject 2's four rows and title and with the recorded
        // slot's control already hidden.
        ShowTemplateActivity show = Robolectric.buildActivity(ShowTemplateActivity.class, new Intent().putExtra("subjectid", "1")).setup().get();
        waitFor(() -> screen(show).contains("夏日对口型"));
        List<Intent> got = started();
        show.findViewById(R.id.iv_join_show_template).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        controller = Robolectric.buildActivity(ComposeActivity.class, last(got, "ComposeActivity")).setup();
        c = controller.get();
        assertEquals("片头·海浪|照片片段|转场·旋转|拍摄片段|", titles(c));
        assertEquals(View.GONE, row(c, "拍摄片段").findViewById(R.id.rl_record_compose).getVisibility());
        assertTrue(screen(c).contains("综艺开场"));

        // Back on a draft asks whether to save it. The negative button finishes the screen and
        // leaves the cached draft entry empty.
        c.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(c.isFinishing());
        assertEquals("", ACache.get(c).getAsString("fenzhongxiujson"));
    }

    /** Back with 保存 leaves the screen and keeps the draft. */
    @Test
    public void backWithSaveLeavesAndKeepsTheDraft() throws Exception {
        // Same flow as above, but the positive button finishes the screen with the cached draft
        // entry still non-empty.
        ComposeActivity c = compose("2", "综艺开场");
        recordSlot(c, "拍摄片段", 6);
        c.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(c.isFinishing());
        assertFalse(ACache.get(c).getAsString("fenzhongxiujson").isEmpty());
    }

    /** 选择拼栏 opens the library; importing a clip inserts it at that row; deleting it removes it again. */
    @Test
    public void transitionLibraryAddsClipAndDeleteRemovesIt() throws Exception {
        // Free compose starts with one intro row and one transition row; 选择拼栏 on the transition
        // row opens the library with a started intent.
        ComposeActivity c = freeCompose();
        assertEquals("片头·星光|转场·淡入|", titles(c));
        row(c, "转场·淡入").findViewById(R.id.rl_column_packing_compose).performClick();
        ActivityController<TransitionRepositoryActivity> tc = Robolectric.buildActivity(TransitionRepositoryActivity.class,
                shadowOf(c).getNextStartedActivity()).setup();
        // The library loads its lists asynchronously. Importing 片头·海浪 downloads the clip into the
        // transition dir and finishes the library. Because the library was opened from row 1, the
        // clip is inserted at index 1 and pushes 转场·淡入 down to index 2.
        waitFor(() -> screen(tc.get()).contains("片头·海浪"));
        row(tc.get(), "片头·海浪").findViewById(R.id.tv_import_transition).performClick();
        waitFor(() -> tc.get().isFinishing());
        tc.pause().stop().destroy();
        assertEquals("片头·星光|片头·海浪|转场·淡入|", titles(c));
        assertTrue(new File(c.getExternalFilesDir(null), "2or3m/transition/intro_wave.mp4").isFile());

        // The first row shows no delete control while the imported row does; deleting it restores
        // the two original rows.
        assertEquals(View.GONE, row(c, "片头·星光").findViewById(R.id.iv_del_compose).getVisibility());
        row(c, "片头·海浪").findViewById(R.id.iv_del_compose).performClick();
        assertEquals("片头·星光|转场·淡入|", titles(c));
    }

    /** A failed import leaves the library usable: switching its tabs binds the rows again. */
    @Test
    public void failedImportKeepsLibraryOpen() throws Exception {
        // A directory, with a child inside it, sits at the path the clip would download to. The
        // download therefore cannot write its file, and the library toasts 文件下载失败.
        loginAs("13800000003", "qwerty99");
        TransitionRepositoryActivity lib = Robolectric.buildActivity(TransitionRepositoryActivity.class).setup().get();
        waitFor(() -> screen(lib).contains("片头·海浪"));
        new File(lib.getExternalFilesDir(null), "2or3m/transition/intro_wave.mp4/taken").mkdirs();
        row(lib, "片头·海浪").findViewById(R.id.tv_import_transition).performClick();
        waitFor(() -> "文件下载失败".equals(toast()));
        // Switching to the collect tab and back to recommend must bind the rows again, and the
        // library must still be open.
        lib.findViewById(R.id.rl_collect_title).performClick();
        lib.findViewById(R.id.rl_recommend_title).performClick();
        waitFor(() -> screen(lib).contains("片头·海浪"));
        assertFalse(lib.isFinishing());
    }

    /** The library left before its lists answer closes without a crash. */
    @Test
    public void libraryLeftBeforeItsListsAnswerCloses() throws Exception {
        // The library is built and destroyed while the store's lock is held, so that it is gone
        // before its list requests can be answered.
        synchronized (StubServer.store()) {
            Robolectric.buildActivity(TransitionRepositoryActivity.class).setup().pause().stop().destroy();
        }
        idleMainLooperAfterTest();
    }

    /** The library's 转场 tab lists clips by label; a collected clip shows under 自定义. */
    @Test
    public void libraryListsClipsByLabelAndCollectedInCustom() throws Exception {
        loginAs("13800000003", "qwerty99");
        TransitionRepositoryActivity lib = Robolectric.buildActivity(TransitionRepositoryActivity.class).setup().get();
        // The middle tab lists only clips with the transition label, so 转场·旋转 shows and 转场·淡入 does
        // not.
        lib.findViewById(R.id.ll_middle_transition).performClick();
        waitFor(() -> screen(lib).contains("转场·旋转"));
        assertFalse(screen(lib).contains("转场·淡入"));
        // After collecting 转场·旋转 and opening 自定义, the text is on screen twice; splitting on
        // "转场·旋转\n" with limit -1 gives 3 parts for two occurrences.
        row(lib, "转场·旋转").findViewById(R.id.rl_collection_transition).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        lib.findViewById(R.id.ll_custom_transition).performClick();
        waitFor(() -> screen(lib).split("转场·旋转\n", -1).length == 3);
    }

    /** 自定义 with nothing collected: a pull that finds nothing ends, so the next pull lists a clip collected since. */
    @Test
    public void customTabPullsAgainAfterAPullThatFoundNothing() throws Exception {
        // User 2 has no collected clips at first, so 自定义 shows its empty prompt.
        loginAs("13800000002", "abc12345");
        TransitionRepositoryActivity lib = Robolectric.buildActivity(TransitionRepositoryActivity.class).setup().get();
        lib.findViewById(R.id.ll_custom_transition).performClick();
        waitFor(() -> screen(lib).contains("收藏的片头和转场会出现在这里"));
        // The custom tab's RecyclerView is looked up under the prompt's parent, because other tabs
        // hold views with the same id.
        View custom = (View) lib.findViewById(R.id.ll_prompt_custom).getParent();
        // The first pull finds nothing. The pause and wait give that request time to finish before
        // the clip is collected.
        pull(custom.findViewById(R.id.recyclerview));
        Thread.sleep(300);
        waitFor(() -> true);
        String[] answer = new String[1];
        // Collects clip 3 straight through the app's HttpApi and waits for either callback, so the
        // store holds it before the second pull.
        com.quaneza.setting.HttpApi.getSingleCollect("3", "2", "1", new com.zhy.http.okhttp.callback.StringCallback() {
            public void onError(okhttp3.Call call, Exception e, int id) { answer[0] = ""; }
            public void onResponse(String response, int id) { answer[0] = response; }
        });
        waitFor(() -> answer[0] != null);
        // The second pull must send a new request and list the newly collected clip; this needs
        // the first, empty pull to have ended.
        pull(custom.findViewById(R.id.recyclerview));
        waitFor(() -> find(custom, "转场·旋转") != null);
    }

    /** 导入 returns a picked video into the list, 拍摄 a recorded one; trimming them sends the trimmed ranges into the merged project. */
    @Test
    public void importedAndRecordedClipsAreTrimmedIntoTheMerge() throws Exception {
        // Inserts an 8000 ms video into the MediaStore and reads back the DATA path the provider
        // gave it. Then it writes 4096 zero bytes to that path so the importer's grid has a real
        // file to list.
        ComposeActivity c = freeCompose();
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media.DISPLAY_NAME, "mine.mp4");
        v.put(MediaStore.Video.Media.DURATION, 8000);
        Cursor q = c.getContentResolver().query(c.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v),
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        q.moveToFirst();
        File mine = new File(q.getString(0));
        q.close();
        mine.getParentFile().mkdirs();
        Files.write(mine.toPath(), new byte[4096]);

        // 导入 on the intro row starts the importer for a result. Feeding the importer's result back
        // to compose puts the picked video first, ahead of that row.
        row(c, "片头·星光").findViewById(R.id.rl_add_import_compose).performClick();
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        ImportActivity importer = Robolectric.buildActivity(ImportActivity.class, new Intent(pick)).setup().get();
        RecyclerView grid = (RecyclerView) importer.findViewById(R.id.rv_localvideo_import);
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(com.duanqu.qupaicustomuidemo.R.id.iv_thumbimg_itemlocalvideo).performClick();
        shadowOf(c).receiveResult(pick, shadowOf(importer).getResultCode(), shadowOf(importer).getResultIntent());
        assertEquals(mine.getName() + "|片头·星光|转场·淡入|", titles(c));

        // The cover of the new row asks the cropper to trim item 0; the seek bars set start 1000
        // and end 5000 before confirming.
        row(c, mine.getName()).findViewById(R.id.iv_cover_compose).performClick();
        Intent trim = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(0, trim.getIntExtra("itemposition", -1));
        AliyunVideoCropNew crop = Robolectric.buildActivity(AliyunVideoCropNew.class, trim).setup().get();
        ((SeekBar) crop.findViewById(R.id.sb_start_crop)).setProgress(1000);
        ((SeekBar) crop.findViewById(R.id.sb_end_crop)).setProgress(5000);
        crop.findViewById(R.id.tv_confirm_crop).performClick();
        shadowOf(c).receiveResult(trim, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // 拍摄 on the intro row records for 4700 ms of simulated time before finishing. recorded
        // measures the uptime across the click, the idle and the finish, and the cropper must show
        // that as its full range.
        row(c, "片头·星光").findViewById(R.id.rl_add_record_compose).performClick();
        AliyunVideoRecorder recorder = Robolectric.buildActivity(AliyunVideoRecorder.class,
                shadowOf(c).getNextStartedActivityForResult().intent).setup().get();
        long start = SystemClock.uptimeMillis();
        recorder.findViewById(R.id.tv_record_recorder).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4700));
        recorder.findViewById(R.id.tv_finish_recorder).performClick();
        long recorded = SystemClock.uptimeMillis() - start; // 4.7 s, and the screen frames' steps of the clock
        // The recorded clip adds a fourth row at index 1, after the imported video; its title is
        // read from titles because it is not known in advance.
        waitFor(() -> titles(c).split("\\|").length == 4);
        row(c, titles(c).split("\\|")[1]).findViewById(R.id.iv_cover_compose).performClick();
        trim = shadowOf(c).getNextStartedActivityForResult().intent;
        crop = Robolectric.buildActivity(AliyunVideoCropNew.class, trim).setup().get();
        assertEquals("0 - " + recorded, ((TextView) crop.findViewById(R.id.tv_range_crop)).getText().toString());
        ((SeekBar) crop.findViewById(R.id.sb_start_crop)).setProgress(1200);
        ((SeekBar) crop.findViewById(R.id.sb_end_crop)).setProgress(3900);
        crop.findViewById(R.id.tv_confirm_crop).performClick();
        shadowOf(c).receiveResult(trim, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // Free compose starts the editor with isfree and a project JSON file. Each clip's path
        // appears there with its trimmed range, for example the imported video at 1000 to 5000 and
        // the recording, whose path ends in video.mp4, at 1200 to 3900.
        List<Intent> got = started();
        c.findViewById(R.id.tv_complete_compose).performClick();
        Intent edit = last(got, "com.quaneza.action.translucentedit");
        assertTrue(edit.getBooleanExtra("isfree", false));
        String project = new String(Files.readAllBytes(new File(edit.getStringExtra("project_json_path")).toPath()), "UTF-8");
        assertTrue(project, project.contains("\"path\":\"" + mine.getPath() + "\",\"start\":1000,\"end\":5000"));
        assertTrue(project, project.contains("video.mp4\",\"start\":1200,\"end\":3900"));
    }
}
