/*
 * Holds an int status, a message and a nested object of three strings; here the nested class is
 * named Data rather than DataBean.
 */
package com.quaneza.beans;

public class MyWalletBean {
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
        /**
         * All three fields are Strings, so an unset one reads null and any arithmetic needs
         * parsing first.
         */
        private String fzbsum;
        private String tip;
        private String zazsum;

        public String getFzbsum() { return fzbsum; }
        public void setFzbsum(String fzbsum) { this.fzbsum = fzbsum; }
        public String getTip() { return tip; }
        public void setTip(String tip) { this.tip = tip; }
        public String getZazsum() { return zazsum; }
        public void setZazsum(String zazsum) { this.zazsum = zazsum; }
    }
}
