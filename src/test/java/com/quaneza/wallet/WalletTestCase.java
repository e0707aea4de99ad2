package com.quaneza.wallet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quaneza.AppTestCase;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** Helpers of the wallet tests: tap a shown text, lay out a screen's lists, read the server's store. */
abstract class WalletTestCase extends AppTestCase {

    /** Taps the nearest clickable view holding the text (in the activity, else in the latest dialog). */
    static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null && ShadowDialog.getLatestDialog() != null) v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The latest toast's text, also of the app's own toast view (CommonTools.showToast). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null && t.getView() != null && t.getView().findViewById(com.quaneza.R.id.tv_toast) != null)
            return ((TextView) t.getView().findViewById(com.quaneza.R.id.tv_toast)).getText().toString();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The screen's text after a layout pass, so that list rows are made. */
    static String shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        return screen(activity);
    }

    private static void forceLayout(View v) {
        v.forceLayout();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) forceLayout(((ViewGroup) v).getChildAt(i));
    }

    /** A private field of the screen (the order number it waits on). */
    static Object field(Object screen, String name) throws Exception {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(screen);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    static JSONObject user(String phone) {
        for (Object u : StubServer.store().getJSONArray("users")) if (phone.equals(((JSONObject) u).getString("phone"))) return (JSONObject) u;
        return null;
    }

    /** The user's newest pay order, or null. */
    static JSONObject lastOrder(JSONObject user) {
        synchronized (StubServer.store()) {
            JSONObject last = null;
            List<Object> orders = StubServer.store().getJSONArray("payorders");
            if (orders != null) for (Object o : orders) if (user.getString("userid").equals(((JSONObject) o).getString("userid"))) last = (JSONObject) o;
            return last;
        }
    }

    /** What the pay service's notice to the server does: the order is paid. */
    static void markPaid(JSONObject order) {
        synchronized (StubServer.store()) {
            order.put("paid", true);
        }
    }

    /** Runs the tap, then waits, without running the app's main looper, until the server has stored the user's new order. */
    static JSONObject orderAfter(JSONObject user, Runnable tap) throws InterruptedException {
        JSONObject before = lastOrder(user);
        tap.run();
        for (int i = 0; i < 500; i++) {
            JSONObject o = lastOrder(user);
            if (o != null && o != before) return o;
            Thread.sleep(20);
        }
        throw new AssertionError("no order stored");
    }
}
