/*
 * Drives the login, register, forgotten-password and code-login screens against StubServer. Each
 * test reads the SMS codes and picture codes the stub recorded, types them into the screens, and
 * then checks toast texts, ACache values and the server's user rows. Every test takes a fresh
 * number from newPhone, so server rows and code limits from other tests never collide. The
 * askCode, answer and findEdit helpers handle requesting codes and answering picture-code dialogs.
 */
package com.quaneza.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.beans.LoginBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.ForGetPassWordLoginActivity;
import com.quaneza.ui.LoginActivity;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.NoPassWordLoginActivity;
import com.quaneza.ui.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A1 password login, A2 QQ/WeChat/Weibo, A3 register and SMS code with captcha, A4 forgotten password and code login. */
public class LoginRegisterTest extends AccountTestCase {

    /** Asks for an SMS code on the screen and waits until the button counts down. */
    private static String askCode(android.app.Activity a, String phone) throws Exception {
        // askCode needs an activity with the shouji_edittext and getyanzhan_btn views. It returns
        // null if the server recorded no code for this phone.
        type(a, R.id.shouji_edittext, phone);
        a.findViewById(R.id.getyanzhan_btn).performClick();
        TextView button = (TextView) a.findViewById(R.id.getyanzhan_btn);
        // The label only changes to the countdown form after the request went through, so the code
        // read next belongs to this request.
        waitFor(() -> button.getText().toString().endsWith("秒"));
        return StubServer.lastSmsCode(phone);
    }

