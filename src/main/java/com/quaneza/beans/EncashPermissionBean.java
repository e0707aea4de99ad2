/*
 * Holds a status, a message and a data object with an alipayaccount, a boundflag, an operatorid
 * and operatorname, and a withdrawMin value.
 */
package com.quaneza.beans;

public class EncashPermissionBean {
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
        private String alipayaccount;
        /**
         * A String flag, not a boolean, so callers compare its text; this class does not define
         * which values it accepts.
         */
        private String boundflag;
        private String operatorid;
        private String operatorname;
        /**
         * Also text: checking a request of 100 against a withdrawMin of "50" means parsing "50"
         * first, after which 100 >= 50 passes.
         */
        private String withdrawMin;

        public String getAlipayaccount() { return alipayaccount; }
        public void setAlipayaccount(String alipayaccount) { this.alipayaccount = alipayaccount; }
        public String getBoundflag() { return boundflag; }
        public void setBoundflag(String boundflag) { this.boundflag = boundflag; }
        public String getOperatorid() { return operatorid; }
        public void setOperatorid(String operatorid) { this.operatorid = operatorid; }
        public String getOperatorname() { return operatorname; }
        public void setOperatorname(String operatorname) { this.operatorname = operatorname; }
        public String getWithdrawMin() { return withdrawMin; }
        public void setWithdrawMin(String withdrawMin) { this.withdrawMin = withdrawMin; }
    }
}
