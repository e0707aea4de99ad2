/*
 * Models a response for one video: status and message sit at the top, and DataBean carries the
 * video's fields along with three lists, of PasteradBean entries, of push entries typed as
 * UserVideoBean.DataBean.PushListBean, and of TaozhuangBean entries. Every member is a getter or
 * setter over one field, so the object is filled by setters in any order and read back by getters
 * with no derived values.
 */
package com.quaneza.beans;

import java.util.List;

public class VideoInfoBean {
    /**
     * Stored and returned as given; this class attaches no meaning to any status value.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called; getData returns that same DataBean object, not a copy.
     */
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String account;
        private int activityid;
        private int attentionFlag;
        private String auctionPic;
        private int auctionid;
        private String auctionname;
        /**
         * A String here but an int in TaozhuangBean, so the two isend fields can't be compared
         * without a conversion.
         */
        private String isend;
        /**
         * likeFlag is an int here, whereas the list entry beans keep likeflag as a String.
         */
        private int likeFlag;
        private List<PasteradBean> pasteradlist;
        private int playcount;
        private int praisecount;
        /**
         * A long held beside the String time field; the class never derives one from the other.
         */
        private long publishdate;
        /**
         * Typed with the push entry class nested in UserVideoBean, so any change to that class
         * changes what this list holds.
         */
        private List<UserVideoBean.DataBean.PushListBean> pushList;
        /**
         * pvideoid is a String while videoid is an int; no code here relates them.
         */
        private String pvideoid;
        private String questionname;
        private String shareurl;
        private List<TaozhuangBean> taozhuang;
        private String time;
        private int videoid;
        private String videoname;
        private String videopic;
        private int videotype;
        private String videourl;

        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public int getActivityid() { return activityid; }
        public void setActivityid(int activityid) { this.activityid = activityid; }
        public int getAttentionFlag() { return attentionFlag; }
        public void setAttentionFlag(int attentionFlag) { this.attentionFlag = attentionFlag; }
        public String getAuctionPic() { return auctionPic; }
        public void setAuctionPic(String auctionPic) { this.auctionPic = auctionPic; }
        public int getAuctionid() { return auctionid; }
        public void setAuctionid(int auctionid) { this.auctionid = auctionid; }
        public String getAuctionname() { return auctionname; }
        public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
        public String getIsend() { return isend; }
        public void setIsend(String isend) { this.isend = isend; }
        public int getLikeFlag() { return likeFlag; }
        public void setLikeFlag(int likeFlag) { this.likeFlag = likeFlag; }
        /**
         * List getters and setters in this class pass the same object in and out, so edits made by
         * either side are shared.
         */
        public List<PasteradBean> getPasteradlist() { return pasteradlist; }
        public void setPasteradlist(List<PasteradBean> pasteradlist) { this.pasteradlist = pasteradlist; }
        public int getPlaycount() { return playcount; }
        public void setPlaycount(int playcount) { this.playcount = playcount; }
        public int getPraisecount() { return praisecount; }
        public void setPraisecount(int praisecount) { this.praisecount = praisecount; }
        public long getPublishdate() { return publishdate; }
        public void setPublishdate(long publishdate) { this.publishdate = publishdate; }
        public List<UserVideoBean.DataBean.PushListBean> getPushList() { return pushList; }
        public void setPushList(List<UserVideoBean.DataBean.PushListBean> pushList) { this.pushList = pushList; }
        public String getPvideoid() { return pvideoid; }
        public void setPvideoid(String pvideoid) { this.pvideoid = pvideoid; }
        public String getQuestionname() { return questionname; }
        public void setQuestionname(String questionname) { this.questionname = questionname; }
        public String getShareurl() { return shareurl; }
        public void setShareurl(String shareurl) { this.shareurl = shareurl; }
        public List<TaozhuangBean> getTaozhuang() { return taozhuang; }
        public void setTaozhuang(List<TaozhuangBean> taozhuang) { this.taozhuang = taozhuang; }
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

        /**
         * Each taozhuang entry keeps its own videoid, separate from the enclosing DataBean's;
         * nothing here keeps the two in step.
         */
        public static class TaozhuangBean {
            private String endart;
            private int isend;
            private String sharename;
            private int videoid;

            public String getEndart() { return endart; }
            public void setEndart(String endart) { this.endart = endart; }
            public int getIsend() { return isend; }
            public void setIsend(int isend) { this.isend = isend; }
            public String getSharename() { return sharename; }
            public void setSharename(String sharename) { this.sharename = sharename; }
            public int getVideoid() { return videoid; }
            public void setVideoid(int videoid) { this.videoid = videoid; }
        }
    }
}
