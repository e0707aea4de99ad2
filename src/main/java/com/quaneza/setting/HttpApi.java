/*
 * Gives the app's screens one static entry point to its backend. Each method fills a request
 * through OkHttpUtils and returns at once, and the reply later goes to a StringCallback; all
 * requests are POST forms except two GETs. Endpoint addresses come from AddressApi, or from
 * AdressPhpApi for the shop and order calls, and some methods put their values into that address
 * rather than the form body. Most methods pass the caller's callback straight through without
 * reading the reply. A few supply empty callbacks so the result is dropped, and changeLike and
 * userAttention also post EventBus events that other screens react to. When a method does not take
 * the user id or login token as arguments, it reads them per call from UserInfoUtils.
 */
package com.quaneza.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quaneza.application.FZApplication;
import com.quaneza.eventtype.ChangeLikeEvent;
import com.quaneza.eventtype.RefreshEvent;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Every member is static and the class keeps no mutable fields, so each call builds an independent
 * request and calls may come from any screen in any order.
 */
public class HttpApi {

    /**
     * Holds the same value as smstype 2 (change password) in the sendMobileCode doc, so it can be
     * passed there when asking for a password-reset code.
     */
    public static final String FIX_PASSWORD = "2";

    /**
     * Shared tag for every Log call here, so filtering logcat on it shows the addresses and
     * query-style strings these methods print before sending.
     */
    public static final String HTTPTAG = "HTTPS";

    /**
     * Resolved once when the class loads: a JVM system property named api.host wins if set,
     * otherwise the built-in default is kept. Because the field is final, setting the property
     * after the class has loaded changes nothing.
     */
    public static final String HOST_NAME = System.getProperty("api.host", "https://www.videoapp.example/");

    /**
     * Stored as a String because form values are strings; here only postHomeList sends it, as the
     * pageSize field, so a home page holds up to 8 items if the server follows it.
     */
    public static final String PAGE_SIZE = "8";

    /**
     * Holds the same value as smstype 1 (registration) in the sendMobileCode doc.
     */
    public static final String REGISTER_CODE = "1";

    /**
     * Sends no form body: all three values go into the address that AddressApi.loginInfo builds,
     * and they are passed to it in the order userid, dim, lon. The callback is empty, so the
     * caller cannot learn whether the server stored anything.
     */
    public static void loginInfo(String userid, String lon, String dim) {
        OkHttpUtils.post()//
                .url(AddressApi.loginInfo(userid, dim, lon))//
                .build()//
                .execute(new StringCallback() {
                    // Network and HTTP failures end here and are dropped; nothing retries or logs
                    // them.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    /**
     * Posts a ChangeLikeEvent (its third argument is always 0) before the request is even built,
     * so listening screens update the like state immediately. The event is never reverted, so a
     * failed request leaves the screen showing the new state. The int flag goes out as text, e.g.
     * 1 becomes "1".
     */
    public static void changeLike(Context context, String videoid, int flag) {
        // 点赞和取消赞时候发送videoid和likeflag到后台
        EventBus.getDefault().post(new ChangeLikeEvent(videoid, flag, 0));

        // The liking user is not an argument; UserInfoUtils.getUid reads it from the passed
        // context at call time, so this must run after a user id has been stored.
        OkHttpUtils.post()//
                .url(AddressApi.postchangeLike())//
                .addParams("likeflag", flag + "")//
                .addParams("videoid", videoid)//
                .addParams("userid", UserInfoUtils.getUid(context))//
                .build()//
                .execute(new StringCallback() {
                    // Because this handler is empty, a failed like leaves the already-posted
                    // ChangeLikeEvent in effect with no correcting event.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    /**
     * @param userlogintype  用户登录方式
     * @param useropenid     用户第三方登录id号
     * @param userweixintoke 用户微信token
     * @param usernick       用户昵称
     * @param userpic        用户头像图片
     * @param deviceid       设备ID
     * @param unionid        为空时不上传
     * @param stringCallback 网络请求回调
     */
    public static void otherlogin(String userlogintype, String useropenid,
            String userweixintoke, String usernick,
            String userpic, String deviceid,
            String unionid, StringCallback stringCallback) {
        // This string only imitates a query string for the log; the request itself carries these
        // values as form fields. The WeChat token and unionid are not part of the logged text.
        Log.i(HTTPTAG, AddressApi.otherlogin() + "?userlogintype=" + userlogintype + "&useropenid=" + useropenid
                + "&usernick=" + usernick
                + "&userpic=" + userpic + "&deviceid=" + deviceid);

        // Calling equals on the literal first cannot throw on null, and a null unionid still lands
        // in the else branch because the null check fails. Only a non-empty unionid is sent;
        // otherwise the key is left out entirely rather than sent empty.
        if (!"".equals(unionid) && unionid != null) {
            // Identical to the else branch apart from the extra unionid field, so any new field
            // has to be added to both chains. The parameter userweixintoke is sent under the key
            // userweixintoken.
            OkHttpUtils.post()//
                    .url(AddressApi.otherlogin())//
                    .addParams("userlogintype", userlogintype)//
                    .addParams("useropenid", useropenid)//
                    .addParams("userweixintoken", userweixintoke)//
                    .addParams("usernick", usernick)//
                    .addParams("userpic", userpic)//
                    .addParams("deviceid", deviceid)//
                    .addParams("unionid", unionid)//
                    .addParams("pushkey", "")
                    .build()//
                    .execute(stringCallback);
        } else {
            // Used for both a null and an empty unionid. pushkey is still sent as an empty string,
            // as it is in every login-type call here.
            OkHttpUtils.post()//
                    .url(AddressApi.otherlogin())//
                    .addParams("userlogintype", userlogintype)//
                    .addParams("useropenid", useropenid)//
                    .addParams("userweixintoken", userweixintoke)//
                    .addParams("usernick", usernick)//
                    .addParams("userpic", userpic)//
                    .addParams("deviceid", deviceid)//
                    .addParams("pushkey", "")//
                    .build()//
                    .execute(stringCallback);
        }
    }

    /**
     * Phone number, SMS code and password share one form; pushkey is always empty. The raw reply
     * body goes untouched to the caller's callback, which must parse the outcome.
     */
    public static void login(String phone, String deviceid, String code, String password, StringCallback stringCallback) {

        OkHttpUtils.post()//
                .url(AddressApi.login())//
                .addParams("phone", phone)//
                .addParams("deviceid", deviceid)//
                .addParams("code", code)//
                .addParams("password", password)//
                .addParams("pushkey", "")//
                .build()//
                .execute(stringCallback);

    }

    /**
     * @param phone          手机号
     * @param smstype        1：注册，2：修改密码
     * @param imgcode        图片验证码
     * @param stringCallback 网络请求回调
     */
    public static void sendMobileCode(String phone, String smstype, String imgcode, StringCallback stringCallback) {
        // Logs a query-style string for debugging only; the request below sends these three values
        // as form fields.
        Log.i(HTTPTAG, AddressApi.sendMobileCode() + "?phone=" + phone + "&imgcode=" + imgcode + "&smstype=" + smstype);
        // smstype chooses what the code is for, e.g. passing REGISTER_CODE ("1") asks for a
        // registration code and FIX_PASSWORD ("2") asks for a password-change code. imgcode is the
        // picture captcha the user typed.
        OkHttpUtils.post()//
                .url(AddressApi.sendMobileCode())//
                .addParams("phone", phone)//
                .addParams("imgcode", imgcode)//
                .addParams("smstype", smstype)//
                .build()//
                .execute(stringCallback);
    }

    /**
     * Both numbers are encoded into the address by AddressApi.phoneAndDevice and no form is sent.
     * The empty callback means the reply and any failure are discarded.
     */
    public static void phoneAndDevice(String mobilenum,
            String phonenum) {
        OkHttpUtils.post()//
                .url(AddressApi.phoneAndDevice(mobilenum, phonenum))//
                .build()//
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                            }
                        });
    }

    /**
     * 获取视频列表
     *
     * @param videoid
     * @param variousid
     * @param pageSize
     * @param stringCallback
     */
    public static void getUserVideo(String videoid, String variousid, String pageSize, StringCallback stringCallback) {
        // Everything travels in the address built by AddressApi.getUserVideo; the form is empty.
        // pageSize is text, e.g. PAGE_SIZE.
        OkHttpUtils.post()
                .url(AddressApi.getUserVideo(videoid, variousid, pageSize))
                .build()
                .execute(stringCallback);
    }

    /**
     * RefreshEvent is posted once the server has answered, so listeners reload the changed list.
     */
    public static void userAttention(String myuserid, String userId, int flag, int type) {
        // The same four arguments are passed to AddressApi.userAttention twice, once for this log
        // line and once for the request, so the log shows the address that is requested. flag and
        // type are ints and are turned into text inside that builder.
        Log.i(HTTPTAG, AddressApi.userAttention(myuserid, userId, flag, type));
        OkHttpUtils.post()
                .url(AddressApi.userAttention(myuserid, userId, flag, type))
                .build().execute(new StringCallback() {
            // No RefreshEvent is posted on failure, so listeners keep showing the old follow
            // state.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Fires for any reply the library delivers as a success, whatever the body says,
                // so a body reporting a refusal still triggers a reload. The empty string is the
                // only payload the event carries.
                EventBus.getDefault().post(new RefreshEvent(""));
            }
        });
    }

    /**
     * Same shape as userAttention but uses a different endpoint and posts no event; both callbacks
     * are empty, so the caller gets no result.
     */
    public static void userLiveAttention(String myuserid, String userId, int flag, int type) {
        Log.i(HTTPTAG, AddressApi.userLiveAttention(myuserid, userId, flag, type));
        OkHttpUtils.post()
                .url(AddressApi.userLiveAttention(myuserid, userId, flag, type))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * historyids is sent under the key browinghistoryids, and both userid and deviceid are sent as
     * well.
     */
    public static void delUserHistory(String historyids, String userId, String deviceid, StringCallback stringCallback) {
        OkHttpUtils.post()//
                .url(AddressApi.delectHistory())
                .addParams("browinghistoryids", historyids)//观看记录Id
                .addParams("userid", userId)//用户Id
                .addParams("deviceid", deviceid)//设备ID
                .build()//
                .execute(stringCallback);
    }

    /**
     * variousids is sent as one string under a single key, so several ids must already be joined
     * by the caller in whatever format the server expects.
     */
    public static void delVarious(String variousids, String userId, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.delVarious())
                .addParams("variousids", variousids)
                .addParams("userid", userId)
                .build()
                .execute(stringCallback);
    }

    /**
     * Removes videos from one collection: the collection id, owner and video ids travel together,
     * with videoids sent as one string.
     */
    public static void delVariousVideo(String variousid, String userId, String videoids, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.delVariousVideo())
                .addParams("variousid", variousid)
                .addParams("userid", userId)
                .addParams("videoids", videoids)
                .build()
                .execute(stringCallback);
    }

    /**
     * userid and createuserid are separate fields, so the viewing user and the owner of the listed
     * collections can differ. Paging values are strings, e.g. "1" and "8".
     */
    public static void getVariousList(String userid, String createuserid, String pageSize, String currentPage, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.getVariousList())
                .addParams("userid", userid)
                .addParams("createuserid", createuserid)
                .addParams("pageSize", pageSize)
                .addParams("currentPage", currentPage)
                .build()
                .execute(stringCallback);
    }

