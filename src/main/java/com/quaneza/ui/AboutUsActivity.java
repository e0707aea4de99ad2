/*
 * Shows one web page in a WebView, picking the address and title from the Intent's "from" extra,
 * and sets up a title bar whose right-button action also depends on that extra. initView fills the
 * fields first, and then setMyAppTitle and the WebViewClient read them, so that order must hold.
 * Link clicks are caught by the client: when adtype is 3, a click closes this screen or opens
 * theme details instead of moving the page. The music stream is muted while paused and unmuted on
 * resume and destroy, and page visits are reported to analytics.
 */
package com.quaneza.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.ShareUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.MyAppTitle;

import de.greenrobot.event.EventBus;

/**
 * 关于两三分钟
 */
public class AboutUsActivity extends BaseActivity {

    private WebView mWebView;
    /**
     * Stays null when "from" is missing or matches no case; the adtype 3 share handler later
     * overwrites it with the "url" extra.
     */
    private String url;
    private String title;
    /**
     * Only ever set to "ad_splash"; onBackPressed reads it to decide whether to go on to
     * MainActivity.
     */
    private String type;
    private AudioManager mAudioManager;
    /**
     * Defaults to -1 when the extra is absent; the link handler opens theme details only when it
     * is not -1.
     */
    private int mActivityId;
    /**
     * Defaults to -1; the value 3 changes how links are handled and adds a share button.
     */
    private int mAdType;
    /**
     * When this is "ThemeDetails", an adtype 3 link click simply finishes this screen.
     */
    private String mFromPage;

