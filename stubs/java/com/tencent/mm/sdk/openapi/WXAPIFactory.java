// Stand-in for the old WeChat SDK's WXAPIFactory (not rebuilt): no WeChat app is reachable, so no request is taken and nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
