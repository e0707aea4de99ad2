/*
 * Tests of liking, following, sharing, collections and reporting from the video and product
 * screens. Each test taps the UI and then checks the server-side effect through rows and row,
 * which read the StubServer's JSON store. Server writes finish after the tap, so checks on the
 * store poll with waitFor. rows and row are also used by RewardTest and WatchVideoTest.
 */
package com.quaneza.video;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quaneza.AppTestCase;
import com.quaneza.R;
import com.quaneza.beans.VariousBean;
import com.quaneza.ui.CollectActivity;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.ProductDetailActivity;
import com.quaneza.ui.ReportActivity;
import com.quaneza.ui.VariousActivity;
import com.quaneza.ui.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;

import static com.quaneza.video.WatchVideoTest.click;
import static com.quaneza.video.WatchVideoTest.dialogText;
import static com.quaneza.video.WatchVideoTest.open;
import static com.quaneza.video.WatchVideoTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** V4 like, V5 follow, V6 share a video or a product and copy the link, V7 collections, V10 report. */
@Config(qualifiers = "w360dp-h2000dp")
public class VideoActionsTest extends AppTestCase {

    /** The server's rows of a table that match, oldest first. */
    static List<JSONObject> rows(String table, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        // The store's monitor is held only while matches are gathered. Callers work on the
        // returned list after the lock is released.
        synchronized (StubServer.store()) {
            // A table that is not in the store yields an empty list, not an error, so row then
            // returns null.
            if (StubServer.store().containsKey(table))
                for (Object o : StubServer.store().getJSONArray(table)) if (f.test((JSONObject) o)) l.add((JSONObject) o);
        }
        return l;
    }

    static JSONObject row(String table, Predicate<JSONObject> f) {
        List<JSONObject> l = rows(table, f);
        // The first match is the oldest. row returns null when nothing matches, and callers such
        // as praise dereference the result directly.
        return l.isEmpty() ? null : l.get(0);
    }

    static int praise(int videoId) {
        return row("videos", v -> v.getIntValue("videoid") == videoId).getIntValue("praisecount");
    }

    /** Lets the clock run on (for delayed posts); false so it can be or-ed into a wait. */
    static boolean later(long ms) {
        // Returning false lets callers write cond | later(100). The non-short-circuit | runs later
        // on every poll while keeping cond's value. In a && b | later(100), | binds tighter, so
        // the clock only advances once a dialog exists.
        WatchVideoTest.later(ms);
        return false;
    }

    /** Taps the row of the collection sheet's list that shows this name. */
    static void pick(Dialog sheet, String name) {
        ListView list = sheet.findViewById(R.id.listview);
        // Every row with the name is clicked, with no break. The view is null and the id is the
        // position.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(((VariousBean.DataBean.ListBean) list.getAdapter().getItem(i)).getVariousname())) list.performItemClick(null, i, i);
    }

