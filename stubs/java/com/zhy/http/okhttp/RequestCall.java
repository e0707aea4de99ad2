// Stand-in for okhttputils (com.zhy.http.okhttp): runs the request and answers the callback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpRequestBuilder builder;

    RequestCall(OkHttpRequestBuilder builder) {
        this.builder = builder;
    }

    /**
     * The library's call also runs the callback's onBefore and onAfter around the request. This
     * stub only answers onResponse or onError, always with id 0.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Call call;
        try {
            call = OkHttpUtils.CLIENT.newCall(builder.request());
        } catch (RuntimeException e) {
            fail(main, null, e, callback);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(main, c, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("request failed, response code: " + response.code());
                    final T result = callback == null ? null : callback.parseNetworkResponse(response, 0);
                    main.post(new Runnable() {
                        public void run() {
                            if (callback != null) callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    fail(main, c, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(Handler main, final Call call, final Exception e, final Callback<?> callback) {
        main.post(new Runnable() {
            public void run() {
                if (callback != null) callback.onError(call, e, 0);
            }
        });
    }
}
