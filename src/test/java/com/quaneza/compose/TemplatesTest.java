/*
 * Covers the template side of creation: category tabs, search, template and theme pages, free
 * shoot and the download screen, mostly ending where the app starts ComposeActivity. Tests capture
 * that start with started and last, then check its extras, the material files written under the
 * 2or3m external dir, or what composeScreen renders. Two tests instead check the banner adapter
 * and a template list's error state. StubServer's store is the shared backend: tests read it under
 * its lock, and one removes a route and then restores it to make a list load fail.
 */
package com.quaneza.compose;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaneza.R;
import com.quaneza.adapter.AdPagerAdapter;
import com.quaneza.beans.SysAdBean;
import com.quaneza.eventtype.BannerRefreshevent;
import com.quaneza.fragment.TemplateVarietyFragment;
import com.quaneza.ui.MagnanimityActivity;
import com.quaneza.ui.SearchThemeActivity;
import com.quaneza.ui.ShowTemplateActivity;
import com.quaneza.ui.TranslucentDownloadTemplateActivity;
import com.quaneza.ui.TemplateMusicActivity;
import com.quaneza.ui.ThemeDetailsActivity;
import com.quaneza.utils.MusicManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** C1: template categories and lists, template and theme pages, free shoot, template download. */
public class TemplatesTest extends CreateTestCase {

    /** A video's play count now (other tests that open it raise it). */
    private static int playCount(int videoId) {
        // Scans the store's videos array under its lock for the matching videoid and returns its
        // playcount; -1 means no such video.
        synchronized (StubServer.store()) {
            for (Object o : StubServer.store().getJSONArray("videos"))
                if (((JSONObject) o).getIntValue("videoid") == videoId) return ((JSONObject) o).getIntValue("playcount");
        }
        return -1;
    }

    /**
     * The theme page (as an activities-tab row opens it): text, author, ranked videos, rules, its music templates; 立即参与
     * downloads its template, and so does 使用 in its music templates, into compose for the theme.
     */
    @Test
    public void themePageAndJoinDownloadsTemplate() throws Exception {
        // The count is read first because other tests raise it. The page shows its top video as
        // "NO.1\n<count>次观看", so the wait matches whatever the count is now.
        int plays = playCount(1);
        ThemeDetailsActivity theme = Robolectric.buildActivity(ThemeDetailsActivity.class,
                new Intent().putExtra("activityid", 1).putExtra("activitylabel", "1")).setup().get();
        waitFor(() -> screen(theme).contains("NO.1\n" + plays + "次观看"));
        assertTrue(screen(theme).contains("用一段视频记录你的夏天"));
        assertTrue(screen(theme).contains("小鹿"));
        // tv_center opens the rules page with the theme's title and an activityid in the URL;
        // tv_right opens its music templates, passing activityid as a string.
        theme.findViewById(R.id.tv_center).performClick();
        Intent rules = shadowOf(theme).getNextStartedActivity();
        assertEquals("夏日挑战奖励规则", rules.getStringExtra("title"));
        assertTrue(rules.getStringExtra("url").contains("activityid=1"));
        ShadowLooper.idleMainLooper();
        theme.findViewById(R.id.tv_right).performClick();
        Intent more = shadowOf(theme).getNextStartedActivity();
        assertEquals("1", more.getStringExtra("activityid"));
        TemplateMusicActivity music = Robolectric.buildActivity(TemplateMusicActivity.class, more).setup().get();
        waitFor(() -> screen(music).contains("夏日对口型"));

        // Login and permissions are set only before 立即参与. That button downloads the template and
        // starts compose with the theme's numeric id and name, and 使用 on a music-template row
        // passes the same two extras.
        loginAs("13800000001", "123456");
        grantStorageAndCamera();
        List<Intent> got = started();
        theme.findViewById(R.id.tv_left).performClick();
        Intent compose = last(got, "ComposeActivity");
        assertEquals(1, compose.getIntExtra("activityid", -1));
        assertEquals("夏日挑战", compose.getStringExtra("activityname"));
        assertTrue(composeScreen(compose).contains("片头·星光\n拍摄片段"));

        List<Intent> used = started();
        row(music, "夏日对口型").findViewById(R.id.tv_template_use).performClick();
        compose = last(used, "ComposeActivity");
        assertEquals(1, compose.getIntExtra("activityid", -1));
        assertEquals("夏日挑战", compose.getStringExtra("activityname"));
    }

