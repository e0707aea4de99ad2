/*
 * Drives the sign-in screen, which offers phone-and-password login through HttpApi.login and
 * social login through QQ, WeChat or Weibo via ShareSDK. Social login goes from authorize to the
 * platform callbacks (onComplete, onError, onCancel) and then to otherlogin. For QQ, otherlogin
 * first fetches a union id over HTTP, and otherLoginNext then posts the account to the server.
 * Both login paths end the same way on status 1: save the user info, set the alias, post a
 * LoginEvent on EventBus and finish. Toasts for some platform events go through UIHandler into
 * handleMessage.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.LoginBean;
import com.quaneza.eventtype.LoginEvent;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.PhoneUtil;
import com.quaneza.utils.UserInfoUtils;
import com.mob.tools.utils.UIHandler;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 用户登录界面.
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy, so it is null
     * whenever no LoginActivity exists and readers must check it.
     */
    public static LoginActivity instance = null;
    /**
     * Message codes sent through UIHandler and read in handleMessage; only USERID_FOUND and
     * AUTH_CANCEL have a case there, and the other codes pass through the switch with no effect.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    private ImageView qqLogin;
    private ImageView weixinLogin;
    private ImageView weiboLogin;

    private AutoRelativeLayout title;
    private AutoRelativeLayout backLayout;
    private AutoRelativeLayout loginTypeLayout;
    private TextView loginType;
    private AutoRelativeLayout shoujiAllLayout;
    private AutoLinearLayout shoujiLayout;
    private EditText shoujiEdittext;
    private AutoRelativeLayout layout;
    private AutoLinearLayout shouji1Layout;
    private EditText mimaEdittext;
    private TextView getyanzhanBtn;
    private TextView loginBtn;
    private TextView liangsanText;
    private AutoRelativeLayout lineLayout;
    private TextView txtTitle;
    private AutoLinearLayout otherLoginLayout;

    /**
     * Phone number read from the input when the login button is pressed; the password login method
     * receives it as a parameter of the same name, which shadows this field inside that method.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.all_color_bg);
        return true;
    }

    @Override
    public void initView(View parentView) {
        title = (AutoRelativeLayout) parentView.findViewById(R.id.title);
        backLayout = (AutoRelativeLayout) parentView.findViewById(R.id.back_layout);
        loginTypeLayout = (AutoRelativeLayout) parentView.findViewById(R.id.login_type_layout);
        loginType = (TextView) parentView.findViewById(R.id.login_type);
        shoujiAllLayout = (AutoRelativeLayout) parentView.findViewById(R.id.shouji_all_layout);
        shoujiLayout = (AutoLinearLayout) parentView.findViewById(R.id.shouji_layout);
        shoujiEdittext = (EditText) parentView.findViewById(R.id.shouji_edittext);
        layout = (AutoRelativeLayout) parentView.findViewById(R.id.layout);
        shouji1Layout = (AutoLinearLayout) parentView.findViewById(R.id.shouji1_layout);
        mimaEdittext = (EditText) parentView.findViewById(R.id.mima_edittext);
        getyanzhanBtn = (TextView) parentView.findViewById(R.id.getyanzhan_btn);
        loginBtn = (TextView) parentView.findViewById(R.id.login_btn);
        liangsanText = (TextView) parentView.findViewById(R.id.liangsan_text);
        lineLayout = (AutoRelativeLayout) parentView.findViewById(R.id.line_layout);
        txtTitle = (TextView) parentView.findViewById(R.id.txt_title);
        otherLoginLayout = (AutoLinearLayout) parentView.findViewById(R.id.other_login_layout);
        qqLogin = (ImageView) parentView.findViewById(R.id.qq_login);
        weixinLogin = (ImageView) parentView.findViewById(R.id.weixin_login);
        weiboLogin = (ImageView) parentView.findViewById(R.id.weibo_login);

        // These four ids, with this activity as listener, match the non-social cases in
        // widgetClick's switch; the three social icons get their click listeners from the
        // ButterKnife binding instead.
        parentView.findViewById(R.id.login_type_layout).setOnClickListener(this);
        parentView.findViewById(R.id.back_layout).setOnClickListener(this);
        parentView.findViewById(R.id.forget_password).setOnClickListener(this);
        loginBtn.setOnClickListener(this);

    }

    @Override
    @OnClick({R.id.qq_login, R.id.weibo_login, R.id.weixin_login})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.qq_login:
                // QQ is the only platform checked for an installed client before authorizing;
                // WeChat and Weibo go straight to authorize whether or not their app is present.
                Platform sina = ShareSDK.getPlatform(QQ.NAME);
                if (sina.isClientValid()) {
                    authorize(new QQ(this));
                } else {
                    Toast.makeText(this, "没有安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.weixin_login:
                authorize(new Wechat(this));
                break;

            case R.id.weibo_login:
                authorize(new SinaWeibo(this));
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.login_type_layout:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.forget_password:
                openActivity(ForGetPassWordLoginActivity.class);
                break;
            case R.id.login_btn:
                // Checks run in order: an invalid phone stops before the password is looked at,
                // and a request is sent only when both pass, with the device id and an empty
                // verification code.
                phone = shoujiEdittext.getText().toString();
                String password = mimaEdittext.getText().toString();

                if (!PhoneUtil.isMobileNO(phone)) {
                    Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
                } else if (!PhoneUtil.isPassword(password)) {
                    Toast.makeText(this, "密码必须由6-18位字母或数字组成", Toast.LENGTH_SHORT).show();
                } else {
                    login(phone, CommonTools.getDeviceId(this), "", password);
                }

                break;

        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * 登录功能.
     */
    private void login(final String phone, String deviceid, String yanzheng, String password) {
        // The dialog is hidden in both onError and onResponse, so every finished request clears
        // it; a network error shows nothing else to the user.
        showFocusWaitDialog("正在登录...");
        HttpApi.login(phone, deviceid, yanzheng, password, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                // A null parse result ends silently; status 1 means success, and any other status
                // shows the server's message text.
                LoginBean loginbean = JSON.parseObject(response, LoginBean.class);
                if (loginbean != null) {
                    if (1 == loginbean.getStatus()) {
                        //登录成功
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        //存储用户信息
                        UserInfoUtils.setUserInfo(LoginActivity.this, loginbean.getData(), "2");
                        // The phone path stores user info with login type "2", while the social
                        // path stores the type that CommonTools maps from the platform name; after
                        // saving, the alias is set from the returned user id and a LoginEvent
                        // tells EventBus subscribers a user is signed in.
                        setAlias(loginbean.getData().getUserid());
                        EventBus.getDefault().post(new LoginEvent("login"));
                        // The phone and device report is sent only if the screen was not already
                        // finishing, and it can follow finish() because finish only schedules the
                        // close.
                        if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                            finish();
                            HttpApi.phoneAndDevice(CommonTools.getDeviceId(LoginActivity.this), phone);
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, loginbean.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * 向UI线程发送第三方登录消息
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        // Only the platform name goes into the message, and userId and userInfo are not used;
        // UIHandler delivers the message to this activity's handleMessage.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    public void authorize(Platform plat) {
        plat.removeAccount(); //将授权信息清除,可以实现重复的调用,第一次调用,和最后调用都会弹出授权的界面,
        // If the platform still reports a valid session with a stored user id, the user-found
        // toast is queued and the login message is sent without contacting the platform. Otherwise
        // the listener is attached and showUser(null) requests the signed-in user's profile, whose
        // result arrives in onComplete, onError or onCancel.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                return;
            }
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The AUTH_COMPLETE toast and the login message are queued only for user-info actions, but
        // otherlogin runs for every completed action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);

            login(platform.getName(), platform.getDb().getUserId(), res);
        }
        otherlogin(platform, res);
    }

    private void otherlogin(Platform platform, HashMap<String, Object> res) {
        // QQ needs a union id fetched over HTTP before the server call; the other platforms go
        // straight to otherLoginNext with a null id and read their union id from the result map.
        if ("QQ".equals(platform.getName())) {
            getQQUnionId(platform, res);
        } else {
            otherLoginNext(platform, res, null);
        }
    }

    private void otherLoginNext(final Platform platform, final HashMap<String, Object> res, final String qqUnionId) {
        // Does nothing when either argument is null. The request is posted with runOnUiThread
        // because it shows a dialog, and this method is reached from platform callbacks and HTTP
        // callbacks.
        if (null != platform && null != res) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFocusWaitDialog("正在登录...");
                    // The server gets the platform's login type code, user id, token, name, icon,
                    // device id and a union id. That id is the fetched one for QQ and otherwise
                    // the "unionid" entry of the result map, which is null when the map has no
                    // such key.
                    HttpApi.otherlogin(CommonTools.getOtherLoginType(platform.getName()),
                            platform.getDb().getUserId(),
                            platform.getDb().getToken(),
                            platform.getDb().getUserName(),
                            platform.getDb().getUserIcon(),
                            CommonTools.getDeviceId(LoginActivity.this), "QQ".equals(platform.getName()) ? qqUnionId : (String) res.get("unionid"), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    hideWaitDialog();
                                    // The platform account is cleared on both error and response,
                                    // so the next attempt authorizes again.
                                    platform.removeAccount();
                                    Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    platform.removeAccount();
                                    hideWaitDialog();
                                    LoginBean loginbean = JSON.parseObject(response, LoginBean.class);

                                    // As with phone login, status 1 means success; a null parse
                                    // result shows nothing, and any other status shows the
                                    // server's message.
                                    if (loginbean != null && 1 == loginbean.getStatus()) {
                                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                        //存储用户信息
                                        UserInfoUtils.setUserInfo(LoginActivity.this, loginbean.getData(), CommonTools.getOtherLoginTypeNative(platform.getName()));
                                        setAlias(loginbean.getData().getUserid());
                                        EventBus.getDefault().post(new LoginEvent("login"));
                                        finish();
                                    } else if (loginbean != null) {
                                        Toast.makeText(LoginActivity.this, loginbean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });

        }
    }

    /**
     * 获取qq unionid
     */
    private void getQQUnionId(final Platform qq, final HashMap<String, Object> res) {
        // The QQ access token goes into the query, and unionid=1 asks QQ to include the union id
        // in its reply.
        String getUserInfoUrl = "https://graph.qq.com/oauth2.0/me?" + "access_token=" +
                qq.getDb().getToken() + "&unionid=1";
        OkHttpUtils
                .get()
                .url(getUserInfoUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An HTTP failure clears the QQ account and shows a retry toast, so the
                        // user must authorize again.
                        hideWaitDialog();
                        qq.removeAccount();
                        Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // unionid 是响应中最后一个键值对的值
                        String[] retStrs = response.split(":");
                        // Trace with a reply ending in "unionid":"ABC"}: the last piece after
                        // splitting on colons is "ABC"}, and splitting that on quotes gives an
                        // empty string, ABC and }, so index 1 is ABC. A reply whose last value has
                        // no quotes yields one piece, and reading index 1 then throws.
                        String retStr2 = retStrs[retStrs.length - 1];
                        String retStr3[] = retStr2.split("\"");
                        String unionId = retStr3[1];
                        otherLoginNext(qq, res, unionId);
                    }
                });
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only user-info failures queue the AUTH_ERROR message, while the stack trace is printed
        // for any action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancelled user-info request queues AUTH_CANCEL, which handleMessage turns into a
        // toast.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;


            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps it from pointing at a destroyed screen.
        instance = null;
    }
}
