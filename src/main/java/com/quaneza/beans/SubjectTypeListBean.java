/*
 * Carries an int status, a message and a DataBean that pairs two lists: subject summaries in
 * subjectList and SysAdBean entries in sysAd. Each SubjectListBean mirrors part of
 * SubjectBean.DataBean, with a catename string in place of category and cateid. It reuses
 * SubjectDetailBean for both its example and its subjectDetail list. The two lists are not linked;
 * each is set and read on its own.
 */
package com.quaneza.beans;

import java.util.List;

public class SubjectTypeListBean {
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
        private List<SubjectListBean> subjectList;
        /**
         * Independent of subjectList: either list may be null or empty while the other holds
         * entries, so code reading one cannot assume the other is set.
         */
        private List<SysAdBean> sysAd;

        public List<SubjectListBean> getSubjectList() { return subjectList; }
        public void setSubjectList(List<SubjectListBean> subjectList) { this.subjectList = subjectList; }
        public List<SysAdBean> getSysAd() { return sysAd; }
        public void setSysAd(List<SysAdBean> sysAd) { this.sysAd = sysAd; }

        /**
         * Declared inside DataBean, so code outside this file names it
         * SubjectTypeListBean.DataBean.SubjectListBean.
         */
        public static class SubjectListBean {
            private int bgmratio;
            private String catename;
            private String cover;
            /**
             * One SubjectDetailBean held apart from the subjectDetail list below; both stay null
             * until their setters run.
             */
            private SubjectDetailBean example;
            private List<SubjectDetailBean> subjectDetail;
            private String remark;
            private int subjectid;
            private String title;

            public String getCatename() { return catename; }
            public void setCatename(String catename) { this.catename = catename; }
            public String getCover() { return cover; }
            public void setCover(String cover) { this.cover = cover; }
            public SubjectDetailBean getExample() { return example; }
            public void setExample(SubjectDetailBean example) { this.example = example; }
            public List<SubjectDetailBean> getSubjectDetail() { return subjectDetail; }
            public void setSubjectDetail(List<SubjectDetailBean> subjectDetail) { this.subjectDetail = subjectDetail; }
            public int getSubjectid() { return subjectid; }
            public void setSubjectid(int subjectid) { this.subjectid = subjectid; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public int getBgmratio() { return bgmratio; }
            public void setBgmratio(int bgmratio) { this.bgmratio = bgmratio; }
            public String getRemark() { return remark; }
            public void setRemark(String remark) { this.remark = remark; }
        }
    }
}
