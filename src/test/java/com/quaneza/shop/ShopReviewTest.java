/*
 * Tests goods reviews on GoodsCommentDetailsActivity and the buyer-show flow in
 * ShopShowCommentActivity against the StubServer store. In one test the review bar opens an input
 * sheet; once the user has an order at state 40, the bar instead starts ShopShowCommentActivity
 * carrying the order id and the spec text. The video test first starts MainActivity so that a
 * qupaitoken is cached, records a clip in AliyunVideoRecorder and hands its result back to the
 * post page. It then checks the uploaded files and the listing and playback of the show. Results
 * are checked on screen and in the stored gcomments and orders rows.
 */
package com.quaneza.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.quaneza.R;
import com.quaneza.ui.GoodsCommentDetailsActivity;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.ShopShowCommentActivity;
import com.quaneza.ui.ShowPersonActivity;
import com.quaneza.ui.ShowVideoActivity;
import com.quaneza.utils.ACache;
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B6 goods reviews: read them, post a review, post a buyer show (text or a recorded video) for a finished order, the buyer-show grid. */
public class ShopReviewTest extends ShopTestCase {

    @Test
    public void postReviewWithoutOrderThroughTheInputSheet() throws Exception {
        loginAs("13800000001", "123456");
        // Goods 3 has no comments yet, so the page shows 暂无评论 before the post.
        GoodsCommentDetailsActivity reviews = open("3", "4");
        waitFor(() -> screen(reviews).contains("暂无评论"));
        reviews.findViewById(R.id.pinglin_all_layout).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.pinglun_edittext)).setText("酱汁很下饭");
        // The posted text must be listed and stored for goods 3 and user 1; row compares each
        // value's string form, so the ints match stored strings.
        sheet.findViewById(R.id.confirm).performClick();
        waitFor(() -> screen(reviews).contains("酱汁很下饭"));
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertNotNull(row("gcomments", "goods_id", 3, "userid", 1, "evaluatecontent", "酱汁很下饭"));
    }

    @Test
    public void finishedOrderLeadsToBuyerShowThatMarksItReviewed() throws Exception {
        loginAs("13800000002", "abc12345");
        String id = newOrder("1", "11", 1);
        // State 40 is a finished order, and with it the review bar starts the buyer-show page
        // instead of opening a sheet.
        setState(id, 40);
        GoodsCommentDetailsActivity reviews = open("1", "1");
        waitFor(() -> screen(reviews).contains("做工很好"));
        reviews.findViewById(R.id.pinglin_all_layout).performClick();
        Intent show = shadowOf(reviews).getNextStartedActivity();
        // The show page receives the order id as rec_id and spec 11 as its text 棕色 100cm, which is
        // stored with the posted show.
        assertEquals(id, show.getStringExtra("rec_id"));
        assertEquals("棕色 100cm", show.getStringExtra("specification"));

        ShopShowCommentActivity post = Robolectric.buildActivity(ShopShowCommentActivity.class, show).setup().get();
        // A text-only show starts with the record bar shown and both the video panel and the
        // upload-progress panel gone.
        assertTrue(post.findViewById(R.id.bottom_layout).isShown() && post.findViewById(R.id.video_parent_layout).getVisibility() == View.GONE
                && post.findViewById(R.id.upload_progress_layout).getVisibility() == View.GONE);
        ((EditText) post.findViewById(R.id.comment_edittext)).setText("皮质很软");
        text(post, "提交").performClick();
        waitFor(() -> post.isFinishing());
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("棕色 100cm", row("gcomments", "evaluatecontent", "皮质很软", "userid", 2).getString("specification"));
        // Posting the show also marks the order as reviewed.
        assertTrue(row("orders", "order_id", id).getBooleanValue("reviewed"));
    }

    @Test
    public void buyerShowRecordsAVideoUploadsItAndIsListedAndPlayed() throws Exception {
        // Starting MainActivity caches a qupaitoken, and the test waits for it before recording.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ACache.get(RuntimeEnvironment.getApplication()).getAsString("qupaitoken") != null);
        loginAs("13800000002", "abc12345");
        setState(newOrder("1", "12", 1), 40);
        GoodsCommentDetailsActivity reviews = open("1", "1");
        waitFor(() -> screen(reviews).contains("做工很好"));
        reviews.findViewById(R.id.pinglin_all_layout).performClick();
        ShopShowCommentActivity post = Robolectric.buildActivity(ShopShowCommentActivity.class, shadowOf(reviews).getNextStartedActivity()).setup().get();

        post.findViewById(R.id.bottom_layout).performClick();
        ShadowActivity.IntentForResult rec = shadowOf(post).getNextStartedActivityForResult();
        // The record bar starts the recorder for a result with request code 1000.
        assertEquals(1000, rec.requestCode);
        AliyunVideoRecorder recorder = Robolectric.buildActivity(AliyunVideoRecorder.class, rec.intent).setup().get();
        // The clip path is the recorder's dir field plus video.mp4. A frame is registered for that
        // path so that reading a thumbnail from it yields an image.
        String clip = new File(ReflectionHelpers.<File>getField(recorder, "dir"), "video.mp4").getPath();
        ShadowMediaMetadataRetriever.addFrame(clip, 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        recorder.findViewById(R.id.tv_record_recorder).performClick();
        // Advancing the main looper by 5200 ms records a clip of just over five seconds, which is
        // stored below as time 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200));
        recorder.findViewById(R.id.tv_finish_recorder).performClick();
        // The recorder's result code and intent are delivered to the post page by hand, which
        // swaps the record bar for the video panel.
        shadowOf(post).receiveResult(rec.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertTrue(post.findViewById(R.id.video_parent_layout).isShown() && post.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);
        // The post page writes a thumbnail file at the path held in videoImgStr.
        assertTrue(new File(ReflectionHelpers.<String>getField(post, "videoImgStr")).isFile());
        post.findViewById(R.id.video_play).performClick();
        // Play starts a player with the local clip as a file URL.
        assertEquals("file://" + clip, shadowOf(post).getNextStartedActivity().getStringExtra("video_url"));

        ((EditText) post.findViewById(R.id.comment_edittext)).setText("背包很轻");
        text(post, "提交").performClick();
        waitFor(() -> post.isFinishing());
        JSONObject show = row("gcomments", "evaluatecontent", "背包很轻", "userid", 2, "time", "00:05");
        // The upload key is the name between /v/ and .mp4 in the stored videourl. Both the mp4 and
        // a non-empty jpg with that key must exist under files/qupai.
        String key = show.getString("videourl").replaceAll(".*/v/(.*)\\.mp4.*", "$1");
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qupai");
        assertTrue(new File(stored, key + ".mp4").isFile() && new File(stored, key + ".jpg").length() > 0);
        assertTrue(show.getString("videopic").contains(key + ".jpg"));

        GoodsCommentDetailsActivity again = open("1", "1");
        // Reopened, the goods page lists the show under 大家说 by 山风, and tapping the first grid
        // image plays the uploaded mp4.
        waitFor(() -> screen(again).contains("大家说\n山风"));
        ((ViewGroup) again.findViewById(R.id.pro_show_video)).getChildAt(0).findViewById(R.id.pro_show_img).performClick();
        ShowVideoActivity play = Robolectric.buildActivity(ShowVideoActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue(((JCVideoPlayerStandardShowTitleAfterFullscreen) play.findViewById(R.id.video)).url.contains(key + ".mp4"));
    }

    @Test
    public void buyerShowGridListsTheGoodsShows() throws Exception {
        // The grid loads without a login and lists the stored show texts.
        ShowPersonActivity grid = Robolectric.buildActivity(ShowPersonActivity.class).setup().get();
        waitFor(() -> screen(grid).contains("装得下很多东西") && screen(grid).contains("出门必备"));
    }

    /**
     * Builds the reviews page for a goods id and a video id without waiting; callers poll for
     * their own text.
     */
    private static GoodsCommentDetailsActivity open(String goodsId, String videoId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentDetailsActivity.class)
                .putExtra("goodsId", goodsId).putExtra("videoId", videoId);
        return Robolectric.buildActivity(GoodsCommentDetailsActivity.class, in).setup().get();
    }
}
