/*
 * Carries the status, the message and a single activity's id and name, stored exactly as set.
 */
package com.quaneza.beans;

public class AddActivityBean {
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
        /**
         * Defaults to 0 until set, so a 0 id cannot be told apart from one that was never filled
         * in.
         */
        private int activityid;
        private String activityname;

        public int getActivityid() { return activityid; }
        public void setActivityid(int activityid) { this.activityid = activityid; }
        public String getActivityname() { return activityname; }
        public void setActivityname(String activityname) { this.activityname = activityname; }
    }
}
