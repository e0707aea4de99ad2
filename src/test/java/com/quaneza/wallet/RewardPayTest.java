/*
 * Rewards a video through RewardActivity, built directly with a videoid extra and an amount typed
 * in. Each test checks the order the server stores and the author's money. The paid test also
 * checks the payer's expense list. RefreshListener is registered on the default EventBus so the
 * paid test can see that a RewardPayRefreshEvent was posted.
 */
package com.quaneza.wallet;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quaneza.R;
import com.quaneza.eventtype.RewardPayRefreshEvent;
import com.quaneza.ui.EarningsAndExpenseActivity;
import com.quaneza.ui.MyWalletActivity;
import com.quaneza.ui.RewardActivity;
import com.quaneza.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** V8 reward a video by Alipay or WeChat (RewardActivity, extra videoid): unpaid stays unbooked, paid goes to the author. */
public class RewardPayTest extends WalletTestCase {

    /**
     * greenrobot EventBus calls public methods named onEvent whose parameter matches the posted
     * event's type.
     */
    public static class RefreshListener {
        boolean refreshed;

        public void onEvent(RewardPayRefreshEvent e) {
            refreshed = true;
        }
    }

    /**
     * Builds the reward page for a video and types the amount, ready for a pay button to be
     * clicked.
     */
    private ActivityController<RewardActivity> reward(String videoid, String amount) {
        ActivityController<RewardActivity> c = Robolectric.buildActivity(RewardActivity.class, new Intent().putExtra("videoid", videoid)).setup();
        ((EditText) c.get().findViewById(R.id.et_money_reward)).setText(amount);
        return c;
    }

    @Test
    public void unpaidAlipayRewardFailsAndTheAuthorKeepsHisMoney() throws Exception {
        loginAs("13800000003", "qwerty99");
        JSONObject me = user("13800000003"), author = user("13800000002");
        // The author's money is kept as a string, so an exact comparison shows it was untouched.
        String money = author.getString("money");
        // The test takes video "2" as belonging to user 13800000002.
        ActivityController<RewardActivity> c = reward("2", "5");
        JSONObject order = orderAfter(me, () -> c.get().findViewById(R.id.rl_pay_ali).performClick());
        waitFor(() -> "打赏失败".equals(toast()));
        // The typed "5" is stored as "5.0".
        assertEquals("5.0", order.get("payrmb"));
        assertFalse(order.getBooleanValue("paid"));
        assertEquals(money, author.getString("money"));
        c.destroy();
    }

    @Test
    public void paidWeChatRewardGoesToTheAuthorAndIsListed() throws Exception {
        loginAs("13800000003", "qwerty99");
        JSONObject me = user("13800000003"), author = user("13800000002");
        double money = author.getDoubleValue("money");
        RefreshListener listener = new RefreshListener();
        EventBus.getDefault().register(listener);
        ActivityController<RewardActivity> c = reward("2", "5.5");
        try {
            JSONObject order = orderAfter(me, () -> c.get().findViewById(R.id.rl_pay_wechat).performClick());
            // Waits until the reward screen holds the stored order's number, so the WeChat reply
            // refers to it.
            waitFor(() -> order.get("orderno").equals(field(c.get(), "mOrderNo")));
            markPaid(order);
            // The WeChat reply is delivered only after the order is paid, so the app's check finds
            // it paid.
            Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new PayResp());
            // The reward page finishes on success.
            waitFor(() -> c.get().isFinishing());
        } finally {
            // Unregistered in a finally so the listener does not stay on the shared bus after a
            // failure.
            EventBus.getDefault().unregister(listener);
        }
        assertEquals("打赏成功", toast());
        assertTrue(listener.refreshed);
        // The author receives the full amount: e.g. 20.0 becomes 25.5, within 0.001.
        assertEquals(money + 5.5, author.getDoubleValue("money"), 0.001);

        MyWalletActivity account = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The payer's expense list must show the reward as a 5.5 row.
        tap(account, "消费记录");
        EarningsAndExpenseActivity spent = Robolectric.buildActivity(EarningsAndExpenseActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        waitFor(() -> shown(spent).contains("支出\n"));
        assertTrue(shown(spent).contains("5.5\n打赏"));
        c.destroy();
    }
}
