/*
 * Holds the app's server addresses and object-storage settings, and builds request URLs as plain
 * strings; no method here sends a request. The fields are of two kinds. Final constants, such as
 * HOST_NAME and the package prefixes, are fixed once the class is loaded. Public mutable statics
 * are overwritten by the setX methods and shared by every caller in the process. Each URL method
 * joins HOST_NAME, usually one package prefix, an endpoint path and, for some, a query built from
 * its arguments. Because HOST_NAME is computed when the class initializes, changing the api.host
 * property afterwards changes no URL.
 */
package com.quaneza.setting;

import com.quaneza.beans.BaiduInfoBean;

/**
 * 接口地址设置
 */

public class AddressApi {
	// 成功状态
	public static final int REQUEST_SUCCESS = 1;
	/**
	 * A second status code beside REQUEST_SUCCESS; neither constant is read by any method in this
	 * class.
	 */
	public static final int REQUEST_TIMEOUT = 999;

    /**
     * Base address for stored images, kept final. Unlike OSS_ENDPOINT and OSS_IN_BUCKET below, it
     * cannot follow a server-supplied change through a setter.
     */
    public static final String OSS_IMG = "http://fz-images.oss-cn-beijing.aliyuncs.com/";

    /**
     * Replaced through setOssKeyid. Like every non-final field here it is public, so any class can
     * also assign it directly.
     */
    public static String OSS_KEYID = "";

  /**
   * Secret paired with OSS_KEYID and replaced by setOssKeysecret; the two are set by separate
   * calls.
   */
  public static String OSS_KEYSECRET = "";

   /**
    * Default storage endpoint, kept until setOssEndpoint overwrites it.
    */
   public static String OSS_ENDPOINT = "http://oss-cn-beijing.aliyuncs.com";

   /**
    * Default inbound bucket, overwritten by setOssInBucket; OSS_OUT_BUCKET below is a separate
    * outbound bucket with its own setter.
    */
   public static String OSS_IN_BUCKET = "fz-images";

	/**
	 * Stays -1 until setServerConfigCode stores a value. getServerConfig takes its code as an
	 * argument and does not read this field, so the caller decides which code goes into that URL.
	 */
	public static int SERVER_CONFIG_CODE = -1;

	public static final String HOST_NAME = System.getProperty("api.host", "https://app.shortclip.example/") + "app/";

	/**
	 * Prefix for most endpoints. Joined with HOST_NAME it gives the base .../app/fenzhongkeji/.
	 */
	public static final String HOST_PACKAGE = "fenzhongkeji/";

	/**
	 * Prefix for the live-room, gift and live account endpoints.
	 */
	public static final String HOST_PACKAGE_LIVE = "live/";

	/**
	 * Used only by getWechatReward, getAliPayReward and getRewardOrderInfo. getMyVideoList writes
	 * "video/" after HOST_PACKAGE itself instead of using this constant.
	 */
	public static final String HOST_PACKAGE_VIDEO = "video/";


    /**
     * Prefix for material, subject, template, collection and system-hint endpoints.
     */
    public static final String HOST_PACKAGE_MATERIAL = "material/";
    
    /**
     * Bucket for material uploads, filled in by setOssMaterialBucket.
     */
    public static String OSS_MATERIAL_BUCKET = "";

	/**
	 * The four flow directories have one setter each. Nothing in this class chooses among them or
	 * reads them.
	 */
	public static String OSS_SMALL_FLOW_DIR = "";

	public static String OSS_LESS_FLOW_DIR = "";

	public static String OSS_MEDIUM_FLOW_DIR = "";

	public static String OSS_TOP_FLOW_DIR = "";

	/**
	 * Image bucket, set by setOssImageBucket; distinct from the in, out and material buckets.
	 */
	public static String OSS_IMAGE_BUCKET = "";

	/**
	 * Stays -1 until setOssSignatureTime stores a value. A reader can therefore treat -1 as not
	 * set, unless a caller stores -1 itself.
	 */
	public static long OSS_SIGNATURE_TIME = -1;

	/***********Oss headImage*****************/

	public static String OSS_HEAD_IMAGE_LOCATION = "";

	public static void setOssHeadImageLocation(String ossHeadImageLocation) {
		// Plain assignment with no check. A null is stored as given and prints as "null" if it is
		// later concatenated into a string.
		OSS_HEAD_IMAGE_LOCATION = ossHeadImageLocation;
	}

	/***********Oss videoImage*****************/
	public static String OSS_VIDEO_IMAGE_LOCATION = "";

	public static void setOssVideoImageLocation(String ossVideoImageLocation) {
		// Same plain assignment as the head-image setter, with no validation.
		OSS_VIDEO_IMAGE_LOCATION = ossVideoImageLocation;
	}

    /***********Oss authImage*****************/
    public static String OSS_AUTH_IMAGE_LOCATION = "";

    public static void setOssAuthImageLocation(String ossAuthImageLocation) {
        // Overwrites the previous location; no earlier value is kept.
        OSS_AUTH_IMAGE_LOCATION = ossAuthImageLocation;
    }

	/**
	 * Custom public endpoint, separate from OSS_ENDPOINT; nothing here falls back from one to the
	 * other.
	 */
	public static String OSS_CUSTOM_ENDPOINT = "";

	/**
	 * Internal counterpart of OSS_CUSTOM_ENDPOINT, set by setOssCustomInEndpoint.
	 */
	public static String OSS_CUSTOM_IN_ENDPOINT = "";

	/**
	 * Outbound bucket, the counterpart of OSS_IN_BUCKET.
	 */
	public static String OSS_OUT_BUCKET = "";

	public static void setOssCustomEndpoint(String ossCustomEndpoint) {
		// Each of these setters replaces one field and touches no other, so related values are
		// updated by several separate calls.
		OSS_CUSTOM_ENDPOINT = ossCustomEndpoint;
	}

	public static void setOssCustomInEndpoint(String ossCustomInEndpoint) {
		OSS_CUSTOM_IN_ENDPOINT = ossCustomInEndpoint;
	}

	public static void setOssOutBucket(String ossOutBucket) {
		OSS_OUT_BUCKET = ossOutBucket;
	}

	public static void setOssImageBucket(String ossImageBucket) {
		OSS_IMAGE_BUCKET = ossImageBucket;
	}

	public static void setOssSignatureTime(long ossSignatureTime) {
		// Takes a long, so any value that fits a long is stored unchanged.
		OSS_SIGNATURE_TIME = ossSignatureTime;
	}

	public static void setOssSmallFlowDir(String ossSmallFlowDir) {
		OSS_SMALL_FLOW_DIR = ossSmallFlowDir;
	}

	public static void setOssLessFlowDir(String ossLessFlowDir) {
		OSS_LESS_FLOW_DIR = ossLessFlowDir;
	}

