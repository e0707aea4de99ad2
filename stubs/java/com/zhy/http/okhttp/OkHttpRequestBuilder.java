// Stand-in for okhttputils (com.zhy.http.okhttp): GET/POST builder; GET adds the params to the query, POST sends them as a form.
// Every request carries the app's client parameters (the signed-in user and the signature) in its query.
package com.zhy.http.okhttp;

import com.quaneza.application.FZApplication;
import com.quaneza.utils.CommonTools;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class OkHttpRequestBuilder {
    private final boolean post;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    OkHttpRequestBuilder(boolean post) {
        this.post = post;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder addParams(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) addParams(e.getKey(), e.getValue());
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    Request request() {
        String client = CommonTools.getPublicParams(FZApplication.getContext()).substring(1);
        HttpUrl.Builder u = HttpUrl.get(url + (url.contains("?") ? "&" : "?") + client).newBuilder();
        if (!post) {
            for (Map.Entry<String, String> e : params.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
            return new Request.Builder().url(u.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
        return new Request.Builder().url(u.build()).post(form.build()).build();
    }
}
