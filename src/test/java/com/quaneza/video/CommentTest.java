/*
 * Tests video comments on VideoDetailsActivity against the StubServer store, on a 360 by 2000 dp
 * screen, reusing open, click and until from WatchVideoTest. One test opens a listed comment's
 * details and then posts a new comment, which must be stored once and listed above the older one.
 * The other test checks that blank text is refused and that sending while logged out leaves both
 * the dialog and the store unchanged. comments counts stored rows, and send drives the input
 * dialog.
 */
package com.quaneza.video;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quaneza.AppTestCase;
import com.quaneza.R;
import com.quaneza.ui.CommentDetailsActivity;
import com.quaneza.ui.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.quaneza.video.WatchVideoTest.click;
import static com.quaneza.video.WatchVideoTest.open;
import static com.quaneza.video.WatchVideoTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** V3: reading a video's comments, a comment's details, posting a comment. */
@Config(qualifiers = "w360dp-h2000dp")
public class CommentTest extends AppTestCase {

    /**
     * Counts a video's stored comments whose evaluateContent equals text exactly, or all of that
     * video's comments when text is null. It locks the store shared with server threads.
     */
    static long comments(int videoId, String text) {
        synchronized (StubServer.store()) {
            return StubServer.store().getJSONArray("comments").stream().filter(o -> ((JSONObject) o).getIntValue("videoid") == videoId
                    && (text == null || text.equals(((JSONObject) o).getString("evaluateContent")))).count();
        }
    }

    /**
     * Opens the input dialog through the given view, types the text and presses send. It returns
     * the dialog so that a test can type and send again.
     */
    static Dialog send(VideoDetailsActivity details, int opener, String text) {
        details.findViewById(opener).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_dialog)).setText(text);
        dialog.findViewById(R.id.tv_send_comment_dialog).performClick();
        return dialog;
    }

    @Test
    public void commentsListedTapOpensDetailsAndPostedCommentShowsFirst() throws Exception {
        loginAs("13800000003", "qwerty99");
        VideoDetailsActivity details = open(2, "http://127.0.0.1/v2.mp4", 0, -1);
        until(details, () -> screen(details).contains("构图很棒"));
        click(details.getWindow().getDecorView(), "构图很棒");
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), next.getComponent().getClassName());
        CommentDetailsActivity comment = Robolectric.buildActivity(CommentDetailsActivity.class, next).setup().get();
        until(comment, () -> screen(comment).contains("构图很棒") && screen(comment).contains("小鹿"));

        // nanoTime makes the text unique, so the expected count of 1 is not thrown off by earlier
        // posts.
        String text = "夜景拍得真好 " + System.nanoTime();
        send(details, R.id.pinglun_text, text);
        until(details, () -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()) && screen(details).contains(text));
        assertEquals(1, comments(2, text));
        // The new comment is listed before the older 构图很棒.
        assertTrue(screen(details).indexOf(text) < screen(details).indexOf("构图很棒"));
    }

    @Test
    public void emptyCommentIsRefusedAndLoggedOutPostsNothing() throws Exception {
        VideoDetailsActivity details = open(3, "http://127.0.0.1/v3.mp4", 0, -1);
        until(details, () -> screen(details).contains("暂无评论，点击发表评论"));
        long before = comments(3, null);
        // Whitespace-only text is refused with 评论不能为空！.
        Dialog dialog = send(details, R.id.null_data_layout, "   ");
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_comment_dialog)).setText("没登录的评论");
        dialog.findViewById(R.id.tv_send_comment_dialog).performClick();
        // Sleeping and then draining gives any request the send might start time to land before
        // the test checks that the dialog is still open and the count is unchanged.
        Thread.sleep(300);
        waitFor(() -> true);
        assertTrue(dialog.isShowing());
        assertEquals(before, comments(3, null));
    }
}