    /** 云制作: category tabs list templates (使用 composes at once); a row opens its page, which plays the sample song; 参与 downloads every material into compose. */
    @Test
    public void templatePageDownloadsMaterialsIntoCompose() throws Exception {
        // 使用 on a list row starts compose at once, with bgmratio 50.
        loginAs("13800000001", "123456");
        grantStorageAndCamera();
        ActivityController<MagnanimityActivity> mc = Robolectric.buildActivity(MagnanimityActivity.class).setup();
        MagnanimityActivity m = mc.get();
        waitFor(() -> screen(m).contains("夏日对口型"));
        List<Intent> used = started();
        row(m, "夏日对口型").findViewById(R.id.tv_template_use).performClick();
        assertEquals(50, last(used, "ComposeActivity").getIntExtra("bgmratio", 0));
        // Clearing the queued starts makes the next getNextStartedActivity return the template
        // page's intent rather than compose's.
        shadowOf(m).clearNextStartedActivities();
        tap(m.getWindow().getDecorView(), "综艺");
        waitFor(() -> screen(m).contains("综艺开场"));
        tap(m.getWindow().getDecorView(), "夏日对口型");
        Intent page = shadowOf(m).getNextStartedActivity();
        mc.pause().stop().destroy();

        ShowTemplateActivity show = Robolectric.buildActivity(ShowTemplateActivity.class, page).setup().get();
        waitFor(() -> screen(show).contains("夏日海边的日落"));
        assertTrue(screen(show).contains("夏日微风"));
        File dir = new File(show.getExternalFilesDir(null), "2or3m");
        // The bgm file is given 15000 ms of media info before its cover is tapped, so
        // MusicManager's player can start playing it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(dir, "bgm_summer.mp3").getPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        show.findViewById(R.id.iv_cover_music_show_template).performClick();
        waitFor(() -> MusicManager.getInstance().isPlaying());
        List<Intent> got = started();
        // Join downloads the intro clip, slot music, lyrics and bgm into 2or3m and finishes the
        // page. The compose screen then shows the slot rows, the title and the template's text.
        show.findViewById(R.id.iv_join_show_template).performClick();
        Intent compose = last(got, "ComposeActivity");
        assertTrue(show.isFinishing());
        for (String f : new String[]{"intro_star.mp4", "slot_music.mp3", "slot_lyrics.lrc", "bgm_summer.mp3"})
            assertTrue(f, new File(dir, f).length() > 0);
        String shown = composeScreen(compose);
        assertTrue(shown, shown.contains("片头·星光\n拍摄片段") && shown.contains("夏日对口型") && shown.contains("跟着音乐对口型"));
    }

    /** The template download screen fetches the template, downloads its materials and hands them to compose with the activity. */
    @Test
    public void downloadScreenFetchesTemplateIntoCompose() throws Exception {
        // The download screen does its whole fetch after setup; last waits for the compose intent,
        // and by then the screen has finished.
        loginAs("13800000001", "123456");
        grantStorageAndCamera();
        List<Intent> got = started();
        TranslucentDownloadTemplateActivity download = Robolectric.buildActivity(TranslucentDownloadTemplateActivity.class,
                new Intent().putExtra("subjectid", "1").putExtra("activityid", 1).putExtra("activityname", "夏日挑战")).setup().get();
        Intent compose = last(got, "ComposeActivity");
        assertTrue(download.isFinishing());
        assertEquals("夏日挑战", compose.getStringExtra("activityname"));
        assertTrue(new File(download.getExternalFilesDir(null), "2or3m/intro_star.mp4").length() > 0);
        assertTrue(composeScreen(compose).contains("片头·星光\n拍摄片段"));
    }

    /** The banner takes each later update from the template lists, not only the first. */
    @Test
    public void bannerTakesALaterUpdate() throws Exception {
        // Waits for the first banner list. It then sleeps past the 2 s window and posts five empty
        // ads, which the adapter must take in place of the old list.
        ActivityController<MagnanimityActivity> mc = Robolectric.buildActivity(MagnanimityActivity.class).setup();
        AdPagerAdapter ads = (AdPagerAdapter) ((ViewPager) mc.get().findViewById(R.id.vp_ad_magnanimity)).getAdapter();
        waitFor(() -> ads.getList() != null && ads.getList().size() > 0);
        Thread.sleep(2100); // an update within 2 s of the last one is skipped
        EventBus.getDefault().post(new BannerRefreshevent(JSONArray.parseArray("[{},{},{},{},{}]", SysAdBean.class)));
        assertEquals(5, ads.getList().size());
        mc.pause().stop().destroy();
    }