	public static void setOssMediumFlowDir(String ossMediumFlowDir) {
		OSS_MEDIUM_FLOW_DIR = ossMediumFlowDir;
	}

	public static void setOssTopFlowDir(String ossTopFlowDir) {
		OSS_TOP_FLOW_DIR = ossTopFlowDir;
	}

	public static void setOssKeyid(String ossKeyid) {
		// Sets only the key id. The secret needs its own call to setOssKeysecret, so between the
		// two calls the fields can hold values from different sources.
		OSS_KEYID = ossKeyid;
	}

	public static void setOssKeysecret(String ossKeysecret) {
		// Stores the secret exactly as passed.
		OSS_KEYSECRET = ossKeysecret;
	}

	public static void setOssEndpoint(String ossEndpoint) {
		// Replaces the default endpoint given at OSS_ENDPOINT.
		OSS_ENDPOINT = ossEndpoint;
	}

	public static void setOssInBucket(String ossInBucket) {
		// Replaces the default inbound bucket.
		OSS_IN_BUCKET = ossInBucket;
	}

	public static void setServerConfigCode(int serverConfigCode) {
		// Stores the code. getServerConfig does not pick it up by itself; callers must pass it.
		SERVER_CONFIG_CODE = serverConfigCode;
	}

    public static void setOssMaterialBucket(String ossMaterialBucket) {
        // Stores the material bucket used with OSS_MATERIAL_LOCATION below.
        OSS_MATERIAL_BUCKET = ossMaterialBucket;
    }
    
    /**
     * Material location, set only by setOssMaterialLocation or by direct assignment.
     */
    public static String OSS_MATERIAL_LOCATION = "";

    public static void setOssMaterialLocation(String ossMaterialLocation) {
        OSS_MATERIAL_LOCATION = ossMaterialLocation;
    }

	/**
	 * These page addresses are final and separate from HOST_NAME, so the api.host property does
	 * not redirect them.
	 */
	public static final String OFFICIAL_HTML = "https://shoptest.shortclip.example/Shop/Mincircle/Official";

	public static final String CONTRIBUTE_HTML = "https://www.shortclip.example/Contribute.html";

	public static final String PROTOCOL_HTML = "https://www.shortclip.example/Explain.html";

	public static final String REBATE_HTML = "https://shoptest.shortclip.example/Shop/Mincircle/Rebate";

	public static final String GUIDE_HTML = "https://www.shortclip.example/project/guidelines.html";

	public static final String APPROVE_HTML = "https://www.shortclip.example/applyFor/project/Approve.html";
    
    public static final String MATERIAL_GUIDE_HTML = "https://www.shortclip.example/project/materialGuide.html";

	/**
	 * Login type codes are the strings "0" to "5", one per login method below. None of the URL
	 * methods in this class reads them.
	 */
	public static final String LOGIN_TYPE_DEVICE = "0";

	public static final String LOGIN_TYPE_NOPASSWORD = "1";

	public static final String LOGIN_TYPE_PASSWORD = "2";

	public static final String LOGIN_TYPE_WEIXIN = "3";

	public static final String LOGIN_TYPE_QQ = "4";

	public static final String LOGIN_TYPE_WEIBO = "5";

	/**
	 * Default share image. Unlike OSS_IMG it is not final, so any class can replace it at run
	 * time.
	 */
	public static String SHARE_IMG = "http://ovideo.shortclip.example/fz-images/userPic/2HMECH5mfD.jpg";

	/**
	 * No method in this class reads or writes this field.
	 */
	public static String url_web = "";

	// 图片验证码
	public static String RECODE_IMG = HOST_NAME + HOST_PACKAGE + "imageCode/getImageCode.json";

	/**
	 * 获取个人日程视频列表
	 * @param page
	 * @return
	 */
	public static String getMyVideoList(String userid,String myuserid,int page) {
		// Example: getMyVideoList("7", "9", 2) gives HOST_NAME +
		// "fenzhongkeji/video/getMyVideo.json?userid=7&myuserid=9&currentPage=2&pageSize=10".
		// Arguments here and in the methods below go into the query exactly as given, with no
		// encoding. A null argument becomes the text "null".
		return HOST_NAME + HOST_PACKAGE + "video/getMyVideo.json?userid=" + userid + "&myuserid=" + myuserid + "&currentPage=" + page + "&pageSize=10";
	}

	/**
	 * 上报登录信息
	 * @return
	 */
	public static String loginInfo(String userid,String lon,String dim) {
		// lon and dim are strings appended in the form the caller gives them. getServerConfig uses
		// the same lon and dim names in its query.
		return HOST_NAME + HOST_PACKAGE + "manageWeb/loginInfo.json?userid=" + userid + "&lon=" + lon + "&dim=" + dim;
	}
	/**
	 * 视频列表（个人日程页面）
	 * @return
	 */
	public static String getUserVideoList() {
		// No query is built, so any parameters must be supplied by the caller.
		return HOST_NAME + HOST_PACKAGE + "nvideo/getMyVideoNew.json";
	}

	/**
	 * 分享接口
	 * @return
	 */
	public static String shareThree() {
		// Returns the bare path with no "?". The two-argument shareThree at the end builds on this
		// result.
		return HOST_NAME + HOST_PACKAGE + "share/shareThree.json";
	}

	/**
	 * 获取观看历史
	 * @param page
	 * @return
	 */
	public static String getVideoHistory(String userid,int page) {
		// No pageSize is sent here, unlike getMyVideoList, which fixes it at 10.
		return HOST_NAME + HOST_PACKAGE + "video/getInfo.json?userid=" + userid + "&currentPage=" + page;
	}

	/**
	 * 泛化专题页
	 * @return
	 */
	public static String generalize() {
		// Ends in "?" with nothing after it, so a caller can append parameters directly; for
		// example, adding "id=3" gives ...generalize.json?id=3.
		return HOST_NAME + HOST_PACKAGE + "activity/generalize.json?";
	}

