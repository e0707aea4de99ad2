/*
 * Describes a single entry of a video list: the nested ListBean holds video, ad, activity,
 * subject, auction and publisher fields, and every member is a getter or setter that stores or
 * returns one field. DataBean and the outer class declare nothing but their nested type, so they
 * only scope ListBean. No call order matters; unset int fields read 0 and unset String or List
 * fields read null.
 */
package com.quaneza.beans;

import java.util.List;

public class VideoAttentionTypeListBean {
    /**
     * Serves only as a naming step, so code refers to the entry type as
     * VideoAttentionTypeListBean.DataBean.ListBean.
     */
    public static class DataBean {
        /**
         * One record can hold both the ad fields (adid to advertisementType) and the video fields
         * (videoid to videourl); nothing in the class checks which group is filled.
         */
        public static class ListBean {
            private int activityid;
            private String activityname;
            private int adid;
            private String adpicture;
            private String adtitle;
            private int adtype;
            private String adurl;
            private int advertisementType;
            private int auctionid;
            /**
             * Kept as a String here, while VideoInfoBean.DataBean keeps likeFlag as an int, so
             * copying a value between them needs a conversion.
             */
            private String likeflag;
            /**
             * Null until setPasteradlist runs; the getter hands out this same list object, so a
             * caller's edits change the bean.
             */
            private List<PasteradBean> pasteradlist;
            /**
             * Counts are unchecked ints: a setter takes negative values as given, and an unset
             * count reads 0.
             */
            private int playcount;
            private int praisecount;
            private String publishusernick;
            private String publishuserpic;
            private String shareurl;
            private String subjectcover;
            private int subjectid;
            /**
             * Kept as text; the class applies no date or time format.
             */
            private String time;
            private int treadcount;
            private String uaflag;
            private int userid;
            private String userpic;
            private int videoid;
            private String videoname;
            private String videopic;
            private int videotype;
            private String videourl;

            /**
             * Each accessor pair below reads or overwrites its field directly, with no validation,
             * copying or change notification.
             */
            public int getActivityid() { return activityid; }
            public void setActivityid(int activityid) { this.activityid = activityid; }
            public String getActivityname() { return activityname; }
            public void setActivityname(String activityname) { this.activityname = activityname; }
            public int getAdid() { return adid; }
            public void setAdid(int adid) { this.adid = adid; }
            public String getAdpicture() { return adpicture; }
            public void setAdpicture(String adpicture) { this.adpicture = adpicture; }
            public String getAdtitle() { return adtitle; }
            public void setAdtitle(String adtitle) { this.adtitle = adtitle; }
            public int getAdtype() { return adtype; }
            public void setAdtype(int adtype) { this.adtype = adtype; }
            public String getAdurl() { return adurl; }
            public void setAdurl(String adurl) { this.adurl = adurl; }
            public int getAdvertisementType() { return advertisementType; }
            public void setAdvertisementType(int advertisementType) { this.advertisementType = advertisementType; }
            public int getAuctionid() { return auctionid; }
            public void setAuctionid(int auctionid) { this.auctionid = auctionid; }
            public String getLikeflag() { return likeflag; }
            public void setLikeflag(String likeflag) { this.likeflag = likeflag; }
            public List<PasteradBean> getPasteradlist() { return pasteradlist; }
            /**
             * Stores the caller's list itself, so later changes to that list show through
             * getPasteradlist.
             */
            public void setPasteradlist(List<PasteradBean> pasteradlist) { this.pasteradlist = pasteradlist; }
            public int getPlaycount() { return playcount; }
            public void setPlaycount(int playcount) { this.playcount = playcount; }
            public int getPraisecount() { return praisecount; }
            public void setPraisecount(int praisecount) { this.praisecount = praisecount; }
            /**
             * publishusernick and publishuserpic are separate fields from userid and userpic;
             * nothing here keeps the two pairs consistent.
             */
            public String getPublishusernick() { return publishusernick; }
            public void setPublishusernick(String publishusernick) { this.publishusernick = publishusernick; }
            public String getPublishuserpic() { return publishuserpic; }
            public void setPublishuserpic(String publishuserpic) { this.publishuserpic = publishuserpic; }
            public String getShareurl() { return shareurl; }
            public void setShareurl(String shareurl) { this.shareurl = shareurl; }
            public String getSubjectcover() { return subjectcover; }
            public void setSubjectcover(String subjectcover) { this.subjectcover = subjectcover; }
            public int getSubjectid() { return subjectid; }
            public void setSubjectid(int subjectid) { this.subjectid = subjectid; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public int getTreadcount() { return treadcount; }
            public void setTreadcount(int treadcount) { this.treadcount = treadcount; }
            public String getUaflag() { return uaflag; }
            public void setUaflag(String uaflag) { this.uaflag = uaflag; }
            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
            public String getUserpic() { return userpic; }
            public void setUserpic(String userpic) { this.userpic = userpic; }
            public int getVideoid() { return videoid; }
            public void setVideoid(int videoid) { this.videoid = videoid; }
            public String getVideoname() { return videoname; }
            public void setVideoname(String videoname) { this.videoname = videoname; }
            public String getVideopic() { return videopic; }
            public void setVideopic(String videopic) { this.videopic = videopic; }
            public int getVideotype() { return videotype; }
            public void setVideotype(int videotype) { this.videotype = videotype; }
            /**
             * Like the other String fields, videourl is stored as given, with no format check.
             */
            public String getVideourl() { return videourl; }
            public void setVideourl(String videourl) { this.videourl = videourl; }
        }
    }
}
