/*
 * Submits the signed-in user's real name and ID card number for verification: widgetClick checks
 * both fields locally, sends them with the stored uid, phone and device id, and closes the screen
 * only when the server answers status 1.
 */
package com.quaneza.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.TitleActivity;
import com.quaneza.beans.BaseBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 实名认证 for a user with a bound phone: real name and ID card number, checked by validateCard.
 */
public class QualificationActivity extends TitleActivity {

    private EditText nameEdit, idCardEdit;

    @Override
    protected String title() {
        return "实名认证";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_qualification;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        nameEdit = (EditText) view.findViewById(R.id.et_name_qualification);
        idCardEdit = (EditText) view.findViewById(R.id.et_idcard_qualification);
        // Only the submit view is registered, so widgetClick treats every click as a submit
        // without checking the id.
        view.findViewById(R.id.tv_submit_qualification).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        String name = nameEdit.getText().toString().trim(), idCard = idCardEdit.getText().toString().trim();
        // The whole trimmed number must be 17 digits and then a digit or X/x: "12345678901234567X"
        // passes, while 17 digits alone or a space inside fail, and no request is sent.
        if (TextUtils.isEmpty(name) || !idCard.matches("\\d{17}[\\dXx]")) {
            Toast.makeText(this, "请填写真实姓名和18位身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        showFocusWaitDialog("正在提交...");
        HttpApi.validateIDCard(UserInfoUtils.getUid(this), name, UserInfoUtils.getPhone(this), CommonTools.getDeviceId(this), idCard, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(QualificationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (bean == null) return;
                // On status 1 the user sees a fixed pending-review message and the screen closes;
                // otherwise the server's message shows and the inputs stay for another try.
                Toast.makeText(QualificationActivity.this, 1 == bean.getStatus() ? "提交成功，请等待审核" : bean.getMessage(), Toast.LENGTH_SHORT).show();
                if (1 == bean.getStatus()) finish();
            }
        });
    }
}
