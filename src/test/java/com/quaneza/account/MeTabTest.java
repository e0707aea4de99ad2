/*
 * Drives the me tab, the profile and list screens, settings, AboutUsActivity in its approve, ad
 * and plain modes, phone binding with certification, and the forced logout after a login
 * elsewhere. Tests seed the StubServer store or call HttpApi directly, then check view text,
 * ACache values and server rows. meTab opens MainActivity on the me tab, and rows reads the data
 * behind a list screen. Several checks read or write ACache keys such as userispush, definition,
 * login_type and uid, which the app itself also uses.
 */
package com.quaneza.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.CollectionListBean;
import com.quaneza.beans.EvaluateMyBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.AboutUsActivity;
import com.quaneza.ui.CollectActivity;
import com.quaneza.ui.MyCommentActivity;
import com.quaneza.ui.BindingPhoneActivity;
import com.quaneza.ui.GeRenXinxiActivity;
import com.quaneza.ui.LoginActivity;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.MyWalletActivity;
import com.quaneza.ui.QualificationActivity;
import com.quaneza.ui.SettingActivity;
import com.quaneza.utils.CommonTools;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5 bind a phone, A6 the me tab, A7 settings, A8 web and info pages, A9 logged out when logged in elsewhere. */
public class MeTabTest extends AccountTestCase {

