package com.quaneza.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaneza.AppTestCase;
import com.quaneza.setting.HttpApi;
import com.zhy.http.okhttp.callback.StringCallback;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import okhttp3.Call;

import stubserver.StubServer;

/** Helpers of the shop tests: find a shown text to tap, read a stored row. */
public abstract class ShopTestCase extends AppTestCase {

    /** The first shown TextView whose text is exactly this one. */
    protected static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    protected static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** A copy of the first stored row that holds these key/value pairs, or null. */
    protected static JSONObject row(String table, Object... kv) {
        synchronized (StubServer.store()) {
            JSONArray rows = StubServer.store().getJSONArray(table);
            if (rows != null) for (Object o : rows) {
                JSONObject r = (JSONObject) o;
                boolean all = true;
                for (int i = 0; i < kv.length; i += 2) all &= String.valueOf(kv[i + 1]).equals(r.getString((String) kv[i]));
                if (all) return (JSONObject) r.clone();
            }
        }
        return null;
    }

    /** Orders through the app's own call (HttpApi.confirmOrder, as OrderSubmitActivity sends it); returns the order id. */
    protected static String newOrder(String goodsId, String specId, int quantity) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        String[] kv = {"goods_id", goodsId, "spec_id", specId, "quantity", "" + quantity, "province_id", "110000", "city_id", "110100",
                "county_id", "110105", "addressman", "测试", "address", "望京街1号", "phone", "13900000000", "remark", ""};
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        final String[] answer = new String[1];
        HttpApi.confirmOrder(map, RuntimeEnvironment.getApplication(), new StringCallback() {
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
        return JSON.parseObject(answer[0]).getJSONObject("data").getString("order_id");
    }

    /** Moves a stored order on as the seller (ships: 30) or the payment service (paid: 20) would. */
    protected static void setState(String orderId, int state) {
        synchronized (StubServer.store()) {
            for (Object o : StubServer.store().getJSONArray("orders"))
                if (orderId.equals(((JSONObject) o).getString("order_id"))) ((JSONObject) o).put("state", state);
        }
    }
}
