package com.quaneza.pay.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Hands a server-made WeChat order to the WeChat app. */
public class WXPayUtils {
    /** The app's WeChat id (not part of this build). */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    public static IWXAPI createWXAPI(Context context) {
        return WXAPIFactory.createWXAPI(context, APP_ID);
    }

    public static boolean registerApp(IWXAPI api) {
        return api.registerApp(APP_ID);
    }

    /** False when there is no order data or WeChat cannot take the request. */
    public static boolean pay(IWXAPI api, WXPayBean bean) {
        WXPayBean.Data data = bean.getData();
        if (data == null) return false;
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.packageValue = data.packageValue;
        req.sign = data.sign;
        return api.sendReq(req);
    }
}
