/*
 * Holds a status, a message and a list of entries, each joining a comment (evaluatecontent and
 * evaluatetime) with its user (userid, usernick, userpic) and the video it concerns (id, picture,
 * type, link). Unlike EvaluateBean's entries, these use all-lowercase names and carry video fields
 * instead of an entry id. The two entry types are therefore not interchangeable.
 */
package com.quaneza.beans;

import java.util.List;

public class EvaluateMyBean {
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
         * Null until setList is called.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String evaluatecontent;
            /**
             * Stored as a long and returned unchanged; no formatting happens here.
             */
            private long evaluatetime;
            private int userid;
            private String usernick;
            private String userpic;
            private int videoid;
            private String videopic;
            /**
             * An int that defaults to 0, so an entry whose type was never set reads as type 0.
             */
            private int videotype;
            private String videourl;

            public String getEvaluatecontent() { return evaluatecontent; }
            public void setEvaluatecontent(String evaluatecontent) { this.evaluatecontent = evaluatecontent; }
            public long getEvaluatetime() { return evaluatetime; }
            public void setEvaluatetime(long evaluatetime) { this.evaluatetime = evaluatetime; }
            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
            public String getUserpic() { return userpic; }
            public void setUserpic(String userpic) { this.userpic = userpic; }
            public int getVideoid() { return videoid; }
            public void setVideoid(int videoid) { this.videoid = videoid; }
            public String getVideopic() { return videopic; }
            public void setVideopic(String videopic) { this.videopic = videopic; }
            public int getVideotype() { return videotype; }
            public void setVideotype(int videotype) { this.videotype = videotype; }
            public String getVideourl() { return videourl; }
            public void setVideourl(String videourl) { this.videourl = videourl; }
        }
    }
}
