/*
 * Runs the wallet account, Alipay binding and withdraw screens under Robolectric against
 * StubServer's store. Each test logs in as a seeded user and builds an activity. It taps shown
 * text and builds the next activity from the intent the previous one started. Assertions check
 * both what the screens show and the user records the server keeps. Intents go into a one-element
 * array because the lambdas passed to waitFor cannot assign a local variable.
 */
package com.quaneza.wallet;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quaneza.R;
import com.quaneza.ui.BindAliPayActivity;
import com.quaneza.ui.CallLevelActivity;
import com.quaneza.ui.EncashActivity;
import com.quaneza.ui.GeRenXinxiActivity;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.MyWalletActivity;
import com.quaneza.ui.MyWalletZhongActivity;
import com.quaneza.ui.RechargeAndWithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** W1 my account, Alipay binding; W4 withdraw and the call level; the joins from the me tab. */
public class AccountAndWithdrawTest extends WalletTestCase {

    @Test
    public void meTabOpensWalletProfileOpensCallLevel() throws Exception {
        loginAs("13800000003", "qwerty99");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // shown forces a layout pass, so the me tab's rows exist before tap searches them for the
        // text.
        waitFor(() -> shown(main).contains("我的钱包"));
        tap(main, "我的钱包");
        // Only the started class is checked; the wallet activity is never built, so the header
        // click below still goes to main.
        assertEquals(MyWalletZhongActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Intent[] next = new Intent[1];
        // Clicks the header on each poll until a start is recorded; getNextStartedActivity removes
        // the intent it returns, so it is kept in next[0].
        waitFor(() -> {
            main.findViewById(R.id.head_top_layout).performClick();
            return (next[0] = shadowOf(main).getNextStartedActivity()) != null;
        });
        // Built from the captured intent, so whatever extras the click put there reach the
        // profile.
        GeRenXinxiActivity profile = Robolectric.buildActivity(GeRenXinxiActivity.class, next[0]).setup().get();
        // Tapping by the full label also checks that the profile shows level 1.
        tap(profile, "CALL力等级：Lv.1");
        CallLevelActivity level = Robolectric.buildActivity(CallLevelActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // The level and its hint must appear as adjacent lines of the screen text.
        assertTrue(screen(level).contains("Lv.1\n发布视频和获得点赞可以提升呼叫等级"));
    }

    @Test
    public void bindAlipayThenWithdrawLowersBalanceAndListsTheRecord() throws Exception {
        loginAs("13800000001", "123456");
        JSONObject me = user("13800000001");
        // Kept as the stored string, so the screen check below compares the same formatting.
        String before = me.getString("money");
        MyWalletActivity account = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Waits until the account page shows money followed by allgain, which means its data has
        // arrived.
        waitFor(() -> screen(account).contains(before + "\n" + me.getString("allgain")));
        assertTrue(screen(account).contains(me.getString("fzb") + "\n" + before));

        Intent[] next = new Intent[1];
        // For this user, the withdraw button must open the binding page before any withdraw page.
        tap(account, "提现");
        waitFor(() -> (next[0] = shadowOf(account).getNextStartedActivity()) != null);
        assertEquals(BindAliPayActivity.class.getName(), next[0].getComponent().getClassName());
        BindAliPayActivity bind = Robolectric.buildActivity(BindAliPayActivity.class, next[0]).setup().get();
        // The binding page must show the identity on record as two adjacent lines before anything
        // is typed.
        assertTrue(screen(bind).contains("陆小鹿\n110101199505051234"));
        ((EditText) bind.findViewById(R.id.et_aliid_bind_alipay)).setText("xiaolu@example.com");
        tap(bind, "提交");
        // The next start appears only after the server has answered, so the store is checked after
        // it.
        waitFor(() -> (next[0] = shadowOf(bind).getNextStartedActivity()) != null);
        assertEquals("xiaolu@example.com", me.getString("alipayaccount"));

        // Built from the binding page's intent, so it receives the account just bound.
        EncashActivity encash = Robolectric.buildActivity(EncashActivity.class, next[0]).setup().get();
        assertTrue(screen(encash).contains("支付宝账号：xiaolu@example.com"));
        tap(encash, "获取验证码");
        // Polls until the server has issued a code for this phone; the same code is then typed in.
        waitFor(() -> StubServer.lastSmsCode("13800000001") != null);
        ((EditText) encash.findViewById(R.id.et_money_encash)).setText("10");
        ((EditText) encash.findViewById(R.id.et_code_encash)).setText(StubServer.lastSmsCode("13800000001"));
        encash.findViewById(R.id.tv_submit_encash).performClick();
        // Finishing is the sign that the server accepted the withdraw.
        waitFor(encash::isFinishing);
        assertEquals("提现申请已提交", toast());
        // The balance must drop by exactly the typed 10: e.g. before "100.00" gives 90.0, within
        // 0.001 for double rounding.
        assertEquals(Double.parseDouble(before) - 10, me.getDoubleValue("money"), 0.001);

        // The account page is still alive, so its records entry can be tapped after the withdraw.
        tap(account, "提现记录");
        RechargeAndWithdrawActivity records = Robolectric.buildActivity(RechargeAndWithdrawActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        // Waits for a withdraw row to be laid out, then expects the 10.00 amount with a pending
        // status.
        waitFor(() -> shown(records).contains("提现\n"));
        assertTrue(shown(records).contains("10.00\n处理中"));
    }

    @Test
    public void changeAlipayAccountReplacesTheWithdrawPage() throws Exception {
        loginAs("13800000002", "abc12345");
        MyWalletActivity account = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Waits until the account's figures are shown before tapping withdraw.
        waitFor(() -> screen(account).contains(user("13800000002").getString("allgain")));
        Intent[] next = new Intent[1];
        tap(account, "提现");
        waitFor(() -> (next[0] = shadowOf(account).getNextStartedActivity()) != null);
        // This user already has an account on record, so the withdraw tap's intent is built as the
        // withdraw page.
        EncashActivity encash = Robolectric.buildActivity(EncashActivity.class, next[0]).setup().get();
        tap(encash, "更换支付宝账号");
        BindAliPayActivity change = Robolectric.buildActivity(BindAliPayActivity.class, shadowOf(encash).getNextStartedActivity()).setup().get();
        EditText field = change.findViewById(R.id.et_aliid_bind_alipay);
        // The current account is shown as the field's hint, not its text.
        assertEquals(user("13800000002").getString("alipayaccount"), field.getHint().toString());
        field.setText("shanfeng@new.example.com");
        tap(change, "提交");
        waitFor(() -> (next[0] = shadowOf(change).getNextStartedActivity()) != null);
        // After submit, the store holds the new account and the old withdraw page is finishing.
        // The newly started page carries the new account as its extra.
        assertEquals("shanfeng@new.example.com", user("13800000002").getString("alipayaccount"));
        assertTrue(encash.isFinishing());
        assertEquals("shanfeng@new.example.com", next[0].getStringExtra("alipayaccount"));
    }

    @Test
    public void refusals() throws Exception {
        loginAs("13800000003", "qwerty99");
        MyWalletActivity account = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Intent[] next = new Intent[1];
        tap(account, "提现");
        waitFor(() -> (next[0] = shadowOf(account).getNextStartedActivity()) != null);
        BindAliPayActivity bind = Robolectric.buildActivity(BindAliPayActivity.class, next[0]).setup().get();
        // An empty field is refused at once: the toast is read without waiting.
        tap(bind, "提交");
        assertEquals("请输入支付宝账号", toast());
        ((EditText) bind.findViewById(R.id.et_aliid_bind_alipay)).setText("qingning@example.com");
        tap(bind, "提交");
        // With text, the refusal comes from the server because this user lacks real-name
        // verification, so it is awaited and nothing is stored.
        waitFor(() -> "请先完成实名认证".equals(toast()));
        assertNull(user("13800000003").get("alipayaccount"));

        // Switches to a user with a bound account for the withdraw refusals.
        loginAs("13800000002", "abc12345");
        JSONObject bound = user("13800000002");
        String money = bound.getString("money");
        // Builds the withdraw page directly with the extras the wallet page would pass, skipping
        // that page.
        EncashActivity encash = Robolectric.buildActivity(EncashActivity.class, new Intent().putExtra("money", money)
                .putExtra("WithdrawMin", "10").putExtra("alipayaccount", bound.getString("alipayaccount"))).setup().get();
        ((EditText) encash.findViewById(R.id.et_money_encash)).setText("1000");
        ((EditText) encash.findViewById(R.id.et_code_encash)).setText("000000");
        encash.findViewById(R.id.tv_submit_encash).performClick();
        // 1000 is refused right after the click, without a server round trip, and no code is
        // needed for that check.
        assertEquals("请输入正确的提现金额", toast());
        ((EditText) encash.findViewById(R.id.et_money_encash)).setText("10");
        encash.findViewById(R.id.tv_submit_encash).performClick();
        // 10 passes the local check, and the server refuses the wrong code.
        waitFor(() -> "验证码错误".equals(toast()));
        // Neither refusal may change the stored balance.
        assertEquals(money, bound.getString("money"));
    }
}
