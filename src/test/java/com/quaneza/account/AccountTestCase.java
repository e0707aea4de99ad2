package com.quaneza.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quaneza.AppTestCase;
import com.quaneza.R;
import com.quaneza.beans.MyItemBean;
import com.quaneza.beans.LoginBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.ACache;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Call;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: new phones and users, typing, clicking, toasts and the next screen. */
public abstract class AccountTestCase extends AppTestCase {
    private static int seq;

    /** A phone number no test has used (135 + 8 digits; the store lives as long as the JVM). */
    static String newPhone() {
        return "135" + String.format("%08d", ++seq);
    }

    /** Sends a request through the app's HttpApi and waits for the answer ("" on error). */
    static String ask(Consumer<StringCallback> request) throws Exception {
        final String[] answer = new String[1];
        request.accept(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answer[0] = "";
            }

            @Override
            public void onResponse(String response, int id) {
                answer[0] = response;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Registers phone with this password through the app's calls; returns what register answered. */
    static LoginBean register(String phone, String password) throws Exception {
        ask(cb -> HttpApi.sendMobileCode(phone, HttpApi.REGISTER_CODE, "", cb));
        return JSON.parseObject(ask(cb -> HttpApi.userRegister(phone, "dev", StubServer.lastSmsCode(phone), password, cb)), LoginBean.class);
    }

    /** Signs in through the third-party call and stores it as LoginActivity does (WeChat: stored type "3"). */
    static LoginBean signInWithWechat(String openid) throws Exception {
        LoginBean bean = JSON.parseObject(ask(cb -> HttpApi.otherlogin("1", openid, "tok", "微信用户", "", "dev", "", cb)), LoginBean.class);
        UserInfoUtils.setUserInfo(RuntimeEnvironment.getApplication(), bean.getData(), "3");
        return bean;
    }

    /** The server's row of the user whose key has this value. */
    static JSONObject serverUser(String key, Object value) {
        synchronized (StubServer.store()) {
            for (Object o : StubServer.store().getJSONArray("users"))
                if (String.valueOf(value).equals(((JSONObject) o).getString(key))) return (JSONObject) o;
            return null;
        }
    }

    /** Runs what is due on the main looper (ButterKnife's clicks take one more after each click). */
    static void idle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static String cache(String key) {
        return ACache.get(RuntimeEnvironment.getApplication()).getAsString(key);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the next toast's text. */
    static String toastAfter(Runnable click) throws Exception {
        int n = ShadowToast.shownToastCount();
        click.run();
        waitFor(() -> ShadowToast.shownToastCount() > n);
        return ShadowToast.getTextOfLatestToast();
    }

    static String toastAfterClick(Activity a, int id) throws Exception {
        return toastAfter(() -> a.findViewById(id).performClick());
    }

    /** The titles of the me tab's menu rows. */
    static List<String> menu(Activity main) {
        ListView list = (ListView) main.findViewById(R.id.list_view);
        List<String> titles = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++)
            titles.add(((MyItemBean) list.getAdapter().getItem(i)).getTitle());
        return titles;
    }

    /** Taps the me tab's menu row with this title. */
    static void tapRow(Activity main, String title) {
        ListView list = (ListView) main.findViewById(R.id.list_view);
        int i = list.getHeaderViewsCount() + menu(main).indexOf(title);
        list.getAdapter().getView(i, null, list).performClick();
    }

    /** The screen the activity started last, built from the Intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