    @Override
    public int bindLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.white);
        return true;
    }

    @Override
    public void initView(View view) {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mWebView = (WebView) view.findViewById(R.id.webview);
        mAdType = getIntent().getIntExtra("adtype", -1);
        mFromPage = getIntent().getStringExtra("fromPage");
        mActivityId = getIntent().getIntExtra("activityid", -1);

        // Each case is a separate if, but the values are distinct, so at most one matches. For
        // example, "ad" with no "title" extra gives the "url" extra as the address and "广告" as the
        // title.
        if (getIntent().getStringExtra("from") != null) {
            if ("about".equals(getIntent().getStringExtra("from"))) {
                url = "https://www.shortvideo.example/Explain.html";
                title = "关于";
            }
            if ("contribute".equals(getIntent().getStringExtra("from"))) {
                url = "https://www.shortvideo.example/Contribute.html";
                title = "我要投稿";
            }
            if ("guide".equals(getIntent().getStringExtra("from"))) {
                url = "https://www.shortvideo.example/project/materialGuide.html";
                title = "两三分钟玩法指南";
            }
            if ("approve".equals(getIntent().getStringExtra("from"))) {
                url = "https://www.shortvideo.example/applyFor/project/Approve.html";
                title = "申请认证";
            }
            if ("ad".equals(getIntent().getStringExtra("from"))) {
                url = getIntent().getStringExtra("url");
                if (getIntent().getStringExtra("title") != null) {
                    title = getIntent().getStringExtra("title");
                } else {
                    title = "广告";
                }
            }
            // Unlike "ad", an empty title here also falls back (to an empty string), since
            // TextUtils.isEmpty covers both null and "".
            if ("ad_splash".equals(getIntent().getStringExtra("from"))) {
                type = "ad_splash";
                url = getIntent().getStringExtra("url");
                String titleFromIntent = getIntent().getStringExtra("title");
                if (!TextUtils.isEmpty(titleFromIntent)) {
                    title = titleFromIntent;
                } else {
                    title = "";
                }
            }
        }
        LogUtil.e("zhqw", "AboutUsActivity url : " + url);
        // Must follow the branches above, because the title bar shows the title field they set.
        setMyAppTitle(view);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);//不保存表单密码
        webSettings.setLoadWithOverviewMode(true); //以全屏模式打开网页
        webSettings.setUseWideViewPort(true); // setUseWideViewPort方法设置webview推荐使用的窗口。
        webSettings.setJavaScriptEnabled(true); //开启javascript
        webSettings.setBuiltInZoomControls(true); // 显示缩放按钮
        webSettings.setSupportZoom(true); // 支持缩放
        mWebView.loadUrl(url);

        // setMixedContentMode exists only from API 21; compatibility mode lets some http
        // subresources load on an https page.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every link means the WebView never navigates on its own. With
                // adtype 3 the clicked address is ignored and the screen either closes or opens
                // theme details with label "1" (or does nothing when the id is -1); otherwise the
                // link is loaded in this same view.
                if (mAdType == 3) {
                    if ("ThemeDetails".equals(mFromPage)) {
                        finish();
                    } else if (mActivityId != -1) {
                        Intent intent = new Intent(AboutUsActivity.this, ThemeDetailsActivity.class);
                        intent.putExtra("activityid", mActivityId);
                        intent.putExtra("activitylabel", "1");
                        intent.putExtra("fromPage", "AboutUs");
                        startActivity(intent);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Delegates to the default handling, which cancels the load on a certificate
                // error.
                super.onReceivedSslError(view, handler, error);
            }
        });

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // The parent finishes the screen first; for a splash ad, MainActivity is then started with
        // a fade, so going back lands on the main screen.
        super.onBackPressed();
        if ("ad_splash".equals(type)) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.fade_editor, R.anim.hold_eidtor);
        }
    }

    /**
     * 设置自定义标题
     */
    public void setMyAppTitle(View view) {
        MyAppTitle mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        // May be null or empty, depending on which case initView matched.
        mNewAppTitle.setAppTitle(title);
        if (getIntent().getStringExtra("from") != null) {
            if ("approve".equals(getIntent().getStringExtra("from"))) {
                mNewAppTitle.setRightTitle("去申请");
            }
        }
        if ("ad_splash".equals(getIntent().getStringExtra("from"))) {
            mNewAppTitle.setRightTitle("分享");
        }
        if (mAdType == 3) {
            mNewAppTitle.setRightTitle("分享");
        }

        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                // Close events are sent only for "about" and "guide"; other cases just go back.
                if ("about".equals(getIntent().getStringExtra("from"))) {
                    MobUtils.onEvent(AboutUsActivity.this, "b_about_close");
                }
                if ("guide".equals(getIntent().getStringExtra("from"))) {
                    MobUtils.onEvent(AboutUsActivity.this, "b_jhzn_close");
                }
                onBackPressed();
            }
        });
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                // Everything here, including the adtype 3 share, runs only when "from" is present.
                if (getIntent().getStringExtra("from") != null) {
                    if ("approve".equals(getIntent().getStringExtra("from"))) {
                        // Logged-out users get no response; a logged-in user with an empty phone
                        // is sent to bind a phone before applying.
                        if (UserInfoUtils.isLogin(AboutUsActivity.this)) {
                            if (!"".equals(UserInfoUtils.getPhone(AboutUsActivity.this))) {
                                startActivity(new Intent(AboutUsActivity.this, QualificationActivity.class));
                            } else {
                                startActivity(new Intent(AboutUsActivity.this, BindingPhoneActivity.class));
                            }
                        }
                    }
                    if ("ad_splash".equals(getIntent().getStringExtra("from"))) {
                        // Shares the raw "title" and "url" extras, not the title field, which may
                        // have been replaced by an empty string.
                        ShareUtils.shareViewShow(AboutUsActivity.this, 0, 0, getIntent().getStringExtra("title"),
                                "两三分钟", getIntent().getStringExtra("url"), "http://media.shortvideo.example/fz-images/userPic/2HMECH5mfD.jpg",
                                "", "", "", "");
                    }
                    if (mAdType == 3) {
                        // The "url" extra is also assigned to the url field as part of this call.
                        ShareUtils.shareViewShow(AboutUsActivity.this, 0, 0, title,
                                "两三分钟", url = getIntent().getStringExtra("url"), getIntent().getStringExtra("shareiconurl"),
                                "", "", "", "");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Resumes the page and unmutes music before the parent's onResume, undoing what onPause
        // did.
        if (mWebView != null)
            mWebView.onResume();
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        super.onResume();
        // Page names for analytics; "guide" is reported as "聚合指南" rather than its screen title,
        // and "ad_splash" is not reported.
        String activity = getIntent().getStringExtra("from");
        if (activity != null) {
            if ("about".equals(activity)) {
                MobUtils.onResumeActivityOnly(this, "关于");
            }
            if ("contribute".equals(activity)) {
                MobUtils.onResumeActivityOnly(this, "我要投稿");
            }
            if ("guide".equals(activity)) {
                MobUtils.onResumeActivityOnly(this, "聚合指南");
            }
            if ("approve".equals(activity)) {
                MobUtils.onResumeActivityOnly(this, "申请认证");
            }
            if ("ad".equals(activity)) {
                MobUtils.onResumeActivityOnly(this, "广告");
            }
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null)
            mWebView.onPause();
        // Mutes the music stream while this screen is not in front, so page audio stops playing.
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        super.onPause();
        String activity = getIntent().getStringExtra("from");
        if (activity != null) {
            if ("about".equals(activity)) {
                MobUtils.onPauseActivityOnly(this, "关于");
            }
            if ("contribute".equals(activity)) {
                MobUtils.onPauseActivityOnly(this, "我要投稿");
            }
            if ("guide".equals(activity)) {
                MobUtils.onPauseActivityOnly(this, "聚合指南");
            }
            if ("approve".equals(activity)) {
                MobUtils.onPauseActivityOnly(this, "申请认证");
            }
            if ("ad".equals(activity)) {
                MobUtils.onPauseActivityOnly(this, "广告");
            }
        }
    }


    @Override
    public void finish() {
        // Removing every view from the decor detaches the WebView from the window before the
        // activity goes away.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Unmutes here too, so the stream is not left muted by the last onPause.
        if (mAudioManager != null) {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mAudioManager = null;
        }
        if (mWebView != null) {
            // Hidden before destroy() and then nulled, so the lifecycle methods' null checks skip
            // it afterward.
            mWebView.setVisibility(View.GONE);
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        // Posts this string event to the default EventBus each time the screen is destroyed.
        EventBus.getDefault().post("#*restart*#");
        super.onDestroy();
    }
}