    static String shown(VideoDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void likeAndUnlikeChangeTheCountOnTheServer() throws Exception {
        loginAs("13800000003", "qwerty99");
        VideoDetailsActivity details = open(2, "http://127.0.0.1/v2.mp4", 0, -1);
        // The baseline is read after open, so the check covers only this test's taps.
        int before = praise(2);
        details.findViewById(R.id.like_layout).performClick();
        // The on-screen count must change at once on the tap, while the server's count is polled
        // afterwards.
        assertEquals(String.valueOf(before + 1), shown(details, R.id.like_size));
        waitFor(() -> praise(2) == before + 1);
        details.findViewById(R.id.like_layout).performClick();
        assertEquals(String.valueOf(before), shown(details, R.id.like_size));
        waitFor(() -> praise(2) == before);
    }

    @Test
    public void followAndUnfollowTheAuthorAndNoFollowOnOwnVideo() throws Exception {
        loginAs("13800000003", "qwerty99");
        VideoDetailsActivity details = open(2, "http://127.0.0.1/v2.mp4", 0, -1);
        Predicate<JSONObject> follow = f -> f.getIntValue("from") == 3 && f.getIntValue("to") == 2;
        // The existing follow state is read first. The test toggles twice, so it passes whichever
        // state the store starts in and ends where it began.
        boolean following = row("follows", follow) != null;
        details.findViewById(R.id.ugc_focuson).performClick();
        waitFor(() -> (row("follows", follow) != null) != following);
        details.findViewById(R.id.ugc_focuson).performClick();
        waitFor(() -> (row("follows", follow) != null) == following);

        VideoDetailsActivity own = open(6, "http://127.0.0.1/v6.mp4", 0, -1);
        // Video 6 is expected to belong to the logged-in user 3, so no follow button is shown.
        assertEquals(View.GONE, own.findViewById(R.id.ugc_focuson).getVisibility());
    }

    @Test
    public void shareShowsTheSheetAndCopiesTheVideoLink() throws Exception {
        VideoDetailsActivity details = open(2, "http://127.0.0.1/v2.mp4", 0, -1);
        details.findViewById(R.id.share_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("复制链接"));
        assertTrue(dialogText().contains("朋友圈"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), "复制链接");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the base address returned by StubServer.start() plus the video share
        // path. The sheet must also close after copying.
        assertEquals(StubServer.start() + "app/share/video.html?videoid=2", cm.getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void shareAProductCopiesItsLink() throws Exception {
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", "1");
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, goods).setup().get();
        until(product, () -> screen(product).contains("手工皮质相机背带"));
        product.findViewById(R.id.pro_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("复制链接"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Products use a different share path from videos, with goods_id in the query.
        assertEquals(StubServer.start() + "V200/share/goods.html?goods_id=1", cm.getText().toString());
    }

    @Test
    public void addToCollectionOnceAndCreateANewCollection() throws Exception {
        loginAs("13800000001", "123456");
        VideoDetailsActivity details = open(2, "http://127.0.0.1/v2.mp4", 0, -1);
        details.findViewById(R.id.varuous_layout).performClick();
        // The dialog may appear before its list has loaded, so each poll also moves the clock 100
        // ms until the collection name shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("旅行合辑") | later(100));
        pick(ShadowDialog.getLatestDialog(), "旅行合辑");
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(row("various", v -> v.getIntValue("variousid") == 1).getJSONArray("videoids").contains(2));

        // The first sheet is kept so the next wait can require a different latest dialog.
        // Otherwise the old sheet, which still lists the name, would satisfy it at once.
        Dialog first = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.varuous_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != first && dialogText().contains("旅行合辑") | later(100));
        pick(ShadowDialog.getLatestDialog(), "旅行合辑");
        // A second add of the same video to the same collection must be refused by the server.
        waitFor(() -> "该视频已在合辑中".equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.getLatestDialog().findViewById(R.id.various_layout).performClick();
        Intent create = shadowOf(details).getNextStartedActivity();
        // The create entry hands the video id to VariousActivity as the String "2".
        assertEquals("2", create.getStringExtra("videoid"));

        VariousActivity various = Robolectric.buildActivity(VariousActivity.class, create).setup().get();
        click(various.getWindow().getDecorView(), "确定");
        // An empty name is refused synchronously, so no wait is needed.
        assertEquals("合辑名字不能为空", ShadowToast.getTextOfLatestToast());
        // The nanoTime suffix makes the name unique, so the lookup by name finds this run's
        // collection and not one left in the store earlier.
        String name = "夜景合辑" + System.nanoTime();
        ((EditText) various.findViewById(R.id.feedback_address)).setText(name);
        click(various.getWindow().getDecorView(), "确定");
        // The screen finishing marks the end of the save, so the store can be read next.
        waitFor(various::isFinishing);
        JSONObject made = row("various", v -> name.equals(v.getString("variousname")));
        assertEquals(1, made.getIntValue("userid"));
        assertTrue(made.getJSONArray("videoids").contains(2));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // The "me" tab builds its views after the click, so the test waits for the collections
        // entry to exist.
        waitFor(() -> main.findViewById(R.id.text_various_my) != null);
        main.findViewById(R.id.text_various_my).performClick();
        CollectActivity mine = Robolectric.buildActivity(CollectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        until(mine, () -> screen(mine).contains(name) && screen(mine).contains("旅行合辑"));
        click(mine.getWindow().getDecorView(), "旅行合辑");
        CollectActivity travel = Robolectric.buildActivity(CollectActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        until(travel, () -> screen(travel).contains("城市夜景延时摄影"));
        assertTrue(screen(travel).contains("夏日海边的日落") && screen(travel).contains("家常红烧肉做法"));
        // The travel collection is expected to hold these three videos but not the fourth.
        assertFalse(screen(travel).contains("猫咪的午后时光"));
    }

    @Test
    public void reportFromTheShareSheetStoresTheVideoAndReasons() throws Exception {
        VideoDetailsActivity details = open(2, "http://127.0.0.1/v2.mp4", 0, -1);
        details.findViewById(R.id.share_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("举报"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        Intent next = shadowOf(details).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        report.findViewById(R.id.type_layout_one).performClick();
        // This is a wait whose condition already holds, placed between the two reason taps.
        waitFor(() -> true);
        report.findViewById(R.id.type_layout_three).performClick();
        String text = "盗用他人作品 " + System.nanoTime();
        ((EditText) report.findViewById(R.id.feedback_edittext)).setText(text);
        click(report.getWindow().getDecorView(), "提交");
        // The toast and finish come straight from the submit click, while the stored row is polled
        // because the server write lands later.
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        waitFor(() -> row("reports", r -> text.equals(r.getString("content"))) != null);
        JSONObject stored = row("reports", r -> text.equals(r.getString("content")));
        assertEquals("2", stored.getString("targetid"));
        assertEquals("2", stored.getString("otherid"));
        // Tapping type layouts one and three is stored as the zero-based indexes 0 and 2, joined
        // by a comma.
        assertEquals("0,2", stored.getString("reportreason"));
        assertEquals("0", stored.getString("type"));
    }
}
