/*
 * Collects an Alipay account for withdrawals, either binding a new one or updating an existing one
 * depending on the "type" extra. initView reads the operator's name, ID number, withdrawal minimum
 * and amount from the launching intent and shows the name and ID. The submit click trims the
 * entered account and sends it through HttpApi. Both request paths share one in-flight flag, and
 * on a status of 1 they open EncashActivity with the amount, minimum and new account, then close
 * this screen. Failures surface as toasts through showToast.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.BaseBean;
import com.quaneza.eventtype.RefreshEncashPageAliPayIDBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class BindAliPayActivity extends BaseActivity {

    @BindView(R.id.tv_name_bind_alipay)
    TextView tv_name_bind_alipay;
    @BindView(R.id.tv_idcard_bind_alipay)
    TextView tv_idcard_bind_alipay;
    @BindView(R.id.et_aliid_bind_alipay)
    EditText et_aliid_bind_alipay;
    @BindView(R.id.tv_submit_bind_alipay)
    View tv_submit_bind_alipay;

    /**
     * These defaults are overwritten in initView by getStringExtra, which yields null when the
     * launching intent lacks the extra.
     */
    private String mName = "";
    private String mIDCard = "";
    private String mWithdrawMin = "";
    private String mMoney = "";

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bind_ali_pay;
    }

    @Override
    public void initView(View view) {
        // The extras are read before setMyAppTitle runs, because that method copies mName and
        // mIDCard into their views; the other two are only forwarded to EncashActivity.
        mName = getIntent().getStringExtra("operatorname");
        mIDCard = getIntent().getStringExtra("operatorid");
        mWithdrawMin = getIntent().getStringExtra("WithdrawMin");
        mMoney = getIntent().getStringExtra("money");

        // An absent "type" extra gives 0, the bind path; only TYPE_UPDATE_ALI_ACCOUT (100) selects
        // the update path in widgetClick.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == TYPE_UPDATE_ALI_ACCOUT) {
            // In update mode the current account appears only as a hint, so the field still reads
            // as empty and the user must type the account before submit accepts it.
            String alipayaccount = getIntent().getStringExtra("alipayaccount");
            et_aliid_bind_alipay.setHint(alipayaccount);
        }

        // The activity itself is registered as the listener for the submit view; the binding class
        // sets no click handler for it.
        tv_submit_bind_alipay.setOnClickListener(this);

        setMyAppTitle(view);
    }

    private void setMyAppTitle(View view) {
        MyAppTitle myAppTitle = view.findViewById(R.id.title);
        myAppTitle.setBackArrowImage(false);
        myAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        myAppTitle.setAppTitle("绑定支付宝");
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                BindAliPayActivity.this.onBackPressed();
            }
        });

        tv_name_bind_alipay.setText(mName);
        tv_idcard_bind_alipay.setText(mIDCard);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_bind_alipay:
                // Trimming means input of only spaces counts as empty and gets the prompt toast
                // instead of a request.
                String alipayAccount = et_aliid_bind_alipay.getText().toString().trim();
                if (!TextUtils.isEmpty(alipayAccount)) {
                    if (mType == TYPE_UPDATE_ALI_ACCOUT) {
                        updateAliPayAccout(alipayAccount);
                    } else {
                        boundAliPay(alipayAccount);
                    }
                } else {
                    CommonTools.showToast(BindAliPayActivity.this, "请输入支付宝账号");
                }
                break;
        }
    }

    /**
     * Shared by boundAliPay and updateAliPayAccout, so a second tap while either request is
     * pending is ignored; every callback branch clears it first, which lets the user retry after
     * an error.
     */
    private boolean mIsBoundingAliPay = false;

    private void boundAliPay(final String alipayAccount) {
        if (mIsBoundingAliPay) return;
        mIsBoundingAliPay = true;

        // Bind sends name, account and ID number, while the update request sends only the account.
        HttpApi.boundAliPay(mName, alipayAccount, mIDCard, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsBoundingAliPay = false;
                showToast("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                mIsBoundingAliPay = false;

                // An empty body, a null parse result and a transport error all end in the same
                // generic network-error toast; a parsed status other than 1 shows the server's
                // message instead.
                if (!TextUtils.isEmpty(response)) {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                    if (baseBean != null) {
                        if (1 == baseBean.getStatus()) {

                            if (BindAliPayActivity.this != null
                                    && !BindAliPayActivity.this.isFinishing()) {

                                Intent intent = new Intent(BindAliPayActivity.this, EncashActivity.class);
                                intent.putExtra("money", mMoney);
                                intent.putExtra("WithdrawMin", mWithdrawMin);
                                intent.putExtra("alipayaccount", alipayAccount);
                                startActivity(intent);

                                // Finishing after starting EncashActivity removes this screen from
                                // the back stack, so back from the withdrawal page does not return
                                // here.
                                finish();
                            }

                        } else {
                            showToast(baseBean.getMessage());
                        }
                    } else {
                        showToast("网络异常");
                    }
                } else {
                    showToast("网络异常");
                }
            }
        });
    }

    public static final int TYPE_UPDATE_ALI_ACCOUT = 100;
    private int mType = 0;

    private void updateAliPayAccout(final String alipayAccount) {
        if (mIsBoundingAliPay) return;
        mIsBoundingAliPay = true;

        HttpApi.updateAliPayAccount(alipayAccount, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsBoundingAliPay = false;
                showToast("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                mIsBoundingAliPay = false;

                if (!TextUtils.isEmpty(response)) {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                    if (baseBean != null) {
                        if (1 == baseBean.getStatus()) {

                            if (BindAliPayActivity.this != null
                                    && !BindAliPayActivity.this.isFinishing()) {

                                // Posted before the new EncashActivity is started, so any
                                // subscriber to this event hears of the changed account first.
                                EventBus.getDefault().post(new RefreshEncashPageAliPayIDBean());
                                Intent intent = new Intent(BindAliPayActivity.this, EncashActivity.class);
                                intent.putExtra("money", mMoney);
                                intent.putExtra("WithdrawMin", mWithdrawMin);
                                intent.putExtra("alipayaccount", alipayAccount);
                                startActivity(intent);

                                finish();
                            }

                        } else {
                            showToast(baseBean.getMessage());
                        }
                    } else {
                        showToast("网络异常");
                    }
                } else {
                    showToast("网络异常");
                }
            }
        });
    }


    /**
     * Network callbacks call this; empty messages and a finishing activity are skipped, and the
     * toast is posted with runOnUiThread so it is shown on the main thread whichever thread the
     * callback runs on.
     */
    private void showToast(final String msg) {
        if (!TextUtils.isEmpty(msg) && this != null && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonTools.showToast(BindAliPayActivity.this, msg);
                }
            });
        }
    }
}
