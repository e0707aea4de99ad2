/*
 * Checks coin recharges from the wallet by Alipay and WeChat, with the recharge records and
 * earnings lists. openRecharge logs in, lets another client sign in as a second user, and then
 * opens the wallet and its recharge page. Payment outcome is steered by the static PayTask.result
 * and by markPaid on the stored order. orderAfter captures the order each pay tap makes the server
 * store.
 */
package com.quaneza.wallet;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.EarningsAndExpenseActivity;
import com.quaneza.ui.MyWalletZhongActivity;
import com.quaneza.ui.RechargeAndWithdrawActivity;
import com.quaneza.ui.RechargeZhongActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.quaneza.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** W2 my wallet and coin recharge (unpaid, and paid where a test sets the stand-in); W3 recharge records. */
public class RechargeTest extends WalletTestCase {

    /**
     * Kept as controllers so a test can read the wallet after paying, tap it again and destroy
     * both screens at the end.
     */
    private ActivityController<MyWalletZhongActivity> wallet;
    private ActivityController<RechargeZhongActivity> recharge;

    /** Logs in (then another user signs in on another client), opens the wallet and from it the recharge page with its coin packages. */
    private JSONObject openRecharge(String phone, String password) throws Exception {
        loginAs(phone, password);
        // Notes the second user's token and signs that user in from another device. Then it waits
        // until the store holds a different token, so the sign-in has reached the server.
        JSONObject me = user(phone), other = user("13800000002");
        Object token = other.get("token");
        HttpApi.login("13800000002", "other-device", "", "abc12345", null);
        waitFor(() -> other.get("token") != null && !other.get("token").equals(token));
        wallet = Robolectric.buildActivity(MyWalletZhongActivity.class).setup();
        // Waits until the wallet shows zaz and fzb as adjacent lines, meaning its data has loaded.
        waitFor(() -> screen(wallet.get()).contains(me.getString("zaz") + "\n" + me.getString("fzb")));
        tap(wallet.get(), "充值");
        recharge = Robolectric.buildActivity(RechargeZhongActivity.class, shadowOf(wallet.get()).getNextStartedActivity()).setup();
        // Waits for the packages to be laid out, e.g. the 300 coin one priced ¥30.
        waitFor(() -> shown(recharge.get()).contains("300分钟币\n¥30"));
        return me;
    }

    @Test
    public void unpaidAlipayAndWeChatRechargesLeaveTheBalance() throws Exception {
        JSONObject me = openRecharge("13800000003", "qwerty99");
        // The coin balance before any order, to compare against at the end.
        int fzb = me.getIntValue("fzb");
        tap(recharge.get(), "300分钟币");
        JSONObject ali = orderAfter(me, () -> tap(recharge.get(), "支付宝支付"));
        waitFor(() -> "充值失败".equals(toast()));
        // The stored order records the package price and a paytype of "1" for Alipay; the WeChat
        // order below gets "0".
        assertEquals("30", ali.get("payrmb"));
        assertEquals("1", ali.get("paytype"));

        tap(recharge.get(), "60分钟币");
        JSONObject wx = orderAfter(me, () -> tap(recharge.get(), "微信支付"));
        assertEquals("0", wx.get("paytype"));
        // Waits until the screen's private order number matches the stored order, so the screen
        // holds the order a WeChat reply would refer to.
        waitFor(() -> wx.get("orderno").equals(field(recharge.get(), "mOrderNo")));
        assertFalse(ali.getBooleanValue("paid") || wx.getBooleanValue("paid"));
        // Unpaid orders must leave the coin balance as it was.
        assertEquals(fzb, me.getIntValue("fzb"));
        recharge.destroy();
        wallet.destroy();
    }

    @Test
    public void paidRechargesBookCoinsRefreshTheWalletAndAreListed() throws Exception {
        JSONObject me = openRecharge("13800000001", "123456");
        int fzb = me.getIntValue("fzb");
        // "9000" makes the Alipay pay call report success; the finally restores "6001", since the
        // static value would otherwise carry into other tests.
        PayTask.result = "9000";
        try {
            tap(recharge.get(), "300分钟币");
            // The order is marked paid on the server side before the app asks whether it was paid.
            markPaid(orderAfter(me, () -> tap(recharge.get(), "支付宝支付")));
            waitFor(() -> "充值成功".equals(toast()));
        } finally {
            PayTask.result = "6001";
        }
        // 300 coins are booked: e.g. 100 becomes 400, and the open wallet screen must refresh to
        // show it.
        assertEquals(fzb + 300, me.getIntValue("fzb"));
        waitFor(() -> screen(wallet.get()).contains(String.valueOf(fzb + 300)));

        tap(recharge.get(), "60分钟币");
        JSONObject wx = orderAfter(me, () -> tap(recharge.get(), "微信支付"));
        waitFor(() -> wx.get("orderno").equals(field(recharge.get(), "mOrderNo")));
        markPaid(wx);
        // Clears the earlier success toast, so the wait below sees only the one from the WeChat
        // reply.
        ShadowToast.reset();
        // Delivers a WeChat pay reply through the entry activity, as the WeChat app would.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new PayResp());
        waitFor(() -> "充值成功".equals(toast()));
        // Both packages are booked: 300 + 60 = 360 coins over the start.
        assertEquals(fzb + 360, me.getIntValue("fzb"));

        tap(recharge.get(), "充值明细");
        RechargeAndWithdrawActivity records = Robolectric.buildActivity(RechargeAndWithdrawActivity.class,
                shadowOf(recharge.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> shown(records).contains("充值\n"));
        // Newest first: the 6 yuan record and then the 30 yuan one, both credited, each with one
        // line between label and amount.
        assertTrue(shown(records).matches("(?s).*充值\\n[^\\n]+\\n6\\n已到账\\n充值\\n[^\\n]+\\n30\\n已到账.*"));

        tap(wallet.get(), "收益明细");
        EarningsAndExpenseActivity earned = Robolectric.buildActivity(EarningsAndExpenseActivity.class,
                shadowOf(wallet.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> shown(earned).contains("收益\n"));
        // Expects an earning row from the seed data.
        assertTrue(shown(earned).contains("2个钟\n来自山风"));
        recharge.destroy();
        wallet.destroy();
    }
}
