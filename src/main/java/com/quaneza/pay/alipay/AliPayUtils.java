/*
 * Runs one Alipay payment per call on a new background thread and wraps the raw result map in
 * PayResult. The outcome is posted to the main looper, where the single registered listener gets
 * either the success or the failure callback.
 */
package com.quaneza.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/** Runs an Alipay payment off the main thread and reports it on the main thread ("9000" = paid). */
public class AliPayUtils {
    private static final AliPayUtils INSTANCE = new AliPayUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every pay call shares this listener, and setting it again replaces the previous one; results
     * that arrive while it is null are dropped.
     */
    private OnPayResultListener listener;

    public static AliPayUtils getInstance() { return INSTANCE; }

    public void setOnPayResultListener(OnPayResultListener listener) {
        this.listener = listener;
    }

    public void pay(final Activity activity, final String orderInfo) {
        new Thread(() -> {
            final PayResult result = new PayResult(new PayTask(activity).payV2(orderInfo, true));
            handler.post(() -> {
                if (listener == null) return;
                if ("9000".equals(result.getResultStatus())) listener.onPaySuccess(result);
                else listener.onPayFailed(result);
            });
        }).start();
    }

    public interface OnPayResultListener {
        void onPaySuccess(PayResult payResult);

        void onPayFailed(PayResult payResult);
    }
}