	/**
	 * 获取用户发布的个人日程视频列表
	 * @return
	 */
	public static String getUserVideo(String videoid,String variousid,String pagesize) {
		// pagesize is a String and goes in as given; "20" gives &pageSize=20.
		return HOST_NAME + HOST_PACKAGE + "nvideo/getUserVideo.json?videoid=" +videoid+"&variousid="+variousid+"&pageSize="+pagesize;
	}
	/**
	 * (个人日程)
	 * @return
	 */
	public static String getNewVideo() {
		// Same bare "?" ending as generalize, left open for the caller's parameters.
		return HOST_NAME + HOST_PACKAGE + "nvideo/getNewVideo.json?";
	}
	public static String phoneAndDevice(String mobilenum,String phonenum) {
		// Both numbers go into the query, mobilenum first and then phonenum.
		return HOST_NAME + HOST_PACKAGE + "manageWeb/phoneAndDevice.json?mobilenum="+mobilenum+"&phonenum="+phonenum;
	}
	/**
	 * 获取约拍信息通过关键词
	 * @return
	 */
	public static String getAuctionByKey(String keyword,String userid,int start,int hit) {
		return HOST_NAME+HOST_PACKAGE+"auction/getAuctionByKeyword.json?";
	}
	/**
	 * 获取回复列表
	 * @return
	 */
	public static String getSonEvaluateList(String evaluateid,int pageSize,int page) {
		// The signature takes pageSize before page, and page is sent as currentPage; ("4", 20, 1)
		// gives evaluateid=4&pageSize=20&currentPage=1.
		return HOST_NAME + HOST_PACKAGE + "evaluate/getSonEvaluateList.json?evaluateid="+evaluateid+"&pageSize="+pageSize+"&currentPage="+page;
	}
	/**
	 * 评论
	 * @return
	 */
	public static String postEvaluate() {
		// Fixed URL; this class adds no comment data to it.
		return HOST_NAME + HOST_PACKAGE + "evaluate/insert.json";
	}
	/**
	 * 获取当前视频信息
	 * @return
	 */
	public static String getVideoInfo(int videoid,String userid,String phoneIme) {
		// videoid is an int and prints in decimal, so 42 gives videoid=42. phoneIme is sent under
		// the name mobilenum.
		return HOST_NAME + HOST_PACKAGE + "video/videoInfoByAli.json?videoid=" + videoid+"&userid="+userid +"&mobilenum="+phoneIme;
	}
	/**
	 * 删除观看历史
	 * @return
	 */
	public static String delectHistory() {
		// The delete URLs carry no query, so whatever they need must come from the caller.
		return HOST_NAME + HOST_PACKAGE + "video/delUserHistory.json";
	}
	/**
	 * 删除种类
	 * @return
	 */
	public static String delVarious() {
		return HOST_NAME + HOST_PACKAGE + "various/delVarious.json";
	}
	/**
	 * 删除评论
	 * @return
	 */
	public static String delEvaluate() {
		return HOST_NAME + HOST_PACKAGE + "evaluate/delEvaluate.json";
	}
	/**
	 * 删除种类视频
	 * @return
	 */
	public static String delVariousVideo() {
		return HOST_NAME + HOST_PACKAGE + "various/delVariousVideo.json";
	}
	/**
	 * 删除视频
	 * @return
	 */
	public static String delectVideo() {
		return HOST_NAME + HOST_PACKAGE + "nvideo/delUserVideo.json";
	}
	/**
	 * 获取广告列表
	 * @return
	 */
	public static String getSysAd() {
		// Fixed URL with no paging values.
		return HOST_NAME + HOST_PACKAGE + "sysAd/getAdList.json";
	}
	/**
	 * 意见反馈
	 * @return
	 */
	public static String postFeddBack() {
		// Ends in "?" so the caller can append its own parameters.
		return HOST_NAME + HOST_PACKAGE + "user/useradvice.json?";
	}
	/**
	 * 活动点赞
	 * @return
	 */
	public static String postActivityLike(String  videoid,String  activityid,String  mobilenum) {
		// All three strings go into the query in signature order.
		return HOST_NAME + HOST_PACKAGE + "ulike/activityLike.json?videoid="+videoid+"&activityid="+activityid+"&mobilenum="+mobilenum;
	}
	/**
	 * 获取视频列表通过关键字
	 * @return
	 */
	public static String getVideoListByName(String keyword,String userid,int start,int hit) {
		return HOST_NAME+HOST_PACKAGE+"video/getVideoByKey.json?";
	}
	/**
	 * 获取话题内容
	 * @return
	 */
	public static String getThemeList() {
		// Uses HOST_PACKAGE_MATERIAL instead of HOST_PACKAGE, so the path is
		// .../app/material/subject/search.json?.
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/search.json?";
	}
	/**
	 * 个人日程中对视频点赞
	 * @return
	 */
	public static String postchangeLike() {
		// Open "?" ending, like postFeddBack.
		return HOST_NAME + HOST_PACKAGE + "ulike/changeLike.json?";
	}
	/**
	 * 接收推送
	 * @return
	 */
	public static String postIsPush() {
		// Open "?" ending; the push flag is supplied by the caller.
		return HOST_NAME + HOST_PACKAGE + "user/changeInfoPush.json?";
	}
	/**
	 * 获取验证码
	 * @return
	 */
	public static String getSecurityCode(String recnum) {
		// recnum is appended as given. sendMobileCode builds the same path with no query.
		return HOST_NAME + HOST_PACKAGE + "MbUserper/getCode.json?recnum="+recnum;
	}
	/**
	 * 找回密码
	 * @return
	 */
	public static String FindPassword(String phone,String code,String password) {
		return HOST_NAME + HOST_PACKAGE + "MbUserper/updatePassword.json?phone="+phone+"&code="+code+"&password="+password;
	}
	/**
	 * 更改手机号
	 * @return
	 */
	public static String changePhone(String oldphone,String code,String newphone,String userid) {
		// userid is the fourth parameter and comes last in the query; oldphone, code and newphone
		// keep signature order.
		return HOST_NAME + HOST_PACKAGE + "MbUserper/updatePhone.json?oldphone="+oldphone+"&code="+code+"&newphone="+newphone+"&userid="+userid;
	}
	/**
	 * 获取推荐词（用于搜索）
	 * @return
	 */
	public static String getOptionList(String text) {
		// num=8 is fixed, so this method cannot change the number of suggestions. text comes last,
		// exactly as given.
		return HOST_NAME+HOST_PACKAGE+"video/option.json?num=8&text="+text;
	}

	/**
	 * 检测app更新地址
	 * @return
	 */
	public static String updataVerSion(){
		// Open "?" ending for the caller's version parameters.
		return HOST_NAME + HOST_PACKAGE + "versions/selectByVersionsNum.json?";
	}

	/**
	 * 分众圈个人页面点赞列表
	 * @return
     */
	public static String getLikeList(){
		// Fixed URL with no user or page in it.
		return HOST_NAME + HOST_PACKAGE + "ulike/myLike.json";
	}

	/**
	 * 修改密码
	 * @return
     */
	public static String alterPassword(){
		return HOST_NAME + HOST_PACKAGE + "MbUserper/alterPassword.json";
	}
	/**
	 * 主页推荐
	 * @return
	 */
	public static String getMainRecommend(String userid, String starttime, int type, String isJPush, String adid, String advertisementID, String fzuid){
		// starttime is sent as currentPage, not under its own name. For example, starttime "3" and
		// type 1 give ...userid=U&currentPage=3&type=1&isJPush=..., with the remaining four values
		// after that.
		return HOST_NAME + HOST_PACKAGE + "recommend/getHomeRecommendation.json?userid=" + userid + "&currentPage=" + starttime + "&type=" + type + "&isJPush="+isJPush+ "&adid="+adid+"&advertisementID="+advertisementID+"&fzuid="+fzuid;
	}


