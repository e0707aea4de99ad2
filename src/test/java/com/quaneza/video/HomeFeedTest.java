/*
 * Tests MainActivity's home feed, its ad carousel and its activities tab against the StubServer
 * store, on a 360 by 2000 dp screen. Rows are found by walking a RecyclerView's attached children
 * for an exact text. newest picks the latest published top-level video, so the first check holds
 * whatever other tests have published. Two tests replace or remove a handler in the routes map to
 * make a request fail and put it back in finally, and one swaps out the activities array in the
 * same way. Results are checked through started intents, screen text and the adapter's data.
 */
package com.quaneza.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaneza.AppTestCase;
import com.quaneza.R;
import com.quaneza.adapter.NewZiZhiAdapter;
import com.quaneza.beans.NewZiZhiBean;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.ThemeDetailsActivity;
import com.quaneza.ui.VideoDetailsActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** H1 home feed and its ad carousel, H2 activities list and its banner. */
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFeedTest extends AppTestCase {

    /** The row (direct child of the list) that shows this text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the row must be scrolled into view first; a miss
        // fails the test.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The server's newest published video (other tests may publish or delete some). */
    static JSONObject newest() {
        synchronized (StubServer.store()) {
            // Skips videos whose videoisdel is not 0 and videos that have a pvideoid; get throws
            // if none are left.
            return StubServer.store().getJSONArray("videos").stream().map(o -> (JSONObject) o)
                    .filter(v -> v.getIntValue("videoisdel") == 0 && v.getString("pvideoid") == null)
                    .max(Comparator.comparingLong(v -> v.getLongValue("publishdate"))).get();
        }
    }

    @Test
    public void homeTabListsServerVideosAndTapOpensTheVideoAfterItsPreRoll() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSONObject first = newest();
        waitFor(() -> screen(main).contains(first.getString("videoname")));
        RecyclerView list = main.findViewById(R.id.list);
        NewZiZhiAdapter rows = (NewZiZhiAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // Finds video 4's index in the inner adapter's data, then scrolls the list to one past
        // that index.
        int at = 0;
        while (rows.getDataList().get(at).getVideoid() != 4) at++;
        list.scrollToPosition(at + 1);
        waitFor(() -> true);
        row(list, "家常红烧肉做法").performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(4, next.getIntExtra("video_id", 0));
        ActivityController<VideoDetailsActivity> controller = Robolectric.buildActivity(VideoDetailsActivity.class, next).setup();
        VideoDetailsActivity details = controller.get();
        waitFor(() -> screen(details).contains("次观看"));
        assertEquals("家常红烧肉做法", ((TextView) details.findViewById(R.id.ugc_content)).getText().toString());
        // The details page first shows a 5-second ad. After 5100 ms the ad has ended, the player
        // is visible and it is in state 2.
        assertTrue(screen(details).contains("广告 5秒"));
        WatchVideoTest.later(5100);
        assertEquals(View.VISIBLE, details.jcVideoPlayer.getVisibility());
        assertEquals(2, details.jcVideoPlayer.getState());
        controller.destroy(); // off EventBus, so that its ad does not answer another test's ad events
    }

    @Test
    public void homeCarouselVideoAdOpensThatVideo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View carousel = main.findViewById(R.id.roll_pager);
        // The carousel counts as ready once its inner ViewPager has an adapter; clicking it opens
        // video 1.
        waitFor(() -> ((android.support.v4.view.ViewPager) ((ViewGroup) carousel).getChildAt(0)).getAdapter() != null);
        carousel.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("video_id", 0));
    }

    @Test
    public void homeCarouselStillOpensItsAdAfterARefreshTheServerRefuses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View carousel = main.findViewById(R.id.roll_pager);
        waitFor(() -> ((android.support.v4.view.ViewPager) ((ViewGroup) carousel).getChildAt(0)).getAdapter() != null);

        Map<String, Object> routes = routes();
        String path = "/app/fenzhongkeji/sysAd/getAdList.json";
        // The ad-list handler is swapped for another route's handler so that the refresh's ad
        // request is refused, and finally restores it even on failure.
        Object ads = routes.put(path, routes.get("/app/material/subject/setDefault.json")); // answers status 0
        try {
            pull(main.findViewById(R.id.list));
            // The pause and drain let the refused refresh finish; the carousel must still open
            // video 1 from the ads it loaded first.
            Thread.sleep(700);
            waitFor(() -> true);
        } finally {
            routes.put(path, ads);
        }
        carousel.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("video_id", 0));
    }

    @Test
    public void homeFooterRetryAfterNetworkErrorFetchesThePageInsteadOfRepeatingRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.list);
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        NewZiZhiAdapter rows = (NewZiZhiAdapter) adapter.getInnerAdapter();
        // The first page holds 8 rows.
        waitFor(() -> rows.getItemCount() == 8);

        Map<String, Object> routes = routes();
        String path = "/app/fenzhongkeji/recommend/getHomeRecommendation.json";
        // Removing the home route makes the next-page request fail, so the footer shows its retry
        // text; the route is back in place before the retry.
        Object home = routes.remove(path);
        try {
            list.scrollToPosition(adapter.getItemCount() - 1);
            waitFor(() -> true);
            // Reports the idle scroll state directly while the list sits at its last position, so
            // that loading the next page starts.
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            waitFor(() -> screen(main).contains("网络不给力，点击重试"));
        } finally {
            routes.put(path, home);
        }
        adapter.getFooterView().performClick();
        waitFor(() -> rows.getItemCount() > 8);
        Thread.sleep(700);
        waitFor(() -> true);
        Set<Integer> ids = new HashSet<>();
        // Each video id must occur only once: a retry that appended the first page again would add
        // duplicates.
        for (NewZiZhiBean.DataBean.ListBeanX row : rows.getDataList()) assertTrue(ids.add(row.getVideoid()));
    }

    @Test
    public void activitiesTabListsActivitiesTapAndBannerOpenTheTheme() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_activity).performClick();
        waitFor(() -> screen(main).contains("城市夜景") && screen(main).contains("夏日挑战"));
        // The activities fragment is tagged tab1; its list and its head_img banner are looked up
        // in its view.
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        RecyclerView list = tab.findViewById(R.id.list);
        row(list, "城市夜景").performClick();
        Intent theme = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeDetailsActivity.class.getName(), theme.getComponent().getClassName());
        // Both the 城市夜景 row and the banner open ThemeDetailsActivity for activity 2.
        assertEquals(2, theme.getIntExtra("activityid", 0));
        ThemeDetailsActivity details = Robolectric.buildActivity(ThemeDetailsActivity.class, theme).setup().get();
        waitFor(() -> screen(details).contains("拍下城市的夜晚"));

        tab.findViewById(R.id.head_img).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeDetailsActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(2, banner.getIntExtra("activityid", 0));
    }

    /** With no activities the tab keeps its no-data prompt. */
    @Test
    public void activitiesTabWithoutActivitiesKeepsItsNoDataPrompt() throws Exception {
        Object activities;
        synchronized (StubServer.store()) {
            // put returns the previous array, which is kept so that finally can restore it for
            // other tests.
            activities = StubServer.store().put("activities", new JSONArray());
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.tab_activity).performClick();
            waitFor(() -> screen(main).contains("暂无数据，点击重试"));
            // The prompt is checked again after a pause, so a late answer that replaced it would
            // fail the test.
            Thread.sleep(700);
            waitFor(() -> true);
            assertTrue(screen(main).contains("暂无数据，点击重试"));
        } finally {
            synchronized (StubServer.store()) {
                StubServer.store().put("activities", activities);
            }
        }
    }
}
