/*
 * Pairs a status code with a DataBean whose only field is an int flag; each value is stored and
 * returned unchanged, and data stays null until set.
 */
package com.quaneza.beans;

public class VoteBean {
    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int flag;

        public int getFlag() { return flag; }
        public void setFlag(int flag) { this.flag = flag; }
    }
}