	/**
	 * 同意或拒绝好友请求
	 * @return
	 */
	public static String agreestFriend(String logId, String sendUserId, String reUserId, int status){
		// status is an int appended in decimal after the three string ids.
		return HOST_NAME + HOST_PACKAGE + "friend/agreestFriend.json?logId=" + logId + "&sendUserId=" + sendUserId + "&reUserId=" + reUserId + "&status=" + status;
	}

	/**
	 * 获取自己的推荐视频
	 * @return
	 */
	public static String getSelfControlPalpitationUrl(String uid) {
		// uid is sent under the name userid.
		return HOST_NAME + HOST_PACKAGE + "recommend/getSelfControlPalpitation.json?userid=" + uid;
	}

	/**
	 * 获取个人评论列表
	 * @param userid
	 * @param currentPage
	 * @return
	 */
	public static String myEvaluate(String userid, int currentPage) {
		// currentPage is an int; no pageSize is sent.
		return HOST_NAME + HOST_PACKAGE + "evaluate/myEvaluate.json?userid=" + userid + "&currentPage=" + currentPage;
	}

	public static String getZongYiList(String teleplayid, int currentPage) {
		// pageSize is fixed at 15 here, larger than the 8, 10 or 12 used by other list methods.
		return HOST_NAME + HOST_PACKAGE + "video/getZongYiList.json?teleplayid=" + teleplayid + "&currentPage=" + currentPage+"&pageSize=15";
	}


	/**
	 * 关注用户
	 * @return
	 */
	public static String userAttention(String myuserid, String userid, int flag, int type) {
		// Three overloads share the name userAttention: this one with two extra ints, (String,
		// String) and (String, int). Java picks one by argument types, so a call with an int
		// second argument reaches the page variant, not the type variant.
		return HOST_NAME + HOST_PACKAGE + "nvideo/userAttention.json?myuserid=" +myuserid + "&userid=" + userid + "&flag=" + flag + "&type=" + type;
	}

	/**
	 * 关注主播
	 * @param userid
	 * @param anchorid
	 * @param flag
	 * @return
     */
	public static String userLiveAttention(String userid,String anchorid,int flag,int type){
		// userid is sent as myuserid and anchorid as userid, the same parameter names as the
		// non-live userAttention above.
		return HOST_NAME + HOST_PACKAGE_LIVE + "liveinfo/userAttention.json?myuserid=" + userid+"&userid="+anchorid+"&flag="+flag+"&type="+type;
	}

	/**
	 * 进入直播间信息
	 * @return
	 */
	public static String getLiveRoomInfo(){
		// Fixed path under HOST_PACKAGE_LIVE with no query.
		return HOST_NAME + HOST_PACKAGE_LIVE + "liveroom/enterLive.json";
	}

	/**
	 * 获取关注列表
	 * @param userid
	 * @param type
	 * @return
     */
	public static String userAttention(String userid, String type) {
		// Same path as allUserAttention below, but without currentPage.
		return HOST_NAME + HOST_PACKAGE + "attention/allUserAttention.json?&userid=" + userid+"&type="+type;
	}
	/**
	 * 获取关注列表
	 * type 1互相关注  2已关注   3被关注
	 * @return
	 */
	public static String allUserAttention(String userid,String type, int currentPage) {
		// type is a String sent after currentPage, using the codes listed in the method's comment.
		return HOST_NAME + HOST_PACKAGE + "attention/allUserAttention.json?userid=" + userid + "&currentPage="+currentPage+"&type="+type;
	}

	/**
	 * 获取关注列表
	 * @return
	 */
	public static String userAttention(String userid, int currentPage) {
		// The (String, int) overload, with pageSize fixed at 8. getMyAttionList at the end
		// delegates here.
		return HOST_NAME + HOST_PACKAGE + "attention/userAttention.json?userid=" + userid + "&currentPage="+currentPage+"&pageSize=8";
	}

	/**
	 *专属页视频列表
	 * /video/getExclusiveVideo.json
	 * @return
	 */
	public static String getExclusiveVideo(int currentPage, String adid, String userid, String advertisementID) {
		// pageSize is fixed at 8 and placed between currentPage and adid.
		return HOST_NAME + HOST_PACKAGE + "video/getExclusiveVideo.json?currentPage="+currentPage+ "&pageSize=8&adid="+adid+"&userid="+userid+"&advertisementID="+advertisementID;
	}

	/**
	 * 获取所有活动列表接口（状态判断token）new
	 * @param currentPage
	 * @param activityid
	 * @param type
	 * @param mobilenum
	 * @return
	 */
	public static String getNewActivityList(int currentPage, String activityid, String type, String mobilenum){
		// String.valueOf on a String gives the same text as plain concatenation, including "null"
		// for a null type.
		return HOST_NAME + HOST_PACKAGE + "activity/getNewActivityList.json?currentPage="+currentPage+ "&pageSize=10&type="+String.valueOf(type)+"&activityid="+activityid+"&mobilenum="+mobilenum;
	}

	/**
	 * 根据类型获取粉丝列表
	 * @param type
	 * @param currentPage
	 * @return
	 */
	public static String selectuserFans(String userid, String type, int currentPage){
		// userid is sent under the name topicid.
		return HOST_NAME + HOST_PACKAGE + "minute/auctionMedia/selectuserFans.json?topicid="+userid+"&currentPage="+currentPage+ "&pageSize=10&type="+type;
	}

	/**
	 * 获取活动用户信息
	 */
	public static String getActivityUserList(String activityId, String userId, int currentPage, String mobileNum) {
		// pageSize is fixed at 10; mobileNum comes last.
		return HOST_NAME + HOST_PACKAGE + "activity/getActivityUserList.json?activityid=" + activityId + "&userid=" + userId + "&currentPage="+currentPage+ "&pageSize=10&mobilenum="+mobileNum;
	}

	/**
	 * 点击头像查看用户信息
	 */
	public static String getMyInfo(String userid, String type, String elseUserId){
		// elseUserId is sent in lower case as elseuserid.
		return HOST_NAME + HOST_PACKAGE + "nvideo/getMyInfo.json?userid=" + userid + "&type=" + type + "&elseuserid=" + elseUserId;

	}

