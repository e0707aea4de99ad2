/*
 * Models a three-level tree of mutable holders. The outer object carries a status string, a
 * run_time string and one DataBean, and DataBean carries two lists of row objects plus three
 * strings. Each getter returns the stored reference unchanged and each setter stores the given
 * reference, so lists stay shared with whoever set them rather than copied. Every field is a
 * reference type, so each reads null until its setter runs. ShowlistBean is also the base of
 * GoodsDetailBean's BuyshowBean, so changing its fields changes both trees.
 */
package com.quaneza.beans;

import java.util.List;
import java.io.Serializable;

public class GoodsCommentListBean {
    /**
     * Typed as a String, not an int as in LoginBean and others, so comparisons must use equals
     * rather than ==.
     */
    private String status;
    /**
     * The accessors are getRun_time and setRun_time, so JavaBeans introspection sees a property
     * named run_time, underscore included.
     */
    private String run_time;
    /**
     * Null until setData runs, so callers must check it before reading any nested list or string.
     */
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getRun_time() { return run_time; }
    public void setRun_time(String run_time) { this.run_time = run_time; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Static nested, so it can be created without an outer GoodsCommentListBean and holds no
     * reference back to one.
     */
    public static class DataBean {
        private String buyshowcount;
        /**
         * Stored by reference, so rows added to the list after setCommentlist also appear through
         * getCommentlist.
         */
        private List<CommentlistBean> commentlist;
        private String rec_id;
        /**
         * Its rows are Serializable while commentlist rows are not, so only this list's elements
         * can be written with Java serialization.
         */
        private List<ShowlistBean> showlist;
        private String specification;

        public String getBuyshowcount() { return buyshowcount; }
        public void setBuyshowcount(String buyshowcount) { this.buyshowcount = buyshowcount; }
        public List<CommentlistBean> getCommentlist() { return commentlist; }
        public void setCommentlist(List<CommentlistBean> commentlist) { this.commentlist = commentlist; }
        public String getRec_id() { return rec_id; }
        public void setRec_id(String rec_id) { this.rec_id = rec_id; }
        public List<ShowlistBean> getShowlist() { return showlist; }
        public void setShowlist(List<ShowlistBean> showlist) { this.showlist = showlist; }
        public String getSpecification() { return specification; }
        public void setSpecification(String specification) { this.specification = specification; }

        /**
         * Does not implement Serializable, unlike ShowlistBean, so writing one to an
         * ObjectOutputStream throws NotSerializableException.
         */
        public static class CommentlistBean {
            private String evaluatecontent;
            private String evaluatetime;
            private String userid;
            private String usernick;
            private String userpic;

            public String getEvaluatecontent() { return evaluatecontent; }
            public void setEvaluatecontent(String evaluatecontent) { this.evaluatecontent = evaluatecontent; }
            public String getEvaluatetime() { return evaluatetime; }
            public void setEvaluatetime(String evaluatetime) { this.evaluatetime = evaluatetime; }
            public String getUserid() { return userid; }
            public void setUserid(String userid) { this.userid = userid; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
            public String getUserpic() { return userpic; }
            public void setUserpic(String userpic) { this.userpic = userpic; }
        }

        /**
         * Every field is a String, so default Java serialization covers the whole object. No
         * serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
         * removing or retyping a field therefore stops older serialized forms of this class and of
         * BuyshowBean from being read back.
         */
        public static class ShowlistBean implements Serializable {
            private String evaluatecontent;
            private String specification;
            private String time;
            private String userid;
            private String usernick;
            private String userpic;
            /**
             * videopic and videourl have no counterpart in CommentlistBean, and CommentlistBean
             * has evaluatetime where this class has time, so copying between the two row types
             * cannot be done field for field.
             */
            private String videopic;
            private String videourl;

            public String getEvaluatecontent() { return evaluatecontent; }
            public void setEvaluatecontent(String evaluatecontent) { this.evaluatecontent = evaluatecontent; }
            public String getSpecification() { return specification; }
            public void setSpecification(String specification) { this.specification = specification; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getUserid() { return userid; }
            public void setUserid(String userid) { this.userid = userid; }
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
}
