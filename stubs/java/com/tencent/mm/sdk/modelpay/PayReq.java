// Stand-in for the old WeChat SDK's PayReq (not rebuilt): a payment request.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData;
}
