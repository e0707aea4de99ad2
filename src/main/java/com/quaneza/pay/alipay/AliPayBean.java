/*
 * A plain bean for the server's reply to an Alipay order request: a status and message at the top,
 * and a nested Data with the order string and the order number. It is filled through its setters
 * and read through its getters.
 */
package com.quaneza.pay.alipay;

/** The server's Alipay order: data.orderString goes to the Alipay client, data.orderno is kept. */
public class AliPayBean {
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
        private String orderString;
        private String orderno;

        public String getOrderString() { return orderString; }
        public void setOrderString(String orderString) { this.orderString = orderString; }
        public String getOrderno() { return orderno; }
        public void setOrderno(String orderno) { this.orderno = orderno; }
    }
}
