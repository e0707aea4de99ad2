/*
 * Describes one video list entry through ListBean, nested in DataBean inside the outer class,
 * neither of which declares fields; each ListBean method stores or returns one field.
 */
package com.quaneza.beans;

public class VstationBean {
    public static class DataBean {
        public static class ListBean {
            private String auctionname;
            /**
             * Spelled auctionpic in lower case here, unlike auctionPic in the other video beans;
             * the accessor names follow that spelling.
             */
            private String auctionpic;
            /**
             * A String here, while the other video entry beans keep playcount as an int, so
             * numeric use needs parsing.
             */
            private String playcount;
            /**
             * videoid and videotype are ints that read 0 when never set; the String fields read
             * null.
             */
            private int videoid;
            private String videoname;
            private String videopic;
            private int videotype;
            private String videourl;

            public String getAuctionname() { return auctionname; }
            public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
            public String getAuctionpic() { return auctionpic; }
            public void setAuctionpic(String auctionpic) { this.auctionpic = auctionpic; }
            public String getPlaycount() { return playcount; }
            public void setPlaycount(String playcount) { this.playcount = playcount; }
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