	/**
	 * 获取直播详情
	 * @param userid
	 * @param type
	 * @param elseUserId
	 * @param anchorid
	 * @param liveid
     * @return
     */
	public static String getLiveMyInfo(String userid,String type,String elseUserId,String anchorid,String liveid){
		// Five strings in signature order, with elseUserId sent as elseuserid.
		return HOST_NAME + HOST_PACKAGE_LIVE + "liveinfo/getMyInfo.json?userid="+userid+"&type=" + type+"&elseuserid="+elseUserId+"&anchorid="+anchorid+"&liveid="+liveid;
	}

	/**
	 * 是否参与活动
	 * @param userid 用户id
	 * @param activityid  活动id
	 * @return
     */
	public static String isPartakeActivit(String userid,String activityid){
		// Two ids in signature order.
		return HOST_NAME+HOST_PACKAGE+"activity/isPartakeActivity.json?userid="+userid+"&activityid="+activityid;
	}

	/**
	 * 设备登录
	 * @return
	 */
	public static String deviceLogin(){
		// The login and registration URLs carry no query, so the credentials must come from the
		// caller.
		return HOST_NAME+HOST_PACKAGE+"MbUserper/deviceLogin.json";
	}
	/**
	 * 发送手机验证码
	 * @return
	 */
	public static String sendMobileCode(){
		return HOST_NAME+HOST_PACKAGE+"MbUserper/getCode.json";
	}

	/**
	 * 手机号登录
	 * @return
	 */
	public static String login(){
		return HOST_NAME+HOST_PACKAGE+"MbUserper/mobileLogin.json";
	}

	/**
	 * 第三方登录
	 * @return
	 */
	public static String otherlogin(){
		return HOST_NAME+HOST_PACKAGE+"MbUserper/threeLogin.json";
	}

	/**
	 * 提交用户信息
	 * @return
	 */
	public static String postUserInfo(){
		// Fixed URL; the profile data is supplied by the caller.
		return HOST_NAME+HOST_PACKAGE+"user/updateUserInfo.json";
	}

	/**
	 * 获取用户信息信息
	 * @return
	 */
	public static String getUserDetails(String logintoken){
		// logintoken is appended to the query exactly as given.
		return HOST_NAME+HOST_PACKAGE+"user/selectUserInfo.json?logintoken="+logintoken;
	}

	public static String sendUGC(){
		// Fixed URL for adding a user video, with no parameters.
		return HOST_NAME+HOST_PACKAGE+"nvideo/addUserVideo.json";
	}

	/**
	 * 获取认证信息
	 * @return
	 */
	public static String getAuthenticationUri(){
		return HOST_NAME+HOST_PACKAGE+"authentication/userAuthentication.json";
	}

	/**
	 * 认证手机号
	 * @return
	 */
	public static String insertPhone(){
		return HOST_NAME+HOST_PACKAGE+"authentication/insertPhone.json";
	}

	/**
	 * 获取系统启动配置信息
	 * @param type
	 * @return
	 */
	public static String getStartUp(String type){
		// type is sent under the name opentype.
		return HOST_NAME+HOST_PACKAGE+"sysMessage/getStart.json?opentype="+type;
	}

	/**
	 * 获取服务器时间
	 * @return
	 */
	public static String getServerTime(){
		// Fixed URL with no query.
		return HOST_NAME+HOST_PACKAGE+"sysMessage/getServerTime.json";
	}

	/**
	 * 添加自定义标签(添加兴趣种类)
	 * @return
	 */
	public static String addVarious(){
		return HOST_NAME+HOST_PACKAGE+"various/addVarious.json";
	}

	/**
	 * 获取用户自定义标签
	 * @return
	 */
	public static String getVariousList(){
		return HOST_NAME+HOST_PACKAGE+"various/getVariousList.json";
	}

	/**
	 * 获取自定义标签下视频
	 * @return
	 */
	public static String getVariousVideoList(){
		return HOST_NAME+HOST_PACKAGE+"various/getVariousVideoList.json";
	}

	/**
	 * 修改视频排序
	 * @return
	 */
	public static String updateVideoSort(){
		return HOST_NAME+HOST_PACKAGE+"nvideo/updateVideoSort.json";
	}

	/**
	 * 添加视频到自定义标签
	 * @return
	 */
	public static String addVariousVideo(){
		return HOST_NAME+HOST_PACKAGE+"various/addVariousVideo.json";
	}

	/**
	 * 获取服务器配置信息
	 * @param configCode 服务器配置code
	 * @return
	 */
	public static String getServerConfig(int configCode,int versionCode,String longitude,String latitude){
		// configCode is passed in and not read from SERVER_CONFIG_CODE. For example, (3, 120,
		// "116.4", "39.9") gives ...code=3&versionCode=120&lon=116.4&dim=39.9.
		return HOST_NAME+HOST_PACKAGE+"manageWeb/systemConfiguration.json?code="+configCode+"&versionCode="+versionCode+"&lon="+longitude+"&dim="+latitude;
	}

	/**
	 * 筛选人群
	 * @param currentPage
	 * @param pageSize
	 * @return
	 */
	public static String getRelevantUser(String userid, int currentPage, int pageSize){
		// Both the page number and the page size come from the caller.
		return HOST_NAME+HOST_PACKAGE+"auction/getRelevanceUser.json?userid=" + userid + "&currentPage=" + currentPage + "&pageSize=" + pageSize;
	}

	/**
	 * 获取启动页面图片
	 * @return
	 */
	public static String getSplashPictrue(){
		// Fixed URL with no query.
		return HOST_NAME+HOST_PACKAGE+"sysAd/getStartUpPic.json";
	}

	/**
	 * 用户注册
	 * @return
	 */
	public static String userRegister(){
		return HOST_NAME+HOST_PACKAGE+"MbUserper/userRegister.json";
	}

	/**
	 * 获取个人日程话题
	 * @param userid
	 * @param currentPage
	 * @param pageSize
     * @return
     */
	public static String getGambitList(String userid, int currentPage, int pageSize){
		// Same query shape as getRelevantUser, under the gambit group.
		return HOST_NAME+HOST_PACKAGE+"gambit/getGambitList.json?userid=" + userid + "&currentPage=" + currentPage + "&pageSize=" + pageSize;
	}

	/**
	 * 添加话题
	 * @return
     */
	public static String addGambit(){
		return HOST_NAME+HOST_PACKAGE+"/gambit/addGambit.json";
	}

	/**
	 * 全部话题置顶
	 * @return
	 */
	public static String getStickGambit(String userid, String gambitid, String sort){
		// sort is a String appended after gambitid.
		return HOST_NAME+HOST_PACKAGE+"gambit/updateSort.json?userid=" + userid + "&gambitid=" + gambitid + "&sort=" + sort;
	}

