/*
 * Holds an int status, a message and a DataBean wrapping a list of video entries. Each entry
 * carries strings for its ids, name, picture, url, counts and dates, plus a nested list of
 * PasteradBean.
 */
package com.quaneza.beans;

import java.util.List;

public class SearchVideoBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String auctionname;
            /**
             * avideoid and videoid are separate fields, and no relation between them is enforced.
             */
            private String avideoid;
            /**
             * The same list reference is stored and returned, and it is null until set.
             */
            private List<PasteradBean> pasteradlist;
            /**
             * playcount, publishdate, videoid and videotype are strings here, while
             * RecommendVideo's ListBean holds them as int or long. Moving a value between the two
             * needs parsing, and a null or non-numeric string fails at that parse.
             */
            private String playcount;
            private String publishdate;
            private String time;
            private String videoid;
            private String videoname;
            private String videopic;
            private String videotype;
            /**
             * videourl is stored as given; nothing here checks its form.
             */
            private String videourl;

            public String getAuctionname() { return auctionname; }
            public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
            public String getAvideoid() { return avideoid; }
            public void setAvideoid(String avideoid) { this.avideoid = avideoid; }
            public List<PasteradBean> getPasteradlist() { return pasteradlist; }
            public void setPasteradlist(List<PasteradBean> pasteradlist) { this.pasteradlist = pasteradlist; }
            public String getPlaycount() { return playcount; }
            public void setPlaycount(String playcount) { this.playcount = playcount; }
            public String getPublishdate() { return publishdate; }
            public void setPublishdate(String publishdate) { this.publishdate = publishdate; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getVideoid() { return videoid; }
            public void setVideoid(String videoid) { this.videoid = videoid; }
            public String getVideoname() { return videoname; }
            public void setVideoname(String videoname) { this.videoname = videoname; }
            public String getVideopic() { return videopic; }
            public void setVideopic(String videopic) { this.videopic = videopic; }
            public String getVideotype() { return videotype; }
            public void setVideotype(String videotype) { this.videotype = videotype; }
            public String getVideourl() { return videourl; }
            public void setVideourl(String videourl) { this.videourl = videourl; }
        }
    }
}