    /**
     * Waits for list_view because the me tab's fragment creates its views only after the tab
     * click.
     */
    private static MainActivity meTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> main.findViewById(R.id.list_view) != null);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Recurses through the whole tree and clicks every TextView whose text matches exactly, not
     * only the first one.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) root.performClick();
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
    }

    @Test
    public void meTabShowsTheUsersProfileCountsAndMenu() throws Exception {
        String phone = newPhone();
        String uid = register(phone, "pass1234").getData().getUserid();
        // The seed edits run under the store lock because server threads read the same rows.
        synchronized (StubServer.store()) {
            // A ten-character nick, used to test the display limit below.
            serverUser("userid", uid).put("usernick", "一二三四五六七八九十");
            // Two users follow uid and uid follows user 2, which gives fans 2 and attention 1; the
            // follow rows are appended to the store's "follows" array.
            for (int[] f : new int[][]{{1, Integer.parseInt(uid)}, {3, Integer.parseInt(uid)}, {Integer.parseInt(uid), 2}})
                StubServer.store().getJSONArray("follows").add(new JSONObject().fluentPut("from", f[0]).fluentPut("to", f[1]));
        }
        loginAs(phone, "pass1234");
        MainActivity main = meTab();
        // Waits on the fans count because the profile counts load asynchronously; the other counts
        // come from the same load.
        waitFor(() -> "2".equals(text(main, R.id.fanscount)));
        assertEquals("1", text(main, R.id.attentioncount));
        assertEquals("0", text(main, R.id.videocount));
        // The ten-character nick is cut to its first nine characters followed by "...".
        assertEquals("一二三四五六七八九...", text(main, R.id.user_name));
        String number = serverUser("userid", uid).getString("usernumber");
        // The label is the fixed prefix followed by the server's usernumber, which is also what
        // copying puts on the clipboard.
        assertEquals("分钟ID:" + number, text(main, R.id.user_sig));
        // A logged-in user gets seven rows, three more than the logged-out menu checked below.
        assertEquals(Arrays.asList("云制作", "我的钱包", "实名认证", "联系客服", "设置", "关于", "版本号"), menu(main));
        main.findViewById(R.id.tv_copy_id).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number, cm.getText().toString());
        main.findViewById(R.id.head_top_layout).performClick();
        GeRenXinxiActivity profile = next(main, GeRenXinxiActivity.class);
        assertEquals("CALL力等级：Lv.1", text(profile, R.id.tv_call_level_geren));
    }

    /** The rows that a list screen (BaseListActivity) holds. */
    private static List<?> rows(Activity a) {
        // Goes through three adapter layers to reach the data list. It throws ClassCastException
        // if the screen's list uses different adapters.
        return ((ListBaseAdapter<?>) ((LRecyclerViewAdapter) ((RecyclerView) a.findViewById(R.id.list)).getAdapter()).getInnerAdapter()).getDataList();
    }

    @Test
    public void myCommentsAndWatchHistoryListTheUsersOwn() throws Exception {
        String phone = newPhone();
        String uid = register(phone, "pass1234").getData().getUserid();
        // Posts a comment and a watch record for videos 1 and 2, so each list should end with two
        // rows.
        for (String v : new String[]{"1", "2"}) {
            ask(cb -> OkHttpUtils.post().url(AddressApi.postEvaluate()).addParams("userid", uid).addParams("videoid", v)
                    .addParams("evaluateConten", "评论" + v).build().execute(cb));
            ask(cb -> HttpApi.insertWatchRecord(uid, v, "50.00", cb));
        }
        loginAs(phone, "pass1234");
        MainActivity main = meTab();
        main.findViewById(R.id.my_comment).performClick();
        MyCommentActivity comments = next(main, MyCommentActivity.class);
        // The list loads asynchronously, so the wait is for both rows.
        waitFor(() -> rows(comments).size() == 2);
        List<String> texts = new ArrayList<>();
        for (Object o : rows(comments)) texts.add(((EvaluateMyBean.DataBean.ListBean) o).getEvaluatecontent());
        // Newest first: the second comment is listed before the first.
        assertEquals(Arrays.asList("评论2", "评论1"), texts);
        main.findViewById(R.id.my_history).performClick();
        CollectActivity history = next(main, CollectActivity.class);
        waitFor(() -> rows(history).size() == 2);
        // The name comes from the stub's video data, not from anything this test wrote.
        assertEquals("城市夜景延时摄影", ((CollectionListBean.DataBean.ListBean) rows(history).get(0)).getVideoName());
    }

    @Test
    public void profileScreenChangesTheNickname() throws Exception {
        String phone = newPhone();
        String uid = register(phone, "pass1234").getData().getUserid();
        loginAs(phone, "pass1234");
        // Opened directly with the call_level extra, with no trip through the me tab.
        GeRenXinxiActivity profile = Robolectric.buildActivity(GeRenXinxiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GeRenXinxiActivity.class).putExtra("call_level", "1")).setup().get();
        profile.findViewById(R.id.tv_nick_geren).performClick();
        // The nick tap must have opened a dialog with the pinglun_edittext field and a confirm
        // button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pinglun_edittext)).setText("新名字");
        dialog.findViewById(R.id.confirm).performClick();
        // The label changes only after the server accepts the new name, so the server and cache
        // checks below follow it.
        waitFor(() -> "昵称：新名字".equals(text(profile, R.id.tv_nick_geren)));
        assertEquals("新名字", serverUser("userid", uid).getString("usernick"));
        assertEquals("新名字", cache("user_nick"));
    }

    @Test
    public void loggedOutMeTabAsksToLogIn() throws Exception {
        // This test registers no one, so the me tab shows the logged-out state.
        MainActivity main = meTab();
        assertEquals("登录", text(main, R.id.user_name));
        assertEquals(Arrays.asList("联系客服", "设置", "关于", "版本号"), menu(main));
        // While logged out, out_video opens the login screen instead of its own page.
        main.findViewById(R.id.out_video).performClick();
        next(main, LoginActivity.class);
        tapRow(main, "关于");
        AboutUsActivity about = next(main, AboutUsActivity.class);
        assertTrue(screen(about).contains("关于"));
        assertEquals("https://www.shortvideo.example/Explain.html", shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        // item_layout opens the same page class with a different URL.
        main.findViewById(R.id.item_layout).performClick();
        AboutUsActivity guide = next(main, AboutUsActivity.class);
        assertEquals("https://www.shortvideo.example/project/materialGuide.html", shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void settingsKeepPushAndQualityAndClearTheCache() throws Exception {
        MainActivity main = meTab();
        tapRow(main, "设置");
        SettingActivity settings = next(main, SettingActivity.class);
        // The quality label a fresh settings screen starts with.
        assertEquals("较省流量(高清)", text(settings, R.id.tv_xiatu));
        settings.findViewById(R.id.iv_tongzhi).performClick();
        // ButterKnife clicks need one more main-looper pass before the handler runs.
        idle();
        settings.findViewById(R.id.rl_znxiatu).performClick();
        // Picks the option in the quality dialog by its exact text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "极省流量(流畅)");
        assertEquals("push_off", cache("userispush"));
        // The file is written after finish so the next screen's cache size is not "0M".
        settings.finish();
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "img.cache"))) {
            out.write(new byte[4096]);
        }
        // A fresh instance must read both the quality and the push state back from storage.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("极省流量(流畅)", text(again, R.id.tv_xiatu));
        assertEquals(R.drawable.off, shadowOf(((ImageView) again.findViewById(R.id.iv_tongzhi)).getDrawable()).getCreatedFromResId());
        assertFalse("0M".equals(text(again, R.id.tv_huancun)));
        again.findViewById(R.id.rl_qlhuancun).performClick();
        // Confirms the clear dialog; idle lets the clear run before the label is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0M", text(again, R.id.tv_huancun));
        assertFalse(new File(again.getCacheDir(), "img.cache").exists());
        // Clearing the cache removes the file, but the stored definition stays "sd".
        assertEquals("sd", cache("definition"));
        idle();
        // A second toggle turns push back on, which shows the switch flips each time.
        again.findViewById(R.id.iv_tongzhi).performClick();
        assertEquals("push_open", cache("userispush"));
    }

    @Test
    public void bindPhoneThenApplyForCertification() throws Exception {
        // A third-party account has no phone, so the approve page must first ask for one.
        String uid = signInWithWechat("wx-" + newPhone()).getData().getUserid();
        Intent approve = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class).putExtra("from", "approve");
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, approve).setup().get();
        // With a login but no phone, the title button leads to binding.
        page.findViewById(R.id.my_app_title_right).performClick();
        BindingPhoneActivity bind = next(page, BindingPhoneActivity.class);
        String phone = newPhone();
        type(bind, R.id.shouji_edittext, phone);
        bind.findViewById(R.id.getyanzhan_btn).performClick();
        // Waits on the server's record of the code rather than the button label.
        waitFor(() -> StubServer.lastSmsCode(phone) != null);
        type(bind, R.id.mima_edittext, "x");
        assertEquals("验证码错误", toastAfterClick(bind, R.id.login_btn));
        type(bind, R.id.mima_edittext, StubServer.lastSmsCode(phone));
        assertEquals("绑定手机号成功", toastAfterClick(bind, R.id.login_btn));
        assertEquals(phone, cache("phone"));
        assertEquals(phone, serverUser("userid", uid).getString("phone"));
        // A successful bind goes straight on to certification.
        QualificationActivity apply = next(bind, QualificationActivity.class);
        type(apply, R.id.et_name_qualification, "张三");
        type(apply, R.id.et_idcard_qualification, "12345");
        // A 5-digit id is refused; the accepted value below has 18 characters ending in X.
        assertEquals("请填写真实姓名和18位身份证号", toastAfterClick(apply, R.id.tv_submit_qualification));
        type(apply, R.id.et_idcard_qualification, "11010119900101123X");
        assertEquals("提交成功，请等待审核", toastAfterClick(apply, R.id.tv_submit_qualification));
        // The server marks the applicant with usertype "2".
        assertEquals("2", serverUser("userid", uid).getString("usertype"));
        // Once a phone is bound, the same button opens certification directly.
        page.findViewById(R.id.my_app_title_right).performClick();
        next(page, QualificationActivity.class);
    }

    @Test
    public void approvePageWhileLoggedOutOpensLogin() throws Exception {
        Intent approve = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class).putExtra("from", "approve");
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, approve).setup().get();
        // While logged out the title button still shows its apply label, but it leads to login.
        assertTrue(screen(page).contains("去申请"));
        page.findViewById(R.id.my_app_title_right).performClick();
        next(page, LoginActivity.class);
    }

    @Test
    public void adPageSharesAndALinkTapGoesBack() throws Exception {
        // Ad mode takes the URL, title, adtype, source page and share icon from the Intent.
        Intent ad = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class).putExtra("from", "ad")
                .putExtra("url", "https://www.shortclip.example/ad/goods.html?activityid=1").putExtra("title", "夏日挑战")
                .putExtra("adtype", 3).putExtra("fromPage", "ThemeDetails").putExtra("shareiconurl", "");
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, ad).setup().get();
        assertTrue(screen(page).contains("夏日挑战"));
        page.findViewById(R.id.my_app_title_right).performClick();
        // The title button opens the share dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        WebView web = (WebView) page.findViewById(R.id.webview);
        // Calls the page's WebViewClient directly; loading another link must close the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.shortclip.example/go");
        assertTrue(page.isFinishing());
    }

    @Test
    public void loggedInElsewhereLogsOut() throws Exception {
        String phone = newPhone();
        register(phone, "pass1234");
        loginAs(phone, "pass1234");
        // A second login from "other-device" makes this device's token stale on the server.
        ask(cb -> com.quaneza.setting.HttpApi.login(phone, "other-device", "", "pass1234", cb));
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Any screen whose request sees the stale token must show this alert. String.valueOf keeps
        // the check safe when the message is null.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "账号在其他地方登录".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Login state is reset: login_type "0", uid set to the device id, and an empty token.
        assertFalse(CommonTools.isLogin(wallet));
        assertEquals("0", cache("login_type"));
        assertEquals(CommonTools.getDeviceId(wallet), cache("uid"));
        assertEquals("", cache("user_token"));
        // Confirming the alert opens login and closes the wallet screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next(wallet, LoginActivity.class);
        assertTrue(wallet.isFinishing());
    }
}
