/*
 * Wraps an int status, a message and a DataBean holding a list of ListBean rows. Each row
 * describes one video with ids, counts, flags and a list of PasteradBean, and also carries user
 * fields (userid, usernick, userpic). All accessors read or write their fields directly, so lists
 * are shared with whoever passed them in.
 */
package com.quaneza.beans;

import java.util.List;

public class UserDetailsVideoBean {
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
         * Null until setList runs; getList returns the stored list itself, so edits made through
         * it change this bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private int activityid;
            private String activityname;
            /**
             * avideoid is a String while videoid is an int; they are separate fields, and nothing
             * here keeps them in step.
             */
            private String avideoid;
            private String definition;
            private String isslot;
            /**
             * A list of PasteradBean, stored and returned as given and null until set.
             */
            private List<PasteradBean> pasteradlist;
            private int playcount;
            /**
             * A long, like publishdate in TeleplayBean.DataBean, stored without conversion.
             */
            private long publishdate;
            /**
             * An int with no range or uniqueness check, so two rows may carry the same value.
             */
            private int sortorder;
            private int userid;
            private String usernick;
            private String userpic;
            private int videoid;
            /**
             * An int rather than a boolean, so any test on it is a numeric comparison; when unset
             * it reads as 0.
             */
            private int videoisdel;
            private String videoname;
            private String videopic;
            private int videotype;
            private String videourl;

            public int getActivityid() { return activityid; }
            public void setActivityid(int activityid) { this.activityid = activityid; }
            public String getActivityname() { return activityname; }
            public void setActivityname(String activityname) { this.activityname = activityname; }
            public String getAvideoid() { return avideoid; }
            public void setAvideoid(String avideoid) { this.avideoid = avideoid; }
            public String getDefinition() { return definition; }
            public void setDefinition(String definition) { this.definition = definition; }
            public String getIsslot() { return isslot; }
            public void setIsslot(String isslot) { this.isslot = isslot; }
            public List<PasteradBean> getPasteradlist() { return pasteradlist; }
            public void setPasteradlist(List<PasteradBean> pasteradlist) { this.pasteradlist = pasteradlist; }
            public int getPlaycount() { return playcount; }
            public void setPlaycount(int playcount) { this.playcount = playcount; }
            public long getPublishdate() { return publishdate; }
            public void setPublishdate(long publishdate) { this.publishdate = publishdate; }
            public int getSortorder() { return sortorder; }
            public void setSortorder(int sortorder) { this.sortorder = sortorder; }
            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
            public String getUserpic() { return userpic; }
            public void setUserpic(String userpic) { this.userpic = userpic; }
            public int getVideoid() { return videoid; }
            public void setVideoid(int videoid) { this.videoid = videoid; }
            public int getVideoisdel() { return videoisdel; }
            public void setVideoisdel(int videoisdel) { this.videoisdel = videoisdel; }
            public String getVideoname() { return videoname; }
            public void setVideoname(String videoname) { this.videoname = videoname; }
            public String getVideopic() { return videopic; }
            public void setVideopic(String videopic) { this.videopic = videopic; }
            public int getVideotype() { return videotype; }
            public void setVideotype(int videotype) { this.videotype = videotype; }
            public String getVideourl() { return videourl; }
            public void setVideourl(String videourl) { this.videourl = videourl; }
        }
    }
}
