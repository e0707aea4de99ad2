/*
 * Wraps an int status, a message and a DataBean describing one subject. The DataBean holds scalar
 * fields, a single SubjectDetailBean in example and a list of SubjectDetailBean in subjectDetail,
 * so one detail type serves for both one item and many. Every accessor reads or writes its field
 * directly, with no checks and no copies.
 */
package com.quaneza.beans;

import java.util.List;

public class SubjectBean {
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
         * Int fields such as this one read as 0 until set, and strings and lists read as null, so
         * an unset value cannot be told apart from a real 0.
         */
        private int bgmratio;
        private String category;
        private int cateid;
        private String collectionFlag;
        private String cover;
        /**
         * Shares its type with the subjectDetail entries; setExample stores the object it is
         * given, so example and a list entry may be the same instance.
         */
        private SubjectDetailBean example;
        private String remark;
        private String shareurl;
        /**
         * getSubjectDetail returns this exact list, so adding to it changes the bean; it stays
         * null unless a list is set.
         */
        private List<SubjectDetailBean> subjectDetail;
        private int subjectid;
        private String title;

        public int getBgmratio() { return bgmratio; }
        public void setBgmratio(int bgmratio) { this.bgmratio = bgmratio; }
        public String getCategory() { return category; }
        public void setCategory(String category) { this.category = category; }
        public int getCateid() { return cateid; }
        public void setCateid(int cateid) { this.cateid = cateid; }
        public String getCollectionFlag() { return collectionFlag; }
        public void setCollectionFlag(String collectionFlag) { this.collectionFlag = collectionFlag; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public SubjectDetailBean getExample() { return example; }
        public void setExample(SubjectDetailBean example) { this.example = example; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getShareurl() { return shareurl; }
        public void setShareurl(String shareurl) { this.shareurl = shareurl; }
        public List<SubjectDetailBean> getSubjectDetail() { return subjectDetail; }
        public void setSubjectDetail(List<SubjectDetailBean> subjectDetail) { this.subjectDetail = subjectDetail; }
        public int getSubjectid() { return subjectid; }
        public void setSubjectid(int subjectid) { this.subjectid = subjectid; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
