// Stand-in for the video player library's row bean (not rebuilt): the video that the player's share menu is handed.
package fm.jiecao.jcvideoplayer_lib;

import java.io.Serializable;

public class VideoTypeListBean implements Serializable {
    private String auctionPic, auctionname, likeflag, uaflag, activityname, subjectcover, shareurl, videopic, videoname;
    private int auctionid, treadcount, praisecount, videoid, subjectid, postion;

    public void setAuctionPic(String auctionPic) { this.auctionPic = auctionPic; }
    public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
    public void setAuctionid(int auctionid) { this.auctionid = auctionid; }
    public void setLikeflag(String likeflag) { this.likeflag = likeflag; }
    public void setTreadcount(int treadcount) { this.treadcount = treadcount; }
    public void setPraisecount(int praisecount) { this.praisecount = praisecount; }
    public void setVideoid(int videoid) { this.videoid = videoid; }
    public void setUaflag(String uaflag) { this.uaflag = uaflag; }
    public void setActivityname(String activityname) { this.activityname = activityname; }
    public void setSubjectid(int subjectid) { this.subjectid = subjectid; }
    public void setSubjectcover(String subjectcover) { this.subjectcover = subjectcover; }
    public void setShareurl(String shareurl) { this.shareurl = shareurl; }
    public void setVideopic(String videopic) { this.videopic = videopic; }
    public void setVideoname(String videoname) { this.videoname = videoname; }
    public void setPostion(int postion) { this.postion = postion; }
}
