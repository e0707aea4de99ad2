// Stand-in for the Alipay SDK's PayTask (not rebuilt): pays nothing; answers resultStatus `result`, "6001" (cancelled) unless a test sets it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static String result = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", result);
        answer.put("result", "");
        answer.put("memo", "9000".equals(result) ? "" : "not paid");
        return answer;
    }
}
