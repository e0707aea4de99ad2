/*
 * Declares two nested static holders, and only LiebiaoBean carries fields: playcount, season,
 * videoid and videotype as ints, publishdate as a long, and strings for time, videoname, videopic
 * and videourl. Its fields match part of TeleplayBean.DataBean by name and type, but the two
 * classes share no code, so a change to one is not reflected in the other.
 */
package com.quaneza.beans;

public class TiZhuxinxiBean {
    public static class DataBean {
        /**
         * Static nesting means a LiebiaoBean needs no outer instance: new
         * TiZhuxinxiBean.DataBean.LiebiaoBean() works on its own.
         */
        public static class LiebiaoBean {
            private int playcount;
            /**
             * A long, stored as given with no conversion.
             */
            private long publishdate;
            private int season;
            private String time;
            private int videoid;
            private String videoname;
            private String videopic;
            private int videotype;
            private String videourl;

            public int getPlaycount() { return playcount; }
            public void setPlaycount(int playcount) { this.playcount = playcount; }
            public long getPublishdate() { return publishdate; }
            public void setPublishdate(long publishdate) { this.publishdate = publishdate; }
            public int getSeason() { return season; }
            public void setSeason(int season) { this.season = season; }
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
            public String getVideourl() { return videourl; }
            public void setVideourl(String videourl) { this.videourl = videourl; }
        }
    }
}
