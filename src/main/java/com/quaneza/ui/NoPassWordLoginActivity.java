/*
 * Logs a user in with a phone number and an SMS code: widgetClick checks the inputs,
 * sendMobileCode asks the server for a code and may go through a picture-code dialog first, and
 * submit posts the login. Subclasses change the title and smsType, and smsType alone decides
 * whether the new-password field shows and which kind of code the server sends. On success the
 * user info is saved, a LoginEvent is posted on EventBus and the screen closes.
 */
package com.quaneza.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.LoginBean;
import com.quaneza.beans.MobileCodeBean;
import com.quaneza.eventtype.LoginEvent;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.CountDownButtonHelper;
import com.quaneza.utils.MyAlertDialog;
import com.quaneza.utils.PhoneUtil;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * 验证码登录: phone and SMS code, on the layout RegisterActivity uses. ForGetPassWordLoginActivity
 * adds the new password.
 */
public class NoPassWordLoginActivity extends BaseActivity {

    /**
     * Protected so that subclasses reusing this layout can read the inputs; this class only looks
     * passwordEdit up.
     */
    protected EditText phoneEdit, codeEdit, passwordEdit;
    private TextView codeButton;

    @Override
    public int bindLayout() {
        return R.layout.activity_forget_password_login;
    }

    /**
     * Used for both the page title and the login button's text.
     */
    protected String title() {
        return "验证码登录";
    }

    /** The SMS type asked for: 1 register / log in, 2 change the password. */
    protected String smsType() {
        return HttpApi.REGISTER_CODE;
    }

    @Override
    public void initView(View view) {
        phoneEdit = (EditText) view.findViewById(R.id.shouji_edittext);
        codeEdit = (EditText) view.findViewById(R.id.mima_edittext);
        passwordEdit = (EditText) view.findViewById(R.id.et_pw);
        codeButton = (TextView) view.findViewById(R.id.getyanzhan_btn);
        codeButton.setText("获取验证码");
        ((TextView) view.findViewById(R.id.txt_title)).setText(title());
        ((TextView) view.findViewById(R.id.login_btn)).setText(title());
        view.findViewById(R.id.other_login_layout).setVisibility(View.GONE);
        // With the default smsType the new-password field is hidden; a subclass returning any
        // other code shows it.
        view.findViewById(R.id.new_password).setVisibility(HttpApi.REGISTER_CODE.equals(smsType()) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.back_layout).setOnClickListener(this);
        view.findViewById(R.id.login_btn).setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Read on every click, back included, because both the code and the login branches need
        // it.
        String phone = phoneEdit.getText().toString();
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.getyanzhan_btn:
                if (!PhoneUtil.isMobileNO(phone)) {
                    Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // The first request sends an empty picture code; a dialog supplies one only if
                    // the server asks for it.
                    sendMobileCode(phone, "");
                }
                break;
            case R.id.login_btn:
                String code = codeEdit.getText().toString();
                // Login needs a valid phone and any non-empty code; the code's length is not
                // checked here.
                if (PhoneUtil.isMobileNO(phone) && !code.isEmpty()) {
                    submit(phone, code);
                } else {
                    Toast.makeText(this, "填写信息错误", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /** Logs in with the code and no password, as LoginActivity logs in with a password. */
    protected void submit(final String phone, String code) {
        showFocusWaitDialog("正在登录...");
        HttpApi.login(phone, CommonTools.getDeviceId(this), code, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(NoPassWordLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                // A reply that doesn't parse ends here silently; the wait dialog has already been
                // hidden.
                if (loginBean == null) return;
                if (1 == loginBean.getStatus()) {
                    Toast.makeText(NoPassWordLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    UserInfoUtils.setUserInfo(NoPassWordLoginActivity.this, loginBean.getData(), "2");
                    setAlias(loginBean.getData().getUserid());
                    EventBus.getDefault().post(new LoginEvent("login"));
                    // finish does not stop this method, so the phone and device are still reported
                    // to the server after the screen is asked to close.
                    finish();
                    HttpApi.phoneAndDevice(CommonTools.getDeviceId(NoPassWordLoginActivity.this), phone);
                } else {
                    Toast.makeText(NoPassWordLoginActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** As RegisterActivity: 1 starts the countdown, 2 asks for the picture code and asks again. */
    private void sendMobileCode(final String phone, String imgcode) {
        // Status 1 starts the countdown on the code button, status 2 opens the picture-code
        // dialog, and any other status shows the server's message when data is present.
        HttpApi.sendMobileCode(phone, smsType(), imgcode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(NoPassWordLoginActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                MobileCodeBean bean = JSON.parseObject(response, MobileCodeBean.class);
                if (bean == null) return;
                if (1 == bean.getStatus()) {
                    new CountDownButtonHelper(codeButton, "获取验证码", 60, 1, NoPassWordLoginActivity.this).start();
                } else if (2 == bean.getStatus()) {
                    // The dialog loads the picture at HOST_NAME + "images/" + the name carried in
                    // data.message, and is also given the phone.
                    final MyAlertDialog dialog = new MyAlertDialog(NoPassWordLoginActivity.this).builder().setTitle("请输入图片中的内容")
                            .setEditText("请输入4位验证码").setImageUrlAndPhone(phone, AddressApi.HOST_NAME + "images/" + bean.getData().getMessage())
                            .setImgUrl().setNegativeButton("取消", v -> {
                            });
                    // Confirming calls sendMobileCode again with the typed picture code, so
                    // another status 2 reply opens a fresh dialog; cancel does nothing.
                    dialog.setPositiveButton("确定", v -> sendMobileCode(phone, dialog.getResult()));
                    dialog.show();
                } else if (bean.getData() != null) {
                    Toast.makeText(NoPassWordLoginActivity.this, bean.getData().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
