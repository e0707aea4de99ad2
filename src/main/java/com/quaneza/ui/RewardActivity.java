/*
 * Lets the user pay a tip for a video, whose id comes from the "videoid" intent extra, through
 * WeChat Pay or Alipay, then asks the server whether the order was paid. A tap on a payment row
 * checks the amount, asks the server to create an order, stores its order number in mOrderNo and
 * passes the order to the matching pay SDK. The result returns either as a RewardEventWX on
 * EventBus or through the Alipay listener, and both paths call getOrderInfo. That query always
 * ends in a PAY_PROCESS_COMPLETE message, which shows a toast, posts RewardPayRefreshEvent and
 * closes the screen. Network callbacks reach the UI through mHandler, keyed by five message codes.
 */
package com.quaneza.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.application.FZApplication;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.OrderInfoBean;
import com.quaneza.eventtype.RewardEventWX;
import com.quaneza.eventtype.RewardPayRefreshEvent;
import com.quaneza.pay.alipay.AliPayBean;
import com.quaneza.pay.alipay.AliPayUtils;
import com.quaneza.pay.alipay.PayResult;
import com.quaneza.pay.wxpay.WXPayBean;
import com.quaneza.pay.wxpay.WXPayUtils;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.widget.MyAppTitle;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 打赏
 */
public class RewardActivity extends BaseActivity {

    @BindView(R.id.et_money_reward)
    EditText et_money_reward;

    @BindView(R.id.rl_pay_wechat)
    View rl_pay_wechat;

    @BindView(R.id.rl_pay_ali)
    View rl_pay_ali;

    //微信支付
    private IWXAPI mIWXAPI;
    /**
     * Message codes for mHandler; only their being distinct matters.
     */
    private final int CALL_OPEN_WX = 1000;
    private final int ORDER_FAILED_WX = 1001;
    private final int ORDER_FAILED_ALIPAY = 1002;
    private final int NETWORK_ERROR = 1003;
    private final int PAY_PROCESS_COMPLETE = 1004;
    /**
     * Order number of the latest created order. While it is empty, getOrderInfo has nothing to
     * query and does nothing.
     */
    private String mOrderNo = "";
    private String mVideoId = "";

