/*
 * Registration screen that creates an account from a phone number, an SMS code and a password, and
 * also lets the user sign in through a third-party platform using ShareSDK. initView looks up the
 * views and relabels the shared layout for registering, and widgetClick dispatches every tap.
 * Asking for a code goes through sendMobileCode, which may loop through an image-captcha dialog
 * before the countdown starts. A successful register and a successful third-party login both store
 * the returned user data, set an alias, post a LoginEvent, and close this screen along with
 * LoginActivity.instance. ShareSDK results come in through the PlatformActionListener methods and
 * are passed to handleMessage through UIHandler.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.graphics.Paint;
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
import com.quaneza.beans.FindPwBean;
import com.quaneza.beans.GuanZhuMoreBean;
import com.quaneza.beans.LoginBean;
import com.quaneza.beans.MobileCodeBean;
import com.quaneza.eventtype.LoginEvent;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.CountDownButtonHelper;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.MyAlertDialog;
import com.quaneza.utils.PhoneUtil;
import com.quaneza.utils.UserInfoUtils;
import com.mob.tools.utils.UIHandler;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    private TextView txtTitle;
    private ImageView qqLogin;
    private ImageView weixinLogin;
    private ImageView weiboLogin;
    private AutoLinearLayout  newPassword;
    private AutoRelativeLayout  title;
    private AutoRelativeLayout  line_layout;
    private AutoRelativeLayout  shouji_all_layout;
    private AutoLinearLayout  shouji_layout;
    private EditText shouji_edittext;
    private TextView  loginBtn;
    private AutoLinearLayout protocol_layout;
    private EditText et_pw;
    private EditText mimaEdittext;
    private TextView getCodeTextView;

    /**
     * Message codes sent through UIHandler to handleMessage, where each one only shows a toast or
     * writes a log line.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    private AutoRelativeLayout   layout;
    private AutoRelativeLayout   back_layout;
    private AutoLinearLayout  shouji1_layout;
    private TextView    getyanzhan_btn;
    private TextView    liangsan_text;
    private AutoLinearLayout  other_login_layout;
    private GuanZhuMoreBean securityBean;
    private TextView     liangsanText;
    private FindPwBean findPwBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        // The layout is shared with the forgot-password and login screens, so initRegisterView has
        // to change its button text, password hint and protocol row to suit registering.
        return R.layout.activity_forget_password_login;
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.back_layout).setOnClickListener(this);
        // This is the button whose text the countdown in sendMobileCode changes, and whose label
        // the finish listener sets afterwards.
        getCodeTextView= (TextView) rootView.findViewById(R.id.getyanzhan_btn);
        getCodeTextView.setOnClickListener(this);
        liangsan_text = (TextView) rootView.findViewById(R.id.liangsan_text);
        liangsan_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing has to be
        // turned back on after the underline is set.
        liangsan_text.getPaint().setAntiAlias(true);
        title=(AutoRelativeLayout) rootView.findViewById(R.id.title);
        back_layout= (AutoRelativeLayout) rootView.findViewById(R.id.back_layout);
        shouji_all_layout= (AutoRelativeLayout) rootView.findViewById(R.id.shouji_all_layout);
        shouji_layout= (AutoLinearLayout) rootView.findViewById(R.id.shouji_layout);
        shouji_edittext= (EditText) rootView.findViewById(R.id.shouji_edittext);
        layout=(AutoRelativeLayout) rootView.findViewById(R.id.layout);
        shouji1_layout= (AutoLinearLayout) rootView.findViewById(R.id.shouji1_layout);
        mimaEdittext = (EditText) rootView.findViewById(R.id.mima_edittext);
        getyanzhan_btn= (TextView) rootView.findViewById(R.id.getyanzhan_btn);
        newPassword = (AutoLinearLayout) rootView.findViewById(R.id.new_password);
        loginBtn = (TextView) rootView.findViewById(R.id.login_btn);
        protocol_layout = (AutoLinearLayout) rootView.findViewById(R.id.protocol_layout);
        liangsanText = (TextView) rootView.findViewById(R.id.liangsan_text);
        line_layout= (AutoRelativeLayout) rootView.findViewById(R.id.line_layout);
        txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
        other_login_layout= (AutoLinearLayout) rootView.findViewById(R.id.other_login_layout);
        qqLogin = (ImageView) rootView.findViewById(R.id.qq_login);
        weixinLogin = (ImageView) rootView.findViewById(R.id.weixin_login);
        weiboLogin = (ImageView) rootView.findViewById(R.id.weibo_login);
        et_pw= (EditText) rootView.findViewById(R.id.et_pw);
        // Tapping the protocol text opens AboutUsActivity with from=about.
        rootView.findViewById(R.id.liangsan_text).setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        // This must run after the lookups above, because it writes to loginBtn, protocol_layout
        // and et_pw.
        initRegisterView();
    }

    /**
     * 初始化注册信息
     */
    private void initRegisterView() {
        loginBtn.setText("注  册");
        protocol_layout.setVisibility(View.VISIBLE);
        et_pw.setHint("请设置密码");
    }

    /**
     * The generated ViewBinding routes taps on the three platform icons here; the other cases are
     * for views that initView gave this activity as their listener.
     */
    @Override
    @OnClick({R.id.qq_login, R.id.weibo_login, R.id.weixin_login})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.getyanzhan_btn:
                String shoujiPhone2 = shouji_edittext.getText().toString();
                //获取验证码
                if (shoujiPhone2.equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!PhoneUtil.isMobileNO(shoujiPhone2)) {
                    Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
                }else{
                    // An empty image code asks for an SMS without a captcha; if the server answers
                    // status 2, sendMobileCode asks for a captcha and calls itself again.
                    sendMobileCode(shoujiPhone2,"");
                }
                break;

            case R.id.login_btn:
                String shoujiPhone1 = shouji_edittext.getText().toString();
                String yanzhengPhone1 = mimaEdittext.getText().toString();
                String newPassword=et_pw.getText().toString();
                boolean isShouji=PhoneUtil.isMobileNO(shoujiPhone1);
                // Needs a non-empty code and a phone number that passes isMobileNO; only then is
                // the password checked, so a bad phone number together with a bad password shows
                // only the generic error.
                if(!yanzhengPhone1.equals("")&isShouji) {
                    if (PhoneUtil.isPassword(newPassword)){
                        showFocusWaitDialog("正在注册...");
                        // Sends the phone number, device id, code and password; both callbacks
                        // hide the wait dialog first.
                        HttpApi.userRegister(shoujiPhone1, CommonTools.getDeviceId(RegisterActivity.this), yanzhengPhone1, newPassword, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                hideWaitDialog();
                                Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                hideWaitDialog();
                                LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                                if (1 == loginBean.getStatus()) {
                                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                    // The data is stored with login type "2"; otherlogin instead
                                    // passes the value from CommonTools.getOtherLoginTypeNative.
                                    UserInfoUtils.setUserInfo(RegisterActivity.this, loginBean.getData(), "2");
                                    setAlias(loginBean.getData().getUserid());
                                    // Subscribers to LoginEvent are told that a session now
                                    // exists.
                                    EventBus.getDefault().post(new LoginEvent("login"));
                                    finish();
                                    // LoginActivity.instance may be null, and any exception from
                                    // closing it is caught, so this screen still finishes cleanly.
                                    try{
                                        LoginActivity.instance.finish();
                                        LoginActivity.instance=null;
                                    }catch (Exception e){
                                    }
                                } else {
                                    // For any status other than 1, the server's message is shown
                                    // as it was sent.
                                    Toast.makeText(RegisterActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else{
                        Toast.makeText(this, "密码必须由6-18位字母或数字组成", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this, "填写信息错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qq_login:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // Only QQ is checked for an installed client; WeChat and Weibo go straight to
                // authorize.
                if (qq.isClientValid()) {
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
            case R.id.liangsan_text:
                Intent intent=new Intent(this,AboutUsActivity.class);
                intent.putExtra("from","about");
                startActivity(intent);
                break;
        }
    }

    /**
     * Requests an SMS code for phone with type "1" and the image code imgcode. Status 1 starts
     * CountDownButtonHelper on the code button with the values 60 and 1, and relabels the button
     * when it finishes. Status 2 opens a dialog showing the captcha image at HOST_NAME + "images/"
     * + the returned name, and its OK button calls this method again with the typed answer. Any
     * other status shows the server's message.
     */
    private void sendMobileCode(final String phone, final String imgcode) {
        HttpApi.sendMobileCode(phone, "1", imgcode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(RegisterActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                final MobileCodeBean mobileCodeBean = JSON.parseObject(response, MobileCodeBean.class);
                if (1 == mobileCodeBean.getStatus()) {
                    CountDownButtonHelper helper=new CountDownButtonHelper(getCodeTextView, "获取验证码", 60, 1, RegisterActivity.this);
                    helper.start();
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            getCodeTextView.setText("重新发送");
                        }
                    });
                }else if (2 == mobileCodeBean.getStatus()) {
                    final MyAlertDialog myAlertDialog = new MyAlertDialog(RegisterActivity.this).builder()
                            .setTitle("请输入图片中的内容")
                            .setEditText("请输入4位验证码").setImageUrlAndPhone(phone,AddressApi.HOST_NAME + "images/" + mobileCodeBean.getData().getMessage()).setImgUrl().setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This recursion repeats the captcha round until the server
                                    // answers with some status other than 2.
                                    sendMobileCode(phone, myAlertDialog.getResult());
                                }
                            });
                    myAlertDialog.show();
                } else {
                    // getData() or its message may be missing here; any exception is dropped, and
                    // in that case no toast is shown.
                    try {
                        Toast.makeText(RegisterActivity.this, mobileCodeBean.getData().getMessage(), Toast.LENGTH_SHORT).show();
                    }catch (Exception e){}
                }
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Posts MSG_LOGIN with the platform name through UIHandler, and handleMessage only logs it.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }
    // 执行授权,获取用户信息
    public void authorize(Platform plat) {
        plat.removeAccount(); //移除授权状态和本地缓存，下次授权会重新授权
        // After removeAccount, this branch runs only if the platform still reports a valid session
        // with a stored user id; it then returns before showUser, so no server login happens.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                return;
            }
        }
        // Registers this activity so that onComplete, onError and onCancel receive the outcome of
        // showUser.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }

    /**
     * For ACTION_USER_INFOR it posts MSG_AUTH_COMPLETE and MSG_LOGIN; then, for any action, a
     * non-null hashMap starts the server login.
     */
    @Override
    public void onComplete(final Platform platform, int action, final HashMap<String, Object> hashMap)   {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(), hashMap);
        }
        LogUtil.d("RegisterActivity", String.valueOf(hashMap));
        if(hashMap!=null){
            otherlogin(platform,hashMap);
        }
    }

    /**
     * Sends the platform's login type, user id, token, name, icon, the device id and the unionid
     * entry of hashMap (null if that entry is absent) to HttpApi.otherlogin. It runs on the UI
     * thread because it shows a dialog and toasts. Both callbacks remove the platform account, so
     * the next authorize starts a fresh authorization whatever the result.
     */
    private void otherlogin(final Platform platform, final HashMap<String, Object> hashMap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFocusWaitDialog("正在登录...");
                HttpApi.otherlogin(CommonTools.getOtherLoginType(platform.getName()),platform.getDb().getUserId(), platform.getDb().getToken(), platform.getDb().getUserName(), platform.getDb().getUserIcon(), CommonTools.getDeviceId(RegisterActivity.this), (String) hashMap.get("unionid"), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideWaitDialog();
                        platform.removeAccount();
                        Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        platform.removeAccount();
                        hideWaitDialog();
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        if (1 == loginBean.getStatus()) {
                            Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            UserInfoUtils.setUserInfo(RegisterActivity.this, loginBean.getData(), CommonTools.getOtherLoginTypeNative(platform.getName()));
                            setAlias(loginBean.getData().getUserid());
                            EventBus.getDefault().post(new LoginEvent("login"));
                            finish();
                            // Closes LoginActivity only if an instance exists and is not already
                            // finishing, then clears the static reference.
                            if (null != LoginActivity.instance && !LoginActivity.instance.isFinishing()) {
                                LoginActivity.instance.finish();
                                LoginActivity.instance = null;
                            }
                        } else {
                            Toast.makeText(RegisterActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Only ACTION_USER_INFOR errors are forwarded, and handleMessage just logs them; the user sees
     * no message.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancelled user-info request leads to the auth_cancel toast in handleMessage.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }
    /**
     * Runs on the UI thread through UIHandler; every case only shows a toast or writes a log, and
     * false is returned for all of them.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                LogUtil.d("RegisterActivity", "---------------");
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                LogUtil.d("RegisterActivity", "-------MSG_AUTH_CANCEL--------");
            }
            break;
            case MSG_AUTH_ERROR: {
                LogUtil.d("RegisterActivity", "-------MSG_AUTH_ERROR--------");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                LogUtil.d("RegisterActivity", "--------MSG_AUTH_COMPLETE-------");
            }
            break;
        }
        return false;
    }
}