    /**
     * Pages through the videos of one collection; paging fields use the pageSize and currentPage
     * spelling of this backend.
     */
    public static void getVariousVideoList(String userid, String variousid, String pageSize, String currentPage, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.getVariousVideoList())
                .addParams("userid", userid)
                .addParams("variousid", variousid)
                .addParams("pageSize", pageSize)
                .addParams("currentPage", currentPage)
                .build()
                .execute(stringCallback);
    }

    /**
     * The device id alone identifies the caller, with pushkey sent empty. The log line mimics a
     * query string, but the id goes out as a form field.
     */
    public static void getToken(String deviceid, StringCallback stringCallback) {
        Log.i(HTTPTAG, AddressApi.deviceLogin() + "?deviceid=" + deviceid);
        OkHttpUtils.post()//
                .url(AddressApi.deviceLogin())//
                .addParams("deviceid", deviceid)//
                .addParams("pushkey", "")//
                .build()//
                .execute(stringCallback);
    }

    /**
     * Sends only the videoid form field; what the server does with it is decided by the endpoint.
     */
    public static void getNewVideo(String videoid, StringCallback stringCallback) {
        Log.i(HTTPTAG, AddressApi.getNewVideo() + "videoid=" + videoid);
        OkHttpUtils.post()//
                .url(AddressApi.getNewVideo())//
                .addParams("videoid", videoid)//
                .build()//
                .execute(stringCallback);
    }

    /**
     * Same as getNewVideo, with an extra type field sent alongside videoid.
     */
    public static void getNewAYYTypeVideo(String videoid, String type, StringCallback stringCallback) {
        Log.i(HTTPTAG, AddressApi.getNewAYYTypeVideo() + "videoid=" + videoid);
        OkHttpUtils.post()//
                .url(AddressApi.getNewAYYTypeVideo())//
                .addParams("videoid", videoid)//
                .addParams("type", type)
                .build()//
                .execute(stringCallback);
    }

    /**
     * Sends the same five fields as login and userRegister, including the empty pushkey, but to
     * the alterPassword endpoint; only the address tells them apart.
     */
    public static void updatePassword(String phone, String deviceid, String code, String password, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.alterPassword())
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("password", password)
                .addParams("deviceid", deviceid)
                .addParams("pushkey", "")
                .build()
                .execute(stringCallback);
    }

    /**
     * A String, so a status read from a reply has to be compared with equals rather than ==.
     */
    public static final String REQUEST_SUCCESS = "1";

    /**
     * 注册方法
     *
     * @param phone
     * @param deviceid
     * @param code
     * @param password
     * @param callback
     */
    public static void userRegister(String phone, String deviceid, String code, String password, StringCallback callback) {
        // Form layout matches updatePassword field for field; keep the two in step if the server
        // adds a field.
        OkHttpUtils.post()
                .url(AddressApi.userRegister())
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("password", password)
                .addParams("deviceid", deviceid)
                .addParams("pushkey", "")
                .build()
                .execute(callback);
    }

    /**
     * 获取点赞列表
     *
     * @param userid
     * @param page
     * @param callback
     */
    public static void getLikeList(String userid, int page, StringCallback callback) {
        // page is an int and is turned into text for both the log and the form, e.g. 3 becomes
        // "3"; no pageSize is sent, so the server's default applies.
        Log.i(HTTPTAG, AddressApi.getLikeList() + "?userid=" + userid + "&currentPage=" + page);
        OkHttpUtils.post()
                .url(AddressApi.getLikeList())
                .addParams("userid", userid)
                .addParams("currentPage", String.valueOf(page))
                .build()
                .execute(callback);
    }

    /**
     * 验证手机号与验证码是否一致
     *
     * @param userid
     * @param phone
     * @param code
     * @param callback
     */
    public static void insertPhone(String userid, String phone, String code, StringCallback callback) {
        // The logged string includes the verification code as well as the phone and user id.
        Log.i(HTTPTAG, AddressApi.insertPhone() + "?userid=" + userid + "&phone=" + phone + "&code=" + code);
        OkHttpUtils.post()
                .url(AddressApi.insertPhone())
                .addParams("userid", userid)
                .addParams("phone", phone)
                .addParams("code", code)
                .build()
                .execute(callback);
    }

    /**
     * 创建夺命夺宝
     *
     * @param userid
     * @param variousname
     * @param videoid
     * @param callback
     */
    public static void addVarious(String userid, String variousname, String videoid, StringCallback callback) {
        // The userid argument is sent as createuserid, and the videoid goes with it, so a new
        // collection is created holding that video.
        OkHttpUtils.post()
                .url(AddressApi.addVarious())
                .addParams("createuserid", userid)
                .addParams("variousname", variousname)
                .addParams("videoid", videoid)
                .build()
                .execute(callback);
    }

    /**
     * 将视频加到对应夺命夺宝下面
     *
     * @param videoId
     * @param variousid
     * @param callBack
     */
    public static void addVariousVideo(String videoId, String variousid, StringCallback callBack) {
        // The argument order (videoId, variousid) differs from the order the fields are added in;
        // field order in the form has no meaning, but callers must pass the video id first.
        OkHttpUtils.post()
                .url(AddressApi.addVariousVideo())
                .addParams("variousid", variousid)
                .addParams("videoid", videoId)
                .build()
                .execute(callBack);
    }


    /**
     * 获取自控心率图片
     *
     * @param callback
     */
    public static void getSelfControlPalpitation(String uid, StringCallback callback) {
        // The uid goes into the address and the form is empty; the same address is built once for
        // the log and once for the request.
        Log.i(HTTPTAG, AddressApi.getSelfControlPalpitationUrl(uid));
        OkHttpUtils.post()
                .url(AddressApi.getSelfControlPalpitationUrl(uid))
                .build()
                .execute(callback);
    }

    /**
     * 在用户点击上传或者本地视频上传方法
     *
     * @param callback
     */
    public static void sendUGC(String logintoken, String usersay, String videourl, String videopic, String time, String video_width, String video_high,
            String lng, String lat, String activityid, String videosource, String atusers, String subjectid, String operate, String videoid, String detailids, StringCallback callback) {
        // All sixteen values are sent as strings, including coordinates, dimensions and duration.
        // This form matches checkVideo except for detailids, which only this call sends, so
        // checkVideo can be called first with the same values.
        OkHttpUtils.post()
                .url(AddressApi.sendUGC())
                .addParams("logintoken", logintoken)
                .addParams("usersay", usersay)
                .addParams("videourl", videourl)
                .addParams("videopic", videopic)
                .addParams("time", time)
                .addParams("video_width", video_width)
                .addParams("video_high", video_high)
                .addParams("lng", lng)
                .addParams("lat", lat)
                .addParams("activityid", activityid)
                .addParams("videosource", videosource)
                .addParams("subjectid", subjectid)
                .addParams("atusers", atusers)
                .addParams("operate", operate)
                .addParams("videoid", videoid)
                .addParams("detailids", detailids)
                .build()
                .execute(callback);
    }

    /**
     * 检查视频是否占用
     *
     * @param token
     * @param usersay
     * @param videourl
     * @param videopic
     * @param time
     * @param video_width
     * @param video_high
     * @param lng
     * @param lat
     * @param activityid
     * @param videosource
     * @param atusers
     * @param subjectid
     * @param operate
     * @param videoid
     * @param stringCallback
     */
    public static void checkVideo(String token, String usersay, String videourl, String videopic, String time, String video_width, String video_high,
            String lng, String lat, String activityid, String videosource, String atusers, String subjectid, String operate, String videoid, StringCallback stringCallback) {
        // The token argument goes under the logintoken key. Every other field, and the order
        // fields are added in, match sendUGC, which additionally sends detailids.
        OkHttpUtils.post()
                .url(AddressApi.checkVideo())
                .addParams("logintoken", token)
                .addParams("usersay", usersay)
                .addParams("videourl", videourl)
                .addParams("videopic", videopic)
                .addParams("time", time)
                .addParams("video_width", video_width)
                .addParams("video_high", video_high)
                .addParams("lng", lng)
                .addParams("lat", lat)
                .addParams("activityid", activityid)
                .addParams("videosource", videosource)
                .addParams("subjectid", subjectid)
                .addParams("atusers", atusers)
                .addParams("operate", operate)
                .addParams("videoid", videoid)
                .build()
                .execute(stringCallback);
    }

    /**
     * The single videoid argument is sent under the key videos.
     */
    public static void deleteVideo(String userid, String videoid, StringCallback callback) {
        OkHttpUtils.post()
                .url(AddressApi.delectVideo())
                .addParams("userid", userid)
                .addParams("videos", videoid)
                .build()
                .execute(callback);
    }

    /**
     * The login token is read from the given context and placed in the address, not the form;
     * Log.v logs it at verbose level.
     */
    public static void getUserDetailCount(Context context, StringCallback stringCallback) {
        Log.v(HTTPTAG, AddressApi.getUserDetails(UserInfoUtils.getToken(context)));
        OkHttpUtils.post()
                .url(AddressApi.getUserDetails(UserInfoUtils.getToken(context)))
                .build()
                .execute(stringCallback);
    }

    /**
     * evaluateIds is sent under the key evaluates as one string. Both handlers are empty, so
     * neither success nor failure reaches the caller.
     */
    public static void delEvaluate(String userid, String evaluateIds) {
        OkHttpUtils.post()
                .url(AddressApi.delEvaluate())
                .addParams("userid", userid)
                .addParams("evaluates", evaluateIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Sends the user id, the text content and a sort value, all as strings.
     */
    public static void addGambit(String userid, String content, String sort, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.addGambit())
                .addParams("userid", userid)
                .addParams("content", content)
                .addParams("sort", sort)
                .build()
                .execute(stringCallback);
    }

    /**
     * Paging fields are strings and gambitid is always sent, even when the caller passes an empty
     * value.
     */
    public static void getNewEvaluateList(String videoid, String currentPage,
            String pageSize, String gambitid,
            StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.getNewEvaluateList())
                .addParams("videoid", videoid)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("gambitid", gambitid)
                .build()
                .execute(stringCallback);
    }

    /**
     * page is sent as currentPage, so the caller's name for it differs from the server's.
     */
    public static void getLiveList(String userId,
            String page, String pageSize,
            StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.getLiveList())
                .addParams("userid", userId)
                .addParams("currentPage", page)
                .addParams("pageSize", pageSize)
                .build()
                .execute(stringCallback);
    }

    /**
     * 调查问卷结束时候上传答案
     *
     * @param userID
     * @param adid
     * @param content  回答的答案
     * @param callback
     */
    public static void insertAdRecord(String userID, String adid, String content, StringCallback callback) {
        // The user key is spelled userID with capitals here, unlike the lower-case userid used
        // elsewhere in the file; keep the exact spelling because form keys are matched as sent.
        OkHttpUtils.post()
                .url(AddressApi.insertAdRecord())
                .addParams("userID", userID)
                .addParams("adid", adid)
                .addParams("content", content)
                .build()
                .execute(callback);
    }

    /**
     * sort is passed through as text; no range is checked before sending.
     */
    public static void updateVideoSort(String userID, String videoid, String sort, StringCallback callback) {
        OkHttpUtils.post()
                .url(AddressApi.updateVideoSort())
                .addParams("userid", userID)
                .addParams("videoid", videoid)
                .addParams("sort", sort)
                .build()
                .execute(callback);
    }

    /**
     * duration is a String, so the caller chooses its unit and formatting before sending.
     */
    public static void insertWatchRecord(String userID, String videoid, String duration, StringCallback callback) {
        OkHttpUtils.post()
                .url(AddressApi.insertWatchRecord())
                .addParams("userid", userID)
                .addParams("videoid", videoid)
                .addParams("duration", duration)
                .build()
                .execute(callback);
    }

    /**
     * Asks for one material by id on behalf of the given user.
     */
    public static void materialinfo(String userID, String materialid, StringCallback callback) {
        OkHttpUtils.post()
                .url(AddressApi.materialinfo())
                .addParams("userid", userID)
                .addParams("materialid", materialid)
                .build()
                .execute(callback);
    }

    /**
     * fileId is sent as materialfileids, so one or more file ids in one string is up to the
     * caller's format; type travels as well.
     */
    public static void delMaterial(String userID, String materialid, String fileId, String type, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.delMaterial())
                .addParams("userid", userID)
                .addParams("materialid", materialid)
                .addParams("materialfileids", fileId)
                .addParams("type", type)
                .build()
                .execute(stringCallback);
    }

    /**
     * Unlike getMaterialEvaluate, the type here comes from the caller.
     */
    public static void materialEvaluate(String userID, String materialid, String quality, String content, String type, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.materialEvaluate())
                .addParams("userid", userID)
                .addParams("materialid", materialid)
                .addParams("quality", quality)
                .addParams("content", content)
                .addParams("type", type)
                .build()
                .execute(stringCallback);
    }

    /**
     * type is always "1" here; use materialEvaluate's caller-chosen type if another kind is
     * needed.
     */
    public static void getMaterialEvaluate(String userID, String materialid, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.getMaterialEvaluate())
                .addParams("userid", userID)
                .addParams("materialid", materialid)
                .addParams("type", "1")
                .build()
                .execute(stringCallback);
    }

    /**
     * 编辑素材
     * @param userID
     * @param materialid
     * @param title
     * @param requirement
     * @param editJson
     * @param fileJson
     * @param stringCallback
     */
    public static void editMaterial(String userID, String materialid,
                                    String title, String requirement, String editJson,
                                    String fileJson, StringCallback stringCallback) {
        // editJson and fileJson are sent as raw strings, so the caller must serialize them to JSON
        // first; nothing here checks the format.
        OkHttpUtils.post()
                .url(AddressApi.getEditMaterial())
                .addParams("userid", userID)
                .addParams("materialid", materialid)
                .addParams("title", title)
                .addParams("requirement", requirement)
                .addParams("editJson", editJson)
                .addParams("fileJson", fileJson)
                .build()
                .execute(stringCallback);
    }


    /**
     * 获取直播间信息
     * @param logintoken
     * @param liveid 直播间ID
     * @param anchorid
     * @param stringCallback
     */
    public static void getLiveRoomInfo(String logintoken, String liveid, String anchorid,StringCallback stringCallback){
        // The login token comes from the caller rather than from UserInfoUtils, unlike the payment
        // calls further down.
        OkHttpUtils.post()
                .url(AddressApi.getLiveRoomInfo())
                .addParams("logintoken", logintoken)
                .addParams("liveid", liveid)
                .addParams("anchorid", anchorid)
                .build()
                .execute(stringCallback);
    }

    /**
     * 获取直播间赠送礼物打赏排名，贡献值排名列表
     *
     * @param useridlogin
     * @param liveid
     * @param anchorid
     * @param stype
     * @param currentPage
     * @param pageSize
     *
     * @param stringCallback
     */
    public static void getZAZRankList(String useridlogin, String liveid, String anchorid,String stype,
                                    String currentPage, String pageSize, StringCallback stringCallback) {
        // useridlogin is sent as userid. stype tells the server which of the two rankings to
        // return, and paging is passed through.
        OkHttpUtils.post()
                .url(AddressApi.getZAZRankList())
                .addParams("userid", useridlogin)
                .addParams("liveid", liveid)
                .addParams("anchorid", anchorid)
                .addParams("stype", stype)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(stringCallback);
    }

    /**
     * 直播间收益
     *
     * @param useridlogin
     * @param liveid
     * @param anchorid
     * @param currentPage
     * @param pageSize
     * @param stringCallback
     */
    public static void getEarningsList(String useridlogin, String liveid, String anchorid,
            String currentPage, String pageSize,
            StringCallback stringCallback) {
        // Same identifying fields as getZAZRankList without stype.
        OkHttpUtils.post()
                .url(AddressApi.getEarningsList())
                .addParams("userid", useridlogin)
                .addParams("liveid", liveid)
                .addParams("anchorid", anchorid)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(stringCallback);
    }


    public static void selectAdmMessage(String anchorid, String liveid,
            StringCallback stringCallback) {
        // Always asks for page 1 with a page size of 1000, so one call returns at most 1000
        // entries and anything beyond that is never requested.
        OkHttpUtils.post()
                .url(AddressApi.selectAdmMessage())
                .addParams("anchorid", anchorid)
                .addParams("liveid", liveid)
                .addParams("currentPage", "1")
                .addParams("pageSize", "1000")
                .build()
                .execute(stringCallback);
    }

    public static void changeAdm(String userid, String anchorid,
            String liveid, StringCallback stringCallback) {
        // Sends the target user, anchor and room together; the callback receives the raw reply.
        OkHttpUtils.post()
                .url(AddressApi.changeAdm())
                .addParams("userid", userid)
                .addParams("anchorid", anchorid)
                .addParams("liveid", liveid)
                .build()
                .execute(stringCallback);
    }

    /**
     * Both handlers are empty, so the reply is discarded and the caller cannot learn the outcome
     * from this call.
     */
    public static void isKick(String useridlogin, String anchorid, String liveid) {
        OkHttpUtils.post()
                .url(AddressApi.isKick())
                .addParams("userid", useridlogin)
                .addParams("anchorid", anchorid)
                .addParams("liveid", liveid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Sends both the user id and the token passed in; nothing stored locally is cleared here.
     */
    public static void userLogOut(String useridlogin,String logintoken,StringCallback stringCallback){
        OkHttpUtils.post()
                .url(AddressApi.userLogOut())
                .addParams("userid", useridlogin)
                .addParams("logintoken", logintoken)
                .build()
                .execute(stringCallback);
    }

    /**
     * Only the login token is sent, and it comes from the caller.
     */
    public static void getMyAccount(String logintoken, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.getMyAccount())
                .addParams("logintoken", logintoken)
                .build()
                .execute(stringCallback);
    }

    /**
     * 获取充值类别列表
     *
     * @param userid
     * @param stringCallback
     */
    public static void getRechargeCategory(String userid, StringCallback stringCallback) {
        // Sends only the user id.
        OkHttpUtils.post()
                .url(AddressApi.getRechargeCategory())
                .addParams("userid", userid)
                .build()
                .execute(stringCallback);
    }

    public static void createMaterial(String userid, String title, String requirement, String materialid, String fileJson,StringCallback stringCallback) {
        // fileJson is sent as an already serialized string, as in editMaterial.
        OkHttpUtils.post()
                .url(AddressApi.getCreateMaterial())
                .addParams("userid", userid)
                .addParams("title", title)
                .addParams("requirement", requirement)
                .addParams("materialid", materialid)
                .addParams("fileJson", fileJson)
                .build()
                .execute(stringCallback);
    }

    /**
     * 个人认证
     *
     * @param userid
     * @param type
     * @param frontpic
     * @param handpic
     * @param licensepic
     * @param authorizationpic
     * @param phone
     * @param username
     * @param code
     * @param IDcard
     * @param stringCallBack
     */
    public static void authentication(String userid, String type, String frontpic, String handpic, String licensepic, String authorizationpic, String phone, String username, String code, String IDcard, StringCallback stringCallBack) {
        // authorizationpic is sent under the key authorization and IDcard keeps its mixed case.
        // Every field is sent for each type, so unused picture fields still need a string value.
        OkHttpUtils.post()
                .url(AddressApi.getAuthenticationUri())
                .addParams("userid", userid)
                .addParams("type", type)
                .addParams("frontpic", frontpic)
                .addParams("handpic", handpic)
                .addParams("licensepic", licensepic)
                .addParams("authorization", authorizationpic)
                .addParams("phone", phone)
                .addParams("username", username)
                .addParams("code", code)
                .addParams("IDcard", IDcard)
                .build()
                .execute(stringCallBack);
    }

    /**
     * 身份证验证
     * @param userid
     * @param username
     * @param phone
     * @param deviceid
     * @param IDCard
     * @param stringCallback
     */
    public static void validateIDCard(String userid, String username,String phone,String deviceid,String IDCard, StringCallback stringCallback){
        // The IDCard argument is sent under the key IDcard, matching the key used by
        // authentication.
        OkHttpUtils.post()
                .url(AddressApi.getValidateIDCard())
                .addParams("userid", userid)
                .addParams("username", username)
                .addParams("phone", phone)
                .addParams("deviceid", deviceid)
                .addParams("IDcard", IDCard)
                .build()
                .execute(stringCallback);
    }

    /**
     * 获取素材标题说明
     * @param stringCallback
     */
    public static void getMaterialTitle(StringCallback stringCallback){
        // The user id is read from the application context at call time, so this call needs no
        // arguments beyond the callback.
        OkHttpUtils.post()
                .url(AddressApi.getMaterialTitle())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .build()
                .execute(stringCallback);

    }

    /**
     * 上传视频评论之后通过微信打赏
     * @param videoid
     * @param payrmb
     * @param stringCallback
     */
    public static void rewardWechat(String videoid,String payrmb,StringCallback stringCallback){
        // type is always "1" here, while wxPay takes it from the caller; payrmb is sent as text,
        // so the caller formats the amount.
        OkHttpUtils.post()
                .url(AddressApi.getWechatReward())
                .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("videoid",videoid)
                .addParams("payrmb",payrmb)
                .addParams("type","1")
                .build()
                .execute(stringCallback);
    }
    /**
     * 微信支付
     * @param goodsid
     * @param payrmb
     * @param type
     * @param stringCallback
     */
    public static void wxPay(String goodsid,String payrmb,String type,StringCallback stringCallback) {
        // The user comes from the application context and the other three values from the caller,
        // all as strings.
        OkHttpUtils.post()
                   .url(AddressApi.wxpay())
                   .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                   .addParams("goodsid",goodsid)
                   .addParams("payrmb",payrmb)
                   .addParams("type",type)
                   .build()
                   .execute(stringCallback);
    }
    /**
     * 评论后支付宝支付打赏
     * @param videoid
     * @param payrmb
     * @param stringCallback
     */
    public static void rewardAliPay(final String videoid, final String payrmb, StringCallback stringCallback) {
        // Same fields as rewardWechat, including the fixed type "1", but sent to the Alipay reward
        // endpoint.
        OkHttpUtils.post()
                .url(AddressApi.getAliPayReward())
                .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("videoid",videoid)
                .addParams("payrmb",payrmb)
                .addParams("type","1")
                .build()
                .execute(stringCallback);
    }
    /**
     * 支付宝支付
     * @param goodsid
     * @param payrmb
     * @param type
     *
     * @param stringCallback
     */
    public static void aliPay(String goodsid,String payrmb,String type,StringCallback stringCallback){
        // Same form as wxPay, sent to the Alipay endpoint instead.
        OkHttpUtils.post()
                .url(AddressApi.alipay())
                .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("goodsid",goodsid)
                .addParams("payrmb",payrmb)
                .addParams("type",type)
                .build()
                .execute(stringCallback);
    }
    /**
     * 获取打赏订单信息
     * @param orderno
     * @param type
     * @param stringCallback
     */
    public static void getRewardOrderInfo(String orderno,String type,StringCallback stringCallback){
        // Looks up a reward order by order number; getRechargeOrderInfo sends the same three
        // fields to the queryOrder endpoint instead.
        OkHttpUtils.post()
                .url(AddressApi.getRewardOrderInfo())
                .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("orderno",orderno)
                .addParams("type", type)
                .build()
                .execute(stringCallback);
    }
    /**
     * 获取充值订单信息
     * @param orderno
     * @param type
     * @param stringCallback
     */
    public static void getRechargeOrderInfo(String orderno,String type,StringCallback stringCallback){
        // Same fields as getRewardOrderInfo; only the endpoint differs.
        OkHttpUtils.post()
                .url(AddressApi.queryOrder())
                .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("orderno", orderno)
                .addParams("type", type)
                .build()
                .execute(stringCallback);
    }
    /**
     * 获取提现权限
     * @param stringCallback
     */
    public static void checkEncashPermission(StringCallback stringCallback){
        // Sends only the stored login token; it is read through UserInfoUtils each time, so it
        // reflects the current session.
        OkHttpUtils.post()
                   .url(AddressApi.getEncashPermission())
                   .addParams("logintoken", UserInfoUtils.getToken(FZApplication.getContext()))
                   .build()
                   .execute(stringCallback);
    }

    /**
     * 绑定支付宝
     * @param name
     * @param alipayaccount
     * @param idcard
     *
     * @param stringCallback
     */
    public static void boundAliPay(String name, String alipayaccount, String idcard, StringCallback stringCallback) {
        // The idcard argument is sent under the key IDcard; the user id comes from the application
        // context.
        OkHttpUtils.post()
                .url(AddressApi.getBoundAliPay())
                .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("name",name)
                .addParams("alipayaccount",alipayaccount)
                .addParams("IDcard", idcard)
                .build()
                .execute(stringCallback);
    }

    /**
     * 获取打赏榜列表
     * @param videoid
     * @param currentPage
     * @param pageSize
     *
     * @param stringCallback
     */
    public static void getRewardRankList(String videoid,String currentPage,String pageSize,StringCallback stringCallback){
        // The requesting user is added automatically from the application context.
        OkHttpUtils.post()
                .url(AddressApi.getRewardRankList())
                .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("videoid",videoid)
                .addParams("currentPage",currentPage)
                .addParams("pageSize",pageSize)
                .build()
                .execute(stringCallback);
    }

    /**
     * 提现申请
     * @param alipayaccount
     * @param money
     * @param code
     * @param phone
     *
     * @param stringCallback
     */
    public static void encash(String alipayaccount, String money, String code, String phone, StringCallback stringCallback) {
        // money is sent as text, so the caller formats the amount; the SMS code and phone go with
        // it for the server to verify.
        OkHttpUtils.post()
                .url(AddressApi.getInsertWithdrawRecord())
                .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("alipayaccount", alipayaccount)
                .addParams("money", money)
                .addParams("code", code)
                .addParams("phone", phone)
                .build()
                .execute(stringCallback);
    }

    /**
     * 修改支付宝账号
     * @param alipayaccount
     * @param stringCallback
     */
    public static void updateAliPayAccount(String alipayaccount, StringCallback stringCallback){
        // Sends only the new account and the stored user id.
        OkHttpUtils.post()
                .url(AddressApi.getUpdateAliPayAccout())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("alipayaccount", alipayaccount)
                .build()
                .execute(stringCallback);
    }

    /**
     * 获取系列类型列表
     * @param stringCallback
     */
    public static void getSubjectType(StringCallback stringCallback){
        // The form has no fields; the address alone selects the list.
        OkHttpUtils.post()
                .url(AddressApi.getSubjectType())
                .build()
                .execute(stringCallback);
    }

    /**
     * 获取系列列表
     * @param typeid
     * @param currentPage
     * @param pageSize
     * @param adid
     * @param label
     * @param stringCallback
     */
    public static void getSubjectList(String typeid,
            String currentPage, String pageSize,String adid,String label,
            StringCallback stringCallback){
        // adid and label are always sent, so the caller passes empty strings when they do not
        // apply.
        OkHttpUtils.post()
                .url(AddressApi.getSubjectList())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("typeid", typeid)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("adid", adid)
                .addParams("label", label)
                .build()
                .execute(stringCallback);
    }

    public static void getMoreSubjectList(String typeid, String currentPage, String pageSize, String activityid, String adid, StringCallback stringCallback) {
        // Like getSubjectList, but sends activityid in place of label.
        OkHttpUtils.post()
                .url(AddressApi.getMoreSubjectList())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("typeid", typeid)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("activityid", activityid)
                .addParams("adid", adid)
                .build()
                .execute(stringCallback);
    }

    /**
     * 获取系列详情
     * @param subjectid
     * @param stringCallback
     */
    public static void getSubjectDetail(String subjectid,StringCallback stringCallback){
        // The stored user id goes with the subject id, so the reply can depend on who asks.
        OkHttpUtils.post()
                .url(AddressApi.getSubjectDetail())
                .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("subjectid",subjectid)
                .build()
                .execute(stringCallback);
    }

   /**
    * 获取剪辑人数与日期
   * @param stringCallback
   */
    public static void getEditSumList(StringCallback stringCallback){
        // Sends only the stored user id.
        OkHttpUtils.post()
                .url(AddressApi.getEditSum())
                .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                .build()
                .execute(stringCallback);
    }

    /**
     * 获得个人视频列表
     *
     * @param userId         视频用户id
     * @param userIdLogin    当前登录用户id
     * @param type           视频类型
     * @param page           页码
     * @param flag           boxtype
     * @param stringCallback 回调接口
     */
    public static void getUserVideoList(String userId, String userIdLogin, String type, int page, String flag, StringCallback stringCallback) {
        // userId is the owner of the videos and userIdLogin is sent as elseuserid. The int page is
        // turned into text, e.g. 2 becomes "2". pageSize is always "10", and flag is sent as
        // boxtype.
        OkHttpUtils.post()
                .url(AddressApi.getUserVideoList())
                .addParams("userid", userId)
                .addParams("type", type)
                .addParams("elseuserid", userIdLogin)
                .addParams("currentPage", page + "")
                .addParams("pageSize", "10")
                .addParams("boxtype", flag)
                .build()
                .execute(stringCallback);
    }

    /**
     * 获取最新活动列表
     *
     * @param userid
     * @param currentPage
     * @param pageSize
     * @param activityid
     * @param stringCallback
     */
    public static void getActivityList(String userid, String currentPage, String pageSize, String activityid, StringCallback stringCallback) {
        // activitytype is always "1". This overload sends no adid field, while the next one adds
        // it.
        OkHttpUtils.post()
                .url(AddressApi.getActivityList())
                .addParams("userid", userid)
                .addParams("activitytype", "1")
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("activityid", activityid)
                .build()
                .execute(stringCallback);
    }

    /**
     * Same as the five-argument overload plus the adid field, so the two stay in step when one
     * changes.
     */
    public static void getActivityList(String userid, String currentPage, String pageSize, String activityid, String adid, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.getActivityList())
                .addParams("userid", userid)
                .addParams("activitytype", "1")
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("activityid", activityid)
                .addParams("adid", adid)
                .build()
                .execute(stringCallback);
    }

    /**
     * 搜索活动
     * @param userid
     * @param queryContent
     * @param currentPage
     * @param stringCallback
     */
    public static void getSearchActivityList(String userid, String queryContent, String currentPage, StringCallback stringCallback) {
        // queryContent goes under keyword; pageSize is always "10" and activitytype "1".
        OkHttpUtils.post()
                .url(AddressApi.searchActivityList())
                .addParams("userid", userid)
                .addParams("activitytype", "1")
                .addParams("keyword", queryContent)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", "10")
                .build()
                .execute(stringCallback);
    }

    public static void addActivity(String userid, String activityname, String activitydescribe, String activitytype, StringCallback stringCallback) {
        // Unlike the list calls, activitytype comes from the caller here.
        OkHttpUtils.post()
                .url(AddressApi.addActivity())
                .addParams("userid", userid)
                .addParams("activityname", activityname)
                .addParams("activitytype", activitytype)
                .addParams("activitydescribe", activitydescribe)
                .build()
                .execute(stringCallback);
    }

    public static void getActivityDetail(String userid, String activityid, StringCallback stringCallback) {
        // Uses the ActivityDetail builder on AddressApi and sends the user and activity ids.
        OkHttpUtils.post()
                .url(AddressApi.ActivityDetail())
                .addParams("userid", userid)
                .addParams("activityid", activityid)
                .build()
                .execute(stringCallback);
    }

    public static void getHotActivity(String userid, String activityid, String currentPage,
            String pageSize, StringCallback stringCallback) {
        // Same paging fields as getNewActivity but without videoid.
        OkHttpUtils.post()
                .url(AddressApi.activityHot())
                .addParams("userid", userid)
                .addParams("activityid", activityid)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(stringCallback);
    }

    public static void getNewActivity(String userid, String activityid, String currentPage,
            String pageSize, String videoid, StringCallback stringCallback) {
        // videoid travels with the paging fields; the server decides how it affects the list.
        OkHttpUtils.post()
                .url(AddressApi.activityNew())
                .addParams("userid", userid)
                .addParams("activityid", activityid)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("videoid", videoid)
                .build()
                .execute(stringCallback);
    }

    public static void getHotList(String userId, String singleId, String currentPage,
            String pageSize, StringCallback stringCallback) {
        // singleId is sent under the key subjectid.
        OkHttpUtils.post()
                .url(AddressApi.hottemplate())
                .addParams("userid", userId)
                .addParams("subjectid", singleId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(stringCallback);
    }

    public static void getNewestList(String userId, String singleId, String currentPage,
            String pageSize, String videoid, StringCallback stringCallback) {
        // Like getHotList plus videoid, sent to a different endpoint.
        OkHttpUtils.post()
                .url(AddressApi.newesttemplate())
                .addParams("userid", userId)
                .addParams("subjectid", singleId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("videoid", videoid)
                .build()
                .execute(stringCallback);
    }

    public static void getCityList(String userid,
            String lng, String lat, String currentPage, String pageSize,
            String videoid, String adid, StringCallback stringCallback) {
        // Coordinates arrive as strings and are sent unchanged, so the caller chooses their
        // precision.
        OkHttpUtils.post()
                .url(AddressApi.city())
                .addParams("userid", userid)
                .addParams("lng", lng)
                .addParams("lat", lat)
                .addParams("adid", adid)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("videoid", videoid)
                .build()
                .execute(stringCallback);
    }

    public static void getLabel(String type,StringCallback stringCallback){
        // The type argument is sent under the key category.
        OkHttpUtils.post()
                .url(AddressApi.label())
                .addParams("category",type)
                .build()
                .execute(stringCallback);
    }

    public static void collect(final String userId, String detailsId,
            String type, String flag) {
        // detailsId goes as subjectid, type as typeid and flag as operate. Both handlers are
        // empty, so this overload gives no result; use the five-argument one to get the reply.
        OkHttpUtils.post()
                .url(AddressApi.collect())
                .addParams("userid", userId)
                .addParams("subjectid", detailsId)
                .addParams("typeid", type)
                .addParams("operate", flag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    public static void collect(final String userId, String detailsId,
            String type, String flag, StringCallback stringCallback) {
        // Same form as the four-argument collect, with the caller's callback receiving the reply.
        OkHttpUtils.post()
                .url(AddressApi.collect())
                .addParams("userid", userId)
                .addParams("subjectid", detailsId)
                .addParams("typeid", type)
                .addParams("operate", flag)
                .build()
                .execute(stringCallback);
    }

    public static void getCollectionList(String userId, String type,
            String pageNum, String pageSize,
            StringCallback stringCallback) {
        // pageNum is sent as currentPage and type as typeid.
        OkHttpUtils.post()
                .url(AddressApi.getCollectList())
                .addParams("userid", userId)
                .addParams("typeid", type)
                .addParams("pageSize", pageSize)
                .addParams("currentPage", pageNum)
                .build()
                .execute(stringCallback);
    }

    public static void operateAd(String adid, String operate) {
        // Identifies the device rather than the user: the device id comes from CommonTools with
        // the application context. The reply is discarded.
        OkHttpUtils.post()
                .url(AddressApi.getAdOperate())
                .addParams("devicenumber", CommonTools.getDeviceId(FZApplication.getContext()))
                .addParams("operate", operate)
                .addParams("adid", adid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }


    /**
     * 获取单个列表
     *
     * @param stringCallBack
     */
    public static void getSingleList(String typeId,String pageNum,String pageSize,String label,StringCallback stringCallBack) {
        // typeId is sent as type; the user id is read from the application context.
        OkHttpUtils.post()
                .url(AddressApi.getSingleList())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("type", typeId)
                .addParams("pageSize",pageSize)
                .addParams("currentPage",pageNum)
                .addParams("label", label)
                .build()
                .execute(stringCallBack);
    }

    /**
     * 修改收藏状态
     * @param detailId
     * @param typeid
     * @param operate
     * @param stringCallBack
     */
    public static void getSingleCollect(String detailId,String typeid,String operate,StringCallback stringCallBack) {
        // detailId goes as detailid and typeid as type, with operate passed through.
        OkHttpUtils.post()
                   .url(AddressApi.getSingleCollect())
                   .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                   .addParams("detailid",detailId)
                   .addParams("type",typeid)
                   .addParams("operate",operate)
                   .build()
                   .execute(stringCallBack);
    }
    /**
     * 獲取“我的”收藏，点赞，不喜欢列表
     * @param type
     * @param currentPage
     * @param pageSize
     * @param stringCallback
     */
    public static void getSingleCollectList(String type,String currentPage,String pageSize,StringCallback stringCallback){
        // type chooses which of the user's lists is returned, as the doc above lists.
        OkHttpUtils.post()
                   .url(AddressApi.getSingleCollectList())
                   .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                   .addParams("type",type)
                   .addParams("currentPage",currentPage)
                   .addParams("pageSize",pageSize)
                   .build()
                   .execute(stringCallback);
    }
    /**
     * 上报用户分享行为
     * @param shareuserid        被分享人id
     * @param activityid         活动id
     * @param videoid            视频的id
     * @param subjectid          模板id
     * @param stringCallback     网络请求回调
     */
    public static void shareThree(String shareuserid,String activityid,String videoid,String subjectid,StringCallback stringCallback){
        // The sharing user comes from the application context and the other user's id goes out as
        // otherid.
        OkHttpUtils.post()
                   .url(AddressApi.shareThree())
                   .addParams("userid",UserInfoUtils.getUid(FZApplication.getContext()))
                   .addParams("otherid",shareuserid)
                   .addParams("activityid",activityid)
                   .addParams("videoid",videoid)
                   .addParams("subjectid",subjectid)
                   .build()
                   .execute(stringCallback);
    }

    /**
     * 获取开机图片
     *
     * @param adid
     * @param devicenumber
     * @param devicesoftwareversion
     * @param line1number
     * @param networkcountryiso
     * @param networkoperator
     * @param networkoperatorname
     * @param networktype
     * @param phonetype
     * @param simcountryiso
     * @param simoperator
     * @param simoperatorname
     * @param simserialnumber
     * @param simstate
     * @param subscriberid
     * @param voicemailnumber
     * @param app
     * @param callback
     */
    public static void getStartUpPic(String adid, String devicenumber, String devicesoftwareversion,
            String line1number, String networkcountryiso, String networkoperator, String networkoperatorname, String networktype,
            String phonetype, String simcountryiso, String simoperator, String simoperatorname, String simserialnumber,
            String simstate, String subscriberid, String voicemailnumber, String app, StringCallback callback) {
        // All seventeen values are sent as strings; devicenumber goes under the key deviceid, and
        // each value must be non-null text, so the caller supplies empty strings for values it
        // lacks.
        OkHttpUtils.post()
                .url(AddressApi.getSplashPictrue())
                .addParams("adid", adid)
                .addParams("deviceid", devicenumber)
                .addParams("devicesoftwareversion", devicesoftwareversion)
                .addParams("line1number", line1number)
                .addParams("networkcountryiso", networkcountryiso)
                .addParams("networkoperator", networkoperator)
                .addParams("networkoperatorname", networkoperatorname)
                .addParams("networktype", networktype)
                .addParams("phonetype", phonetype)
                .addParams("simcountryiso", simcountryiso)
                .addParams("simoperator", simoperator)
                .addParams("simoperatorname", simoperatorname)
                .addParams("simserialnumber", simserialnumber)
                .addParams("simstate", simstate)
                .addParams("subscriberid", subscriberid)
                .addParams("voicemailnumber", voicemailnumber)
                .addParams("app", app)
                .build()
                .execute(callback);
    }

    /**
     * 举报，空值按空字符串上传
     *
     * @param shareuserid  被分享人id
     * @param videoid      举报目标id
     * @param content      举报内容
     * @param reportreason 举报原因
     * @param type         举报类型
     */
    public static void insertReport(String shareuserid, String videoid, String content, String reportreason, String type) {
        // TextUtils.isEmpty is true for both null and "", so each of these five lines turns a null
        // into "", e.g. a null content is sent as content with an empty value. This way every key
        // is always present in the form.
        shareuserid = TextUtils.isEmpty(shareuserid) ? "" : shareuserid;
        videoid = TextUtils.isEmpty(videoid) ? "" : videoid;
        content = TextUtils.isEmpty(content) ? "" : content;
        reportreason = TextUtils.isEmpty(reportreason) ? "" : reportreason;
        type = TextUtils.isEmpty(type) ? "" : type;


        // shareuserid is sent as otherid and videoid as targetid. Both handlers are empty, so the
        // report's result never reaches the caller.
        OkHttpUtils.post()
                .url(AddressApi.insertReport())
                .addParams("otherid", shareuserid)
                .addParams("targetid", videoid)
                .addParams("content", content)
                .addParams("reportreason", reportreason)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * 获取加中类型列表
     * @param otherid        视频Ｉｄ
     * @param stringCallback 网络请求回调
     */
    public static void getZazList(String otherid,StringCallback stringCallback){
        // Sends only otherid.
        OkHttpUtils.post()
                .url(AddressApi.jiazhongList())
                .addParams("otherid",otherid)
                .build()
                .execute(stringCallback);
    }

    /**
     * 上传加中类型
     * @param otherid        视频ｉｄ
     * @param goodsid        商品类型
     * @param num            数量
     * @param price          总价格
     * @param videoid        被加中的视频id
     * @param stringCallback 网络请求回调
     */
    public static void jiazhong(String otherid,String goodsid,String num,String price,String videoid,StringCallback stringCallback){
        // num and price are strings, so any arithmetic such as a total price must be done by the
        // caller before sending.
        OkHttpUtils.post()
                .url(AddressApi.jiazhong())
                .addParams("otherid",otherid)
                .addParams("goodsid",goodsid)
                .addParams("num",num)
                .addParams("price",price)
                .addParams("videoid",videoid)
                .build()
                .execute(stringCallback);
    }

    /**
     * 加中贡献列表
     * @param otherid        视频id
     * @param currentPage    当前页
     * @param pageSize       每页条数
     * @param stringCallback 网络请求回调
     */
    public static void getJiaZhongRankList(String otherid,String currentPage,String pageSize,StringCallback stringCallback){
        // Same paging keys as the other list calls, currentPage and pageSize.
        OkHttpUtils.post()
                   .url(AddressApi.jiazhongRankList())
                   .addParams("otherid",otherid)
                   .addParams("currentPage",currentPage)
                   .addParams("pageSize",pageSize)
                   .build()
                   .execute(stringCallback);
    }

    /**
     * 我的定制疗程列表
     * @param currentPage        当前页
     * @param pageSize           每页条数
     * @param stringCallback     网络请求回调
     */
    public static void getCustomizeList(String currentPage,String pageSize,StringCallback stringCallback){
        // No user id or token is sent here; only the paging fields go in the form.
        OkHttpUtils.post()
                .url(AddressApi.customizeList())
                .addParams("currentPage",currentPage)
                .addParams("pageSize",pageSize)
                .build()
                .execute(stringCallback);
    }

    /**
     * 设置默认疗程
     * @param detailid       项目id
     * @param operate
     * @param type
     * @param stringCallback 网络请求回调
     */
    public static void setDefaultTemplate(String detailid,String operate,String type,StringCallback stringCallback){
        // Sends detailid, operate and type as passed, with no user field.
        OkHttpUtils.post()
                .url(AddressApi.setDefaultTemplate())
                .addParams("detailid",detailid)
                .addParams("operate",operate)
                .addParams("type",type)
                .build()
                .execute(stringCallback);
    }

    /**
     * 商城导航栏
     */
    public static void getShopCateList(StringCallback stringCallback) {
        // From here on addresses come from AdressPhpApi, and every shop call puts a login token in
        // the form instead of a user id.
        OkHttpUtils.post()
                .url(AdressPhpApi.getCateList())
                .addParams("logintoken", UserInfoUtils.getToken(FZApplication.getContext()))
                .build()
                .execute(stringCallback);
    }

    /**
     * 商城首页
     */
    public static void getShopHomeList(int page, String keyword, StringCallback stringCallback) {
        // page is an int sent as text, e.g. 1 becomes "1". The shop endpoints use page rather than
        // currentPage, and keyword is always sent.
        OkHttpUtils.post()
                .url(AdressPhpApi.getIndexList())
                .addParams("logintoken", UserInfoUtils.getToken(FZApplication.getContext()))
                .addParams("page", page + "")
                .addParams("keyword", keyword)
                .build()
                .execute(stringCallback);
    }

    /**
     * 商城分类视频列表
     */
    public static void getShopItemList(String cateId, int page, String keyword, StringCallback stringCallback) {
        // cateId is sent as cate_id; paging and keyword match getShopHomeList.
        OkHttpUtils.post()
                .url(AdressPhpApi.getStoreGcategory())
                .addParams("logintoken", UserInfoUtils.getToken(FZApplication.getContext()))
                .addParams("cate_id", cateId)
                .addParams("page", page + "")
                .addParams("keyword", keyword)
                .build()
                .execute(stringCallback);
    }

    /**
     * 商品详情，值都在AdressPhpApi拼好的地址里
     */
    public static void getGoodsDetail(String goodsId, String adVideoId, Context context, StringCallback stringCallback) {
        // One of the two GET calls here: the builder puts all values into the address, so no form
        // body is sent.
        OkHttpUtils.get()
                .url(AdressPhpApi.getGoodsDetail(goodsId, adVideoId, context))
                .build()
                .execute(stringCallback);
    }

    /**
     * 商品详情页的推荐商品
     */
    public static void getRecommand(Context context, StringCallback stringCallback) {
        // GET with no parameters of its own; the context is only handed to the address builder.
        OkHttpUtils.get()
                .url(AdressPhpApi.getRecommndProduct(context))
                .build()
                .execute(stringCallback);
    }

    /**
     * 进入确认订单页
     */
    public static void getConfirmOrderInfo(String goodsId, String specId, String count, String adVideoId, Context context, StringCallback stringCallback) {
        // Field names follow the shop backend's underscore style, e.g. count becomes quantity and
        // adVideoId becomes ad_videoid.
        OkHttpUtils.post()
                .url(AdressPhpApi.confirmOrderInfo())
                .addParams("logintoken", UserInfoUtils.getToken(context))
                .addParams("goods_id", goodsId)
                .addParams("spec_id", specId)
                .addParams("quantity", count)
                .addParams("ad_videoid", adVideoId)
                .build()
                .execute(stringCallback);
    }

    /**
     * 确认订单，map的键即表单键
     */
    public static void confirmOrder(HashMap<String, String> map, Context context, StringCallback stringCallback) {
        // The map's entries become form fields next to logintoken, as the doc says; callers must
        // use the shop backend's key names in the map.
        OkHttpUtils.post()
                .url(AdressPhpApi.confirmOrder())
                .addParams("logintoken", UserInfoUtils.getToken(context))
                .params(map)
                .build()
                .execute(stringCallback);
    }

    /**
     * 付款，payType 1支付宝 2微信
     */
    public static void toPay(String orderId, String payType, StringCallback stringCallback) {
        // The token is read from the application context, not from a passed Context.
        OkHttpUtils.post()
                .url(AdressPhpApi.pay())
                .addParams("logintoken", UserInfoUtils.getToken(FZApplication.getContext()))
                .addParams("order_id", orderId)
                .addParams("paytype", payType)
                .build()
                .execute(stringCallback);
    }

    /**
     * 支付结果
     */
    public static void getPayResult(String result, String payType, StringCallback stringCallback) {
        // result is passed through as the caller received it, with payType telling the server
        // which provider it came from.
        OkHttpUtils.post()
                .url(AdressPhpApi.payInfo())
                .addParams("logintoken", UserInfoUtils.getToken(FZApplication.getContext()))
                .addParams("result", result)
                .addParams("paytype", payType)
                .build()
                .execute(stringCallback);
    }

    /**
     * 商品评价列表
     */
    public static void goodsCommentList(String logintoken, String goodsId, String h, String time, int page, StringCallback stringCallback) {
        // time is sent as run_time and the int page as text. The token comes from the caller, not
        // from UserInfoUtils.
        OkHttpUtils.post()
                .url(AdressPhpApi.goodsCommentList())
                .addParams("logintoken", logintoken)
                .addParams("goods_id", goodsId)
                .addParams("h", h)
                .addParams("run_time", time)
                .addParams("page", page + "")
                .build()
                .execute(stringCallback);
    }

    /**
     * 发布评价或晒单，没有视频时各地址传空
     */
    public static void sendShow(String logintoken, String recId, String goodsId, String videoId, String content,
            String videoUrl, String imageUrl, String duration, StringCallback stringCallback) {
        // Every field is always sent, so a post without video passes empty strings for videoUrl,
        // imageUrl and duration, as the doc says.
        OkHttpUtils.post()
                .url(AdressPhpApi.sendShow())
                .addParams("logintoken", logintoken)
                .addParams("rec_id", recId)
                .addParams("goods_id", goodsId)
                .addParams("videoid", videoId)
                .addParams("content", content)
                .addParams("videourl", videoUrl)
                .addParams("imageurl", imageUrl)
                .addParams("duration", duration)
                .build()
                .execute(stringCallback);
    }

    /**
     * 某一商品的晒单列表
     */
    public static void getShowPersonList(String goodsId, String page, String pageSize, String h, String time,
            Context context, StringCallback stringCallback) {
        // This endpoint spells the page-size key pagesize in lower case, unlike pageSize on the
        // other backend; keep each endpoint's spelling.
        OkHttpUtils.post()
                .url(AdressPhpApi.getShowPersonList())
                .addParams("logintoken", UserInfoUtils.getToken(context))
                .addParams("goods_id", goodsId)
                .addParams("page", page)
                .addParams("pagesize", pageSize)
                .addParams("h", h)
                .addParams("run_time", time)
                .build()
                .execute(stringCallback);
    }

    /**
     * 晒单详情
     */
    public static void getGoodsShowDetails(String videoId, StringCallback stringCallback) {
        // videoId is sent as video_id in the shop backend's style.
        OkHttpUtils.post()
                .url(AdressPhpApi.getGoodsShowDetails())
                .addParams("logintoken", UserInfoUtils.getToken(FZApplication.getContext()))
                .addParams("video_id", videoId)
                .build()
                .execute(stringCallback);
    }

    /**
     * 订单详情
     */
    public static void getOrderDetail(String orderId, Context context, StringCallback stringCallback) {
        // The token is read from the passed Context.
        OkHttpUtils.post()
                .url(AdressPhpApi.getOrderDetailUrl())
                .addParams("logintoken", UserInfoUtils.getToken(context))
                .addParams("order_id", orderId)
                .build()
                .execute(stringCallback);
    }

    /**
     * 改订单状态，settype 1取消(带原因) 2确认收货 3删除
     */
    public static void postCancelOrderReson(String orderId, String settype, String whyreturn, Context context, StringCallback stringCallback) {
        // whyreturn is always sent, so the confirm and delete cases pass an empty or unused reason
        // alongside settype.
        OkHttpUtils.post()
                .url(AdressPhpApi.postCancelOrderReson())
                .addParams("logintoken", UserInfoUtils.getToken(context))
                .addParams("order_id", orderId)
                .addParams("settype", settype)
                .addParams("whyreturn", whyreturn)
                .build()
                .execute(stringCallback);
    }

    /**
     * 精选拍摄选商品列表
     */
    public static void chooseProductList(String logintoken, String page, String pageSize, String keyword, String time, StringCallback stringCallback) {
        // Uses page and pagesize like getShowPersonList; time goes under run_time.
        OkHttpUtils.post()
                .url(AdressPhpApi.getChooseProductList())
                .addParams("logintoken", logintoken)
                .addParams("page", page)
                .addParams("pagesize", pageSize)
                .addParams("keyword", keyword)
                .addParams("run_time", time)
                .build()
                .execute(stringCallback);
    }

    /**
     * 资质页列表
     */
    public static void postHomeList(String page, StringCallback stringCallback) {
        // Mixes both places for values: the user id, page, a 0 and four empty strings go into the
        // address, while pageSize goes in the form as PAGE_SIZE ("8").
        OkHttpUtils.post()
                .url(AddressApi.getMainRecommend(UserInfoUtils.getUid(FZApplication.getContext()), page, 0, "", "", "", ""))
                .addParams("pageSize", PAGE_SIZE)
                .build()
                .execute(stringCallback);
    }

    /**
     * 关注商家（flag 0）
     */
    public static void addAttention(String auctionid, String userid) {
        // Delegates to userAttention with the arguments reordered, so userid becomes the follower
        // and auctionid the followed user, with flag 0 and type 0. The RefreshEvent from
        // userAttention is therefore posted on reply.
        userAttention(userid, auctionid, 0, 0);
    }

    /**
     * 取消关注商家（flag 1）
     */
    public static void cancelAttention(String auctionid, String userid) {
        // Same as addAttention with flag 1, so listeners also get a RefreshEvent when the server
        // answers.
        userAttention(userid, auctionid, 1, 0);
    }

    /**
     * 收藏商品，flag 0收藏 1取消；结果不处理
     */
    public static void changeCollect(String videoid, String userid, int flag) {
        // The int flag is sent as text, e.g. 0 becomes "0". Both handlers are empty, so the result
        // is discarded and no event tells other screens about the change.
        OkHttpUtils.post()
                .url(AdressPhpApi.changeCollect())
                .addParams("videoid", videoid)
                .addParams("userid", userid)
                .addParams("flag", flag + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
}
