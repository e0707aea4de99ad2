/*
 * Plain holder for an activity-details answer: an int status plus one DataBean. The DataBean
 * carries the activity's text fields, ids, picture and video fields, user fields, one example, a
 * list of SubjectDetailBean and a list of TypeListBean. Every member is a bare getter or setter
 * over a private field, with no checks or conversion, so each value is exactly what was set.
 */
package com.quaneza.beans;

import java.util.List;

/**
 * Until they are set, status reads 0 and data reads null, so a caller reading through getData()
 * needs data to be present.
 */
public class ActivityDetailsBean {
    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Unset ints read 0, and unset strings and lists read null; an absent list is null, not empty.
     */
    public static class DataBean {
        private String activitydescribe;
        private int activityid;
        private String activityname;
        /**
         * activitynum is held as a String, unlike activityid and subjectid.
         */
        private String activitynum;
        private String adicon;
        private String adtitle;
        /**
         * bgmratio is an int, and nothing here bounds its range.
         */
        private int bgmratio;
        /**
         * example holds a single SubjectDetailBean, the same type as the subjectDetail entries.
         */
        private SubjectDetailBean example;
        private String expandurl;
        private String shareurl;
        private List<SubjectDetailBean> subjectDetail;
        private int subjectid;
        /**
         * time is kept as a String, with no parsing here.
         */
        private String time;
        private String title;
        private List<TypeListBean> typeList;
        private int userid;
        private String usernick;
        private String userpic;
        private String videopic;
        private String videourl;

        public String getActivitydescribe() { return activitydescribe; }
        public void setActivitydescribe(String activitydescribe) { this.activitydescribe = activitydescribe; }
        public int getActivityid() { return activityid; }
        public void setActivityid(int activityid) { this.activityid = activityid; }
        public String getActivityname() { return activityname; }
        public void setActivityname(String activityname) { this.activityname = activityname; }
        public String getActivitynum() { return activitynum; }
        public void setActivitynum(String activitynum) { this.activitynum = activitynum; }
        public String getAdicon() { return adicon; }
        public void setAdicon(String adicon) { this.adicon = adicon; }
        public String getAdtitle() { return adtitle; }
        public void setAdtitle(String adtitle) { this.adtitle = adtitle; }
        public int getBgmratio() { return bgmratio; }
        public void setBgmratio(int bgmratio) { this.bgmratio = bgmratio; }
        public SubjectDetailBean getExample() { return example; }
        public void setExample(SubjectDetailBean example) { this.example = example; }
        public String getExpandurl() { return expandurl; }
        public void setExpandurl(String expandurl) { this.expandurl = expandurl; }
        public String getShareurl() { return shareurl; }
        public void setShareurl(String shareurl) { this.shareurl = shareurl; }
        /**
         * Returns the stored list itself, so changes to it are seen by every holder of this
         * DataBean.
         */
        public List<SubjectDetailBean> getSubjectDetail() { return subjectDetail; }
        /**
         * Stores the given list by reference, without a copy.
         */
        public void setSubjectDetail(List<SubjectDetailBean> subjectDetail) { this.subjectDetail = subjectDetail; }
        public int getSubjectid() { return subjectid; }
        public void setSubjectid(int subjectid) { this.subjectid = subjectid; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public List<TypeListBean> getTypeList() { return typeList; }
        public void setTypeList(List<TypeListBean> typeList) { this.typeList = typeList; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public String getUsernick() { return usernick; }
        public void setUsernick(String usernick) { this.usernick = usernick; }
        public String getUserpic() { return userpic; }
        public void setUserpic(String userpic) { this.userpic = userpic; }
        public String getVideopic() { return videopic; }
        public void setVideopic(String videopic) { this.videopic = videopic; }
        public String getVideourl() { return videourl; }
        public void setVideourl(String videourl) { this.videourl = videourl; }
    }
}
