/*
 * Loads one page into a WebView with JavaScript enabled, after TitleActivity has set up the title
 * bar.
 */
package com.quaneza.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaneza.R;
import com.quaneza.base.TitleActivity;
import com.quaneza.setting.AddressApi;

/**
 * 返利规则: the web page in extra url, or the rebate page when there is none.
 */
public class RebateActivity extends TitleActivity {

    @Override
    protected String title() {
        return "返利规则";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_rebate;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        String url = getIntent().getStringExtra("url");
        WebView webView = (WebView) view.findViewById(R.id.wv_rebate);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // TextUtils.isEmpty covers both a missing extra, which reads as null, and an empty string.
        webView.loadUrl(TextUtils.isEmpty(url) ? AddressApi.REBATE_HTML : url);
    }
}
