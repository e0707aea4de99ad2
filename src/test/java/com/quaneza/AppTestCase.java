package com.quaneza;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Base of the app's tests: one stand-in server per test JVM, started before any app class reads
 * api.host, and helpers to wait for answers and read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static {
        StubServer.start();
    }

    /**
     * ButterKnife's click debounce re-enables clicks from the main looper: let it run after each test. Requests
     * still in flight answer here too, not in the next test's set-up, where the app is not yet there.
     */
    @org.junit.After
    public void idleMainLooperAfterTest() throws Exception {
        java.lang.reflect.Field f = com.zhy.http.okhttp.OkHttpUtils.class.getDeclaredField("CLIENT");
        f.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) f.get(null)).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0 || System.currentTimeMillis() > end) break;
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Logs in through the app's own call (HttpApi.login) and stores the answer as LoginActivity
     * does, for tests whose job starts from a logged-in app.
     */
    protected static void loginAs(String phone, String password) throws Exception {
        final String[] answer = new String[1];
        com.quaneza.setting.HttpApi.login(phone, "test-device", "", password, new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                answer[0] = "";
            }

            @Override
            public void onResponse(String response, int id) {
                answer[0] = response;
            }
        });
        waitFor(() -> answer[0] != null);
        com.quaneza.beans.LoginBean bean = com.alibaba.fastjson.JSON.parseObject(answer[0], com.quaneza.beans.LoginBean.class);
        com.quaneza.utils.UserInfoUtils.setUserInfo(org.robolectric.RuntimeEnvironment.getApplication(), bean.getData(), "2");
    }

    /** The stand-in server's handlers by path, for a test that takes one away or swaps one in for a while. */
    @SuppressWarnings("unchecked")
    protected static java.util.Map<String, Object> routes() throws Exception {
        java.lang.reflect.Field f = StubServer.class.getDeclaredField("ROUTES");
        f.setAccessible(true);
        return (java.util.Map<String, Object>) f.get(null);
    }

    /** Drags the list down from its top, as a user pulls it to refresh. */
    protected static void pull(View list) {
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** The text of every shown TextView, in screen order, one per line. */
    protected static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
