/*
 * Opens UserDetailsActivity with userId and isType "0" and checks each tab against rows seeded in
 * the stub store, on a 2000dp-tall configuration. Owner-only actions, pinning and saving to DCIM,
 * go through a video's more button and the sheet it shows. The topics-tab tests check paging: the
 * first page brings eight rows. A failed second page or a failed pull must leave the footer in
 * NetWorkError, so that a click or another pull fetches again. Route handlers are swapped or
 * removed only inside try/finally, so the route is back even when a wait throws.
 */
package com.quaneza.people;

import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.ui.UserDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** P2: a user's page and its tabs (as CommonTools.openNorUserDetails opens it); pinning an own video. */
@Config(qualifiers = "h2000dp")
public class UserPageTest extends PeopleTestCase {

    /**
     * Without a pageName extra the page opens on its videos list, which the tests read first.
     */
    private static UserDetailsActivity open(String userId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("userId", userId).putExtra("isType", "0");
        return Robolectric.buildActivity(UserDetailsActivity.class, i).setup().get();
    }

    private static void tab(UserDetailsActivity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void userPageShowsEveryTab() throws Exception {
        String owner = newUser("阿木"), rec = newUser("阿木关注的人"), fan = newUser("阿木的粉丝"), rel = newUser("粉丝也关注的人");
        // Sortorder 1 marks the pinned video; it is made first, so it has the lower id and the
        // older publishdate, yet must be listed first.
        int pinned = video(owner, "阿木的置顶视频", 1);
        video(owner, "阿木的新视频", 0);
        // The collection holds only the pinned video; its id and the topic's are both derived from
        // that video's id.
        add("various", "variousid", 9000 + pinned, "userid", Integer.parseInt(owner), "variousname", "阿木的合辑",
                "videoids", new JSONArray(java.util.Collections.singletonList(pinned)), "time", System.currentTimeMillis());
        add("gambits", "gambitid", 9000 + pinned, "userid", Integer.parseInt(owner), "content", "阿木的话题", "sort", 0, "time", System.currentTimeMillis());
        // rec is followed by the owner (recommend tab), fan follows the owner, and rel is followed
        // by that fan, which the summary tab lists.
        follow(owner, rec);
        follow(fan, owner);
        follow(fan, rel);

        UserDetailsActivity a = open(owner);
        // The list and the profile answer in either order.
        waitFor(() -> screen(a).contains("阿木的新视频") && ((android.widget.TextView) a.findViewById(R.id.tv_user_details_nick)).length() > 0);
        String shown = screen(a);
        assertTrue(shown, shown.indexOf("阿木的置顶视频") < shown.indexOf("阿木的新视频") && !shown.contains("删除"));
        assertEquals("阿木", ((android.widget.TextView) a.findViewById(R.id.tv_user_details_nick)).getText().toString());
        tab(a, R.id.rbtn_userdetail_collection);
        waitFor(() -> screen(a).contains("阿木的合辑"));
        tab(a, R.id.rbtn_userdetail_community);
        waitFor(() -> screen(a).contains("阿木的话题"));
        tab(a, R.id.rbtn_userdetail_recommend);
        waitFor(() -> screen(a).contains("阿木关注的人"));
        tab(a, R.id.rbtn_userdetail_summary);
        waitFor(() -> screen(a).contains("粉丝也关注的人"));
        // The summary is the nick plus "的简介" from newUser, 14 views from two videos of 7 plays
        // each, and one fan.
        assertTrue(screen(a).contains("阿木的简介\n14观看\n1粉丝"));
        // Going far away and back rebuilds the topics tab's view, which must load again.
        tab(a, R.id.rbtn_userdetail_video);
        // Waiting for the topic text to vanish shows the videos tab replaced it before going back.
        waitFor(() -> !screen(a).contains("阿木的话题"));
        tab(a, R.id.rbtn_userdetail_community);
        waitFor(() -> screen(a).contains("阿木的话题"));
    }

    @Test
    public void pinningOwnVideoPutsItFirst() throws Exception {
        String owner = newUser("置顶者");
        video(owner, "先发的视频", 0);
        video(owner, "后发的视频", 0);
        loginAsUser(owner);
        UserDetailsActivity a = open(owner);
        waitFor(() -> screen(a).contains("先发的视频"));
        // Both videos have sortorder 0, so the later one, with the higher publishdate, comes
        // first.
        assertTrue(screen(a).indexOf("后发的视频") < screen(a).indexOf("先发的视频"));

        ((View) text(a.getWindow().getDecorView(), "先发的视频").getParent().getParent().getParent().getParent()).findViewById(R.id.v_video_more).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("置顶", ((android.widget.TextView) sheet.findViewById(R.id.sortorder_title)).getText().toString());
        sheet.findViewById(R.id.sortorder_layout).performClick();
        waitFor(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        // The >= 0 check stops a -1 from a missing first video passing the order test.
        waitFor(() -> screen(a).indexOf("先发的视频") >= 0 && screen(a).indexOf("先发的视频") < screen(a).indexOf("后发的视频"));
    }

    @Test
    public void savingOwnVideoDownloadsItToTheGallery() throws Exception {
        String owner = newUser("存视频的人");
        video(owner, "要保存的视频", 0);
        loginAsUser(owner);
        // Saving writes to external storage, so both storage permissions are granted before the
        // page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserDetailsActivity a = open(owner);
        waitFor(() -> screen(a).contains("要保存的视频"));
        ((View) text(a.getWindow().getDecorView(), "要保存的视频").getParent().getParent().getParent().getParent()).findViewById(R.id.v_video_more).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.save_layout).performClick();
        waitFor(() -> ShadowToast.showedCustomToast("下载成功", R.id.tv_toast));
        // The file name comes from the helper's video URL, files/v1.mp4, saved under DCIM.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/v1.mp4").length() > 0);
    }

    @Test
    public void footerRetryFetchesTheFailedTopicsPageAgain() throws Exception {
        String owner = newUser("话题多");
        tenTopics(owner, 9500);
        LRecyclerView list = topicsTab(owner);
        ListBaseAdapter<?> rows = rows(list);
        // Ten topics give eight rows, because the first page holds eight, leaving two for page 2.
        waitFor(() -> rows.getItemCount() == 8);
        // The owner's row is gone while page 2 is asked for, so that request fails.
        JSONObject user;
        // The same user object is kept so it can be put back once the failure has shown.
        synchronized (StubServer.store()) {
            user = findUser(owner);
            StubServer.store().getJSONArray("users").remove(user);
        }
        scrollToEnd(list);
        View footer = ((LRecyclerViewAdapter) list.getAdapter()).getFooterView();
        waitFor(() -> ((LoadingFooter) footer).getState() == LoadingFooter.State.NetWorkError);
        synchronized (StubServer.store()) {
            StubServer.store().getJSONArray("users").add(user);
        }
        footer.performClick();
        // Sleeping after reaching ten gives a repeated page time to land, so the exact count of 10
        // shows page 2 was added once.
        waitFor(() -> rows.getItemCount() >= 10);
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(10, rows.getItemCount());
    }

    @Test
    public void topicsPullThatFailedCanBePulledAgain() throws Exception {
        String owner = newUser("话题主");
        add("gambits", "gambitid", 9700 + 100 * Integer.parseInt(owner), "userid", Integer.parseInt(owner), "content", "旧话题", "sort", 0, "time", System.currentTimeMillis());
        LRecyclerView list = topicsTab(owner);
        ListBaseAdapter<?> rows = rows(list);
        waitFor(() -> rows.getItemCount() == 1);
        View footer = ((LRecyclerViewAdapter) list.getAdapter()).getFooterView();
        // Removing the route makes the pull fail; the handler is kept so finally can restore it.
        Object topics = routes().remove(TOPICS);
        try {
            pull(list);
            waitFor(() -> ((LoadingFooter) footer).getState() == LoadingFooter.State.NetWorkError);
        } finally {
            routes().put(TOPICS, topics);
        }
        // A topic added after the failure must appear on the next pull, so the failed pull left
        // pulling possible.
        add("gambits", "gambitid", 9701 + 100 * Integer.parseInt(owner), "userid", Integer.parseInt(owner), "content", "新话题", "sort", 0, "time", System.currentTimeMillis());
        pull(list);
        waitFor(() -> rows.getItemCount() == 2);
    }

    @Test
    public void refusedTopicsPageOffersRetry() throws Exception {
        String owner = newUser("话题被拒");
        tenTopics(owner, 9800);
        LRecyclerView list = topicsTab(owner);
        ListBaseAdapter<?> rows = rows(list);
        waitFor(() -> rows.getItemCount() == 8);
        View footer = ((LRecyclerViewAdapter) list.getAdapter()).getFooterView();
        // A handler that refuses these parameters answers for the topics while page 2 is asked for.
        Object topics = routes().put(TOPICS, routes().get("/app/fenzhongkeji/sysAd/operate.json"));
        // put handed back the topics handler, which finally restores.
        try {
            scrollToEnd(list);
            waitFor(() -> ((LoadingFooter) footer).getState() == LoadingFooter.State.NetWorkError);
        } finally {
            routes().put(TOPICS, topics);
        }
        // Clicking the footer retries page 2 with the proper handler back, so both remaining
        // topics arrive.
        footer.performClick();
        waitFor(() -> rows.getItemCount() == 10);
    }

    @Test
    public void topicsPullThatFindsNoneEmptiesTheList() throws Exception {
        String owner = newUser("话题删光");
        JSONObject topic = add("gambits", "gambitid", 9900 + 100 * Integer.parseInt(owner), "userid", Integer.parseInt(owner), "content", "唯一话题", "sort", 0, "time", System.currentTimeMillis());
        LRecyclerView list = topicsTab(owner);
        ListBaseAdapter<?> rows = rows(list);
        waitFor(() -> rows.getItemCount() == 1);
        // Removing the only topic makes the next pull return an empty list.
        synchronized (StubServer.store()) {
            StubServer.store().getJSONArray("gambits").remove(topic);
        }
        pull(list);
        // The no-data view sits outside the list, so it is found from the root view.
        waitFor(() -> rows.getItemCount() == 0 && list.getRootView().findViewById(R.id.tv_nodata_fzh_community).getVisibility() == View.VISIBLE);
    }

    /**
     * Path of the stub server's topic-list route, removed or replaced by the retry tests.
     */
    private static final String TOPICS = "/app/fenzhongkeji/gambit/getGambitList.json";

    /** Ten topics of the owner, newest last, with ids from base + 1 (kept apart per owner). */
    private static void tenTopics(String owner, int base) {
        // Ids are base + n + 100 × owner, so owner 7 with base 9500 gets 10201 to 10210; times
        // rise with n, so topic 10 is the newest.
        for (int n = 1; n <= 10; n++) add("gambits", "gambitid", base + n + 100 * Integer.parseInt(owner), "userid", Integer.parseInt(owner),
                "content", "第" + n + "个话题", "sort", 0, "time", System.currentTimeMillis() + n);
    }

    /** Opens the owner's page on its topics tab; returns the topics list. */
    private static LRecyclerView topicsTab(String owner) {
        UserDetailsActivity a = open(owner);
        tab(a, R.id.rbtn_userdetail_community);
        return a.findViewById(R.id.rv_user_details_community);
    }

    /**
     * The LRecyclerViewAdapter wraps the adapter that holds the rows, so counts come from the
     * inner one.
     */
    private static ListBaseAdapter<?> rows(LRecyclerView list) {
        return (ListBaseAdapter<?>) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    /** Lays the whole list out and stops scrolling with its end in view, which asks for the next page. */
    private static void scrollToEnd(LRecyclerView list) {
        // Measuring with 0 specs means UNSPECIFIED, so the list is sized by its content before
        // layout.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Returns null when no user has this id. It does not lock the store itself, so callers hold
     * the lock, as the footer retry test does.
     */
    private static JSONObject findUser(String id) {
        for (Object o : StubServer.store().getJSONArray("users")) if (id.equals(((JSONObject) o).getString("userid"))) return (JSONObject) o;
        return null;
    }
}
