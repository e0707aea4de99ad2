/*
 * Handles an incoming deep link: it reads the link properties from the intent, opens the screen
 * chosen by the ViewId control parameter and then finishes without showing any UI of its own.
 * ViewId 1 opens a video, 2 an activity page and 3 a user profile; any other value starts
 * MainActivity and, if the link carries a UserId, first logs that user in from the link
 * parameters. In the three detail cases, MainActivity is started first when the name returned by
 * CommonTools.getActivity is empty or contains LoadingActivity. Login stores the user in the local
 * cache, calls EaseUtils, sets the push alias and reports the install channel with a bounded
 * retry.
 */
package com.quaneza.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.quaneza.beans.OpenInstallBean;
import com.quaneza.eventtype.LoginEvent;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.ACache;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.Constant;
import com.quaneza.utils.LogUtil;
import com.quaneza.view.EaseUtils;
import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 中间页面，处理深度链接跳转
 */
public class MiddleActivity extends AppCompatActivity {
    /**
     * Static cache handle, reassigned on every setUserInfo call.
     */
    private static ACache mCache;
    /**
     * Remaining upload retries, shared by error callbacks and status-0 responses; starting at 3
     * allows at most four requests.
     */
    private int mUploadRetries = 3;
    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data = getIntent();
        // Both extras are read, but only linkProperties is used below; when it is null the
        // activity just finishes.
        LinkProperties linkProperties = data.getParcelableExtra("lmLinkProperties");
        LMUniversalObject obj = data.getParcelableExtra("lmUniversalObject");

