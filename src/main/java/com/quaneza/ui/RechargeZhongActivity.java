/*
 * Runs a recharge screen: it shows the user's number and a balance, fills a list of purchasable
 * items from the server, and takes payment through either WX or Alipay. A payment starts in
 * prepareWXOrder or prepareAliOrder, which ask the server for an order and save its number in
 * mOrderNo. The result comes back through the Alipay listener or a RechargeEvent on EventBus, and
 * both paths call getOrderInfo to confirm the order with the server. Network callbacks post coded
 * messages to mHandler, which shows toasts, launches WX and closes the wait dialog. A confirmed
 * recharge reloads the list and balance through loadData.
 */
package com.quaneza.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.RechargeZhongAdapter;
import com.quaneza.application.FZApplication;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.FZBListBean;
import com.quaneza.beans.GoodsListBean;
import com.quaneza.beans.OrderInfoBean;
import com.quaneza.eventtype.RechargeEvent;
import com.quaneza.pay.alipay.AliPayBean;
import com.quaneza.pay.alipay.AliPayUtils;
import com.quaneza.pay.alipay.PayResult;
import com.quaneza.pay.wxpay.WXPayBean;
import com.quaneza.pay.wxpay.WXPayUtils;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.duanqu.view.ActionSheetDialog;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.widget.MyAppTitle;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.quaneza.utils.ACache;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * @  describe  : 充值中心
 */
public class RechargeZhongActivity extends BaseActivity {

    @BindView(R.id.title_recharge)
    MyAppTitle titleRecharge;

    @BindView(R.id.tv_fzh)
    TextView tv_fzh;

    @BindView(R.id.tv_fz_balance)
    TextView tv_fz_balance;

    @BindView(R.id.money_list)
    RecyclerView moneyList;

    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * Created in initInfo, and loadData's response handler fills it, so initInfo must run before
     * any list response arrives.
     */
    private RechargeZhongAdapter mDataAdapter = null;

    /**
     * Message codes for mHandler: each network callback sends one of them rather than touching
     * views, and the switch in handleMessage maps each code to its UI action.
     */
    private final int CALL_OPEN_WX      = 1000;
    private final int ORDER_FAILED_WX     = 1001;
    private final int ORDER_FAILED_ALIPAY = 1002;
    private final int NETWORK_ERROR       = 1003;
    private final int PAY_PROCESS_COMPLETE  = 1004;

    private IWXAPI mIWXAPI;

