/*
 * Reuses the phone-and-code login screen with its own title and SMS code type. It replaces submit
 * with a password reset that closes the screen on success.
 */
package com.quaneza.ui;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.beans.BaseBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.PhoneUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 找回密码: phone, SMS code (type 2) and a new password, sent to alterPassword.
 */
public class ForGetPassWordLoginActivity extends NoPassWordLoginActivity {

    @Override
    protected String title() {
        return "找回密码";
    }

    @Override
    protected String smsType() {
        return HttpApi.FIX_PASSWORD;
    }

    @Override
    protected void submit(String phone, String code) {
        String password = passwordEdit.getText().toString();
        // The password rule is checked before the wait dialog opens, so a bad password sends no
        // request.
        if (!PhoneUtil.isPassword(password)) {
            Toast.makeText(this, "密码必须由6-18位字母或数字组成", Toast.LENGTH_SHORT).show();
            return;
        }
        showFocusWaitDialog("正在提交...");
        // The reset carries the phone, the device id, the SMS code and the new password.
        HttpApi.updatePassword(phone, CommonTools.getDeviceId(this), code, password, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(ForGetPassWordLoginActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // A reply that does not parse only hides the dialog. Status 1 closes the screen;
                // any other status shows the server's message and keeps the screen open.
                if (bean == null) return;
                if (1 == bean.getStatus()) {
                    Toast.makeText(ForGetPassWordLoginActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ForGetPassWordLoginActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
