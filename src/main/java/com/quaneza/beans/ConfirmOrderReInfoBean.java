/*
 * Holds a String status and a data object carrying one order id as text.
 */
package com.quaneza.beans;

public class ConfirmOrderReInfoBean {
    /**
     * A String, so check it with equals; data stays null until set.
     */
    private String status;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String order_id;

        public String getOrder_id() { return order_id; }
        public void setOrder_id(String order_id) { this.order_id = order_id; }
    }
}
