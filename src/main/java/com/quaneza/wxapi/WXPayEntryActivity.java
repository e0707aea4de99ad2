/*
 * WeChat's SDK delivers the pay response through handleIntent to onResp, which posts events and
 * closes the activity.
 */
package com.quaneza.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaneza.eventtype.RechargeEvent;
import com.quaneza.eventtype.RewardEventWX;
import com.quaneza.pay.wxpay.WXPayUtils;
import com.quaneza.ui.RechargeZhongActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

/**
 * WeChat hands the pay result here; the recharge or reward screen that placed the order then asks the
 * server whether it was paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIWXAPI = WXPayUtils.createWXAPI(this);
        // An intent the SDK does not handle closes the activity at once.
        if (!mIWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        mIWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both events go out for every pay response, whatever its error code, so the screens learn
        // the outcome only from the server.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new RechargeEvent(RechargeZhongActivity.PAY_TYPE_WX));
            EventBus.getDefault().post(new RewardEventWX());
        }
        finish();
    }
}
