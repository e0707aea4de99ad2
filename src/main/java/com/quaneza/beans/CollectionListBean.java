/*
 * Holds a status, a message and a list of collected videos. Each entry stores an auction name, the
 * video's name, picture and link, play and praise counts, a publish date, a season number, a time
 * string, a video id and a video type. Fields and accessors map one to one with no conversion, so
 * what the setters receive is what the getters give back.
 */
package com.quaneza.beans;

import java.util.List;

public class CollectionListBean {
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
            private String auctionName;
            /**
             * The mixed casing in field names (playCount beside praisecount, videoName beside
             * videoid) carries into the accessor names, so getPlayCount and getPraisecount are
             * both the correct spellings.
             */
            private int playCount;
            private int praisecount;
            /**
             * A long stored as given; the time string below is a separate field and is not
             * computed from this value.
             */
            private long publishdate;
            /**
             * Defaults to 0 when never set, the same as an explicit 0.
             */
            private int season;
            private String time;
            private String videoName;
            private String videoPic;
            private String videoUrl;
            private int videoid;
            private int videotype;

            public String getAuctionName() { return auctionName; }
            public void setAuctionName(String auctionName) { this.auctionName = auctionName; }
            public int getPlayCount() { return playCount; }
            public void setPlayCount(int playCount) { this.playCount = playCount; }
            public int getPraisecount() { return praisecount; }
            public void setPraisecount(int praisecount) { this.praisecount = praisecount; }
            public long getPublishdate() { return publishdate; }
            public void setPublishdate(long publishdate) { this.publishdate = publishdate; }
            public int getSeason() { return season; }
            public void setSeason(int season) { this.season = season; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getVideoName() { return videoName; }
            public void setVideoName(String videoName) { this.videoName = videoName; }
            public String getVideoPic() { return videoPic; }
            public void setVideoPic(String videoPic) { this.videoPic = videoPic; }
            public String getVideoUrl() { return videoUrl; }
            public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
            public int getVideoid() { return videoid; }
            public void setVideoid(int videoid) { this.videoid = videoid; }
            public int getVideotype() { return videotype; }
            public void setVideotype(int videotype) { this.videotype = videotype; }
        }
    }
}
