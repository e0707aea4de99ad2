/*
 * Serves only as a namespace for DataBean.ListBean, a video record with typed fields; the two
 * outer classes declare no fields of their own.
 */
package com.quaneza.beans;

public class RecommendVideo {
    public static class DataBean {
        /**
         * PgcDetailsListBean.DataBean.VideoListBean extends this class, so adding, removing or
         * retyping a field here changes that subclass too.
         */
        public static class ListBean {
            private int playcount;
            /**
             * publishdate is a long and playcount, videoid and videotype are int, so all four read
             * as 0 when unset; SearchVideoBean holds similar values as strings.
             */
            private long publishdate;
            private String time;
            private int videoid;
            private String videoname;
            private String videopic;
            private int videotype;

            public int getPlaycount() { return playcount; }
            public void setPlaycount(int playcount) { this.playcount = playcount; }
            public long getPublishdate() { return publishdate; }
            public void setPublishdate(long publishdate) { this.publishdate = publishdate; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public int getVideoid() { return videoid; }
            public void setVideoid(int videoid) { this.videoid = videoid; }
            public String getVideoname() { return videoname; }
            public void setVideoname(String videoname) { this.videoname = videoname; }
            public String getVideopic() { return videopic; }
            public void setVideopic(String videopic) { this.videopic = videopic; }
            public int getVideotype() { return videotype; }
            public void setVideotype(int videotype) { this.videotype = videotype; }
        }
    }
}
