/*
 * Holds an int status, a message and a DataBean of three string fields, so any arithmetic on those
 * values needs parsing first.
 */
package com.quaneza.beans;

public class MyAccountBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String actualmoney;
        private String allgain;
        /**
         * fzbsum also appears in MyWalletBean.Data, but the two classes are unrelated, so values
         * must be copied field by field between them.
         */
        private String fzbsum;

        public String getActualmoney() { return actualmoney; }
        public void setActualmoney(String actualmoney) { this.actualmoney = actualmoney; }
        public String getAllgain() { return allgain; }
        public void setAllgain(String allgain) { this.allgain = allgain; }
        public String getFzbsum() { return fzbsum; }
        public void setFzbsum(String fzbsum) { this.fzbsum = fzbsum; }
    }
}