	/**
	 * 删除话题
	 * @return
	 */
	public static String getDeleteGambit(String userid, String gambitids){
		// gambitids is one string; if it holds several ids, the caller must join them before the
		// call.
		return HOST_NAME+HOST_PACKAGE+"gambit/delGambit.json?userid=" + userid + "&gambitids=" + gambitids;
	}
	/**
	 * 获取最新评论
	 * /evaluate/getNewEvaluateList.json
	 */
	public static String getNewEvaluateList(){
		return HOST_NAME+HOST_PACKAGE+"/evaluate/getNewEvaluateList.json";
	}
	/**
	 * 记录广告
	 * /sysAd/insertAdRecord.json
	 */
	public static String insertAdRecord(){
		return HOST_NAME+HOST_PACKAGE+"/sysAd/insertAdRecord.json";
	}

	/**
	 * 记录观看记录
	 * @return
	 */
	public static String insertWatchRecord(){
		return HOST_NAME+HOST_PACKAGE+"/nvideo/insertWatchRecord.json";
	}

	/**
	 * 获取直播列表
	 */
	public static String getLiveList(){
		return HOST_NAME+HOST_PACKAGE_LIVE+"/liveinfo/getLiveList.json";
	}

	/**
	 * 开始直播
	 */
	public static String startLive(String userId, String title, String coverPicture){
		// The coordinates are read from the BaiduInfoBean singleton when this is called, through
		// two separate getInstance() calls. The URL therefore carries whatever the shared bean
		// holds at that moment, in the string form of getLng and getLat.
		return HOST_NAME+HOST_PACKAGE_LIVE+"/liveroom/startLive.json?userid="+userId+"&atusers="+""+"&title="+title+"&livepic=" + coverPicture + "&longitude="+BaiduInfoBean.getInstance().getLng()+"&dimensionality="+BaiduInfoBean.getInstance().getLat();
	}

	/**
	 * 更改屏蔽某些人
	 * @param userid
	 * @param variousId
	 * @return
	 */
	public static String getUpdateConcealUrl(String userid, String variousId){
		// variousId is sent in lower case as variousid.
		return HOST_NAME+HOST_PACKAGE+"various/updateIsConceal.json?userid="+userid+"&variousid="+variousId;
	}

	/**
	 * 准备直播
	 * @param logintoken
	 * @return
	 */
	public static String getPrepareLiveUrl(String logintoken){
		// logintoken is the only query value.
		return HOST_NAME+HOST_PACKAGE_LIVE+"liveroom/readyLive.json?logintoken="+logintoken;
	}

	/**
	 * 赞赞排行榜
	 * @return
	 */
	public static String getZAZRankList(){
		// Fixed URL with no paging values.
		return HOST_NAME+HOST_PACKAGE_LIVE+"liveinfo/getZAZRankList.json";
	}

	/**
	 * 退出直播间
	 * @param userId
	 * @param anchorId
	 * @param liveId
	 * @return
	 */
	public static String getExitLiveRoomUrl(String userId, String anchorId, String liveId){
		// Three ids in signature order, all in lower-case query names.
		return HOST_NAME+HOST_PACKAGE_LIVE+"liveroom/exitLive.json?userid="+userId+"&anchorid="+anchorId+"&liveid="+liveId;
	}

	/**
	 * 结束直播，获取直播信息
	 * @param anchorId 主持人id
	 * @param liveId   直播id
	 * @param likeCount 点赞总数
	 * @return
	 */
	public static String getEndLiveInfoUrl(String anchorId, String liveId, int likeCount){
		// likeCount is an int printed in decimal as likecount.
		return HOST_NAME+HOST_PACKAGE_LIVE+"liveroom/endLive.json?anchorid="+anchorId+"&liveid="+liveId+"&likecount="+likeCount;
	}

    /**
     * 获取收益榜单
     * @return
     */
	public static String getEarningsList(){
		// Fixed URL with no query.
		return HOST_NAME+HOST_PACKAGE_LIVE+"liveinfo/getEarningsList.json";
	}

    /**
     * 查找管理员信息
     */
    public static String selectAdmMessage(){
        return HOST_NAME+HOST_PACKAGE_LIVE+"liveinfo/selectAdmMessage.json";
    }

    /**
     * 更改管理员权限
     */
    public static String changeAdm(){
        return HOST_NAME+HOST_PACKAGE_LIVE+"liveinfo/changeAdm.json";
    }

	/**
	 * 获取礼物列表
	 * @return
     */
	public static String getGifts(String userid){
		// userid is the only query value.
		return HOST_NAME+HOST_PACKAGE_LIVE+"gift/giftList.json?userid="+userid;
	}

	/**
	 * 查看是否被踢
	 * @return
	 */
	public static String isKick(){
		// Fixed URL; the caller supplies the ids.
		return HOST_NAME+HOST_PACKAGE_LIVE+"liveinfo/isKick.json";
	}

	/**
	 * 赠送礼物
	 * @return
     */
	public static String sendGift(String userId, String liveId, String giftId, String giftNum){
		// giftNum is a String, so the count is sent exactly as the caller formatted it.
		return HOST_NAME+HOST_PACKAGE_LIVE+"gift/sendGift.json?userid="+userId+"&liveid="+liveId+"&giftid="+giftId+"&giftnum="+giftNum;
	}
	/**
	 * 按类型获取视频列表
	 * @return
	 */
	public static String getAYYTypeVideo(int currentPage, String adid, String userid, String advertisementID, String type, String fzuid) {
		// Same parameters as getOriginalVideo, but under HOST_PACKAGE.
		return HOST_NAME + HOST_PACKAGE + "video/getAYYTypeVideo.json?currentPage="+currentPage+ "&pageSize=8&adid="+adid+"&userid="+userid+"&advertisementID="+advertisementID+"&type="+type+"&fzuid="+fzuid;
	}
	/**
	 * 获取最新原创列表
	 * @return
	 */
	public static String getOriginalVideo(int currentPage, String adid, String userid, String advertisementID, String type, String fzuid) {
		// Uses no package prefix, so the path is .../app/homepage/original.json.
		return HOST_NAME + "homepage/original.json?currentPage="+currentPage+ "&pageSize=8&adid="+adid+"&userid="+userid+"&advertisementID="+advertisementID+"&type="+type+"&fzuid="+fzuid;
	}

	/**
	 * 登出账号
	 * @return
	 */
	public static String userLogOut(){
		return HOST_NAME+HOST_PACKAGE+"/MbUserper/userLogOut.json";
	}

	/**
	 * 获取资料列表
	 */
	public static String materialList(String userId, int currentPage) {
		// Uses the material prefix, with pageSize fixed at 8.
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "info/list.json?userid=" + userId + "&currentPage=" + currentPage + "&pageSize=8";
	}

	/**
	 * 获取资料详情
	 */
	public static String materialinfo() {
		// The material info URLs carry no query, so the material id must come from the caller.
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "info/details.json";
	}

	/**
	 * 删除资料
	 */
	public static String delMaterial() {
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "info/delete.json";
	}

