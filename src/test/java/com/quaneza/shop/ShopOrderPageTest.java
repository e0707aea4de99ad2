/*
 * Drives OrderStatusActivity through Robolectric against orders kept in the StubServer store,
 * covering the buttons an order page offers in each state. Each test logs in, creates an order
 * through newOrder, sometimes moves it on with setState, and then opens the page with open, which
 * polls until the status text shows so that clicks act on a loaded order. Questions raised by a
 * button are answered with confirm. Outcomes are checked in started intents, toasts and the stored
 * order row read back with row.
 */
package com.quaneza.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.quaneza.R;
import com.quaneza.ui.ChooseResonActivity;
import com.quaneza.ui.GoodsCommentDetailsActivity;
import com.quaneza.ui.OrderStatusActivity;
import com.quaneza.ui.TestEasyUiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B5 the order page and its actions: chat with the seller, cancel with a picked reason, buy again, delete, confirm receipt, review. */
public class ShopOrderPageTest extends ShopTestCase {

    @Test
    public void cancelWithPickedReasonThenDelete() throws Exception {
        loginAs("13800000003", "qwerty99");
        String id = newOrder("3", "31", 1);
        OrderStatusActivity page = open(id, "待付款");
        // An unpaid order must show the goods name, the pay button and the address that newOrder
        // always sends.
        assertTrue(screen(page), screen(page).contains("红烧肉秘制酱料") && screen(page).contains("付款") && screen(page).contains("北京市 朝阳区 望京街1号"));
        text(page, "联系卖家").performClick();
        // Chat starts its activity asynchronously, so the test peeks, which leaves the intent
        // queued, until one exists and only then takes it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(screen(Robolectric.buildActivity(TestEasyUiActivity.class, shadowOf(page).getNextStartedActivity()).setup().get()).contains("小鹿"));
        // On an unpaid order the gray button cancels: it starts ChooseResonActivity with the order
        // id as order_id.
        page.findViewById(R.id.gray_btn_par).performClick();
        Intent cancel = shadowOf(page).getNextStartedActivity();
        assertEquals(id, cancel.getStringExtra("order_id"));

        ChooseResonActivity reason = Robolectric.buildActivity(ChooseResonActivity.class, cancel).setup().get();
        text(reason, "卖家缺货").performClick();
        text(reason, "完成").performClick();
        // Pressing 完成 raises a question, and the reason screen finishes only after its positive
        // button is pressed and the request has answered.
        confirm();
        waitFor(() -> reason.isFinishing());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // State and reason are joined so that one assertion checks both: the cancelled row holds
        // state 0 and the picked reason.
        assertEquals("0 卖家缺货", row("orders", "order_id", id).getString("state") + " " + row("orders", "order_id", id).getString("reason"));

        // The cancelled order reopens as 交易关闭. Its red button starts buy-again with goods 3, the
        // goods the order was made for, and its gray button deletes the order.
        OrderStatusActivity closed = open(id, "交易关闭");
        closed.findViewById(R.id.red_btn_par).performClick();
        assertEquals("3", shadowOf(closed).getNextStartedActivity().getStringExtra("goods_id"));
        shadowOf(Looper.getMainLooper()).idle();
        closed.findViewById(R.id.gray_btn_par).performClick();
        // Deletion finishes asynchronously, so the test polls the stored row's deleted flag.
        waitFor(() -> row("orders", "order_id", id).getBooleanValue("deleted"));
    }

    @Test
    public void confirmReceiptOnceThenReview() throws Exception {
        loginAs("13800000003", "qwerty99");
        String id = newOrder("2", "21", 1);
        // State 30 is the shipped state, so the page shows 待收货 with a confirm-receipt red button.
        setState(id, 30);
        OrderStatusActivity page = open(id, "待收货");
        page.findViewById(R.id.red_btn_par).performClick();
        confirm();
        waitFor(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, row("orders", "order_id", id).getIntValue("state"));

        // The page has not been reloaded and still offers confirm, but a second confirm must be
        // refused with a toast.
        page.findViewById(R.id.red_btn_par).performClick();
        confirm();
        waitFor(() -> "该订单不能确认收货".equals(ShadowToast.getTextOfLatestToast()));

        // Reopened at state 40 the order shows 交易成功, and its red button starts
        // GoodsCommentDetailsActivity for goods 2.
        OrderStatusActivity done = open(id, "交易成功");
        done.findViewById(R.id.red_btn_par).performClick();
        Intent review = shadowOf(done).getNextStartedActivity();
        assertEquals(GoodsCommentDetailsActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("2", review.getStringExtra("goodsId"));
    }

    @Test
    public void chatTappedBeforeTheOrderLoadsWaitsForIt() throws Exception {
        loginAs("13800000003", "qwerty99");
        String id = newOrder("2", "21", 1);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("order_id", id);
        ActivityController<OrderStatusActivity> opening = Robolectric.buildActivity(OrderStatusActivity.class, in).create();
        // Chat is tapped after create but before start and resume, while the order request may not
        // have answered; the page must still finish loading afterwards.
        opening.get().findViewById(R.id.chat_seller).performClick();
        OrderStatusActivity page = opening.start().postCreate(null).resume().visible().get();
        waitFor(() -> screen(page).contains("待付款"));
    }

    /**
     * Builds the page for an order id and polls until the given status text shows, so that callers
     * act on a loaded order.
     */
    private static OrderStatusActivity open(String id, String status) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("order_id", id);
        OrderStatusActivity page = Robolectric.buildActivity(OrderStatusActivity.class, in).setup().get();
        waitFor(() -> screen(page).contains(status));
        return page;
    }

    /** Presses the positive button of the question just asked. */
    private static void confirm() {
        // The first idle lets the dialog opened by the previous click show; the second lets the
        // positive button's handler and anything it posts run.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
