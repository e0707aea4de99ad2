/*
 * Holds a status code, a message and a nested data object, where the data carries a list of
 * activity entries plus one SysAdBean. Every class here only stores and returns what its setters
 * were given, with no checks. Reaching an entry goes getData(), then getList(), then an index, and
 * each step may yield null when never set.
 */
package com.quaneza.beans;

import java.util.List;

public class ActivityListBean {
    private int status;
    private String message;
    /**
     * Stays null until setData is called, so getData().getList() throws NullPointerException on a
     * fresh instance.
     */
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;
        private SysAdBean sysAd;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        public SysAdBean getSysAd() { return sysAd; }
        public void setSysAd(SysAdBean sysAd) { this.sysAd = sysAd; }

        public static class ListBean {
            private int activityid;
            private String activityname;
            private String videopic;

            public int getActivityid() { return activityid; }
            public void setActivityid(int activityid) { this.activityid = activityid; }
            public String getActivityname() { return activityname; }
            public void setActivityname(String activityname) { this.activityname = activityname; }
            public String getVideopic() { return videopic; }
            public void setVideopic(String videopic) { this.videopic = videopic; }
        }
    }
}
