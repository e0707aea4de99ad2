/*
 * Lets the user pick a payment method for one order and runs the payment through the Alipay SDK.
 * initView takes the order id from the launching intent. A click on either method sends that id
 * and a pay type to HttpApi.toPay, and a successful reply's order string goes to PayTask on a
 * background thread. The SDK result comes back to the main thread through mHandler, which opens
 * SuccessPayActivity on a 9000 status and otherwise shows a failure toast.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.duanqu.qupai.auth.AuthResult;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.PayBean;
import com.quaneza.pay.alipay.PayResult;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.Constant;
import com.quaneza.widget.MyAppTitle;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class ProductPayAcitvity extends BaseActivity {
    @BindView(R.id.pay_title)
    MyAppTitle pay_title;
    @BindView(R.id.weChat_pay)
    AutoLinearLayout weChatPay;
    @BindView(R.id.zhifubao_pay)
    AutoLinearLayout zhifubaoPay;
    @BindView(R.id.pay_view)
    AutoLinearLayout payView;

    /**
     * What-codes for messages posted to mHandler; the pay thread sends SDK_PAY_FLAG with the SDK's
     * result map as obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    IWXAPI api;

    /**
     * The last parsed reply from toPay; each response replaces it.
     */
    private PayBean bean;

    /**
     * The order string from the server. It is written in the toPay response callback and read by
     * the pay thread that payV2 starts immediately afterwards.
     */
    private String orderInfo = "";

    /**
     * Read from the "order_id" extra in initView and sent with every toPay request.
     */
    private String order_id = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_pay;
    }

    public void setMyAppTitle() {
        pay_title.initViewsVisible(true, true, false, false, true, "#ffffff");
        pay_title.setAppTitle("支付方式");
        pay_title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View leftButton) {
                onBackPressed();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView(View view) {
        setMyAppTitle();
        api = WXAPIFactory.createWXAPI(this, "");
        order_id = (String) getIntent().getExtras().get("order_id");

        Constant.activityList.add(this);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both payment rows share this handler. weChat_pay sends pay type "2" and zhifubao_pay sends
     * "1"; ids not listed fall through and do nothing.
     */
    @OnClick({R.id.weChat_pay, R.id.zhifubao_pay})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weChat_pay:
                loadData("2");
                break;
            case R.id.zhifubao_pay:
                loadData("1");
                break;
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is then posted to mHandler, because the toast and startActivity in handleMessage must run on
     * the main thread.
     */
    public void payV2(View v) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ProductPayAcitvity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Asks the server to prepare payment for order_id with the given type. A reply with status "1"
     * starts the Alipay flow with the returned order string, and any other status shows the
     * server's message. A request error shows a failure toast instead.
     */
    public void loadData(final String payType){

        HttpApi.toPay(order_id, payType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ProductPayAcitvity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, PayBean.class);
                if (bean.getStatus().equals("1")) {
                    // The returned order string is handed to the Alipay SDK for either pay type
                    orderInfo = bean.getData().getUrl();
                    // orderInfo is assigned just above, so it is already set when the thread that
                    // reads it starts.
                    payV2(payView);
                }else {
                    Toast.makeText(ProductPayAcitvity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            ;
        });

    }

    public void weChatPay(){
        PayReq req = new PayReq();
        req.appId			= "";
        req.partnerId		= "";
        req.prepayId		= "";
        req.nonceStr		= "";
        req.timeStamp		= "";
        req.packageValue	= "";
        req.sign			= "";
        req.extData			= "";

        api.sendReq(req);
    }

    /**
     * Created in a field initializer with no explicit Looper, so it is tied to the thread that
     * constructs the activity, the main thread. That is where handleMessage shows toasts and
     * starts activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // paytype is always "1" here, whichever row started the flow, because both
                        // pay types end in the same Alipay result.
                        startActivity(new Intent(ProductPayAcitvity.this, SuccessPayActivity.class)
                                .putExtra("result", resultInfo)
                                .putExtra("paytype", "1")
                        );
                    } else {
                        Toast.makeText(ProductPayAcitvity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult();

                    if (TextUtils.equals(authResult.getMessage(), "9000")
                            && TextUtils.equals(String.valueOf(authResult.getCode()), "200")) {
                        Toast.makeText(ProductPayAcitvity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(ProductPayAcitvity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

}