       if (linkProperties != null) {
            HashMap<String, String> hashMap = linkProperties.getControlParams();
            LogUtil.e("link", String.valueOf(hashMap.keySet()));
            // Set for every incoming link, before any branching.
            Constant.isWeb=true;
           LogUtil.e("linke", String.valueOf(hashMap.get("ViewId")));
           // An empty name, or one containing LoadingActivity, means MainActivity is started
           // before the detail screen in the branches below.
           String  activityName= CommonTools.getActivity(this, 1);
         // Values pass through String.valueOf, so a missing ViewId becomes "null" and falls
         // through to the last branch.
         if ("1".equals(String.valueOf(hashMap.get("ViewId"))))
          {
              //跳视频
              //打开应用  跳视频详情
              Log.d("lzl", "activityName=" + activityName);
                 if(!TextUtils.isEmpty(activityName))
                   {
                       if (activityName.contains("LoadingActivity"))
                       {
                           Intent intent=new Intent(this, MainActivity.class);
                           startActivity(intent);
                           // Integer.parseInt throws NumberFormatException for a missing or
                           // non-numeric videoid or videotype; then no detail opens, but
                           // MainActivity has already been started.
                           try {
                               CommonTools.openVideoDetaisl(this, Integer.parseInt(hashMap.get("videoid")), String.valueOf(hashMap.get("videoUrl")), 0, Integer.parseInt(hashMap.get("videotype")), -1);
                           }catch (NumberFormatException ex)
                           {

                           }
                       }else {
                           // Here only the detail screen opens, and a bad number opens nothing at
                           // all.
                           try {
                               CommonTools.openVideoDetaisl(this, Integer.parseInt(hashMap.get("videoid")), String.valueOf(hashMap.get("videoUrl")), 0, Integer.parseInt(hashMap.get("videotype")), -1);
                           }catch (NumberFormatException ex)
                           {

                           }
                       }
                   }
                  else
                    {
                       Intent intent=new Intent(this, MainActivity.class);
                       startActivity(intent);
                        // This branch catches every exception, not only number errors.
                        try {
                            CommonTools.openVideoDetaisl(this, Integer.parseInt(hashMap.get("videoid")), String.valueOf(hashMap.get("videoUrl")), 0, Integer.parseInt(hashMap.get("videotype")), -1);
                        }catch (Exception ex)
                        {

                        }
                  }
               finish();
          }
         else if ("2".equals(String.valueOf(hashMap.get("ViewId"))))
          {
              //跳活动
              if(!TextUtils.isEmpty(activityName))
                   {
                       if (activityName.contains("LoadingActivity"))
                       {
                           Intent intent=new Intent(this, MainActivity.class);
                           startActivity(intent);
                           // Missing keys reach openActDetails as the text "null", because they
                           // pass through String.valueOf.
                           CommonTools.openActDetails(this, String.valueOf(hashMap.get("activityid")), String.valueOf(hashMap.get("title")), String.valueOf(hashMap.get("activitystatetype")), String.valueOf(hashMap.get("imageurl")));
                       }else {
                           CommonTools.openActDetails(this, String.valueOf(hashMap.get("activityid")), String.valueOf(hashMap.get("title")), String.valueOf(hashMap.get("activitystatetype")), String.valueOf(hashMap.get("imageurl")));
                       }
                   }
                  else
                    {
                       Intent intent=new Intent(this, MainActivity.class);
                       startActivity(intent);
                       CommonTools.openActDetails(this, String.valueOf(hashMap.get("activityid")), String.valueOf(hashMap.get("title")), String.valueOf(hashMap.get("activitystatetype")), String.valueOf(hashMap.get("imageurl")));
                  }
                finish();

          }else if ("3".equals(String.valueOf(hashMap.get("ViewId"))))
        {
            //跳用户详情
            if(!TextUtils.isEmpty(activityName))
            {
                if (activityName.contains("LoadingActivity"))
                {
                    Intent intent=new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // The user id is read from key userId, while the last branch checks UserId
                    // with a capital U.
                    CommonTools.openNorUserDetails(this, String.valueOf(hashMap.get("userId")), "0");
                }else {
                    CommonTools.openNorUserDetails(this, String.valueOf(hashMap.get("userId")), "0");
                }
            }
            else
            {
                Intent intent=new Intent(this, MainActivity.class);
                startActivity(intent);
                CommonTools.openNorUserDetails(this, String.valueOf(hashMap.get("userId")), "0");
            }
        }
         else {
             // login runs before MainActivity is started, so the cache already holds the linked
             // user when the main screen opens.
             if (hashMap.get("UserId")!=null)
             {
                 login(hashMap);
                 Intent intent=new Intent(this, MainActivity.class);
                 startActivity(intent);
             }
             else
             {
                 Intent intent=new Intent(this, MainActivity.class);
                 startActivity(intent);
             }


          }
          // Clears the link session parameters once the link has been handled.
          LinkedME.getInstance().clearSessionParams();

        }
        // Reached on every path, including a null linkProperties, so this activity never stays
        // open.
        finish();

    }
    /**
     * Links always store login type "1"; the push alias is set to the link's user id.
     */
    private void login(HashMap<String, String> hashMap) {
        setUserInfo(this,hashMap,"1");
        //设置极光推送别名
        JPushInterface.setAlias(getApplicationContext(), hashMap.get("UserId"),null);
        //推广上报
        uploadOpenInstall(hashMap.get("channelCode"),hashMap.get("phone"));
    }
    /**
     * Static and usable with any Context. It writes the link's user fields into ACache under fixed
     * keys, sets the nickname and icon through EaseUtils, logs in through EaseUtils and finally
     * posts a LoginEvent.
     */
    public static void setUserInfo(Context context, HashMap<String, String> hashMap,String login_type){
        mCache=ACache.get(context);
        mCache.put("uid", hashMap.get("UserId"));
        mCache.put("phone", hashMap.get("phone"));
        mCache.put("user_nick", hashMap.get("UserNick"));
        mCache.put("user_icon", hashMap.get("UserPic"));
        mCache.put("user_token",hashMap.get("logintoken"));
        mCache.put("login_type",login_type);


        EaseUtils.setEaseNickName(context, hashMap.get("UserId"), hashMap.get("UserNick"));
        EaseUtils.setEaseUserIcon(context, hashMap.get("UserId"), hashMap.get("UserPic"));
        // The signature is always this fixed default text, never a value from the link.
        mCache.put("signature", "创造美好时刻");
        EaseUtils.easeLogin(hashMap.get("UserId"),context);
        // Posted last, after the cache is filled, so subscribers that read the cache see the new
        // user.
        EventBus.getDefault().post(new LoginEvent("login"));
    }
    /**
     * 推广上报，失败时至多重试三次
     */
    private void uploadOpenInstall(final String channel, final String phone) {
        // Sends the device id, channel and phone as form fields.
        OkHttpUtils.post().url(AddressApi.generalize()).addParams("mobilenum", CommonTools.getDeviceId(this)).addParams("channel", channel).addParams("phonenum", phone).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Post-decrement: retries happen while the counter reads 3, 2 and 1, and
                        // at 0 it stops, giving one first attempt plus three retries.
                        if (mUploadRetries-- > 0) uploadOpenInstall(channel, phone);
                    }
                    @Override
                    public void onResponse(String response, int id) {

                        OpenInstallBean bean = JSON.parseObject(response, OpenInstallBean.class);
                        // Status 0 counts as a failure and uses the same counter; any other status
                        // ends the reporting.
                        if (bean.getStatus() == 0 && mUploadRetries-- > 0) {
                            uploadOpenInstall(channel, phone);
                        }
                    }

                });

    }


}
