/*
 * Drives ReleaseVideoActivity as the editor starts it, on a 4096-byte file with a registered first
 * frame. It checks what reaches the stub store and its OSS folders. Each test logs in as one
 * account, waits for the server config, and uses a fresh title so that stored() finds only its own
 * video row. Tests cover publishing with an album cover, under a theme, and from a saved draft.
 * They also cover title length rules, a second tap after the screen stopped, saving to DCIM, and
 * picking, searching or creating a theme through AddThemeActivity and ReleaseSubjectActivity.
 */
package com.quaneza.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.demo.editor.VideoResultBean;
import com.duanqu.qupaicustomuidemo.editor.EditorActivity;
import com.quaneza.AppTestCase;
import com.quaneza.R;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.ActDetailsActivity;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.ReleaseSubjectActivity;
import com.quaneza.ui.release.AddThemeActivity;
import com.quaneza.ui.release.ReleaseVideoActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** C4: publish a recorded video or a draft, save a draft, save to the gallery, pick or create its theme. */
public class PublishTest extends AppTestCase {

    private Application app;
    private String title;
    /**
     * Kept so a test can drive the publish screen through pause, stop and restart.
     */
    private ActivityController<ReleaseVideoActivity> releaseController;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        loginAs("13800000002", "abc12345");
        CommonTools.getServerConfig(app);
        // Screens read the server config, so tests start only once it no longer needs updating.
        waitFor(() -> !CommonTools.shouldUpdateLocalConfig());
        // nanoTime makes each title unique, which stored() relies on to find this test's row.
        title = "我的新视频" + System.nanoTime();
    }

    private ReleaseVideoActivity openRelease() throws Exception {
        return openRelease("", null);
    }

    /** The publish screen as the editor opens it, on a recorded file whose first frame is known. */
    private ReleaseVideoActivity openRelease(String activityId, String activityName) throws Exception {
        // The file holds 4096 zero bytes; later checks compare the uploaded and saved copies
        // against that length.
        File video = new File(app.getExternalFilesDir(null), "project/export_" + System.nanoTime() + ".mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // Registers a 64x36 frame at time 0 for this path, so the screen can build its cover from
        // the first frame.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        VideoResultBean bean = new VideoResultBean();
        bean.setVideo_path(video.getPath());
        // Publishing turns this duration into the "00:05" the first test expects, five seconds.
        bean.setDuration(5000000000L);
        bean.setVideo_w(480);
        bean.setVideo_h(640);
        bean.setFirstTempVideoPath(video.getPath());
        bean.setFirstTempIsVideo(true);
        // A bare Activity serves as the launcher; the intent startRelease starts from it is what
        // builds the publish screen.
        Activity editor = Robolectric.buildActivity(Activity.class).get();
        EditorActivity.startRelease(editor, bean, activityId, activityName, null);
        releaseController = Robolectric.buildActivity(ReleaseVideoActivity.class, shadowOf(editor).getNextStartedActivity()).setup();
        ReleaseVideoActivity release = releaseController.get();
        // Reads the private cover flag by reflection, so every test starts with the cover ready.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(release, "mIsCoverGenerated"));
        return release;
    }

    private static void send(ReleaseVideoActivity release, String name, int button) throws Exception {
        ((EditText) release.findViewById(R.id.comment_edittext)).setText(name);
        // Clearing toasts first makes the wait below end only on a toast caused by this click.
        ShadowToast.reset();
        waitFor(() -> true);
        release.findViewById(button).performClick();
        waitFor(() -> toast() != null);
    }

    /** The text of the last toast, CommonTools' own toasts included. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // Toasts with a custom view carry their text in R.id.tv_toast; plain toasts are read
        // through the shadow.
        return t.getView() != null ? ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the first video row with this test's title, or null if publishing stored none.
     */
    private JSONObject stored() {
        synchronized (StubServer.store()) {
            for (Object v : StubServer.store().getJSONArray("videos"))
                if (title.equals(((JSONObject) v).getString("videoname"))) return (JSONObject) v;
        }
        return null;
    }

    private File oss(String bucket, String url) {
        return new File(app.getFilesDir(), "oss/" + bucket + "/" + url.substring(url.indexOf('/', 7) + 1));
    }

    /** What the user's own page (getMyVideoNew) lists for them. */
    private String userPage() throws Exception {
        String uid = UserInfoUtils.getUid(app);
        // A one-element array lets the anonymous callback hand its answer back; null means no
        // answer yet.
        final String[] answer = new String[1];
        HttpApi.getUserVideoList(uid, uid, "0", 1, "0", new StringCallback() {
            // An error yields an empty answer, which ends the wait and makes the caller's contains
            // check fail.
            public void onError(Call call, Exception e, int id) {
                answer[0] = "";
            }

            public void onResponse(String response, int id) {
                answer[0] = response;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void publishUploadsTheAlbumCoverAndTheVideoAndTheUserPageListsIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[777]);
        }
        ReleaseVideoActivity release = openRelease();
        release.findViewById(R.id.video_img).performClick();
        // The cover dialog's album entry is found by its text and clicked through its clickable
        // ancestor.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册上传");
        ShadowActivity.IntentForResult toAlbum = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, toAlbum.intent.getAction());
        // Hands back the 777-byte file as the picked image, as the gallery would.
        shadowOf(release).receiveResult(toAlbum.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        send(release, title, R.id.release_btn_layout);
        assertTrue(toast().startsWith("上传成功"));
        assertEquals(MainActivity.class.getName(), shadowOf(release).getNextStartedActivity().getComponent().getClassName());
        JSONObject v = stored();
        assertEquals(0, v.getIntValue("videoisdel"));
        // The uploaded cover is the 777-byte album picture, not the generated frame; the video is
        // the 4096-byte file.
        assertEquals(777, oss(AddressApi.OSS_IMAGE_BUCKET, v.getString("videopic")).length());
        assertEquals(4096, oss(AddressApi.OSS_IN_BUCKET, v.getString("videourl")).length());
        assertEquals("00:05", v.getString("time"));
        assertTrue(userPage().contains(title));
    }

    @Test
    public void videoRecordedForAThemeIsPublishedUnderItAndReturnsToItsPage() throws Exception {
        // Theme id "1" and its name are passed as the editor would for a video recorded for that
        // theme.
        ReleaseVideoActivity release = openRelease("1", "夏日挑战");
        assertEquals("夏日挑战", ((TextView) release.findViewById(R.id.tv_title_subject_release)).getText().toString());
        send(release, title, R.id.release_btn_layout);
        // The video row keeps the theme, and publishing returns to that theme's
        // ActDetailsActivity.
        assertEquals("1", stored().getString("activityid"));
        Intent next = shadowOf(release).getNextStartedActivity();
        assertEquals(ActDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("activityid"));
    }

    @Test
    public void titleRulesRefuseBeforeAnyUpload() throws Exception {
        ReleaseVideoActivity release = openRelease();
        send(release, "四个字呀", R.id.release_btn_layout);
        // Four characters are one short of the five-character minimum.
        assertEquals("视频名称不能少于5五个字", toast());
        StringBuilder longTitle = new StringBuilder();
        while (longTitle.length() <= 60) longTitle.append("很长的标题");
        // The loop adds five characters while the length is at most 60, so it stops at 65.
        send(release, longTitle.toString(), R.id.release_btn_layout);
        assertEquals("描述不能超过60个字", toast());
        assertEquals(View.GONE, release.findViewById(R.id.upload_progress_layout).getVisibility());
        // A hidden progress view and no OSS video folder show that neither refusal began an
        // upload.
        assertFalse(new File(app.getFilesDir(), "oss/" + AddressApi.OSS_IN_BUCKET).exists());
    }

    /** Leaving the screen while a publish runs (the theme picker, the camera) and tapping again posts the video once. */
    @Test
    public void publishTappedAgainAfterTheScreenStoppedPostsOnce() throws Exception {
        ReleaseVideoActivity release = openRelease();
        ((EditText) release.findViewById(R.id.comment_edittext)).setText(title);
        ShadowToast.reset();
        release.findViewById(R.id.release_btn_layout).performClick();
        // Cycles the screen through pause, stop, restart, start and resume with the first publish
        // still running.
        releaseController.pause().stop().restart().start().resume();
        waitFor(() -> true);
        release.findViewById(R.id.release_btn_layout).performClick();
        waitFor(() -> toast() != null && toast().startsWith("上传成功"));
        // Sleeping after success gives a second upload, if one was sent, time to reach the store
        // before counting.
        Thread.sleep(500);
        waitFor(() -> true);
        synchronized (StubServer.store()) {
            assertEquals(1, StubServer.store().getJSONArray("videos").stream().filter(v -> title.equals(((JSONObject) v).getString("videoname"))).count());
        }
    }

    @Test
    public void savedDraftIsPublishedLaterFromTheUserPage() throws Exception {
        send(openRelease(), title, R.id.rl_draft_release);
        assertTrue(toast().startsWith("已存入草稿"));
        JSONObject draft = stored();
        // Draft rows are stored with videoisdel 5; published ones have 0.
        assertEquals(5, draft.getIntValue("videoisdel"));
        assertTrue(oss(AddressApi.OSS_IMAGE_BUCKET, draft.getString("videopic")).getName().endsWith(".jpg"));
        // The extras mirror a draft opened from the user page, with its URL, cover, id and title.
        Intent fromUserPage = new Intent(app, ReleaseVideoActivity.class).putExtra("draft_url", draft.getString("videourl"))
                .putExtra("draft_cover", draft.getString("videopic")).putExtra("draft_videoid", draft.getString("videoid"))
                .putExtra("draft_activityid", "0").putExtra("draft_videoname", title);
        ReleaseVideoActivity release = Robolectric.buildActivity(ReleaseVideoActivity.class, fromUserPage).setup().get();
        assertEquals(title, ((TextView) release.findViewById(R.id.comment_edittext)).getText().toString());
        send(release, title, R.id.release_btn_layout);
        assertTrue(toast().startsWith("上传成功"));
        assertEquals(0, stored().getIntValue("videoisdel"));
        // The same id and URL show the draft's own row was published, keeping its stored file URL.
        assertEquals(draft.getString("videoid"), stored().getString("videoid"));
        assertEquals(draft.getString("videourl"), stored().getString("videourl"));
    }

    @Test
    public void themeIsPickedFromTheListOrSearchOrCreated() throws Exception {
        ReleaseVideoActivity release = openRelease();
        TextView theme = release.findViewById(R.id.tv_title_subject_release);
        AddThemeActivity picker = openPicker(release);
        waitFor(() -> themes(picker).contains("城市夜景"));
        ShadowToast.reset();
        picker.findViewById(R.id.tv_search).performClick();
        // An empty key is refused with a toast before any search runs.
        assertEquals("请输入搜索的关键词", toast());
        ((EditText) picker.findViewById(R.id.search_key)).setText("夜景");
        picker.findViewById(R.id.tv_search).performClick();
        // Searching 夜景 must keep 城市夜景 and drop 夏日挑战, which shows the list was filtered.
        waitFor(() -> themes(picker).contains("城市夜景") && !themes(picker).contains("夏日挑战"));
        clickText(picker.getWindow().getDecorView(), "城市夜景");
        assertTrue(picker.isFinishing());
        assertEquals("城市夜景", theme.getText().toString());
        // Picking a theme shows its name on the publish screen and reveals the remove-theme
        // control.
        assertEquals(View.VISIBLE, release.findViewById(R.id.rl_del_subject_release).getVisibility());

        AddThemeActivity picker2 = openPicker(release);
        // nanoTime % 100000 adds up to five digits, so each run makes a new theme name.
        String name = "新主题" + System.nanoTime() % 100000;
        ((EditText) picker2.findViewById(R.id.search_key)).setText(name);
        // The title-bar action on the picker opens ReleaseSubjectActivity for the typed name.
        picker2.findViewById(R.id.my_app_title_right).performClick();
        Intent toCreate = shadowOf(picker2).getNextStartedActivity();
        assertEquals(ReleaseSubjectActivity.class.getName(), toCreate.getComponent().getClassName());
        ReleaseSubjectActivity create = Robolectric.buildActivity(ReleaseSubjectActivity.class, toCreate).setup().get();
        ((EditText) create.findViewById(R.id.et_description_release_subject)).setText("一起来拍");
        create.findViewById(R.id.my_app_title_right).performClick();
        waitFor(create::isFinishing);
        // Creating the theme closes both the create screen and the picker, and the new name lands
        // on the publish screen.
        assertTrue(picker2.isFinishing());
        assertEquals(name, theme.getText().toString());
        send(release, title, R.id.release_btn_layout);
        JSONObject made = null;
        // Finds the created theme by its unique name; if none matched, made stays null and the
        // next line fails.
        for (Object a : StubServer.store().getJSONArray("activities"))
            if (name.equals(((JSONObject) a).getString("activityname"))) made = (JSONObject) a;
        assertEquals("一起来拍", made.getString("activitydescribe"));
        assertEquals(made.getString("activityid"), stored().getString("activityid"));
    }

    @Test
    public void saveCopiesTheVideoIntoTheGallery() throws Exception {
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        ReleaseVideoActivity release = openRelease();
        ShadowToast.reset();
        release.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "保存成功".equals(toast()));
        // The single 4096-byte file must be a whole copy of the recorded video.
        waitFor(() -> dcim.listFiles().length == 1 && dcim.listFiles()[0].length() == 4096);
    }

    private static AddThemeActivity openPicker(ReleaseVideoActivity release) {
        release.findViewById(R.id.tv_title_subject_release).performClick();
        // Tapping the theme label starts the picker, which is built from that intent.
        return Robolectric.buildActivity(AddThemeActivity.class, shadowOf(release).getNextStartedActivity()).setup().get();
    }

    /** The picker's screen once its list is laid out. */
    private static String themes(AddThemeActivity picker) {
        View list = picker.findViewById(R.id.list);
        list.measure(0, 0);
        // A 5000-pixel-tall layout binds the list's rows so their text reaches the screen dump.
        list.layout(0, 0, 1080, 5000);
        return screen(picker);
    }

    private static void clickText(View root, String text) {
        List<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, so the first match is
        // used.
        root.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // The matched text view may have no listener, so the walk above hands the click to the
        // nearest ancestor that has one.
        v.performClick();
    }
}
