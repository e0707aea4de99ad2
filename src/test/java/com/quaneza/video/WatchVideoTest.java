/*
 * Tests of watching a video: pre-roll and post-roll ads, episodes, branching videos, the
 * uploader's other videos and watch records. open starts the details screen through the app's own
 * launcher and rebuilds it from the captured intent. until polls waitFor and adds the screen text
 * to failures, and later moves the main looper's clock for delayed posts. find, click and
 * dialogText search only visible views by text. adCount and lastWatch read the stub server's store
 * through VideoActionsTest.rows.
 */
package com.quaneza.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quaneza.AppTestCase;
import com.quaneza.R;
import com.quaneza.adapter.PgcListAdapter;
import com.quaneza.ui.AboutUsActivity;
import com.quaneza.ui.VideoDetailsActivity;
import com.quaneza.utils.CommonTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** V1 watching with its ads, V2 episodes and branching videos, V9 the uploader's other videos and the watch record. */
@Config(qualifiers = "w360dp-h2000dp")
public class WatchVideoTest extends AppTestCase {

    /** Opens the details screen with the extras the app's CommonTools.openVideoDetaisl sends. */
    static VideoDetailsActivity open(int videoId, String url, int type, int season) throws Exception {
        // The app's launcher builds the intent, so the extras match those sent in real use. It
        // starts from the application context, so the intent is read from the application's
        // shadow.
        CommonTools.openVideoDetaisl(RuntimeEnvironment.getApplication(), videoId, url, 0, type, season);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        // A non-empty author name marks the details as loaded from the server.
        until(details, () -> ((TextView) details.findViewById(R.id.user_name)).getText().length() > 0);
        return details;
    }

