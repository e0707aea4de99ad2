/*
 * Holds video entries grouped as a list of lists: DataBean's videolist contains inner lists, and
 * each inner list contains VideolistBean records with auction, season, publish time and video
 * fields. The outer class and DataBean declare nothing else, and every VideolistBean method only
 * stores or returns one field.
 */
package com.quaneza.beans;

import java.util.List;

public class VideoTypeZiZhiListBean {
    public static class DataBean {
        /**
         * Two levels of lists: videolist.get(0).get(2) is the third entry of the first group;
         * either level may be null or empty, since nothing here fills or checks it.
         */
        private List<List<VideolistBean>> videolist;

        /**
         * Returns the outer list itself, so edits to it or to its inner lists show in the bean.
         */
        public List<List<VideolistBean>> getVideolist() { return videolist; }
        public void setVideolist(List<List<VideolistBean>> videolist) { this.videolist = videolist; }

        public static class VideolistBean {
            private String auctionPic;
            private int auctionid;
            private String auctionname;
            /**
             * maxseason and season are independent ints; no check keeps season at or below
             * maxseason.
             */
            private int maxseason;
            /**
             * An unchecked int; the class does not derive it from the entry's list position.
             */
            private int number;
            /**
             * publishdate is a long and time a String; neither is derived from the other here.
             */
            private long publishdate;
            private int season;
            private String time;
            /**
             * Free text, stored as given.
             */
            private String videodescribe;
            private int videoid;
            private String videoname;
            private String videopic;
            private int videotype;
            private String videourl;

            public String getAuctionPic() { return auctionPic; }
            public void setAuctionPic(String auctionPic) { this.auctionPic = auctionPic; }
            public int getAuctionid() { return auctionid; }
            public void setAuctionid(int auctionid) { this.auctionid = auctionid; }
            public String getAuctionname() { return auctionname; }
            public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
            public int getMaxseason() { return maxseason; }
            public void setMaxseason(int maxseason) { this.maxseason = maxseason; }
            public int getNumber() { return number; }
            public void setNumber(int number) { this.number = number; }
            public long getPublishdate() { return publishdate; }
            public void setPublishdate(long publishdate) { this.publishdate = publishdate; }
            public int getSeason() { return season; }
            public void setSeason(int season) { this.season = season; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getVideodescribe() { return videodescribe; }
            public void setVideodescribe(String videodescribe) { this.videodescribe = videodescribe; }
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
