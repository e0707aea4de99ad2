// Stand-in for the old WeChat SDK's IWXAPI (not rebuilt).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    /** Whether WeChat took the request. */
    boolean sendReq(PayReq req);
}
