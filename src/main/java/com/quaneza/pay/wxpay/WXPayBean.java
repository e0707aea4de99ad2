/*
 * A bean for the server's reply to a WeChat order request: status and message on top, and a nested
 * Data whose public fields are filled straight from the JSON.
 */
package com.quaneza.pay.wxpay;

import com.alibaba.fastjson.annotation.JSONField;

/** The server's WeChat order: data.orderno is kept, the other data fields make the pay request. */
public class WXPayBean {
    private int status;
    private String message;
    private Data data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        public String orderno;
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * The JSON key is package, which is a Java keyword, so fastjson maps it onto this
         * differently named field.
         */
        @JSONField(name = "package")
        public String packageValue;
        public String sign;

        public String getOrderno() { return orderno; }
    }
}
