/*
 * Exercises the buy path, from the spec sheet through order submission to payment, against data in
 * the StubServer store. The first test picks a spec and a count on ProductDetailActivity's dialog
 * and feeds the resulting intent to OrderSubmitActivity. It then fills in the receiver, region and
 * address and checks the stored order's fields; a second intent with another spec shows submission
 * being refused. Another test sets a spec's stock to 0 in the shared store and restores it in
 * finally. The payment test sets PayTask.result to steer the pay screens and resets it afterwards.
 */
package com.quaneza.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.quaneza.R;
import com.quaneza.ui.OrderSubmitActivity;
import com.quaneza.ui.ProductDetailActivity;
import com.quaneza.ui.ProductPayAcitvity;
import com.quaneza.ui.SuccessPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B3 choose spec and count, submit the order; B4 pay it (the payment stand-in answers unpaid unless told). */
public class ShopOrderTest extends ShopTestCase {

    @Test
    public void chooseSpecAndCountThenSubmitOrderWithAddressAndRegion() throws Exception {
        loginAs("13800000002", "abc12345");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", "1").putExtra("ad_videoid", "1");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, in).setup().get();
        waitFor(() -> screen(detail).contains("手工皮质相机背带"));
        detail.findViewById(R.id.pro_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Black turns the confirm button into 暂时无货, so that colour has no stock in the stored
        // data.
        find(sheet, "黑色").performClick();
        assertEquals("暂时无货", ((TextView) sheet.findViewById(R.id.confirm)).getText().toString());
        // Brown with 120cm resolves to spec 12. Two taps on the right counter raise the count from
        // 1 to 3, which the intent carries as strings.
        find(sheet, "棕色").performClick();
        find(sheet, "120cm").performClick();
        sheet.findViewById(R.id.num_right_layout).performClick();
        sheet.findViewById(R.id.num_right_layout).performClick();
        sheet.findViewById(R.id.confirm).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals("12", order.getStringExtra("spec_id"));
        assertEquals("3", order.getStringExtra("count"));

        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, order).setup().get();
        // The total of ￥297.00 covers three items, which makes the unit price 99.00.
        waitFor(() -> screen(submit).contains("￥297.00"));
        ((EditText) submit.findViewById(R.id.order_submit_receiver)).setText("王山");
        ((EditText) submit.findViewById(R.id.order_submit_phone)).setText("13800000002");
        submit.findViewById(R.id.order_submit_choose).performClick();
        // Wheel indexes 2, 1 and 2 pick 广东省, 深圳市 and 南山区, whose codes appear in the stored row
        // below as 440000, 440300 and 440305.
        pickRegion(2, 1, 2);
        assertEquals("广东省 深圳市 南山区", ((TextView) submit.findViewById(R.id.order_submite_area)).getText().toString());

        ((EditText) submit.findViewById(R.id.order_submit_address)).setText("");
        // An empty detailed address is rejected locally with a toast and no started activity.
        submit.findViewById(R.id.pro_buy).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(submit).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) submit.findViewById(R.id.order_submit_address)).setText("科技园南区七栋502");
        submit.findViewById(R.id.pro_buy).performClick();
        // Submission waits on the server, so the test polls until the pay activity has been
        // started.
        waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent pay = shadowOf(submit).getNextStartedActivity();
        assertEquals(ProductPayAcitvity.class.getName(), pay.getComponent().getClassName());
        JSONObject stored = row("orders", "order_id", pay.getStringExtra("order_id"));
        // The stored row carries goods 1, spec 12, quantity 3, ad video 1 from the detail intent,
        // the three region codes, the address, amount 297.00 and state 10, the state this file's
        // payment test treats as unpaid.
        assertEquals("1 12 3 1 440000 440300 440305 科技园南区七栋502 297.00 10", String.join(" ", stored.getString("goods_id"), stored.getString("spec_id"),
                stored.getString("quantity"), stored.getString("ad_videoid"), stored.getString("province_id"), stored.getString("city_id"),
                stored.getString("county_id"), stored.getString("address"), stored.getString("amount"), stored.getString("state")));

        // Copying the order intent with spec 13 and count 1 reaches a spec the server refuses for
        // lack of stock.
        Intent soldOut = new Intent(order).putExtra("spec_id", "13").putExtra("count", "1");
        OrderSubmitActivity refused = Robolectric.buildActivity(OrderSubmitActivity.class, soldOut).setup().get();
        // The new submit page fills in the address saved by the previous order, so nothing needs
        // typing before pressing buy.
        waitFor(() -> screen(refused).contains("科技园南区七栋502"));
        assertEquals("广东省 深圳市 南山区 科技园南区七栋502", ((TextView) refused.findViewById(R.id.order_submite_area)).getText().toString());
        refused.findViewById(R.id.pro_buy).performClick();
        // The refusal surfaces only as a log message containing 库存不足, so the test waits on
        // Robolectric's log rather than on a toast.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("库存不足")));
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is drained first, so that even delayed navigation would show up in this
        // check.
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void soldOutFirstSpecCanNeitherBeBoughtNorCounted() throws Exception {
        loginAs("13800000002", "abc12345");
        JSONObject spec;
        // The store is shared with server threads, so access locks on it; the spec changed is the
        // first spec of the second stored goods entry.
        synchronized (StubServer.store()) {
            spec = StubServer.store().getJSONArray("goods").getJSONObject(1).getJSONArray("specs").getJSONObject(0);
            spec.put("stock", 0);
        }
        try {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", "2").putExtra("ad_videoid", "2");
            ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, in).setup().get();
            waitFor(() -> screen(detail).contains("便携三脚架"));
            detail.findViewById(R.id.pro_buy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals("暂时无货", ((TextView) sheet.findViewById(R.id.confirm)).getText().toString());
            // With the sold-out first spec selected, the confirm button and both counter buttons
            // are unclickable.
            assertFalse(sheet.findViewById(R.id.confirm).isClickable());
            assertFalse(sheet.findViewById(R.id.num_right_layout).isClickable());
            assertFalse(sheet.findViewById(R.id.num_left_layout).isClickable());
        } finally {
            synchronized (StubServer.store()) {
                spec.put("stock", 50);
            }
        }
    }

    @Test
    public void payingLeavesOrderUnpaidUnlessThePaymentServiceSaysPaid() throws Exception {
        loginAs("13800000002", "abc12345");
        // Creates an unpaid order for two of spec 32 of goods 3.
        String id = newOrder("3", "32", 2);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ProductPayAcitvity.class).putExtra("order_id", id);
        ProductPayAcitvity pay = Robolectric.buildActivity(ProductPayAcitvity.class, in).setup().get();
        pay.findViewById(R.id.zhifubao_pay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves the order at state 10 but still stores paytype 1 for the button
        // used.
        assertEquals("10 1", row("orders", "order_id", id).getString("state") + " " + row("orders", "order_id", id).getString("paytype"));

        // 9000 makes the pay call report success, so the next attempt starts SuccessPayActivity;
        // finally resets the value to 6001 so that later tests see failure again.
        PayTask.result = "9000";
        try {
            shadowOf(Looper.getMainLooper()).idle();
            pay.findViewById(R.id.weChat_pay).performClick();
            waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        } finally {
            PayTask.result = "6001";
        }
        Intent paid = shadowOf(pay).getNextStartedActivity();
        SuccessPayActivity early = Robolectric.buildActivity(SuccessPayActivity.class, paid).setup().get();
        // While the stored state is still 10, the success page toasts 订单尚未支付 and its order-detail
        // button starts nothing.
        waitFor(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        early.findViewById(R.id.order_detail).performClick();
        assertNull(shadowOf(early).getNextStartedActivity());
        setState(id, 20); // what the payment service's notice to the server does
        // A fresh success page built after the state reaches 20 shows the pay type and the order's
        // order_sn.
        SuccessPayActivity success = Robolectric.buildActivity(SuccessPayActivity.class, paid).setup().get();
        waitFor(() -> screen(success).contains("微信支付"));
        assertTrue(screen(success).contains(row("orders", "order_id", id).getString("order_sn")));

        // The pay page is still open, but paying an order that is already at state 20 is refused
        // with 该订单不能付款.
        pay.findViewById(R.id.zhifubao_pay).performClick();
        waitFor(() -> "该订单不能付款".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Turns the region picker's wheels (each turn tells the wheel's listener, as a swipe does) and presses OK. */
    private static void pickRegion(int... values) {
        // Wheels are gathered depth first in layout order, so values[i] goes to the i-th wheel
        // found. setValue notifies no listener by itself, so the listener is called here with 0 as
        // the old value.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
            NumberPicker.OnValueChangeListener turned = shadowOf(wheels.get(i)).getOnValueChangeListener();
            if (turned != null) turned.onValueChange(wheels.get(i), 0, values[i]);
        }
        // OK is pressed only after every wheel has turned, and the looper then idles so that the
        // chosen region reaches the submit page.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects NumberPickers depth first and does not descend into a picker's own children.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
