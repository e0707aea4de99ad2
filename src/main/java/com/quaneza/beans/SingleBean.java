/*
 * Holds an int status, a message string and a nested DataBean whose only content is a list of
 * SubjectDetailBean items; each getter returns its field exactly as stored.
 */
package com.quaneza.beans;

import java.util.List;

public class SingleBean {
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
         * Stays null until setSingleList is called; getSingleList hands back that same list, so
         * changes made through it reach this bean.
         */
        private List<SubjectDetailBean> singleList;

        public List<SubjectDetailBean> getSingleList() { return singleList; }
        public void setSingleList(List<SubjectDetailBean> singleList) { this.singleList = singleList; }
    }
}
