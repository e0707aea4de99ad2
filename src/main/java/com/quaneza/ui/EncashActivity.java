/*
 * Runs a withdrawal form. The page shows the Alipay account and the amounts from its extras, sends
 * an SMS code to the user's phone, checks the amount and the code, then posts the withdrawal and
 * closes on success. It listens on EventBus from initView to onDestroy, so that an account change
 * made in BindAliPayActivity closes it.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.TitleActivity;
import com.quaneza.beans.BaseBean;
import com.quaneza.beans.MobileCodeBean;
import com.quaneza.eventtype.RefreshEncashPageAliPayIDBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CountDownButtonHelper;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * 提现 to the bound Alipay account (extras money, WithdrawMin, alipayaccount; operatorname and
 * operatorid when known): an amount between the minimum and the balance, with an SMS code to the
 * user's phone. The account can be changed in BindAliPayActivity, whose new page replaces this one.
 */
public class EncashActivity extends TitleActivity {

    private EditText moneyEdit, codeEdit;
    private TextView codeButton;

    @Override
    protected String title() {
        return "提现";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_encash;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registered here and unregistered in onDestroy; without that pairing the bus would keep
        // this page after it closes.
        EventBus.getDefault().register(this);
        ((TextView) view.findViewById(R.id.tv_account_encash)).setText("支付宝账号：" + getIntent().getStringExtra("alipayaccount"));
        ((TextView) view.findViewById(R.id.tv_money_encash)).setText("可提现金额：" + getIntent().getStringExtra("money")
                + "，最低提现：" + getIntent().getStringExtra("WithdrawMin"));
        moneyEdit = (EditText) view.findViewById(R.id.et_money_encash);
        codeEdit = (EditText) view.findViewById(R.id.et_code_encash);
        codeButton = (TextView) view.findViewById(R.id.tv_code_encash);
        codeButton.setOnClickListener(this);
        view.findViewById(R.id.tv_change_account_encash).setOnClickListener(this);
        view.findViewById(R.id.tv_submit_encash).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        String phone = UserInfoUtils.getPhone(this);
        switch (v.getId()) {
            case R.id.tv_change_account_encash:
                // All extras of this page are copied over, and type is set to the update constant
                // of BindAliPayActivity.
                Intent intent = new Intent(this, BindAliPayActivity.class).putExtras(getIntent());
                intent.putExtra("type", BindAliPayActivity.TYPE_UPDATE_ALI_ACCOUT);
                startActivity(intent);
                break;
            case R.id.tv_code_encash:
                // The phone is read on every click; when none is bound, no code is requested.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请先绑定手机号", Toast.LENGTH_SHORT).show();
                } else {
                    sendMobileCode(phone);
                }
                break;
            case R.id.tv_submit_encash:
                String money = moneyEdit.getText().toString().trim();
                // The amount is checked before the code, so a bad amount is reported first even
                // when the code is empty too.
                if (!inRange(money)) {
                    Toast.makeText(this, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(codeEdit.getText())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    encash(money, codeEdit.getText().toString(), phone);
                }
                break;
        }
    }

    /** At least WithdrawMin (when it is a number) and at most the balance. */
    private boolean inRange(String money) {
        // Any parse failure returns false, including a missing money extra. Example: with a
        // balance of 100 and a minimum of 10, it accepts 50 and rejects 5, 150, 0 and abc. With an
        // empty minimum, any amount above 0 and up to 100 passes.
        try {
            double value = Double.parseDouble(money);
            String min = getIntent().getStringExtra("WithdrawMin");
            return value > 0 && value <= Double.parseDouble(getIntent().getStringExtra("money"))
                    && (TextUtils.isEmpty(min) || value >= Double.parseDouble(min));
        } catch (Exception e) {
            return false;
        }
    }

    private void sendMobileCode(String phone) {
        HttpApi.sendMobileCode(phone, HttpApi.REGISTER_CODE, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(EncashActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                MobileCodeBean bean = JSON.parseObject(response, MobileCodeBean.class);
                if (bean != null && 1 == bean.getStatus()) {
                    // Only status 1 starts the 60-step countdown on the code button; anything
                    // else, including a reply that does not parse, shows the error toast.
                    new CountDownButtonHelper(codeButton, "获取验证码", 60, 1, EncashActivity.this).start();
                } else {
                    Toast.makeText(EncashActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void encash(String money, String code, String phone) {
        // The wait dialog is hidden in both callbacks, before the reply is parsed.
        showFocusWaitDialog("正在提交...");
        HttpApi.encash(getIntent().getStringExtra("alipayaccount"), money, code, phone, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(EncashActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // A reply that does not parse closes the dialog and shows nothing.
                if (bean == null) return;
                Toast.makeText(EncashActivity.this, 1 == bean.getStatus() ? "提现申请已提交" : bean.getMessage(), Toast.LENGTH_SHORT).show();
                // Status 1 shows the submitted text and closes the page; any other status shows
                // the server's message and keeps the form open.
                if (1 == bean.getStatus()) finish();
            }
        });
    }

    /** The account was changed: BindAliPayActivity opens a new page with it. */
    public void onEventMainThread(RefreshEncashPageAliPayIDBean event) {
        // Any such event on the bus closes this page, whatever account it carries.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
