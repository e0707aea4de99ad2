/*
 * Static helpers for the app's Android screens and network setup: number and date formatting,
 * shared client query parameters appended to request URLs, intent builders that open screens with
 * their extras, one reused toast, and asynchronous requests that sync the clock and configuration.
 * The requests share state through the ACache store: "timeDiff" (server time minus device time, in
 * ms), "localConfig", "QueryPatchTime", "LastQueryTime" and "login_type". They also share static
 * fields on AddressApi, RecordConstants and Constant. updateLocalTime or startUpNoticeServer must
 * store timeDiff before getServerDate, formatTime(Context, ...) and the patch check can report
 * server-adjusted time; until then these use raw device time. initLocalConfig restores cached
 * configuration and falls back to getServerConfig, which writes the cache back.
 */
package com.quaneza.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.recorder.util.RecordConstants;
import com.quaneza.R;
import com.quaneza.application.FZApplication;
import com.quaneza.beans.BaiduInfoBean;
import com.quaneza.beans.BaseBean;
import com.quaneza.beans.ColumnNameBean;
import com.quaneza.beans.HotFixBean;
import com.quaneza.beans.PasteradBean;
import com.quaneza.beans.ServerConfigBean;
import com.quaneza.beans.ServerTimeBean;
import com.quaneza.beans.SysAdBean;
import com.quaneza.eventtype.LoginEvent;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.AboutUsActivity;
import com.quaneza.ui.ActDetailsActivity;
import com.quaneza.ui.CollectActivity;
import com.quaneza.ui.ImagePagerActivity;
import com.quaneza.ui.LoginActivity;
import com.quaneza.ui.ThemeDetailsActivity;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.ui.VideoDetailsActivity;
import com.quaneza.ui.material.UploadMaterialActivity;
import com.quaneza.ui.material.UploadMaterialCoverActivity;
import com.quaneza.view.EaseUtils;
import com.hyphenate.util.DeviceUuidFactory;
import com.taobao.sophix.SophixManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import okhttp3.Call;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class CommonTools {

	public static final String USER_VIDEO = "0";
	public static final String TYPE_BACKGROUND_TO_FOREGROUND = "0";
	public static final String TYPE_STARTUP = "1";

	/**
	 * 生成个随机数
	 */
	public static String getRandomSize() {
		// Math.random() is in [0, 1), so the product plus one is in [1, 101) and the cast
		// truncates it to a whole number from 1 to 100. For example, 0.999 gives 100.899, which
		// becomes 100.
		int random = (int) (Math.random() * 100 + 1);
		return String.valueOf(random);
	}

	public static String getOtherLoginType(String login_type) {
		// equals is called on the literal, so a null login_type is safe and, like any unknown
		// name, maps to "1".
		return "QQ".equals(login_type) ? "2" : "SinaWeibo".equals(login_type) ? "3" : "1";
	}

	public static String getOtherLoginTypeNative(String login_type) {
		// Uses the same mapping as getOtherLoginType with a different code set: "QQ" gives "4",
		// "SinaWeibo" gives "5", and anything else, null included, gives "3".
		return "QQ".equals(login_type) ? "4" : "SinaWeibo".equals(login_type) ? "5" : "3";
	}

	/**
	 * 将字符串转为时间戳
	 */
	public static Date getDate(String dateString) {
		// The pattern matches the strings that times, formatVideoInfo and formatTime(long)
		// produce. Parsing uses the default locale and time zone, so it round-trips values made on
		// the same device.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
		Date date = null;
		try {
			date = formatter.parse(dateString);
		} catch (ParseException e) {
			// When parsing fails, the method returns null, and formatVideoInfo and
			// formatTime(long) pass that null on to their formatters.
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 获取服务器时间//yyyyMMdd
	 */
	public static String getServerDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		// timeDiff holds server time minus device time in ms, as stored by the server-time
		// requests. The (long) cast unboxes it, so the cached object must be a Long or the cast
		// throws.
		Object timeDiff = ACache.get(FZApplication.getContext()).getAsObject("timeDiff");
		Date curDate;
		if (timeDiff != null) {
			// Adding the offset moves device time to the server's clock. For example, a device
			// running 2000 ms behind gets 2000 added.
			curDate = new Date(System.currentTimeMillis() + (long) timeDiff);
		} else {
			curDate = new Date(System.currentTimeMillis());//获取当前时间 
		}
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * 将数字格式化以万为单位
	 */
	public static String formatNum(int v) {
		// "0.0" keeps one decimal digit and rounds with DecimalFormat's default half-even mode,
		// using the default locale's symbols.
		DecimalFormat df = new DecimalFormat("0.0");
		String s;
		// Values under 10000, negatives included, are returned unchanged and get no unit.
		if (v < 10000) {
			s = String.valueOf(v);
		} else {
			// Example: 12345 gives 1.2345, formatted as "1.2", so the result is "1.2万". 10000
			// gives "1.0万".
			double temp = v / 10000.0F;
			try {
				// Float.valueOf needs a dot decimal separator. If the locale formats with a comma,
				// it throws, and the catch falls back to the plain number.
				float ss = Float.valueOf(df.format(temp));
				s = String.valueOf(ss) + "万";
			} catch (Exception e) {
				s = String.valueOf(v);
			}
		}
		return s;
	}

	/**
	 * context must be an Activity, because the transition override below casts it. The pager reads
	 * the URL list and the index of the image to show first.
	 */
	public static void imageBrower(Context context, int position, ArrayList<String> urls) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	// 获取状态栏高度
	public static int getStatusBarHeight(Context context) {
		// Stays 0 when any reflective step fails, so callers get 0 rather than an exception.
		int statusBarHeight = 0;
		try {
			// Android's internal R$dimen class holds static int resource ids. Reading the field
			// gives the id, and getDimensionPixelSize turns that id into pixels for this device.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * getYear, getMonth and getDay read the device clock directly, with no timeDiff correction.
	 */
	public static String getYear() {
		// 设置日期格式
		SimpleDateFormat df = new SimpleDateFormat("yyyy");
		// new Date()为获取当前系统时间，也可使用当前时间戳
		String y = df.format(new Date());
		return y;
	}

	public static String getMonth() {
		SimpleDateFormat df = new SimpleDateFormat("MM");
		String m = df.format(new Date());
		return m;
	}

	public static String getDay() {
		SimpleDateFormat df = new SimpleDateFormat("dd");
		String d = df.format(new Date());
		return d;
	}

	public static String getTime() {
		// "hh" is the 12-hour clock, so 15:04:05 formats as "030405".
		SimpleDateFormat df = new SimpleDateFormat("hhmmss");
		String t = df.format(new Date());
		return t;
	}

	public static boolean isLogin(Context context) {
		ACache mCache = ACache.get(context);
		String login_type = mCache.getAsString("login_type");
		// The user counts as logged in unless login_type is empty, missing or "0". clearLoginInfo
		// writes "0". The "".equals and "0".equals calls are null-safe, so their order does not
		// matter.
		return "".equals(login_type) || login_type == null || "0".equals(mCache.getAsString("login_type")) ? false
				: true;
	}

	public static void setTranslucentStatus(Activity cxt, int color) {
		// Below API 19 the method does nothing, so the status bar keeps its theme color.
		if (Build.VERSION.SDK_INT >= 19/* Build.VERSION_CODES.KITKAT */) { // 19 表示4.4
			cxt.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			SystemStatusManager tintManager = new SystemStatusManager(cxt);
			// 激活状态栏
			tintManager.setStatusBarTintEnabled(true);
			// 激活导航栏
			tintManager.setNavigationBarTintEnabled(true);
			// 给状态栏设置颜色
			tintManager.setStatusBarTintColor(cxt.getResources().getColor(color));
			// fitsSystemWindows pads the content so it does not slide under the now translucent
			// status bar.
			cxt.getWindow().getDecorView().setFitsSystemWindows(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// On API 23 and above, clearing all system UI flags removes options such as light
				// status-bar icons that the window might otherwise keep.
				cxt.getWindow().getDecorView().setSystemUiVisibility(0);
			}
		}
	}

	public static String getDateToString(long time) {
		Date d = new Date(time);
		// Formats epoch ms in the device's default time zone.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sf.format(d);
	}

	public static String formatVideoInfo(long time) {
		// The value is cut to whole seconds, formatted as a string, then parsed back through
		// getDate. The round trip drops the milliseconds before DateUtils sees the Date. The int
		// cast limits the input to seconds that fit in an int.
		long lcc = time / 1000;
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
		int i = (int) lcc;
		String times = sdr.format(new Date(i * 1000L));
		return DateUtils.formatDateForVideoInfoTime(CommonTools.getDate(times));
	}
	public static String formatTime(long time) {
		// Uses the same truncate, format and reparse path as formatVideoInfo, but hands the Date
		// to RelativeDateUtil instead.
		long lcc = time / 1000;
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
		int i = (int) lcc;
		String times = sdr.format(new Date(i * 1000L));
		return RelativeDateUtil.format(CommonTools.getDate(times));
	}

	public static String formatMaterialTime(long time) {
		// Minute precision. formatTimeMM below is the same with seconds. Neither applies timeDiff.
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdr.format(new Date(time));
	}

	public static String formatTimeMM(long time) {
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdr.format(new Date(time));
	}

	public static String formatTime(Context context) {
		// Uses the same server-adjusted clock as getServerDate, with a full date-time pattern.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Object timeDiff = ACache.get(context).getAsObject("timeDiff");
		Date curDate;
		if (timeDiff != null) {
			curDate = new Date(System.currentTimeMillis() + (long) timeDiff);
		} else {
			curDate = new Date(System.currentTimeMillis());//获取当前时间 
		}
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * Returns the given epoch ms shifted by the cached server offset, as a decimal string. If no
	 * offset is cached, the value comes back unchanged.
	 */
	public static String formatTime(Context context, long currentTimeMillis) {
		Object timeDiff = ACache.get(context).getAsObject("timeDiff");
		if (timeDiff != null) {
			return String.valueOf((long) timeDiff + currentTimeMillis);
		}
		return String.valueOf(currentTimeMillis);
	}

	/**
	 * Builds a query string that starts with "?" and has no trailing "&", so it can only be
	 * appended to a URL that has no query yet. Values are concatenated as they are, without URL
	 * encoding.
	 */
	public static String getPublicParams(Context context) {
		// A single time capture feeds both the sign and the timestamp, so the server sees matching
		// values. Reading the clock twice could let them differ.
		long currentTimeMillis = System.currentTimeMillis();
		String clientappkey = "clientappkey=YOUR_CLIENT_APP_KEY&";
		String clientchannel = "clientchannel=" + FZApplication.getInstance().getAppMetaData("UMENG_CHANNEL") + "&";
		String clientos = "clientos=android&";
		String clientver = "clientver=201705&";
		String clientapptype = "clientapptype=1&";
		String clientimei = "clientimei=" + getDeviceId(context) + "&";
		String clientosversion = "clientosversion=" + String.valueOf(Build.VERSION.SDK_INT) + "&";
		String clientappversion = "clientappversion=" + Utils.getAppInfo(context) + "&";
		String clientdevicetoken = "clientdevicetoken=" + UserInfoUtils.getDevice(context) + "&";
		String clientuserid = "clientuserid=" + UserInfoUtils.getUid(context) + "&";
		// The sign is computed from the literal clientver value and the same adjusted timestamp
		// sent below. Changing clientver or the timestamp format means changing this input in
		// step.
		String clientsign = "clientsign=" + com.zhy.http.okhttp.utils.CommonTools
				.getMd5Value10("201705&" + formatTime(context, currentTimeMillis)) + "&";
		String clienttimestamp = "clienttimestamp=" + formatTime(context, currentTimeMillis) + "&";
		String clientnetworktype = "clientnetworktype=" + FZApplication.getInstance().getNetworkType() + "&";
		String clientphone = "clientphone=" + UserInfoUtils.getPhone(context) + "&";
		// getScreen() returns width at index 0 and height at index 1, used here and on the next
		// line.
		String clientscreenwidth = "clientscreenwidth=" + FZApplication.getInstance().getScreen()[0] + "&";
		String clientscreenheight = "clientscreenheight=" + FZApplication.getInstance().getScreen()[1];
		return "?" + clientappkey + clientchannel + clientos + clientver + clientapptype + clientimei + clientosversion
				+ clientappversion + clientdevicetoken + clientuserid + clientsign + clienttimestamp
				+ clientnetworktype + clientphone + clientscreenwidth + clientscreenheight;
	}

	/**
	 * Builds a smaller parameter set with no leading "?" and no trailing "&", so each caller
	 * supplies its own separator.
	 */
	public static String getPublicParamsAD(Context context) {
		long currentTimeMillis = System.currentTimeMillis();
		String clientapptype = "clientapptype=1&";
		String clientimei = "clientimei=" + getDeviceId(context) + "&";
		String clientappversion = "clientappversion=" + Utils.getAppInfo(context) + "&";
		String clientdevicetoken = "clientdevicetoken=" + UserInfoUtils.getDevice(context) + "&";
		String clientuserid = "clientuserid=" + UserInfoUtils.getUid(context) + "&";
		String clienttimestamp = "clienttimestamp=" + formatTime(context, currentTimeMillis);
		return clientapptype + clientimei + clientappversion + clientdevicetoken + clientuserid + clienttimestamp;
	}

	public static void openWebView(Context context, String type, String url, String title, String adid, String operate,
			int adType) {
		// When an ad id is present, the ad operation is reported before the page opens. An empty
		// or null adid skips both reports.
		if (!TextUtils.isEmpty(adid)) {
			HttpApi.operateAd(adid, operate);
			ReportUtils.setReportInfo("0", adid, "3");
		}
		// url must be non-null. The separator depends on whether the URL already has a query. For
		// example, "a?x=1" becomes "a?x=1&clientapptype=...".
		if (url.contains("?")) {
			url += "&" + getPublicParamsAD(context);
		} else {
			url += "?" + getPublicParamsAD(context);
		}
		Intent intent = new Intent(context, AboutUsActivity.class);
		intent.putExtra("from", type);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	/**
	 * Does the same as the shorter overload, and also passes ad type, source page and share icon
	 * to the web screen and appends activityid to the URL.
	 */
	public static void openWebView(Context context, String type, String url, String title, String adid, String operate,
			int adType, String fromPage, String adicon, String activityid) {
		if (!TextUtils.isEmpty(adid)) {
			ReportUtils.setReportInfo("0", adid, "3");
			HttpApi.operateAd(adid, operate);
		}
		if (url.contains("?")) {
			url += "&" + getPublicParamsAD(context) + "&activityid=" + activityid;
		} else {
			url += "?" + getPublicParamsAD(context) + "&activityid=" + activityid;
		}
		Intent intent = new Intent(context, AboutUsActivity.class);
		intent.putExtra("from", type);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("adtype", adType);
		intent.putExtra("fromPage", fromPage);
		intent.putExtra("shareiconurl", adicon);
		context.startActivity(intent);
	}

	public static void openWebView(Context context, String type, String operate, SysAdBean sysAdBean) {
		String url;
		if (!TextUtils.isEmpty("" + sysAdBean.getAdid())) {
			ReportUtils.setReportInfo("0", "" + sysAdBean.getAdid(), "3");
			HttpApi.operateAd("" + sysAdBean.getAdid(), operate);
		}
		// Type 3 takes its link from expandurl. Every other type, 0 included, uses adurl.
		switch (sysAdBean.getAdtype()) {
		case 0:
			url = sysAdBean.getAdurl();
			break;
		case 3:
			url = sysAdBean.getExpandurl();
			break;
		default:
			url = sysAdBean.getAdurl();
			break;
		}
		// With an empty chosen URL, the method only reports the ad and opens nothing.
		if (!TextUtils.isEmpty(url)) {
			// For type 3, adurl carries a numeric activity id rather than a link. For example,
			// "57" opens ThemeDetailsActivity with activityid 57. A non-numeric adurl returns
			// without opening anything.
			if (sysAdBean.getAdtype() == 3) {
				LogUtil.e("debug", "html   url : " + url);
				Intent i = new Intent(context, ThemeDetailsActivity.class);
				try {
					i.putExtra("activityid", Integer.parseInt(sysAdBean.getAdurl()));
				} catch (NumberFormatException e) {
					return;
				}
				i.putExtra("activitylabel", "1");
				i.putExtra("fromPage", "banner");
				context.startActivity(i);
			} else {
				// Any other type opens the in-app web page with the ad parameters appended, using
				// the same separator rule as the other overloads.
				if (url.contains("?")) {
					url += "&" + getPublicParamsAD(context);
				} else {
					url += "?" + getPublicParamsAD(context);
				}
				if (sysAdBean.getAdtype() == 3) {
					url += "&activityid=" + sysAdBean.getAdurl();
				}
				Intent intent = new Intent(context, AboutUsActivity.class);
				intent.putExtra("from", type);
				intent.putExtra("url", url);
				intent.putExtra("title", sysAdBean.getAdtitle());
				intent.putExtra("adtype", sysAdBean.getAdtype());
				if (sysAdBean.getAdtype() == 3) {
					try {
						intent.putExtra("activityid", Integer.parseInt(sysAdBean.getAdurl()));
					} catch (Exception e) {
					}
				}
				intent.putExtra("shareiconurl", sysAdBean.getAdicon());
				context.startActivity(intent);
			}
		}
	}

	public static void openVideoDetaisl(Context context, int videoid, String videourl, int postion, int videoType,
			int season, List<PasteradBean> list) {
		// Each openVideoDetaisl overload puts the same base keys in one Bundle. The ad list is
		// added only when non-null and is cast to Serializable, so the list implementation must be
		// serializable.
		Intent i = new Intent(context, VideoDetailsActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("video_id", videoid);
		mBundle.putString("video_url", videourl);
		mBundle.putInt("video_play_postion", postion);
		mBundle.putInt("video_type", videoType);
		mBundle.putInt("video_season", season);
		if (list != null) {
			mBundle.putSerializable("ad_info", (Serializable) list);
		}
		i.putExtras(mBundle);
		context.startActivity(i);
	}

	public static void openVideoDetaisl(Context context, int videoid, String videourl, int postion, int videoType,
			int season) {
		Intent i = new Intent(context, VideoDetailsActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("video_id", videoid);
		mBundle.putString("video_url", videourl);
		mBundle.putInt("video_play_postion", postion);
		mBundle.putInt("video_type", videoType);
		mBundle.putInt("video_season", season);
		// Among the video overloads, only this one adds NEW_TASK, so it alone can be called from a
		// context that is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtras(mBundle);
		context.startActivity(i);
	}

	public static void openVideoDetaisl(Context context, int videoid, String videourl, int postion, int videoType,
			int season, String variousid, List<PasteradBean> list) {
		Intent i = new Intent(context, VideoDetailsActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("video_id", videoid);
		mBundle.putString("video_url", videourl);
		mBundle.putInt("video_play_postion", postion);
		mBundle.putInt("video_type", videoType);
		mBundle.putInt("video_season", season);
		// Passes variousid so the details screen receives it next to the base keys.
		mBundle.putString("variousid", variousid);
		if (list != null) {
			mBundle.putSerializable("ad_info", (Serializable) list);
		}
		i.putExtras(mBundle);
		context.startActivity(i);
	}

	public static void openVideoDetaisl(Context context, int videoid, String videourl, int postion, int videoType,
			int season, int isAuto, boolean showSoftInput, List<PasteradBean> list) {
		Intent i = new Intent(context, VideoDetailsActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("video_id", videoid);
		mBundle.putString("video_url", videourl);
		mBundle.putInt("video_play_postion", postion);
		mBundle.putInt("video_type", videoType);
		mBundle.putInt("video_season", season);
		// isAuto and showSoftInput go with the base keys, and the ad list is optional as in the
		// other overloads.
		mBundle.putInt("isAuto", isAuto);
		mBundle.putBoolean("showSoftInput", showSoftInput);
		if (list != null) {
			mBundle.putSerializable("ad_info", (Serializable) list);
		}
		i.putExtras(mBundle);
		context.startActivity(i);
	}

	public static void openVideoDetaisl(Context context, int videoid, String videourl, int postion, int videoType,
			int season, int list_pos, String from) {
		// This overload passes list position and source instead of a season, and sends no ad list.
		Intent i = new Intent(context, VideoDetailsActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("video_id", videoid);
		mBundle.putString("video_url", videourl);
		mBundle.putInt("video_play_postion", postion);
		mBundle.putInt("video_type", videoType);
		mBundle.putInt("list_pos", list_pos);
		mBundle.putString("from", from);
		i.putExtras(mBundle);
		context.startActivity(i);
	}

	public static void openVideoDetaisl(Context context, int videoid, String videourl, int postion, int videoType,
			boolean showSoftInput, int list_pos, String from, List<PasteradBean> list) {
		Intent i = new Intent(context, VideoDetailsActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("video_id", videoid);
		mBundle.putString("video_url", videourl);
		mBundle.putInt("video_play_postion", postion);
		mBundle.putInt("video_type", videoType);
		mBundle.putInt("list_pos", list_pos);
		mBundle.putBoolean("showSoftInput", showSoftInput);
		mBundle.putString("from", from);
		if (list != null) {
			mBundle.putSerializable("ad_info", (Serializable) list);
		}
		i.putExtras(mBundle);
		context.startActivity(i);
	}

	public static void openVideoDetaisl(Context context, int videoid, String videourl, int postion, int videoType,
			boolean showSoftInput, int list_pos, String from, List<PasteradBean> list, long currentDuration) {
		Intent i = new Intent(context, VideoDetailsActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("video_id", videoid);
		mBundle.putString("video_url", videourl);
		mBundle.putInt("video_play_postion", postion);
		mBundle.putInt("video_type", videoType);
		mBundle.putInt("list_pos", list_pos);
		mBundle.putBoolean("showSoftInput", showSoftInput);
		mBundle.putLong("currentDuration", currentDuration);
		mBundle.putString("from", from);
		if (list != null) {
			mBundle.putSerializable("ad_info", (Serializable) list);
		}
		i.putExtras(mBundle);
		context.startActivity(i);
	}

	public static void openHistoryOrVarious(Context context, int from, String variousId, String variousName,
			String variousUserId, int variousIsConceal) {
		// Here "from" is an int code, unlike the string "from" used for the web and video screens.
		Intent i = new Intent(context, CollectActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("from", from);
		mBundle.putString("variousId", variousId);
		mBundle.putString("variousName", variousName);
		mBundle.putString("variousUserId", variousUserId);
		mBundle.putInt("variousIsConceal", variousIsConceal);
		i.putExtras(mBundle);
		context.startActivity(i);
	}

	public static void openHistoryOrVarious(Context context, int from) {
		Intent i = new Intent(context, CollectActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("from", from);
		i.putExtras(mBundle);
		context.startActivity(i);
	}

	/**
	 * userId and isType are strings. The overload below sends no pageName extra.
	 */
	public static void openNorUserDetails(Context context, String userId, String isType, String pageName) {
		Intent i = new Intent(context, UserDetailsActivity.class);
		i.putExtra("userId", userId);
		i.putExtra("isType", isType);
		i.putExtra("pageName", pageName);
		context.startActivity(i);
	}

	public static void openNorUserDetails(Context context, String userId, String isType) {
		Intent i = new Intent(context, UserDetailsActivity.class);
		i.putExtra("userId", userId);
		i.putExtra("isType", isType);
		context.startActivity(i);
	}

	public static void openActDetails(Context mContext, String activityid, String actName, String isdel,
			String imageurl) {
		Intent intent = new Intent(mContext, ActDetailsActivity.class);
		intent.putExtra("activityid", activityid);
		intent.putExtra("actName", actName);
		intent.putExtra("isdel", isdel);
		intent.putExtra("imageurl", imageurl);
		// NEW_TASK lets this be started from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 电视剧标题
	 */
	public static ArrayList<String> teleplayTitle(int size, int max) {
		// Splits episodes 1..size into labels of at most max each, so max must be positive when
		// size exceeds it. For example, size 25 and max 10 give "1-10", "11-20", "21-25". Size 21
		// gives a final single "21". When size is at most max, there is one label: "1" or
		// "1-size".
		ArrayList<String> titleList = new ArrayList<String>();
		if (size <= max) {
			if (size == 1) {
				String title = "1";
				titleList.add(title);
			} else {
				String title = "1-" + size;
				titleList.add(title);
			}

		} else {
			// length counts full groups, and yu is the remainder that becomes the last, shorter
			// label.
			int length = (size / max);
			int yu = size % max;
			for (int i = 0; i < length; i++) {
				int start = (i * max) + 1;
				int end = max + (max * i);
				StringBuilder builder = new StringBuilder();
				builder.append(start).append("-").append(end);
				String title = builder.toString();
				titleList.add(title);
			}
			if (yu != 0) {
				if (yu == 1) {
					int start = (length * max) + 1;
					String title = "" + start;
					titleList.add(title);
				} else {
					int start = (length * max) + 1;
					int end = size;
					StringBuilder lastbuilder = new StringBuilder();
					lastbuilder.append(start).append("-").append(end);
					String title = lastbuilder.toString();
					titleList.add(title);
				}

			}
		}
		return titleList;
	}

	/**
	 * 返回对应剧集所处那一页
	 */
	public static int teleplayPage(int season, int size, int max) {
		// Returns the 1-based page that holds episode season, when pages hold max episodes each.
		// If everything fits on one page, the answer is 1.
		int page = 0;
		if (max >= size) {
			page = 1;
		} else {
			// Ceiling division. Season 25 with max 10 gives 2 with remainder 5, so page 3. Season
			// 20 gives exactly page 2.
			page = season / max;
			int a = season % max;
			if (a != 0) {
				page = page + 1;
			}
		}
		return page;
	}

	public static String getRandomTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		// Uses the local device clock, not the server-adjusted one that formatTime(Context) uses.
		return simpleDateFormat.format(new Date());
	}

	public static String getDeviceId(Context context) {
		DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(context);
		String deviceId = deviceUuidFactory.getDeviceUuid().toString();
		// If the factory yields an empty id, the method falls back to getUuid. That value changes
		// on each call, so it is not stable across calls.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = getUuid();
		}
		return deviceId;
	}

	public static String getUuid() {
		// Joins a random UUID, the current ms time and a number from a Random seeded with 100.
		String uuid = UUID.randomUUID().toString();
		long currentTimeMillis = System.currentTimeMillis();
		String timestamp = String.valueOf(currentTimeMillis);
		String num = uuid + timestamp + new Random(100).nextInt();
		return num;
	}

	/**
	 * One toast shared by all callers, so a new message replaces the text of the current toast
	 * instead of stacking another. It is built lazily and reset by cancelToast.
	 */
	private static Toast mToast;

	public static void showToast(Context context, String msg) {
		if (context != null) {
			if (mToast == null) {
				// The application context keeps the shared toast from holding on to the calling
				// activity.
				mToast = new Toast(context.getApplicationContext());
				LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = inflate.inflate(R.layout.layout_toast, null);
				mToast.setView(v);
				// The bottom offset is 80dp on API 17 and on API 20 and above, and 20dp on the
				// other versions below 20.
				if (android.os.Build.VERSION.SDK_INT < 20) {
					if (android.os.Build.VERSION.SDK_INT == 17) {
						mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp2px(context, 80));
					} else {
						mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp2px(context, 20));
					}

				} else {
					mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp2px(context, 80));
				}
				mToast.setDuration(Toast.LENGTH_SHORT);
			}

			// layout_toast must contain a TextView with id tv_toast. Only its text changes on
			// later calls.
			TextView textView = (TextView) mToast.getView().findViewById(R.id.tv_toast);
			textView.setText(msg);
			mToast.show();
		}
	}

	public static void cancelToast() {
		if (mToast != null) {
			try {
				mToast.cancel();
				// Dropping the instance makes the next showToast build a fresh toast, because a
				// cancelled one is not reused.
				mToast = null;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 更新本地时间
	 */
	public static void updateLocalTime(final Context context) {
		// Without network the request is skipped, and any cached offset stays in use.
		if (NetworkUtils.isNetAvailable(context)) {
			OkHttpUtils.post().url(AddressApi.getServerTime()).build().execute(new StringCallback() {

				@Override
				public void onError(Call call, Exception e, int id) {
				}

				@Override
				public void onResponse(String response, int id) {
					if (response != null) {
						ServerTimeBean serverTimeBean = JSON.parseObject(response, ServerTimeBean.class);
						if (serverTimeBean != null) {
							if (serverTimeBean.getStatus() == 1) {
								ServerTimeBean.Data data = serverTimeBean.getData();
								if (data != null) {
									long serverTime = data.getServerTime();
									if (serverTime > 0) {
										// The offset is stored only for status 1 and a positive
										// server time. For example, server 1000500 and device
										// 1000000 store 500. Errors are ignored, so the old offset
										// stays.
										long timeDiff = serverTime - System.currentTimeMillis();
										ACache.get(context).put("timeDiff", timeDiff);// 和服务器时间差
									}
								}
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Sends the given type to the startup endpoint and reads a reply shaped like the server-time
	 * response, storing the offset, the loading picture and the patch interval.
	 */
	public static void startUpNoticeServer(String type) {
		OkHttpUtils.post().url(AddressApi.getStartUp(type)).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(String response, int id) {
				if (response != null) {
					ServerTimeBean serverTimeBean = JSON.parseObject(response, ServerTimeBean.class);
					if (serverTimeBean != null) {
						if (serverTimeBean.getStatus() == 1) {
							ServerTimeBean.Data data = serverTimeBean.getData();
							if (data != null) {
								// The stored offset uses the device time at the moment the reply
								// arrives, so network delay is counted in it.
								long serverTime = serverTimeBean.getData().getServerTime();
								long timeDiff = serverTime - System.currentTimeMillis();
								ACache.get(FZApplication.getContext()).put("timeDiff", timeDiff);// 和服务器时间差
								ACache.get(FZApplication.getContext()).put("loading_pic", data.getSLOGEN());
								long hotRepairTime = data.getHotRepairTime();
								// Only a positive interval replaces Constant.ALI_SOPHIX_TIME. It
								// is also saved as QueryPatchTime so
								// checkWhetcherQueryNewPatchLocal can restore it after a restart.
								// The patch check compares it against elapsed seconds.
								if (hotRepairTime > 0) {
									Constant.ALI_SOPHIX_TIME = hotRepairTime;
									ACache.get(FZApplication.getContext()).put("QueryPatchTime", hotRepairTime);
								}
							}
						}
					}
				}
			}
		});
	}

	public static int dp2px(Context context, int dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density
		// 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static void getServerConfig(final Context context) {
		if (NetworkUtils.isNetAvailable(context)) {
			// The patch check runs first, on every config request made with a network connection.
			checkWhetcherQueryNewPatchLocal();
			// If any cached storage setting is missing, the code goes back to -1, so the request
			// carries -1 instead of the code of the cached configuration.
			if (shouldUpdateLocalConfig()) {
				AddressApi.setServerConfigCode(-1);
			}
			OkHttpUtils.post().url(
					AddressApi.getServerConfig(AddressApi.SERVER_CONFIG_CODE, Utils.getAppVersionCode(context),
							String.valueOf(BaiduInfoBean.getInstance().getLng()),
							String.valueOf(BaiduInfoBean.getInstance().getLat()))
			).build().execute(new StringCallback() {

				@Override
				public void onError(Call call, Exception e, int id) {
				}

				@Override
				public void onResponse(String response, int id) {
					ServerConfigBean.Data decryptData;
					if (response != null) {
						ServerConfigBean serverConfigBean = JSON.parseObject(response, ServerConfigBean.class);
						if (serverConfigBean != null) {
							LogUtil.e("debug", "orignalData : " + serverConfigBean.toString());
							if (1 == serverConfigBean.getStatus()) {
								ServerConfigBean.Data data = serverConfigBean.getData();
								if (data != null) {
									// Storage settings are decrypted and applied only when the
									// server flags an update. Otherwise the cached ones stay in
									// place.
									if (data.getIsUpdate() == 1) {// 解析数据
										decryptData = CryptUtils.getDecryptData(context, data);
										if (decryptData != null) {
											LogUtil.e("debug", "decryptData received");
											serverConfigBean.setData(decryptData);
											// 存数据
											try {
												// The whole response, with its data swapped for the
												// decrypted fields, is cached as localConfig for
												// initLocalConfig to restore.
												String localConfig = serverConfigBean.toString();
												ACache.get(context).put("localConfig", localConfig);
											} catch (Exception e) {
											}
											// Only non-empty fields overwrite AddressApi, so a
											// field missing from the response keeps its previous
											// value.
											if (!TextUtils.isEmpty(data.getInBucket())) {
												AddressApi.setOssInBucket(decryptData.getInBucket());
											}
											if (!TextUtils.isEmpty(data.getEndPoint())) {
												AddressApi.setOssEndpoint(decryptData.getEndPoint());
											}
											if (!TextUtils.isEmpty(data.getAccessKeyId())) {
												AddressApi.setOssKeyid(decryptData.getAccessKeyId());
											}
											if (!TextUtils.isEmpty(data.getAccessKeySecret())) {
												AddressApi.setOssKeysecret(decryptData.getAccessKeySecret());
											}
											if (!TextUtils.isEmpty(data.getSmallFlowDir())) {
												AddressApi.setOssSmallFlowDir(data.getSmallFlowDir());
											}
											if (!TextUtils.isEmpty(data.getLessFlowDir())) {
												AddressApi.setOssLessFlowDir(data.getLessFlowDir());
											}
											if (!TextUtils.isEmpty(data.getMediumFlowDir())) {
												AddressApi.setOssMediumFlowDir(data.getMediumFlowDir());
											}
											if (!TextUtils.isEmpty(data.getTopFlowDir())) {
												AddressApi.setOssTopFlowDir(data.getTopFlowDir());
											}
											if (!TextUtils.isEmpty(data.getImageBucket())) {
												AddressApi.setOssImageBucket(data.getImageBucket());
											}
											// Signature time is checked for null rather than
											// emptiness, because it is not set from a string like
											// the fields above.
											if (data.getSignatureTime() != null) {
												AddressApi.setOssSignatureTime(data.getSignatureTime());
											}
											if (!TextUtils.isEmpty(data.getHeadImgLocation())) {
												AddressApi.setOssHeadImageLocation(data.getHeadImgLocation());
											}
											if (!TextUtils.isEmpty(data.getVideoimgLocation())) {
												AddressApi.setOssVideoImageLocation(data.getVideoimgLocation());
											}
											if (!TextUtils.isEmpty(data.getAuthImgLocation())) {
												AddressApi.setOssAuthImageLocation(data.getAuthImgLocation());
											}
											if (!TextUtils.isEmpty(data.getCustomEndpoint())) {
												AddressApi.setOssCustomEndpoint(data.getCustomEndpoint());
											}
											if (!TextUtils.isEmpty(data.getCustomInEndpoint())) {
												AddressApi.setOssCustomInEndpoint(data.getCustomInEndpoint());
											}
											if (!TextUtils.isEmpty(data.getOutbucket())) {
												AddressApi.setOssOutBucket(data.getOutbucket());
											}
											if (!TextUtils.isEmpty(data.getMaterialBucket())) {
												AddressApi.setOssMaterialBucket(data.getMaterialBucket());
											}
											if (!TextUtils.isEmpty(data.getMaterialLocation())) {
												AddressApi.setOssMaterialLocation(data.getMaterialLocation());
											}
											try {
												// The code is stored last. A non-numeric code stores
												// -1, so the next request asks again as if nothing
												// were cached.
												AddressApi.setServerConfigCode(Integer.parseInt(data.getCode()));
											} catch (Exception e) {
												AddressApi.setServerConfigCode(-1);
											}
										}
									}
									// This block runs whether or not the update flag was set, so
									// beauty values follow every successful response.
									try {
										RecordConstants.BEAUTY_RED = Float.parseFloat(data.getRed());
										RecordConstants.BEAUTY_SMOOTH = Float.parseFloat(data.getSmooth());
										RecordConstants.BEAUTY_WHITE = Float.parseFloat(data.getWhite());
										RecordConstants.BEAUTY_EYE = Float.parseFloat(data.getEye());
										RecordConstants.BEAUTY_FACE = Float.parseFloat(data.getFace());
										RecordConstants.BEAUTY_JAW = Float.parseFloat(data.getJaw());
										ACache aCache = ACache.get(context);
										String localconfig = aCache.getAsString("localConfig");
										// Keeps the beauty values in the cached config in step
										// with this response, so initLocalConfig applies them on
										// the next start.
										if (!TextUtils.isEmpty(localconfig)) {
											ServerConfigBean serverConfigBeanCache = JSON.parseObject(localconfig, ServerConfigBean.class);
											ServerConfigBean.Data dataCache = serverConfigBeanCache.getData();
											dataCache.setRed(data.getRed());
											dataCache.setSmooth(data.getSmooth());
											dataCache.setWhite(data.getWhite());
											dataCache.setEye(data.getEye());
											dataCache.setFace(data.getFace());
											dataCache.setJaw(data.getJaw());
											serverConfigBeanCache.setData(dataCache);
											aCache.put("localConfig", serverConfigBeanCache.toString());
										}
									} catch (Exception e) {
										// Any failure, including a null or non-numeric value after
										// some fields were already set, or an error while updating
										// the cache, resets all six to these literals.
										float[] beautyParams = {0.36f, 0.74f, 0.3f, 0.13f, 0.11f, 0.1f};
										RecordConstants.BEAUTY_RED = beautyParams[0];
										RecordConstants.BEAUTY_SMOOTH = beautyParams[1];
										RecordConstants.BEAUTY_WHITE = beautyParams[2];
										RecordConstants.BEAUTY_EYE = beautyParams[3];
										RecordConstants.BEAUTY_FACE = beautyParams[4];
										RecordConstants.BEAUTY_JAW = beautyParams[5];
									}
								}
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Restores storage settings and beauty values from the cached config on start. If the cache is
	 * missing or unreadable, the code is reset to -1 and the full config is requested.
	 */
	public static void initLocalConfig(Context context) {
		ACache aCache = ACache.get(context);
		String localconfig = aCache.getAsString("localConfig");
		LogUtil.e("debug", "localConfig present : " + (localconfig != null));
		if (localconfig != null) {
			try {
				ServerConfigBean serverConfigBean = JSON.parseObject(localconfig, ServerConfigBean.class);
				ServerConfigBean.Data data = serverConfigBean.getData();
				// A non-numeric code throws here, before any storage field is set, and the outer
				// catch then requests a fresh config.
				AddressApi.setServerConfigCode(Integer.parseInt(data.getCode()));
				// Unlike getServerConfig, these values are set with no emptiness check, so an
				// empty cached field replaces the current one.
				AddressApi.setOssKeysecret(data.getAccessKeySecret());
				AddressApi.setOssKeyid(data.getAccessKeyId());
				AddressApi.setOssEndpoint(data.getEndPoint());
				AddressApi.setOssInBucket(data.getInBucket());
				AddressApi.setOssSmallFlowDir(data.getSmallFlowDir());
				AddressApi.setOssLessFlowDir(data.getLessFlowDir());
				AddressApi.setOssMediumFlowDir(data.getMediumFlowDir());
				AddressApi.setOssTopFlowDir(data.getTopFlowDir());
				AddressApi.setOssImageBucket(data.getImageBucket());
				AddressApi.setOssSignatureTime(data.getSignatureTime());
				AddressApi.setOssHeadImageLocation(data.getHeadImgLocation());
				AddressApi.setOssVideoImageLocation(data.getVideoimgLocation());
				AddressApi.setOssAuthImageLocation(data.getAuthImgLocation());
				AddressApi.setOssCustomEndpoint(data.getCustomEndpoint());
				AddressApi.setOssCustomInEndpoint(data.getCustomInEndpoint());
				AddressApi.setOssOutBucket(data.getOutbucket());
				AddressApi.setOssMaterialBucket(data.getMaterialBucket());
				AddressApi.setOssMaterialLocation(data.getMaterialLocation());
				try {
					RecordConstants.BEAUTY_RED = Float.parseFloat(data.getRed());
					RecordConstants.BEAUTY_SMOOTH = Float.parseFloat(data.getSmooth());
					RecordConstants.BEAUTY_WHITE = Float.parseFloat(data.getWhite());
					RecordConstants.BEAUTY_EYE = Float.parseFloat(data.getEye());
					RecordConstants.BEAUTY_FACE = Float.parseFloat(data.getFace());
					RecordConstants.BEAUTY_JAW = Float.parseFloat(data.getJaw());
				} catch (Exception e) {
					// Unreadable beauty values fall back to RecordConstants.BEAUTY_PARAMS, not to
					// the literals used in getServerConfig.
					RecordConstants.BEAUTY_RED = RecordConstants.BEAUTY_PARAMS[0];
					RecordConstants.BEAUTY_SMOOTH = RecordConstants.BEAUTY_PARAMS[1];
					RecordConstants.BEAUTY_WHITE = RecordConstants.BEAUTY_PARAMS[2];
					RecordConstants.BEAUTY_EYE = RecordConstants.BEAUTY_PARAMS[3];
					RecordConstants.BEAUTY_FACE = RecordConstants.BEAUTY_PARAMS[4];
					RecordConstants.BEAUTY_JAW = RecordConstants.BEAUTY_PARAMS[5];
				}
			} catch (Exception e) {
				AddressApi.setServerConfigCode(-1);
				getServerConfig(FZApplication.getContext());
			}
		} else {
			AddressApi.setServerConfigCode(-1);
			getServerConfig(FZApplication.getContext());
		}
	}

	public static boolean shouldUpdateLocalConfig() {
		// Returns true if any storage setting is empty or holds the text "null", as String.valueOf
		// gives for a null value, or if the signature time is -1.
		return TextUtils.isEmpty(AddressApi.OSS_KEYID)
				|| TextUtils.equals(AddressApi.OSS_KEYID, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_KEYSECRET)
				|| TextUtils.equals(AddressApi.OSS_KEYSECRET, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_ENDPOINT)
				|| TextUtils.equals(AddressApi.OSS_ENDPOINT, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_IN_BUCKET)
				|| TextUtils.equals(AddressApi.OSS_IN_BUCKET, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_SMALL_FLOW_DIR)
				|| TextUtils.equals(AddressApi.OSS_SMALL_FLOW_DIR, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_LESS_FLOW_DIR)
				|| TextUtils.equals(AddressApi.OSS_LESS_FLOW_DIR, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_MEDIUM_FLOW_DIR)
				|| TextUtils.equals(AddressApi.OSS_MEDIUM_FLOW_DIR, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_TOP_FLOW_DIR)
				|| TextUtils.equals(AddressApi.OSS_TOP_FLOW_DIR, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_IMAGE_BUCKET)
				|| TextUtils.equals(AddressApi.OSS_IMAGE_BUCKET, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_HEAD_IMAGE_LOCATION)
				|| TextUtils.equals(AddressApi.OSS_HEAD_IMAGE_LOCATION, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_VIDEO_IMAGE_LOCATION)
				|| TextUtils.equals(AddressApi.OSS_VIDEO_IMAGE_LOCATION, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_AUTH_IMAGE_LOCATION)
				|| TextUtils.equals(AddressApi.OSS_AUTH_IMAGE_LOCATION, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_CUSTOM_ENDPOINT)
				|| TextUtils.equals(AddressApi.OSS_CUSTOM_ENDPOINT, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_CUSTOM_IN_ENDPOINT)
				|| TextUtils.equals(AddressApi.OSS_CUSTOM_IN_ENDPOINT, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_OUT_BUCKET)
				|| TextUtils.equals(AddressApi.OSS_OUT_BUCKET, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_MATERIAL_BUCKET)
				|| TextUtils.equals(AddressApi.OSS_MATERIAL_BUCKET, "null")
				|| TextUtils.isEmpty(AddressApi.OSS_MATERIAL_LOCATION)
				|| TextUtils.equals(AddressApi.OSS_MATERIAL_LOCATION, "null")
				|| AddressApi.OSS_SIGNATURE_TIME == -1;
	}

	public static String getActivity(Activity context, int index) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// At most one task is asked for, so only index 0 can return a value. Any other index gives
		// null. Since API 21 this call is limited to the caller's own tasks.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		return runningTaskInfos != null && index < runningTaskInfos.size() ? runningTaskInfos.get(index).topActivity
				.toString() : null;
	}

	public static void openUploadMaterialActivity(final Activity activity, final int from, final int materialID) {
		// Uses UserInfoUtils.isLogin, not this class's isLogin. When logged out, the method does
		// nothing.
		if (UserInfoUtils.isLogin(activity)) {
			HttpApi.getMaterialTitle(new StringCallback() {

				@Override
				public void onError(Call call, Exception e, int id) {

				}

				@Override
				public void onResponse(String response, int id) {
					LogUtil.e("debug", "CommonTools openUploadMaterialActivity response : " + response);
					if (!TextUtils.isEmpty(response)) {
						ColumnNameBean columnNameBean = JSON.parseObject(response,
								ColumnNameBean.class);
						if (columnNameBean != null) {
							if (columnNameBean.getStatus() == 1) {
								ColumnNameBean.Data data = columnNameBean.getData();
								if (data != null) {
									String title = data.getTitle();
									Intent intent = new Intent(activity, UploadMaterialActivity.class);
									intent.putExtra("from", from);
									intent.putExtra("materialID", materialID);
									// A usable title leads to UploadMaterialActivity. An empty
									// title, or the text "null", switches to the cover-upload
									// path.
									if (!TextUtils.isEmpty(title) && !TextUtils.equals("null", title)) {
										intent.putExtra("columnName", title);
										try {
											int min = Integer.parseInt(data.getMin());
											int max = Integer.parseInt(data.getMax());
											// The duration limits must satisfy 0 <= min < max. For
											// example, "5" and "60" open the screen, while "10"
											// and "10" show the data toast. Non-numeric values
											// show the network toast.
											if (min >= 0 && max > 0 && max > min) {
												intent.putExtra("minTime", min);
												intent.putExtra("maxTime", max);
												activity.startActivity(intent);
											} else {
												CommonTools.showToast(FZApplication.getContext(), "数据异常");
											}
										} catch (Exception e) {
											CommonTools.showToast(FZApplication.getContext(), "网络异常");
										}
									} else {
										CommonTools.checkPermissionAndOpenUploadMaterialCoverAct(activity);
									}
								}
							} else {
								// A status other than 1 shows the server's message. Errors and
								// empty responses show nothing.
								CommonTools.showToast(FZApplication.getContext(), columnNameBean.getMessage());
							}
						}
					}
				}
			});
		}
	}

	public static void checkPermissionAndOpenUploadMaterialCoverAct(final Activity activity) {
		// The server decides, for this uid, whether the cover screen may open. Otherwise its
		// message is shown.
		OkHttpUtils.post().url(AddressApi.getReadyMaterial(UserInfoUtils.getUid(FZApplication.getContext()))).build().execute(new
				StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(String response, int id) {
				if (!TextUtils.isEmpty(response)) {
					BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
					if (baseBean != null) {
						if (baseBean.getStatus() == 1) {
							activity.startActivity(new Intent(activity, UploadMaterialCoverActivity.class));
						} else {
							CommonTools.showToast(FZApplication.getContext(), baseBean.getMessage());
						}
					}
				}
			}
		});
	}

	public static void clearLoginInfo(Activity activity) {
		ACache mCache = ACache.get(activity);
		// uid and user_token go back to the device's own values, so later requests still carry an
		// identity after logout.
		mCache.put("uid", UserInfoUtils.getDevice(activity));
		mCache.put("user_token", UserInfoUtils.getDeviceToken(activity));
		mCache.put("phone", "");
		mCache.put("user_nick", "");
		mCache.put("user_icon", "");
		// "0" is the value that makes isLogin return false.
		mCache.put("login_type", "0");
		mCache.put("userispush", "");
		mCache.put("signature", "");
		JPushInterface.setAlias(FZApplication.getContext(), "", null);
		EaseUtils.easeLogout(activity);
		// Two events are posted, a LoginEvent object and the plain string "login", so subscribers
		// of either type are notified.
		EventBus.getDefault().post(new LoginEvent("login"));
		EventBus.getDefault().post("login");
	}

	public static void showOffSiteLoginDialog(final Activity activity, final boolean finishCurrentActivity) {
		// A null or finishing activity gets no dialog, because showing a window on a dying
		// activity would fail.
		if (activity != null && !activity.isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("通知");
			builder.setMessage("账号在其他地方登录").setPositiveButton("确定", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
					if (finishCurrentActivity) {
						activity.finish();
					}
				}
			});
			// The dialog cannot be cancelled, so the user has to press the button, which opens the
			// login screen.
			builder.setCancelable(false);
			builder.show();
		}
	}

	public static void checkWhetcherQueryNewPatchLocal() {
		ACache aCache = ACache.get(FZApplication.getContext());
		Object queryPatchTime = aCache.getAsObject("QueryPatchTime");
		try {
			// A missing or non-Long cache entry throws on unboxing and is ignored, so the current
			// interval stays.
			long queryPatchTimeLong = (long) queryPatchTime;
			if (queryPatchTimeLong > 0) {
				Constant.ALI_SOPHIX_TIME = queryPatchTimeLong;
			}
		} catch (Exception e) {

		}
		LogUtil.e("debug", "CommonTools checkWhetcherQueryNewPatchLocal ALI_SOPHIX_TIME : " + Constant.ALI_SOPHIX_TIME);
		Object timeDiff = aCache.getAsObject("timeDiff");
		long timeDiffLong = 0;
		if (timeDiff != null) {
			try {
				timeDiffLong = (long) timeDiff;
			} catch (Exception e) {
			}
		}
		Object lastQueryTime = aCache.getAsObject("LastQueryTime");
		long lastQueryTimeLong = 0;
		if (lastQueryTime != null) {
			try {
				lastQueryTimeLong = (long) lastQueryTime;
			} catch (Exception e) {
			}
		}
		// Elapsed seconds since the last query, measured on the server-adjusted clock, are
		// compared with the interval. Example: now 1000000000 ms and last 999000000 ms give 1000
		// s, which exceeds an interval of 600, so the server is asked. With no LastQueryTime
		// stored, elapsed is the whole epoch.
		if ((System.currentTimeMillis() + timeDiffLong - lastQueryTimeLong) / 1000 > Constant.ALI_SOPHIX_TIME) {
			checkWhetherQueryNewPatchServer();
		}
	}

	public static void checkWhetherQueryNewPatchServer() {
		OkHttpUtils.post().url(AddressApi.getWhetherHotFix()).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(String response, int id) {
				LogUtil.e("debug", "CommonTools checkWhetherQueryNewPatchServer response : " + response);
				if (!TextUtils.isEmpty(response)) {
					HotFixBean hotFixBean = JSON.parseObject(response, HotFixBean.class);
					if (hotFixBean != null && hotFixBean.getStatus() == 1) {
						HotFixBean.Data data = hotFixBean.getData();
						// Only an "0" answer loads a patch and records the query time. Any other
						// answer leaves LastQueryTime as it is, so the next check asks again.
						if (data != null && "0".equals(data.getIsOrNo())) {
							SophixManager.getInstance().queryAndLoadNewPatch();
							ACache aCache = ACache.get(FZApplication.getContext());
							Object timeDiff = aCache.getAsObject("timeDiff");
							long timeDiffLong = 0;
							if (timeDiff != null) {
								try {
									timeDiffLong = (long) timeDiff;
								} catch (Exception e) {
								}
							}
							// Stored on the server-adjusted clock, matching the comparison in
							// checkWhetcherQueryNewPatchLocal.
							aCache.put("LastQueryTime", System.currentTimeMillis() + timeDiffLong);
						}
					}
				}
			}
		});
	}

	public static int getVideoDuration(String mUri) {
		int duration = 0;
		// The FFmpeg retriever is tried first. Only a positive duration in ms is returned straight
		// away, otherwise the platform retriever runs.
		if ((duration = getVideoDurationByFFMPEG(mUri)) > 0) {
			return duration;
		}
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			if (mUri != null) {
				HashMap<String, String> headers = null;
				if (headers == null) {
					headers = new HashMap<String, String>();
					// The same browser User-Agent header goes with network sources for both
					// retrievers.
					headers.put("User-Agent",
							"Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
				}
				mmr.setDataSource(mUri, headers);
			}

			// A null URI skips setDataSource, so extraction fails and the method returns 0. The
			// same happens on any other failure.
			duration = Integer.parseInt(mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
		} catch (Exception ex) {

		} finally {
			// release runs in finally, so the retriever is freed even when extraction throws.
			try { mmr.release(); } catch (Exception e) { }
		}
		return duration;
	}

	public static int getVideoDurationByFFMPEG(String mUri) {
		int duration = 0;
		FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
		try {
			if (mUri != null) {
				HashMap<String, String> headers = null;
				if (headers == null) {
					headers = new HashMap<String, String>();
					headers.put("User-Agent",
							"Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
				}
				mmr.setDataSource(mUri, headers);
			}

			// Any failure, including a null or non-numeric duration, leaves 0. The retriever is
			// released in finally.
			duration = Integer.parseInt(mmr
					.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION));
		} catch (Exception ex) {

		} finally {
			mmr.release();
		}
		return duration;
	}

	/** A time in milliseconds, as getDate reads it. */
	public static String times(String time) {
		// Long.parseLong throws NumberFormatException for a null or non-numeric string, and
		// nothing here catches it.
		return new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒").format(new Date(Long.parseLong(time)));
	}

	/** A publish time (milliseconds) relative to now. */
	public static String formatDetails(long time) {
		// Passes the full ms value to RelativeDateUtil, unlike formatTime(long), which first cuts
		// it to whole seconds.
		return RelativeDateUtil.format(new Date(time));
	}

	public static String formatMainZiZhi(long time) {
		// Gives the same result as formatDetails for the same time.
		return formatDetails(time);
	}

	/** The seller's (author's) page. */
	public static void openTzDetials(Context context, String auctionid) {
		// Delegates with isType "0" and no page name, so auctionid is sent as the userId extra.
		openNorUserDetails(context, auctionid, "0");
	}
}
