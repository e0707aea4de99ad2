package com.quaneza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaneza.beans.LoginBean;
import com.quaneza.ui.LoginActivity;

/**
 * The signed-in user, kept in ACache under the keys that CommonTools.clearLoginInfo and
 * MiddleActivity.setUserInfo write. Logged out, uid and user_token hold the device's own values.
 */
public class UserInfoUtils {

    private static String get(Context context, String key, String def) {
        String value = ACache.get(context).getAsString(key);
        return TextUtils.isEmpty(value) ? def : value;
    }

    private static void put(Context context, String key, String value) {
        ACache.get(context).put(key, value);
    }

    public static String getUid(Context context) { return get(context, "uid", getDevice(context)); }

    public static String getToken(Context context) { return get(context, "user_token", getDeviceToken(context)); }

    public static String getNickName(Context context) { return get(context, "user_nick", ""); }

    public static String getPhone(Context context) { return get(context, "phone", ""); }

    public static String getUserIcon(Context context) { return get(context, "user_icon", ""); }

    public static String getUserType(Context context) { return get(context, "user_type", ""); }

    public static String getIsPush(Context context) { return get(context, "userispush", ""); }

    public static void setPush(Context context, String push) { put(context, "userispush", push); }

    public static String getDefinition(Context context) { return get(context, "definition", ""); }

    public static String getBannerId(Context context) { return get(context, "banner_id", ""); }

    public static String getBannerThemeId(Context context) { return get(context, "banner_theme_id", ""); }

    public static void setBannerThemeId(Context context, String id) { put(context, "banner_theme_id", id); }

    /** "1" plays the next video when one ends (the default), "0" does not. */
    public static String isAutoPlay(Context context) { return get(context, "auto_play", "1"); }

    public static void setAutoPlay(Context context, String autoPlay) { put(context, "auto_play", autoPlay); }

    /** The device id; it is the user id while logged out. */
    public static String getDevice(Context context) { return CommonTools.getDeviceId(context); }

    /** A logged-out device has no token. */
    public static String getDeviceToken(Context context) { return ""; }

    /** Logged in when login_type is set and not "0" (as CommonTools.isLogin). */
    public static boolean isLoginNoActivity(Context context) {
        String type = ACache.get(context).getAsString("login_type");
        return !TextUtils.isEmpty(type) && !"0".equals(type);
    }

    /** As isLoginNoActivity; when logged out it also opens the login screen. */
    public static boolean isLogin(Context context) {
        if (isLoginNoActivity(context)) return true;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }

    /** Stores what login or register returns, with the login type ("2" phone, else the platform's). */
    public static void setUserInfo(Context context, LoginBean.DataBean data, String loginType) {
        put(context, "uid", data.getUserid());
        put(context, "user_token", data.getToken());
        put(context, "phone", data.getPhone());
        put(context, "user_nick", data.getUsernick());
        put(context, "user_icon", data.getUserpic());
        put(context, "user_type", data.getUsertype());
        put(context, "login_type", loginType);
    }
}
