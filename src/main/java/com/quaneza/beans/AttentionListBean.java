/*
 * Defines only the nested entry type for a video list. Each entry holds publishusernick and
 * publishuserpic, a play count, publishdate2, a share link, and the video's id, name, picture,
 * type and link, plus a tag list. The outer classes have no fields, so they serve only as
 * namespaces for ListBean. Tag entries reuse the tag type nested in VideoTypeListBean, so a change
 * to that type changes what this list holds.
 */
package com.quaneza.beans;

import java.util.List;

public class AttentionListBean {
    public static class DataBean {
        public static class ListBean {
            /**
             * Kept as a String while videoid below is an int; the two are separate fields, and
             * nothing here keeps them in step.
             */
            private String avideoid;
            private int playcount;
            /**
             * A long with no unit stated in this class; it is stored and returned as is, and the
             * separate time string is not derived from it.
             */
            private long publishdate2;
            private String publishusernick;
            private String publishuserpic;
            private String shareurl;
            /**
             * Null until set, so code iterating the tags must check for null first.
             */
            private List<VideoTypeListBean.DataBean.ListBean.TagListBean> tagList;
            private String time;
            private int userid;
            private int videoid;
            private String videoname;
            private String videopic;
            private int videotype;
            private String videourl;

            public String getAvideoid() { return avideoid; }
            public void setAvideoid(String avideoid) { this.avideoid = avideoid; }
            public int getPlaycount() { return playcount; }
            public void setPlaycount(int playcount) { this.playcount = playcount; }
            public long getPublishdate2() { return publishdate2; }
            public void setPublishdate2(long publishdate2) { this.publishdate2 = publishdate2; }
            public String getPublishusernick() { return publishusernick; }
            public void setPublishusernick(String publishusernick) { this.publishusernick = publishusernick; }
            public String getPublishuserpic() { return publishuserpic; }
            public void setPublishuserpic(String publishuserpic) { this.publishuserpic = publishuserpic; }
            public String getShareurl() { return shareurl; }
            public void setShareurl(String shareurl) { this.shareurl = shareurl; }
            public List<VideoTypeListBean.DataBean.ListBean.TagListBean> getTagList() { return tagList; }
            public void setTagList(List<VideoTypeListBean.DataBean.ListBean.TagListBean> tagList) { this.tagList = tagList; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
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
