/*
 * Holds an int status and a data object with a subjectid, a title, a remark, an int bgmratio and a
 * list of SubjectDetailBean entries.
 */
package com.quaneza.beans;

import java.util.List;

public class FreesHootBean {
    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * An int that defaults to 0; no range is enforced, so any int value is stored.
         */
        private int bgmratio;
        private String remark;
        /**
         * Shares its element type with CustomTemplateBean's customizeList, and stays null until
         * set.
         */
        private List<SubjectDetailBean> subjectDetail;
        private int subjectid;
        private String title;

        public int getBgmratio() { return bgmratio; }
        public void setBgmratio(int bgmratio) { this.bgmratio = bgmratio; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public List<SubjectDetailBean> getSubjectDetail() { return subjectDetail; }
        public void setSubjectDetail(List<SubjectDetailBean> subjectDetail) { this.subjectDetail = subjectDetail; }
        public int getSubjectid() { return subjectid; }
        public void setSubjectid(int subjectid) { this.subjectid = subjectid; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