    /**
     * The handler is created while the activity object is being built on the main thread, so its
     * messages run there and may touch views and dialogs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALL_OPEN_WX:
                    WXPayBean wxPayBean = (WXPayBean) msg.obj;
                    WXPayUtils.pay(mIWXAPI, wxPayBean);
                    break;

                case ORDER_FAILED_WX:
                case ORDER_FAILED_ALIPAY:
                    // The toast is skipped once the screen is finishing.
                    if (RewardActivity.this != null && !RewardActivity.this.isFinishing()) {
                        CommonTools.showToast(RewardActivity.this, (String) msg.obj);
                    }
                    break;

                case NETWORK_ERROR:
                    if (RewardActivity.this != null && !RewardActivity.this.isFinishing()) {
                        CommonTools.showToast(RewardActivity.this, "网络异常");
                    }
                    break;

                case PAY_PROCESS_COMPLETE:
                    // The wait dialog is hidden even when finishing; the refresh event is posted
                    // before finish so listeners hear of the payment as the screen closes.
                    hideWaitDialog();
                    if (RewardActivity.this != null && !RewardActivity.this.isFinishing()) {
                        EventBus.getDefault().post(new RewardPayRefreshEvent());
                        CommonTools.showToast(RewardActivity.this, (String) msg.obj);
                        finish();
                    }
                    break;
            }
        }
    };

    private AliPayUtils.OnPayResultListener mOnPayResultListener = new AliPayUtils.OnPayResultListener() {
        @Override
        public void onPaySuccess(PayResult payResult) {
            // "1" marks an Alipay order in the status query; the WeChat path passes "0". A failed
            // payment only shows a toast, with no query, and the screen stays open.
            getOrderInfo("1");
            LogUtil.e("zhqw", "RechargeActivity OnPayResultListener onPaySuccess " + payResult.toString());
        }

        @Override
        public void onPayFailed(PayResult payResult) {
            CommonTools.showToast(RewardActivity.this, "打赏失败");
            LogUtil.e("zhqw", "RechargeActivity OnPayResultListener onPayFailed " + payResult.toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reward;
    }

    @Override
    public void initView(View view) {
        // Registration is required for onEventMainThread to receive the WeChat result; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        mVideoId = getIntent().getStringExtra("videoid");
        initPay();
        setMyAppTitle(view);
        setInputMoneyWatcher();
        // The activity itself listens to both rows, and widgetClick switches on their ids.
        rl_pay_wechat.setOnClickListener(this);
        rl_pay_ali.setOnClickListener(this);
    }

    private void initPay() {
        //微信支付初始化
        mIWXAPI = WXPayUtils.createWXAPI(this);
        WXPayUtils.registerApp(mIWXAPI);
        //支付宝支付初始化
        AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);
    }

    /**
     * 设置标题
     */
    private void setMyAppTitle(View view) {
        MyAppTitle myAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        myAppTitle.setBackArrowImage(false);
        myAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        myAppTitle.setAppTitle("打赏");
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 金额输入控制
     */
    private void setInputMoneyWatcher() {
        et_money_reward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Limits the amount to two decimal places after each edit.
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                if (posDot >= 0) {
                    // A leading dot such as ".5" resets the field to exactly "0." with the cursor
                    // after the dot. That setText runs this watcher again, but then posDot is 1
                    // and nothing more changes.
                    if (posDot == 0) {
                        et_money_reward.setText("0.");
                        et_money_reward.setSelection(2);
                    }
                    // For example, "12.345" has posDot 2 and three decimals, so the character at
                    // index 5 is deleted, leaving "12.34".
                    if (temp.length() - posDot - 1 > 2) {
                        edt.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // The amount is read and trimmed once for either payment row.
        String money = et_money_reward.getText().toString().trim();
        switch (v.getId()) {
            case R.id.rl_pay_wechat:
                if (!TextUtils.isEmpty(money)) {
                    try {
                        // For example, "5" parses to 5.0 and is sent as "5.0". Zero or a negative
                        // amount does nothing, and text that does not parse shows the bad-amount
                        // toast.
                        Double moneyDouble = Double.parseDouble(money);
                        if (moneyDouble > 0) {
                            prepareWXOrder(moneyDouble.toString());
                        }
                    } catch (Exception e) {
                        CommonTools.showToast(this, "金额有误");
                    }
                } else {
                    CommonTools.showToast(this, "请输入金额");
                }
                break;

            case R.id.rl_pay_ali:
                if (!TextUtils.isEmpty(money)) {
                    try {
                        Double moneyDouble = Double.parseDouble(money);
                        if (moneyDouble > 0) {
                            prepareAliOrder(moneyDouble.toString());
                        }
                    } catch (Exception e) {
                        CommonTools.showToast(this, "金额有误");
                    }
                } else {
                    CommonTools.showToast(this, "请输入金额");
                }
                break;
        }
    }

    /**
     * 微信打赏
     */
    public void prepareWXOrder(String payrmb) {
        // Without a network it only posts NETWORK_ERROR; otherwise a blocking wait dialog stays up
        // until the order request answers.
        if (NetworkUtils.isNetAvailable(this)) {
            showFocusWaitDialog("加载中");
            HttpApi.rewardWechat(mVideoId, payrmb, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideWaitDialog();
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    hideWaitDialog();
                    LogUtil.e("zhqw", "Reward WX order response : " + response);
                    // An empty body counts as a network error. Status 1 opens WeChat, any other
                    // status shows the server's message, and an unparsed bean only hides the
                    // dialog.
                    if (!TextUtils.isEmpty(response)) {
                        WXPayBean wxPayBean = JSON.parseObject(response, WXPayBean.class);
                        if (wxPayBean != null) {
                            if (1 == wxPayBean.getStatus()) {
                                if (wxPayBean.getData() != null) {
                                    // The order number is stored before WeChat opens so the later
                                    // RewardEventWX can query it. Missing data leaves it empty,
                                    // and that later query is skipped.
                                    mOrderNo = wxPayBean.getData().getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                Message msg = Message.obtain();
                                msg.what = CALL_OPEN_WX;
                                msg.obj = wxPayBean;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = ORDER_FAILED_WX;
                                msg.obj = wxPayBean.getMessage();
                                mHandler.sendMessage(msg);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        } else {
            mHandler.sendEmptyMessage(NETWORK_ERROR);
        }
    }

    /**
     * 支付宝打赏
     */
    public void prepareAliOrder(String payrmb) {
        if (NetworkUtils.isNetAvailable(this)) {
            showFocusWaitDialog("加载中");
            // Same flow as the WeChat path, but the order is handed straight to the Alipay SDK
            // here instead of through mHandler.
            HttpApi.rewardAliPay(mVideoId, payrmb, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideWaitDialog();
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    hideWaitDialog();
                    LogUtil.e("zhqw", "Reward AliPay order response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        AliPayBean aliPayBean = JSON.parseObject(response, AliPayBean.class);
                        if (aliPayBean != null) {
                            if (1 == aliPayBean.getStatus()) {
                                AliPayBean.Data data = aliPayBean.getData();
                                if (data != null) {
                                    String returnmap = data.getOrderString();
                                    // The order string goes to the Alipay SDK only when it is
                                    // non-empty; mOrderNo is still taken from the same data.
                                    if (!TextUtils.isEmpty(returnmap)) {
                                        AliPayUtils.getInstance().pay(RewardActivity.this, returnmap);
                                    }
                                    mOrderNo = data.getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                            } else {
                                Message msg = Message.obtain();
                                msg.what = ORDER_FAILED_ALIPAY;
                                msg.obj = aliPayBean.getMessage();
                                mHandler.sendMessage(msg);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        } else {
            mHandler.sendEmptyMessage(NETWORK_ERROR);
        }
    }

    //微信支付结果
    public void onEventMainThread(RewardEventWX eventWX) {
        // EventBus calls methods with this name on the main thread. "0" marks a WeChat order in
        // the status query.
        getOrderInfo("0");
    }

    //查询订单是否支付成功
    private void getOrderInfo(String type) {
        // Needs a network and a stored order number. Without a network it shows a toast, and with
        // no order number it silently does nothing.
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            if (!TextUtils.isEmpty(mOrderNo)) {
                // This dialog is closed by the PAY_PROCESS_COMPLETE handling, which both callbacks
                // below always send.
                showWaitDialog(0);
                HttpApi.getRewardOrderInfo(mOrderNo, type, new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("zhqw", "RewardActivity getOrderInfo onError : " + e.getMessage());
                        Message msg = Message.obtain();
                        msg.what = PAY_PROCESS_COMPLETE;
                        // A failed query still completes the flow, so the dialog closes and the
                        // screen finishes with the network-error text.
                        msg.obj = "网络异常";
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("zhqw", "RewardActivity getOrderInfo response : " + response);
                        Message msg = Message.obtain();
                        msg.what = PAY_PROCESS_COMPLETE;
                        // The toast text is the success text for status 1, the server's message
                        // for any other status, and the network-error text for an empty or
                        // unparsed body.
                        if (!TextUtils.isEmpty(response)) {
                            OrderInfoBean orderInfoBean = JSON.parseObject(response, OrderInfoBean.class);
                            if (orderInfoBean != null) {
                                if (1 == orderInfoBean.getStatus()) {
                                    msg.obj = "打赏成功";
                                } else {
                                    msg.obj = orderInfoBean.getMessage();
                                }
                            } else {
                                msg.obj = "网络异常";
                            }
                        } else {
                            msg.obj = "网络异常";
                        }
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            CommonTools.showToast(FZApplication.getContext(), "请检查您的网络设置");
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus stops holding and calling this activity
        // after destruction.
        EventBus.getDefault().unregister(this);
    }
}