    @Test
    public void registerFromLoginScreenWithSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This view starts RegisterActivity; next() asserts the started class and builds it.
        login.findViewById(R.id.login_type_layout).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();
        assertEquals("获取验证码", ((TextView) register.findViewById(R.id.getyanzhan_btn)).getText().toString());
        String code = askCode(register, phone);
        type(register, R.id.et_pw, "pass1234");
        // Appending "9" always gives a wrong code, for example "123456" becomes "1234569".
        type(register, R.id.mima_edittext, code + "9");
        assertEquals("验证码错误", toastAfterClick(register, R.id.login_btn));
        type(register, R.id.mima_edittext, code);
        assertEquals("注册成功", toastAfterClick(register, R.id.login_btn));
        // A successful registration closes both the register screen and the login screen that
        // opened it.
        assertTrue(register.isFinishing() && login.isFinishing());
        // Phone accounts cache login_type "2", as the code-login test also checks.
        assertEquals("2", cache("login_type"));
        assertEquals(serverUser("phone", phone).getString("userid"), cache("uid"));
        assertEquals(phone, cache("phone"));
        // A second registration of the same phone through the API must be refused by the server.
        assertEquals("该手机号已注册", register(phone, "pass1234").getMessage());
    }

    @Test
    public void registerChecksInputFirst() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The checks run in this order: empty phone, then a malformed 5-digit phone, both before
        // any request is sent. Submitting without a code gives the generic error, and a
        // 2-character password fails the 6–18 rule.
        assertEquals("请输入手机号", toastAfterClick(register, R.id.getyanzhan_btn));
        type(register, R.id.shouji_edittext, "12345");
        assertEquals("手机号不正确", toastAfterClick(register, R.id.getyanzhan_btn));
        assertEquals("填写信息错误", toastAfterClick(register, R.id.login_btn));
        type(register, R.id.shouji_edittext, newPhone());
        type(register, R.id.mima_edittext, "123456");
        type(register, R.id.et_pw, "12");
        assertEquals("密码必须由6-18位字母或数字组成", toastAfterClick(register, R.id.login_btn));
    }

    @Test
    public void fourthCodeAsksForThePictureCode() throws Exception {
        String phone = newPhone();
        // Three direct code requests use up this phone's allowance, so the screen's fourth request
        // must bring up the picture-code dialog.
        for (int i = 0; i < 3; i++) ask(cb -> HttpApi.sendMobileCode(phone, "1", "", cb));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.shouji_edittext, phone);
        register.findViewById(R.id.getyanzhan_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Picks whichever of "0000" and "1111" differs from the real picture code, so the first
        // answer is always wrong.
        answer(first, "0000".equals(StubServer.captcha(phone)) ? "1111" : "0000");
        // A wrong answer must open a new dialog, so the wait is for a different dialog object, not
        // just any dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        answer(ShadowAlertDialog.getLatestAlertDialog(), StubServer.captcha(phone));
        TextView button = (TextView) register.findViewById(R.id.getyanzhan_btn);
        waitFor(() -> button.getText().toString().endsWith("秒"));
        // After the right answer, an SMS code exists and the server has cleared the picture code.
        assertTrue(StubServer.lastSmsCode(phone) != null && StubServer.captcha(phone) == null);
    }

    /**
     * answer fills the first text field found in the dialog's view tree and presses the positive
     * button. It throws if the dialog has no EditText.
     */
    private static void answer(AlertDialog dialog, String text) {
        EditText edit = findEdit((android.view.ViewGroup) dialog.getWindow().getDecorView());
        edit.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search in child order; returns the first EditText found, or null when the tree
     * has none.
     */
    private static EditText findEdit(android.view.ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof EditText) return (EditText) g.getChildAt(i);
            if (g.getChildAt(i) instanceof android.view.ViewGroup) {
                EditText e = findEdit((android.view.ViewGroup) g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void logInWithPasswordFromTheMeTab() throws Exception {
        String phone = newPhone();
        // The account is made through the API, so only the login path goes through the screens.
        String nick = register(phone, "pass1234").getData().getUsernick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // The me tab's fragment builds its views after the tab click, so the header appears later.
        waitFor(() -> main.findViewById(R.id.head_top_layout) != null);
        main.findViewById(R.id.head_top_layout).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.shouji_edittext, phone);
        type(login, R.id.mima_edittext, "wrong999");
        assertEquals("密码错误", toastAfterClick(login, R.id.login_btn));
        assertFalse(login.isFinishing());
        type(login, R.id.mima_edittext, "pass1234");
        assertEquals("登录成功", toastAfterClick(login, R.id.login_btn));
        assertTrue(login.isFinishing());
        assertEquals(serverUser("phone", phone).getString("token"), cache("user_token"));
        // The wallet row is one of the rows a logged-in user gets, so seeing it together with the
        // nick shows the tab refreshed after login.
        waitFor(() -> screen(main).contains(nick) && menu(main).contains("我的钱包"));
    }

    @Test
    public void loginRefusesBadInputAndUnknownPhones() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits, one short of a valid phone number.
        type(login, R.id.shouji_edittext, "1380000000");
        assertEquals("手机号不正确", toastAfterClick(login, R.id.login_btn));
        type(login, R.id.shouji_edittext, newPhone());
        type(login, R.id.mima_edittext, "12");
        assertEquals("密码必须由6-18位字母或数字组成", toastAfterClick(login, R.id.login_btn));
        type(login, R.id.mima_edittext, "pass1234");
        assertEquals("该手机号未注册", toastAfterClick(login, R.id.login_btn));
        // None of the failed attempts may store a login type.
        assertEquals(null, cache("login_type"));
    }

    /** A stand-in platform whose sign-in returned this account. */
    private static Platform signedIn(String name, String openid) {
        // A Platform with a null context whose Db returns the fixed openid. It stands in for a
        // completed third-party sign-in passed to onComplete.
        return new Platform(null, name) {
            final Db db = new Db() {
                @Override
                public String getUserId() {
                    return openid;
                }

                @Override
                public String getUserName() {
                    return "微博用户";
                }
            };

            @Override
            public Db getDb() {
                return db;
            }
        };
    }

    @Test
    public void socialSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Under Robolectric the app behind the qq_login button is not installed, so the click only
        // toasts.
        assertEquals("没有安装QQ", toastAfterClick(login, R.id.qq_login));
        waitFor(() -> true);
        // The weixin_login click ends with the auth_cancel string.
        assertEquals(login.getString(R.string.auth_cancel), toastAfterClick(login, R.id.weixin_login));
        String openid = "wb-" + newPhone();
        assertEquals("登录成功", toastAfter(() -> login.onComplete(signedIn("SinaWeibo", openid), Platform.ACTION_USER_INFOR, new HashMap<>())));
        // The app caches type "5" locally, while the server row records logintype "3" for the same
        // sign-in.
        assertEquals("5", cache("login_type"));
        assertEquals("3", serverUser("openid", openid).getString("logintype"));
        String uid = cache("uid");
        // Signing in again with the same openid must return the same userid, not a new account.
        LoginBean again = JSON.parseObject(ask(cb -> HttpApi.otherlogin("3", openid, "", "", "", "dev", "", cb)), LoginBean.class);
        assertEquals(uid, again.getData().getUserid());
    }

    @Test
    public void forgottenPasswordIsChangedWithSmsCode() throws Exception {
        String phone = newPhone();
        register(phone, "pass1234");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        ForGetPassWordLoginActivity forget = next(login, ForGetPassWordLoginActivity.class);
        type(forget, R.id.shouji_edittext, newPhone());
        // An unregistered phone is refused before any code is sent.
        assertEquals("该手机号未注册", toastAfterClick(forget, R.id.getyanzhan_btn));
        String code = askCode(forget, phone);
        type(forget, R.id.mima_edittext, code);
        type(forget, R.id.et_pw, "newpass88");
        assertEquals("密码修改成功", toastAfterClick(forget, R.id.login_btn));
        assertTrue(forget.isFinishing());
        // The stub keeps passwords as given, so the new one can be compared directly.
        assertEquals("newpass88", serverUser("phone", phone).getString("password"));
        // The old password must now be refused by the server.
        LoginBean old = JSON.parseObject(ask(cb -> HttpApi.login(phone, "dev", "", "pass1234", cb)), LoginBean.class);
        assertEquals("密码错误", old.getMessage());
    }

    @Test
    public void logInWithSmsCodeAndNoPassword() throws Exception {
        String phone = newPhone();
        register(phone, "pass1234");
        NoPassWordLoginActivity screen = Robolectric.buildActivity(NoPassWordLoginActivity.class).setup().get();
        String code = askCode(screen, phone);
        // The same wrong-code pattern as registration: the real code with "9" appended.
        type(screen, R.id.mima_edittext, code + "9");
        assertEquals("验证码错误", toastAfterClick(screen, R.id.login_btn));
        type(screen, R.id.mima_edittext, code);
        assertEquals("登录成功", toastAfterClick(screen, R.id.login_btn));
        assertEquals("2", cache("login_type"));
        assertEquals(serverUser("phone", phone).getString("token"), cache("user_token"));
    }
}
