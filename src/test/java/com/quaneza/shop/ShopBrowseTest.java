/*
 * Robolectric tests for the shop tab on the main screen, the product detail screen and the product
 * chooser. Screens load their data asynchronously, so each test polls with waitFor on the visible
 * text before acting. Follow and collect taps are checked against stored rows looked up by column
 * and value, and one test removes a served route to make loading fail, putting it back afterwards.
 */
package com.quaneza.shop;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jude.rollviewpager.RollPagerView;
import com.quaneza.R;
import com.quaneza.beans.RecommendBean;
import com.quaneza.ui.ChooseProductActivity;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.ProductDetailActivity;
import com.quaneza.ui.TestEasyUiActivity;
import com.quaneza.utils.CommonTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1 shop tab, B2 product details (collect, follow, chat, recommendations), B7 pick a product. */
public class ShopBrowseTest extends ShopTestCase {

    @Test
    public void shopTabShowsHomeListBannerAndCategoryFeeds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_shop).performClick();
        // Waiting for both a category name and a price makes sure the category bar and the product
        // list have both loaded.
        waitFor(() -> screen(main).contains("美食") && screen(main).contains("￥129.00"));
        String shown = screen(main);
        assertTrue(shown, shown.contains("精选") && shown.contains("摄影") && shown.contains("夏日海边的日落"));

        // The banner is found in the fragment tagged tab2; the first child of its first child is
        // the first banner page, which should open the detail screen for goods id 1.
        RollPagerView banner = (RollPagerView) main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.roll_pager);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("goods_id"));

        text(main, "美食").performClick();
        waitFor(() -> screen(main).contains("家常红烧肉做法"));
    }

    @Test
    public void productDetailsCollectAndFollowBothWaysChatAndRecommendations() throws Exception {
        loginAs("13800000003", "qwerty99");
        // The starting state is read from storage so the toggle loop works whatever earlier runs
        // left behind.
        boolean followed = row("follows", "from", 3, "to", 2) != null, collected = row("goodsCollects", "userid", 3, "videoid", 2) != null;
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", "2").putExtra("ad_videoid", "2");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, in).setup().get();
        waitFor(() -> screen(detail).contains("便携三脚架") && screen(detail).contains("￥29.90"));
        String shown = screen(detail);
        assertTrue(shown, shown.contains("129.00") && shown.contains("山风") && shown.contains("请选择 颜色"));

        // Two passes: the first flips follow to the opposite state and the second flips it back.
        // Each pass also taps collect once, so collect is expected to equal on ^ followed ^
        // collected; with followed false and collected true, pass one expects collect false and
        // pass two expects true again.
        for (boolean on : new boolean[]{!followed, followed}) {
            detail.findViewById(R.id.pro_attention).performClick();
            // The follow tap's posted work runs before collect is tapped, so the two requests do
            // not overlap.
            shadowOf(Looper.getMainLooper()).idle();
            detail.findViewById(R.id.pro_collecttion).performClick();
            waitFor(() -> row("follows", "from", 3, "to", 2) != null == on && row("goodsCollects", "userid", 3, "videoid", 2) != null == (on ^ followed ^ collected));
        }

        detail.findViewById(R.id.pro_chat).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertTrue(screen(Robolectric.buildActivity(TestEasyUiActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get()).contains("山风"));

        GridView grid = (GridView) detail.findViewById(R.id.pro_recommend_list);
        for (int i = 0; i < grid.getCount(); i++) // AdressPhpApi asks for cate_id 2
            assertEquals("2", row("goods", "goods_id", ((RecommendBean.DataBean.ListBean) grid.getItemAtPosition(i)).getGoods_id()).getString("cate_id"));
        // Tapping a recommendation reloads this same screen with the other product, whose name is
        // then awaited.
        grid.performItemClick(null, 0, 0);
        waitFor(() -> screen(detail).contains("红烧肉秘制酱料"));

        // With the login cleared, chat shows a failure toast and opens nothing.
        CommonTools.clearLoginInfo(detail);
        detail.findViewById(R.id.pro_chat).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("聊天登录失败"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void productThatFailsToLoadSaysSoAndItsButtonsWait() throws Exception {
        // The details route is removed so loading fails; the finally block puts it back even if
        // waitFor throws, so later tests still see it.
        Object details = routes().remove("/V200/Goods/goodsDetails");
        ProductDetailActivity detail;
        try {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", "2").putExtra("ad_videoid", "2");
            detail = Robolectric.buildActivity(ProductDetailActivity.class, in).setup().get();
            waitFor(() -> ShadowToast.showedCustomToast("网络异常", R.id.tv_toast));
        } finally {
            routes().put("/V200/Goods/goodsDetails", details);
        }
        // After a failed load none of these buttons starts a screen.
        for (int id : new int[]{R.id.pro_buy, R.id.pro_chat, R.id.pro_share, R.id.pro_attention}) detail.findViewById(id).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void pickProductReturnsItAsResult99() throws Exception {
        loginAs("13800000001", "123456");
        ChooseProductActivity pick = Robolectric.buildActivity(ChooseProductActivity.class).setup().get();
        waitFor(() -> text(pick, "便携三脚架") != null);
        View row = text(pick, "便携三脚架");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.choose_btn).performClick();
        // The picked product comes back with result code 99 and its id and prices as strings, and
        // the chooser finishes.
        assertEquals(99, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("2", result.getStringExtra("goods_id"));
        assertEquals("129.00", result.getStringExtra("price"));
        assertEquals("12.90", result.getStringExtra("rebate_price"));
        assertTrue(pick.isFinishing());
    }
}