    static void until(android.app.Activity a, java.util.concurrent.Callable<Boolean> c) throws Exception {
        try {
            waitFor(c);
        } catch (AssertionError e) {
            // The failure keeps the original error as its cause and adds the screen text and
            // latest toast.
            throw new AssertionError("screen:\n" + screen(a) + "\ntoast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }

    static void later(long ms) {
        // idleFor moves the paused main looper's clock and runs everything due by then. For
        // example, later(5100) passes a 5-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the shown view whose text is exactly this (or the nearest parent that takes clicks). */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static String title(VideoDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.ugc_content)).getText().toString();
    }

    static View find(View v, String text) {
        // Only VISIBLE views count, so text inside INVISIBLE or GONE subtrees is never matched.
        // The search is depth-first and the first match in child order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static String dialogText() {
        // This throws if no dialog has been shown, so callers check getLatestDialog() for null
        // first.
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        collectText(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collectText(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Each visible label is followed by a newline, so contains() checks match text within one
        // label.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), sb);
    }

    static int adCount(int adid, String operate) {
        // The column is "operate" plus the suffix, so adCount(5, "1") reads "operate1" of ad 5.
        return VideoActionsTest.row("ads", ad -> ad.getIntValue("adid") == adid).getIntValue("operate" + operate);
    }

    /** The percentage of the latest watch record of a video. */
    static String lastWatch(int videoId) {
        List<JSONObject> l = VideoActionsTest.rows("watches", w -> w.getIntValue("videoid") == videoId);
        // rows keeps store order, so the last element is the latest record. Its "duration" is
        // compared as a string, for example "100.00".
        return l.isEmpty() ? null : l.get(l.size() - 1).getString("duration");
    }

    @Test
    public void preRollAdPlaysFirstOpensItsPageThenVideoThenSkippedPostRollLeadsToNextVideo() throws Exception {
        // Ad counters are read before opening, so later checks compare them with these values plus
        // one.
        int pre = adCount(5, "1"), post = adCount(6, "1"), clicks = adCount(5, "2");
        VideoDetailsActivity details = open(4, "", 0, -1);
        View ad = details.findViewById(R.id.ad_video);
        assertTrue(screen(details).contains("家常红烧肉做法"));
        assertTrue(screen(details).contains("广告 5秒"));
        // While the pre-roll runs, the main player stays GONE.
        assertEquals(View.GONE, details.jcVideoPlayer.getVisibility());
        waitFor(() -> adCount(5, "1") == pre + 1);

        ((com.quaneza.widget.JCAVVideoPlayer) ad).textureViewContainer.performClick();
        Intent page = shadowOf(details).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://www.shortclip.example/ad/kitchen.html?"));
        assertEquals("厨房好物", page.getStringExtra("title"));
        waitFor(() -> adCount(5, "2") == clicks + 1);

        // 5100 ms passes the 5-second label with 100 ms to spare. Afterwards the ad must hide and
        // the main player must be playing in state 2.
        later(5100);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(View.VISIBLE, details.jcVideoPlayer.getVisibility());
        assertEquals(2, details.jcVideoPlayer.getState());

        // Calling onAutoCompletion directly stands for the end of playback. It must record a watch
        // of "100.00" and count a view of post-roll ad 6.
        details.jcVideoPlayer.onAutoCompletion();
        waitFor(() -> "100.00".equals(lastWatch(4)) && adCount(6, "1") == post + 1);
        assertEquals(View.VISIBLE, ad.getVisibility());
        later(3100);
        // The close label is matched exactly, countdown included, so changing the 3100 ms step
        // changes the text to expect.
        click(ad, "广告 2秒 | 关闭");
        later(100);
        // After the skip, the screen must show the uploader list's item at index 1.
        String next = ((PgcListAdapter) ((RecyclerView) details.findViewById(R.id.user_video_list)).getAdapter()).getDataList().get(1).getVideoname();
        until(details, () -> title(details).equals(next));
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void missingVideoShowsTheServersMessageAndTheErrorLayout() throws Exception {
        CommonTools.openVideoDetaisl(RuntimeEnvironment.getApplication(), 999, "", 0, 0, -1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Unlike open(), this does not wait for the author's name.
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        waitFor(() -> "视频不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void teleplayShowsEpisodesSwitchesEpisodeAndItsLikeAndShareWork() throws Exception {
        loginAs("13800000003", "qwerty99");
        VideoDetailsActivity details = open(5, "http://127.0.0.1/v5.mp4", 1, 1);
        assertTrue(screen(details).contains("更新至2集，共2集"));
        GridView grid = details.findViewById(R.id.grid_video_size);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the second episode, which must then play in state 2.
        grid.performItemClick(null, 1, 1);
        until(details, () -> title(details).equals("山野徒步 第二集"));
        assertEquals(2, details.jcVideoPlayer.getState());

        details.findViewById(R.id.like_layout).performClick();
        // The like is stored for video 7, the episode now shown, not for video 5 that was opened.
        waitFor(() -> VideoActionsTest.row("likes", l -> l.getIntValue("userid") == 3 && l.getIntValue("videoid") == 7) != null);
        click(details.getWindow().getDecorView(), "分享");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("复制链接"));
    }

    @Test
    public void varietyListsItsEpisodesAndTapPlaysOne() throws Exception {
        VideoDetailsActivity details = open(8, "http://127.0.0.1/v8.mp4", 2, 1);
        GridView grid = details.findViewById(R.id.grid_video_size);
        // The grid's item at 1 is the label string itself, compared with equals.
        waitFor(() -> grid.getAdapter().getCount() == 2 && "周末厨房 第2期".equals(grid.getAdapter().getItem(1)));
        grid.performItemClick(null, 1, 1);
        until(details, () -> title(details).equals("周末厨房 第2期"));
    }

    @Test
    public void branchingVideoAsksAtEachEndAndShowsTheEnding() throws Exception {
        VideoDetailsActivity details = open(10, "http://127.0.0.1/v10.mp4", 3, -1);
        details.jcVideoPlayer.onAutoCompletion();
        // The question dialog is read right after 60 ms of clock, so it must be posted within that
        // time.
        later(60);
        assertTrue(dialogText().contains("前方有两条路，你选哪条？"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "走小路");
        until(details, () -> title(details).equals("森林探险·小路"));
        // After a branch is chosen, the screen offers a way back.
        assertTrue(screen(details).contains("上一步"));

        details.jcVideoPlayer.onAutoCompletion();
        later(60);
        assertTrue(dialogText().contains("小路尽头有座桥，要过桥吗？"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "过桥");
        until(details, () -> title(details).equals("森林探险·出口"));
        details.jcVideoPlayer.onAutoCompletion();
        later(60);
        assertTrue(dialogText().contains("你过了桥，找到了出口"));
    }

    @Test
    public void uploaderVideosListedTapPlaysOneAndBackSendsWatchRecord() throws Exception {
        VideoDetailsActivity details = open(1, "http://127.0.0.1/v1.mp4", 0, -1);
        until(details, () -> screen(details).contains("周末厨房 第1期"));
        click(details.getWindow().getDecorView(), "周末厨房 第1期");
        until(details, () -> title(details).equals("周末厨房 第1期"));
        details.onBackPressed();
        // Going back must store a watch record for video 8, the one last shown, with duration "1",
        // and finish the screen.
        waitFor(() -> "1".equals(lastWatch(8)));
        assertTrue(details.isFinishing());
    }
}