	/**
	 * 添加评价
	 */
	public static String materialEvaluate() {
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "evaluate/add.json";
	}

	/**
	 * 读取评价
	 */
	public static String getMaterialEvaluate() {
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "evaluate/read.json";
	}

	/**
	 * 创建资料接口
	 */
	public static String getCreateMaterial() {
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "info/create.json";
	}

	/**
	 * 上传资料
	 */
	public static String getUploadMaterial() {
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "info/upload.json";
	}

	/**
	 * 编辑资料
	 */
	public static String getEditMaterial() {
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "info/edit.json";
	}
	/**
	 * 准备上传模板
	 */
	public static String getReadyMaterial(String userId) {
		// userId is the only query value.
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "info/ready.json?userid="+userId;
	}

	/**
	 * 新的约拍列表
	 * @return
	 */
	public static String getNewAYYTypeVideo() {
		// Open "?" ending for the caller's parameters.
		return HOST_NAME + HOST_PACKAGE + "nvideo/getNewAYYTypeVideo.json?";
	}

	/**
	 * 获取自己的直播盈利纪录账户信息
	 */
	public static String getMyAccount() {
		// Open "?" ending under the live account group.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/getMyAccount.json?";
	}

	/**
	 * 获取自己的收益纪录
	 */
	public static String getMyIncomeRecord(String userId, String currentPage) {
		// type=0 is fixed in both the income and consume record URLs. currentPage is a String here
		// and goes in as given.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/getMyIncomeRecord.json?userid=" + userId + "&type=0&currentPage=" + currentPage + "&pageSize=10";
	}

	/**
	 *获取自己的消耗记录
	 */
	public static String getMyConsumeRecord(String userId, String currentPage) {
		// Same query shape as getMyIncomeRecord, with a different path.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/getMyConsumeRecord.json?userid=" + userId + "&type=0&currentPage=" + currentPage + "&pageSize=10";
	}

	/**
	 * 我的充值记录
	 * @param userId 用户id
	 * @param currentPage 当前页面
	 * @return
	 */
	public static String getMyRechargeRecord(String userId, String currentPage) {
		// pageSize is 12 here and in getWithdrawRecord.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/getMyRechargeRecord.json?userid=" + userId + "&currentPage=" + currentPage + "&pageSize=12";
	}

	/**
	 * 我的提现记录
	 * @param userId 用户id
	 * @param currentPage 当前页面
	 * @return
	 */
	public static String getWithdrawRecord(String userId, String currentPage) {
		// Same shape as getMyRechargeRecord.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/getWithdrawRecord.json?userid=" + userId + "&currentPage=" + currentPage + "&pageSize=12";
	}

	public static String getRechargeCategory() {
		// Open "?" ending with no parameters filled in.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/getRechargeCategory.json?";
	}


	/**
	 *微信充值
	 * @param userId 用户id
	 * @param value 分众币价格
	 * @return
	 */
	public static String getWXRecharge(String userId, String value,String gift,String money) {
		// value is sent as buyfzb, gift as givefzb and money as payrmb, followed by type=0.
		return HOST_NAME + "live//pay/wxRechargeFzb.json?userid=" + userId + "&buyfzb=" + value + "&givefzb=" + gift + "&payrmb=" + money+"&type=0";
	}


	/**
	 *支付宝充值
	 * @param userId 用户id
	 * @param value 分众币价格
	 * @return
	 */
	public static String getAliPayRecharge(String userId, String value,String gift,String money) {
		// Same four values in the same order as getWXRecharge, but ending in type=1.
		return HOST_NAME + "live/pay/zfbRechargeFzb.json?userid=" + userId + "&buyfzb=" + value + "&givefzb=" + gift + "&payrmb=" + money+"&type=1";
	}

	/**
	 *获取订单信息
	 * @param userId 用户id
 	 * @return
	 */
	public static String getOrderInfo(String userId, String orderNo, String result) {
		// result is sent under the name type.
		return HOST_NAME + "live/pay/getOrderInfo.json?userid=" + userId + "&orderno=" + orderNo + "&type=" + result;
	}

	/**
	 *获取观众列表
	 * @return
	 */
	public static String getAudienceList(String anchorId, String liveId) {
		// anchorId is sent under the name userid.
		return HOST_NAME + "live/liveinfo/getAudienceList.json?userid=" + anchorId + "&liveid=" + liveId;
	}


	/**
	 *获取系统提示配置
	 * @return
	 */
	public static String getSysHintConfig() {
		// Uses the material prefix even though the endpoint is a system one.
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "sys/getSysHintConfig.json";
	}

	/**
	 *真实身份验证
	 * @return
	 */
	public static String getValidateIDCard() {
		// Fixed URL; the card data comes from the caller.
		return HOST_NAME + HOST_PACKAGE + "authentication/validateCard.json";
	}

	/**
	 *获取标题帮助
	 * @return
	 */
	public static String getMaterialTitle() {
		// Fixed URL under the material prefix.
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "info/getMaterialTitle.json";
	}

	/**
	 *赞赏信息接口（微信）
	 * @return
	 */
	public static String getWechatReward() {
		// One of the three users of HOST_PACKAGE_VIDEO.
		return HOST_NAME + HOST_PACKAGE_VIDEO + "pay/wechatReward.json";
	}

	/**
	 *赞赏信息接口（支付宝）
	 * @return
	 */
	public static String getAliPayReward() {
		// The same pay path name as the live-package recharge, but under HOST_PACKAGE_VIDEO.
		return HOST_NAME + HOST_PACKAGE_VIDEO + "pay/zfbRechargeFzb.json";
	}

	/**
	 *获取订单信息（赞赏）
	 * @return
	 */
	public static String getRewardOrderInfo() {
		// Fixed URL; the order number comes from the caller.
		return HOST_NAME + HOST_PACKAGE_VIDEO + "pay/getOrderInfo.json";
	}


	/**
	 *获取提现权限
	 * @return
	 */
	public static String getEncashPermission() {
		// Fixed URL under the live account group.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/readyWithdraw.json";
	}

	/**
	 *获取赞赏排行
	 * @return
	 */
	public static String getRewardRankList() {

		// Fixed URL with no paging values.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/getRewardRankList.json";
	}

	/**
	 *获取绑定的支付宝
	 * @return
	 */
	public static String getBoundAliPay() {

		// Fixed URL; the account data comes from the caller.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/boundAliPay.json";
	}

	/**
	 *添加提现记录
	 * @return
	 */
	public static String getInsertWithdrawRecord() {
		// Fixed URL with no query.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/insertWithdrawRecord.json";
	}

	/**
	 *更改提现账户
	 * @return
	 */
	public static String getUpdateAliPayAccout() {
		// Fixed URL with no query.
		return HOST_NAME + HOST_PACKAGE_LIVE + "account/updateBoundAliPay.json";
	}

