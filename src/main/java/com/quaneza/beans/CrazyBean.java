/*
 * Declares a single entry type nested in two empty outer classes that act only as namespaces. Each
 * entry mixes ad fields (adtitle, an int adtype, adurl) with video fields (videoid, videopic,
 * videourl, videodescribe). It also holds usernick and userpic, a praise count, publishtype, type,
 * and high and width values.
 */
package com.quaneza.beans;

public class CrazyBean {
    public static class DataBean {
        public static class ListBean {
            private String adtitle;
            /**
             * adtype is the only int; every other field, counts and dimensions included, is a
             * String.
             */
            private int adtype;
            private String adurl;
            /**
             * high and width are text, so sizing math needs parsing first: for a high of "720" and
             * a width of "1280", a caller gets 720 / 1280 = 0.5625 only after converting both, and
             * a non-numeric string makes Integer.parseInt throw.
             */
            private String high;
            /**
             * Also held as text, so incrementing it means parsing the string, adding, then setting
             * the string back.
             */
            private String praisecount;
            private String publishtype;
            private String type;
            private String usernick;
            private String userpic;
            private String videodescribe;
            private String videoid;
            private String videopic;
            private String videourl;
            private String width;

            public String getAdtitle() { return adtitle; }
            public void setAdtitle(String adtitle) { this.adtitle = adtitle; }
            public int getAdtype() { return adtype; }
            public void setAdtype(int adtype) { this.adtype = adtype; }
            public String getAdurl() { return adurl; }
            public void setAdurl(String adurl) { this.adurl = adurl; }
            public String getHigh() { return high; }
            public void setHigh(String high) { this.high = high; }
            public String getPraisecount() { return praisecount; }
            public void setPraisecount(String praisecount) { this.praisecount = praisecount; }
            public String getPublishtype() { return publishtype; }
            public void setPublishtype(String publishtype) { this.publishtype = publishtype; }
            public String getType() { return type; }
            public void setType(String type) { this.type = type; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
            public String getUserpic() { return userpic; }
            public void setUserpic(String userpic) { this.userpic = userpic; }
            public String getVideodescribe() { return videodescribe; }
            public void setVideodescribe(String videodescribe) { this.videodescribe = videodescribe; }
            public String getVideoid() { return videoid; }
            public void setVideoid(String videoid) { this.videoid = videoid; }
            public String getVideopic() { return videopic; }
            public void setVideopic(String videopic) { this.videopic = videopic; }
            public String getVideourl() { return videourl; }
            public void setVideourl(String videourl) { this.videourl = videourl; }
            public String getWidth() { return width; }
            public void setWidth(String width) { this.width = width; }
        }
    }
}