    /** 自由拍 fetches the free-shoot template and opens a free compose screen with its clips. */
    @Test
    public void freeShootOpensFreeCompose() throws Exception {
        // The free-shoot intent carries isfree. Compose then lists both clips, each with its 拍摄,
        // 导入 and 选择拼栏 controls, followed by 自由拍.
        loginAs("13800000003", "qwerty99");
        grantStorageAndCamera();
        ActivityController<MagnanimityActivity> mc = Robolectric.buildActivity(MagnanimityActivity.class).setup();
        List<Intent> got = started();
        mc.get().findViewById(R.id.iv_free).performClick();
        Intent compose = last(got, "ComposeActivity");
        mc.pause().stop().destroy();
        assertTrue(compose.getBooleanExtra("isfree", false));
        String shown = composeScreen(compose);
        assertTrue(shown, shown.startsWith("拍摄\n导入\n片头·星光\n选择拼栏\n拍摄\n导入\n转场·淡入\n选择拼栏\n自由拍"));
    }

    /** 搜索 finds templates by title; tapping one downloads it into compose. */
    @Test
    public void searchFindsTemplateAndUsesIt() throws Exception {
        loginAs("13800000003", "qwerty99");
        grantStorageAndCamera();
        // Searching 综艺 lists only 综艺开场. Tapping it starts compose with a resultListJson of 4
        // entries, matching the four rows subject 2 shows in ComposeTest.
        SearchThemeActivity search = Robolectric.buildActivity(SearchThemeActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("综艺");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> screen(search).contains("综艺开场"));
        assertFalse(screen(search).contains("夏日对口型"));
        List<Intent> got = started();
        tap(search.getWindow().getDecorView(), "综艺开场");
        Intent compose = last(got, "ComposeActivity");
        assertEquals(4, ((List<?>) compose.getSerializableExtra("resultListJson")).size());
    }

    /** Collecting a template is stored for the user; an unknown template is refused with the server's message. */
    @Test
    public void collectTemplateAndUnknownTemplate() throws Exception {
        // Collecting as user 2 must add an entry for userid 2 and subjectid 2 to the store. The
        // check runs under the store's lock and allows the array to be absent until the first
        // collect.
        loginAs("13800000002", "abc12345");
        ShowTemplateActivity show = Robolectric.buildActivity(ShowTemplateActivity.class,
                new Intent().putExtra("subjectid", "2")).setup().get();
        waitFor(() -> screen(show).contains("综艺开场"));
        show.findViewById(R.id.iv_collect_show_template).performClick();
        waitFor(() -> {
            synchronized (StubServer.store()) {
                JSONArray c = StubServer.store().getJSONArray("subjectCollects");
                return c != null && c.toString().contains("{\"userid\":2,\"subjectid\":2");
            }
        });

        // Subject 99 is not in the store, so the page finishes and toasts the server's 模板不存在
        // message.
        Activity none = Robolectric.buildActivity(ShowTemplateActivity.class, new Intent().putExtra("subjectid", "99")).setup().get();
        waitFor(none::isFinishing);
        assertEquals("模板不存在", toast());
    }

    /** 收藏 still opens on a 综艺 page whose template list failed to load. */
    @Test
    public void collectionTabOpensAfterTemplateListFailed() throws Exception {
        // Waits for the first list load, then removes the list route so the 综艺 tab's load fails.
        // The finally restores the route even if the wait fails.
        loginAs("13800000001", "123456");
        ActivityController<MagnanimityActivity> mc = Robolectric.buildActivity(MagnanimityActivity.class).setup();
        MagnanimityActivity m = mc.get();
        waitFor(() -> screen(m).contains("夏日对口型"));
        Map<String, Object> routes = routes();
        Object list = routes.remove("/app/material/subject/list.json");
        try {
            tap(m.getWindow().getDecorView(), "综艺");
            waitFor(() -> screen(m).contains("网络异常，点击重试"));
        } finally {
            routes.put("/app/material/subject/list.json", list);
        }
        // The 综艺 fragment's own view is searched; tapping 收藏 there must load with the route back
        // and hide its error layout.
        View page = m.getSupportFragmentManager().getFragments().stream().filter(fr -> fr instanceof TemplateVarietyFragment).findFirst().get().getView();
        tap(page, "收藏");
        waitFor(() -> page.findViewById(R.id.error_layout).getVisibility() == View.GONE);
        mc.pause().stop().destroy();
    }
}
