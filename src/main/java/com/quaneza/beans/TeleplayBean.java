/*
 * Wraps an int status, a message and a DataBean that describes one video item with counts, flags,
 * ids, names, pictures and a pushList. The pushList entries reuse
 * UserVideoBean.DataBean.PushListBean, so this type depends on that nested class and any change to
 * it shows up here. Every accessor reads or writes its field directly; numbers read as 0 and
 * objects as null until set.
 */
package com.quaneza.beans;

import java.util.List;

public class TeleplayBean {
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
        private String account;
        /**
         * attentionFlag and likeFlag are ints, so an unset flag reads as 0; nothing in this class
         * gives any value a meaning.
         */
        private int attentionFlag;
        private String auctionPic;
        private int auctionid;
        private String auctionname;
        private int likeFlag;
        /**
         * maxseason and number are Strings while season is an int, so comparing maxseason with
         * season takes a parse first, e.g. Integer.parseInt("3") gives 3; that call throws
         * NumberFormatException on null or non-numeric text.
         */
        private String maxseason;
        private String number;
        /**
         * playcount and praisecount are ints, so they top out at 2147483647; publishdate below is
         * a long.
         */
        private int playcount;
        private int praisecount;
        /**
         * Wider than the int counts; it is stored as given and never turned into a date here.
         */
        private long publishdate;
        /**
         * Each element holds an int userid and a usernick; the list is returned as stored and is
         * null until set.
         */
        private List<UserVideoBean.DataBean.PushListBean> pushList;
        private int season;
        private int teleplayid;
        /**
         * time is a String kept apart from the long publishdate; nothing here ties the two
         * together.
         */
        private String time;
        private int videoid;
        private String videoname;
        private String videopic;
        private int videotype;
        private String videourl;

        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public int getAttentionFlag() { return attentionFlag; }
        public void setAttentionFlag(int attentionFlag) { this.attentionFlag = attentionFlag; }
        public String getAuctionPic() { return auctionPic; }
        public void setAuctionPic(String auctionPic) { this.auctionPic = auctionPic; }
        public int getAuctionid() { return auctionid; }
        public void setAuctionid(int auctionid) { this.auctionid = auctionid; }
        public String getAuctionname() { return auctionname; }
        public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
        public int getLikeFlag() { return likeFlag; }
        public void setLikeFlag(int likeFlag) { this.likeFlag = likeFlag; }
        public String getMaxseason() { return maxseason; }
        public void setMaxseason(String maxseason) { this.maxseason = maxseason; }
        public String getNumber() { return number; }
        public void setNumber(String number) { this.number = number; }
        public int getPlaycount() { return playcount; }
        public void setPlaycount(int playcount) { this.playcount = playcount; }
        public int getPraisecount() { return praisecount; }
        public void setPraisecount(int praisecount) { this.praisecount = praisecount; }
        public long getPublishdate() { return publishdate; }
        public void setPublishdate(long publishdate) { this.publishdate = publishdate; }
        public List<UserVideoBean.DataBean.PushListBean> getPushList() { return pushList; }
        public void setPushList(List<UserVideoBean.DataBean.PushListBean> pushList) { this.pushList = pushList; }
        public int getSeason() { return season; }
        public void setSeason(int season) { this.season = season; }
        public int getTeleplayid() { return teleplayid; }
        public void setTeleplayid(int teleplayid) { this.teleplayid = teleplayid; }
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