	/**
	 *获取热搜接口
	 * @return
	 */
	public static String getHotSearch() {
		// Uses HOST_PACKAGE, while getHotThemeSearch below uses the material prefix.
		return HOST_NAME + HOST_PACKAGE + "video/hotSearch.json";
	}

	/**
	 *获取话题热搜接口
	 * @return
	 */
	public static String getHotThemeSearch() {
		// Material prefix with the same endpoint name as getHotSearch.
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/hotSearch.json";
	}

	/**
	 * Fixed URL in the same sysMessage group as getStartUp and getServerTime.
	 */
	public static String getWhetherHotFix() {
		return HOST_NAME + HOST_PACKAGE + "sysMessage/getIsOrNoHotRepair.json";
	}

	//话题分类
	public static String getSubjectType(){
		// The subject URLs from here on carry no query.
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/type.json";
	}

	//话题详情
	public static String getSubjectDetail(){
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/detail.json";
	}

	//话题列表
	public static String getSubjectList(){
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/list.json";
	}
	//更多话题列表
	public static String getMoreSubjectList(){
		return HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/more.json";
	}

	//分众币加价
	public static String getEditSum(){
		// These pay paths sit directly under HOST_NAME with no package prefix.
		return HOST_NAME + "pay/goods/editSum.json";
	}
	//创建微信订单
	public static String wxpay(){
		return HOST_NAME + "pay/payment/wxpay.json";
	}
	//创建支付宝订单
	public static String alipay(){
		return HOST_NAME + "pay/payment/alipay.json";
	}
	//活动列表
	public static String getActivityList(){
		// The activity paths here also skip the package prefix, unlike getNewActivityList, which
		// uses HOST_PACKAGE.
		return  HOST_NAME + "activity/list.json";
	}
	//搜索活动
	public static String searchActivityList(){
		return  HOST_NAME + "activity/search.json";
	}
	//发布活动
	public static String addActivity(){
		return  HOST_NAME + "activity/add.json";
	}

	//活动详情
	public static String ActivityDetail(){
		return  HOST_NAME + "activity/detail.json";
	}
	//热门活动
	public static String activityHot(){
		return  HOST_NAME + "activity/hotlist.json";
	}
	//最新活动
	public static String activityNew(){
		return  HOST_NAME + "activity/newestlist.json";
	}
	//最新模板
	public static String newesttemplate(){
		// Template lists live under the material subject group.
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/newestlist.json";
	}
	//热门模板
	public static String hottemplate(){
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/hotlist.json";
	}
	//检测审核视频
	public static String checkVideo(){
		// Uses HOST_PACKAGE and the nvideo group.
		return  HOST_NAME + HOST_PACKAGE + "nvideo/check.json";
	}
	//城市
	public static String city(){
		// Shares the homepage group with getOriginalVideo.
		return  HOST_NAME + "homepage/city.json";
	}
	//自由拍列表
	public static String freeshoot(){
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/freeshoot.json";
	}
	//标签列表
	public static String label(){
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/label.json";
	}
	//收藏
	public static String collect(){
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "collection/collect.json";
	}
	//我的收藏列表
	public static String getCollectList(){
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "collection/list.json";
	}
	//广告跳转操作
	public static String getAdOperate(){
		// Fixed URL; the ad id comes from the caller.
		return  HOST_NAME + HOST_PACKAGE + "sysAd/operate.json";
	}
	//单一话题下模板列表
	public static String getSingleList(){
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/singleList.json";
	}
	//单个收藏
	public static String getSingleCollect(){
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "collection/singleCollect.json";
	}
	//单个收藏列表
	public static String getSingleCollectList(){
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "collection/singleCollectList.json";
	}
	//举报
	public static String insertReport(){
		// Fixed URL; the report data comes from the caller.
		return  HOST_NAME + HOST_PACKAGE+"report/insertReport.json";
	}
	//分众币购买列表
	public static String fzbList(){
		// Same pay/goods group as getEditSum.
		return  HOST_NAME + "pay/goods/fzb.json";
	}
	//订单查询
	public static String queryOrder(){
		return  HOST_NAME + "pay/order/query.json";
	}
	//我的钱包信息
	public static String myWallet(){
		// user/account paths also have no package prefix.
		return  HOST_NAME + "user/account/info.json";
	}
	//充值列表
	public static String rechargeList(String currentPage){
		// pageSize is 12 here, against 8 in profitList and expendsList.
		return HOST_NAME + "user/account/recharge.json?currentPage="+currentPage+"&pageSize=12";
	}
	//收益列表
	public static String profitList(String currentPage){
		// currentPage is a String and goes in as given.
		return HOST_NAME + "user/account/irecord.json?currentPage="+currentPage+"&pageSize=8";
	}
	//支出列表
	public static String expendsList(String currentPage){
		// Same shape as profitList with a different path.
		return HOST_NAME + "user/account/erecord.json?currentPage="+currentPage+"&pageSize=8";
	}
	//加钟列表
	public static String jiazhongList(){
		// Same pay/goods group as fzbList.
		return HOST_NAME + "pay/goods/zaz.json";
	}
	//加钟充值接口
	public static String jiazhong(){
		return  HOST_NAME + "pay/virtual/rewardfzbtovideo.json";
	}

	//加钟排行榜
	public static String jiazhongRankList(){
		// Same pay/virtual group as jiazhong.
		return  HOST_NAME + "pay/virtual/rewardrank.json";
	}

	//自定义模板列表
	public static String customizeList(){
		// Material prefix, subject group.
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/customizeList.json";
	}
	//设置默认模板
	public static String setDefaultTemplate(){
		// Fixed URL; the template id comes from the caller.
		return  HOST_NAME + HOST_PACKAGE_MATERIAL + "subject/setDefault.json";
	}

	/** The videos of the users that userid follows, a page of 8. */
	public static String getMyAttionList(String userid, int currentPage) {
		// Returns exactly userAttention(userid, currentPage), so any change to that method changes
		// this one too.
		return userAttention(userid, currentPage);
	}

	/** The most watched videos, a page of 8. */
	public static String getVideoTopList(int currentPage) {
		// pageSize is fixed at 8, like the other page-of-8 lists.
		return HOST_NAME + HOST_PACKAGE + "video/getVideoTopList.json?currentPage=" + currentPage + "&pageSize=8";
	}

	/** shareThree() with the user and video in the query. */
	public static String shareThree(String userid, String videoid) {
		// The no-argument shareThree() has no "?", so this method adds one. For example, ("7",
		// "12") gives ...share/shareThree.json?userid=7&videoid=12.
		return shareThree() + "?userid=" + userid + "&videoid=" + videoid;
	}
}
