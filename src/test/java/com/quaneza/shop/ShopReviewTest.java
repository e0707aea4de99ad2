package com.quaneza.shop;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quaneza.R;
import com.quaneza.ui.GoodsCommentDetailsActivity;
import com.quaneza.ui.ShopShowCommentActivity;
import com.quaneza.ui.ShowPersonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B6 goods reviews: read them, post a review, post a buyer show for a finished order, the buyer-show grid. */
public class ShopReviewTest extends ShopTestCase {

    @Test
    public void postReviewWithoutOrderThroughTheInputSheet() throws Exception {
        loginAs("13800000001", "123456");
        GoodsCommentDetailsActivity reviews = open("3", "4");
        waitFor(() -> screen(reviews).contains("暂无评论"));
        reviews.findViewById(R.id.pinglin_all_layout).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.pinglun_edittext)).setText("酱汁很下饭");
        sheet.findViewById(R.id.confirm).performClick();
        waitFor(() -> screen(reviews).contains("酱汁很下饭"));
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertNotNull(row("gcomments", "goods_id", 3, "userid", 1, "evaluatecontent", "酱汁很下饭"));
    }

    @Test
    public void finishedOrderLeadsToBuyerShowThatMarksItReviewed() throws Exception {
        loginAs("13800000002", "abc12345");
        String id = newOrder("1", "11", 1);
        setState(id, 40);
        GoodsCommentDetailsActivity reviews = open("1", "1");
        waitFor(() -> screen(reviews).contains("做工很好"));
        reviews.findViewById(R.id.pinglin_all_layout).performClick();
        Intent show = shadowOf(reviews).getNextStartedActivity();
        assertEquals(id, show.getStringExtra("rec_id"));
        assertEquals("棕色 100cm", show.getStringExtra("specification"));

        ShopShowCommentActivity post = Robolectric.buildActivity(ShopShowCommentActivity.class, show).setup().get();
        assertTrue(post.findViewById(R.id.bottom_layout).isShown() && post.findViewById(R.id.video_parent_layout).getVisibility() == View.GONE
                && post.findViewById(R.id.upload_progress_layout).getVisibility() == View.GONE);
        ((EditText) post.findViewById(R.id.comment_edittext)).setText("皮质很软");
        text(post, "提交").performClick();
        waitFor(() -> post.isFinishing());
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("棕色 100cm", row("gcomments", "evaluatecontent", "皮质很软", "userid", 2).getString("specification"));
        assertTrue(row("orders", "order_id", id).getBooleanValue("reviewed"));
    }

    @Test
    public void buyerShowGridListsTheGoodsShows() throws Exception {
        ShowPersonActivity grid = Robolectric.buildActivity(ShowPersonActivity.class).setup().get();
        waitFor(() -> screen(grid).contains("装得下很多东西") && screen(grid).contains("出门必备"));
    }

    private static GoodsCommentDetailsActivity open(String goodsId, String videoId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentDetailsActivity.class)
                .putExtra("goodsId", goodsId).putExtra("videoId", videoId);
        return Robolectric.buildActivity(GoodsCommentDetailsActivity.class, in).setup().get();
    }
}