    /**
     * Pay-type codes passed with an order status query; the Alipay listener passes
     * PAY_TYPE_ALIPAY, while the event path takes its type from the RechargeEvent.
     */
    public static final String PAY_TYPE_WX = "0";
    public static final String PAY_TYPE_ALIPAY = "1";
    /**
     * Order number of the latest payment attempt, written by prepareWXOrder or prepareAliOrder and
     * read by getOrderInfo; while it is empty, getOrderInfo sends no query.
     */
    private String mOrderNo = "";
    private String mTip = "";

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the activity, the main thread, which lets it show toasts and dialogs for messages
     * sent from network callbacks.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case CALL_OPEN_WX:
                    WXPayBean wxPayBean = (WXPayBean)msg.obj;
                    // Hands the server-built order in the bean to the WX SDK through the API
                    // registered in initView; the returned flag is only logged.
                    boolean res = WXPayUtils.pay(mIWXAPI, wxPayBean);
                    LogUtil.e("zhqw", "RechargeActivity call wx success = " + res);
                    break;
                case ORDER_FAILED_WX:
                case ORDER_FAILED_ALIPAY:
                    // Toasts are skipped once the activity is finishing, since the server reply
                    // can arrive after the user has left the screen.
                    if ( null != RechargeZhongActivity.this && !RechargeZhongActivity.this.isFinishing()) {
                        CommonTools.showToast(RechargeZhongActivity.this, (String)msg.obj);
                    }
                    break;
                case NETWORK_ERROR:
                    if ( null != RechargeZhongActivity.this && !RechargeZhongActivity.this.isFinishing()) {
                        CommonTools.showToast(RechargeZhongActivity.this, "网络异常");
                    }
                    break;
                case PAY_PROCESS_COMPLETE:
                    // Closes the dialog opened by getOrderInfo before the result toast; both the
                    // error and the response branch of that query send this message.
                    hideWaitDialog();
                    if ( null != RechargeZhongActivity.this && !RechargeZhongActivity.this.isFinishing()) {
                        CommonTools.showToast(RechargeZhongActivity.this, (String)msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * Receives results for payments started by prepareAliOrder; it is set on the shared
     * AliPayUtils instance in initView and cleared in onDestroy.
     */
    private AliPayUtils.OnPayResultListener mOnPayResultListener = new AliPayUtils.OnPayResultListener(){

        @Override
        public void onPaySuccess(PayResult payResult) {
            // 支付成功，查询订单状态
            getOrderInfo(PAY_TYPE_ALIPAY);
        }

        @Override
        public void onPayFailed(PayResult payResult) {
            // No server query on failure; mOrderNo keeps its value until the next order replaces
            // it.
            CommonTools.showToast(RechargeZhongActivity.this, "充值失败");
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(RechargeZhongActivity.this, android.R.color.white);
        return true;
    }


    @Override
    public void initView(View view) {
        // The API is created and registered before any order can be placed, because the
        // CALL_OPEN_WX message uses mIWXAPI.
        mIWXAPI = WXPayUtils.createWXAPI(this);
        WXPayUtils.registerApp(mIWXAPI);

        AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);
        setMyAppTitle();

        // The number comes from the local ACache under the key user_number, not from the server,
        // and loadData does not overwrite it.
        tv_fzh.setText(ACache.get(this).getAsString("user_number"));
        // initInfo must come before loadData, because it creates mDataAdapter, which the list
        // response fills.
        initInfo();
        loadData();
    }

    private void setMyAppTitle() {
        titleRecharge.initViewsVisible(true, true, false, true, true, "#ffffff");
        titleRecharge.setBackArrowImage(false);
        titleRecharge.setAppTitle("充值");
        titleRecharge.setRightTitle("充值明细");
        titleRecharge.setOnRightButtonClickListener( new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                Intent i = new Intent(RechargeZhongActivity.this,RechargeAndWithdrawActivity.class);
                i.putExtra("from",2);
                startActivity(i);
            }
        });
        titleRecharge.setOnLeftButtonClickListener( new MyAppTitle.OnLeftButtonClickListener() {

            @Override
            public void onLeftButtonClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Posts to the list endpoint and, on status 1, replaces the tip, balance and list. It runs at
     * start and again after getOrderInfo confirms a recharge, so it clears the adapter before
     * adding to avoid doubling the items. A null or empty goods list leaves the old items in
     * place. A failed request, an empty body or null data change nothing, and any other status
     * shows the server's message.
     */
    private void loadData() {
        OkHttpUtils
                .post()
                .url(AddressApi.fzbList())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtil.e("zhqw", "RechargeZhongActivity response : " + s);
                        if ( null == RechargeZhongActivity.this || RechargeZhongActivity.this.isFinishing()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(s)){
                            FZBListBean fzbListBean = JSON.parseObject(s,FZBListBean.class);
                            if(fzbListBean != null){
                                if(fzbListBean.getStatus() == 1){
                                    FZBListBean.Data data = fzbListBean.getData();
                                    if (data != null){
                                        mTip = data.getTip();
                                        // The server tip replaces the default footer set in
                                        // initInfo and is parsed as HTML.
                                        tvBottom.setText(Html.fromHtml(mTip));
                                        tv_fz_balance.setText(data.getFzb());
                                        List<GoodsListBean> goodslist = data.getGoodslist();
                                        if (goodslist != null && goodslist.size() > 0) {
                                            if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0){
                                                mDataAdapter.clear();
                                            }
                                            mDataAdapter.addAll(data.getGoodslist());
                                        }
                                    }

                                } else {
                                    CommonTools.showToast(RechargeZhongActivity.this,fzbListBean.getMessage());
                                }

                            }
                        }

                    }
                });
    }

    /**
     * Sets the default footer text, which loadData overwrites with the server tip after a
     * successful load.
     */
    private void initInfo() {
        tv_fzh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_fzh.getPaint().setAntiAlias(true);
        tvBottom.setText(Html.fromHtml(" 或者复制分钟号ID，关注微信公众号"+"“"+ formatNickColor("两三分钟")+"”"+"也可以进行充值"));
        mDataAdapter = new RechargeZhongAdapter(RechargeZhongActivity.this);
        moneyList.setAdapter(mDataAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RechargeZhongActivity.this);
        moneyList.setLayoutManager(layoutManager);
    }

    /**
     * Wraps the text in a FONT tag for Html.fromHtml; for example the input abc becomes <FONT
     * COLOR="#fa5a5a">abc</FONT>, drawn in that color.
     */
    public String formatNickColor(String nick){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<FONT COLOR=\"#fa5a5a\">").append(nick).append("</FONT>");
        return stringBuilder.toString();
    }

    @Override
    @OnClick({R.id.ll_fzh_layout})
    public void widgetClick(View v) {
        switch (v.getId()){
            //复制分钟号
            case R.id.ll_fzh_layout:
                new ActionSheetDialog(RechargeZhongActivity.this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("复制", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(tv_fzh.getText().toString().trim());
                                Toast.makeText(RechargeZhongActivity.this, "复制成功！", Toast.LENGTH_LONG).show();

                            }
                        })
                        .show();
                break;

        }
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    /**
     * Binds the annotated views and registers with EventBus so that onEventMainThread receives
     * RechargeEvent posts; onDestroy undoes the registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and clearing the Alipay listener stop later payment results and events
        // from reaching this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AliPayUtils.getInstance().setOnPayResultListener(null);
    }

    /**
     * Requests a WX order for the chosen goods and amount. On status 1 it stores the order number,
     * which is empty when the reply has no data, then posts CALL_OPEN_WX so the handler launches
     * WX. Any other status posts ORDER_FAILED_WX with the server message. No network, a request
     * error or an empty body each post NETWORK_ERROR, and a body that parses to null does nothing.
     */
    public void prepareWXOrder(String goodsid, String payrmb, String payType){
        if (NetworkUtils.isNetAvailable(this)) {
            HttpApi.wxPay(goodsid, payrmb, payType, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e("zhqw", "RechargeZhongActivity WX order response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        WXPayBean wxPayBean = JSON.parseObject(response, WXPayBean.class);
                        if (null != wxPayBean) {
                            if (1 == wxPayBean.getStatus()) {
                                if (null != wxPayBean.getData()) {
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
     * Same order flow for Alipay, except that on status 1 with data it starts the Alipay SDK
     * directly with the order string, skipping the call when that string is empty, and records the
     * order number. The result comes back to mOnPayResultListener. Other statuses post
     * ORDER_FAILED_ALIPAY with the server message, and missing network, errors or an empty body
     * post NETWORK_ERROR.
     */
    public void prepareAliOrder(String goodsid, String payrmb, String payType) {
        if (NetworkUtils.isNetAvailable(this)) {
            HttpApi.aliPay(goodsid, payrmb, payType, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e("zhqw", "RechargeZhongActivity AliPay order response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        AliPayBean aliPayBean = JSON.parseObject(response, AliPayBean.class);
                        if (null != aliPayBean) {
                            if (1 == aliPayBean.getStatus()) {
                                AliPayBean.Data data = aliPayBean.getData();
                                if (null != data) {
                                    String returnmap = data.getOrderString();
                                    if (!TextUtils.isEmpty(returnmap)) {
                                        AliPayUtils.getInstance().pay(RechargeZhongActivity.this, returnmap);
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

    /**
     * EventBus delivers RechargeEvent posts here on the main thread, by the onEventMainThread
     * naming convention, and the event's pay type is passed to the order query.
     */
    public void onEventMainThread(RechargeEvent rechargeEvent) {
        getOrderInfo(rechargeEvent.getPayType());
    }

    /**
     * Confirms the order in mOrderNo with the server. It shows a wait dialog, and on an error or
     * any reply it posts PAY_PROCESS_COMPLETE with a message, which hides the dialog and shows the
     * text. Without network it only toasts through the application context, and with an empty
     * mOrderNo it does nothing.
     */
    private void getOrderInfo(final String payType) {
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            if (!TextUtils.isEmpty(mOrderNo)) {
                showWaitDialog(0);
                HttpApi.getRechargeOrderInfo(mOrderNo, payType, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Message msg = Message.obtain();
                        msg.what = PAY_PROCESS_COMPLETE;
                        msg.obj = "网络异常";
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("zhqw", "RechargeZhongActivity response : " + response);
                        Message msg = Message.obtain();
                        msg.what = PAY_PROCESS_COMPLETE;
                        if (!TextUtils.isEmpty(response)) {
                            OrderInfoBean orderInfoBean = JSON.parseObject(response, OrderInfoBean.class);
                            if (null != orderInfoBean) {
                                if (1 == orderInfoBean.getStatus()) {
                                    msg.obj = "充值成功";
                                    // A confirmed recharge reloads the balance and list here and
                                    // posts a plain string event on EventBus so that subscribers
                                    // to that string can refresh.
                                    loadData();
                                    EventBus.getDefault().post("MyWalletZhongActivityRefreshData");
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

}
