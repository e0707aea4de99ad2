/*
 * Reads telephony details such as the line number, the carrier derived from the subscriber ID and
 * a combined device report. getInstance builds the singleton and the cached TelephonyManager
 * together. On every call it checks READ_PHONE_STATE and returns null whenever that permission is
 * missing, so callers must null-check before using the other methods.
 */
package com.quaneza.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.quaneza.application.FZApplication;

/**
 * describe 通过该类，可以获取手机的相关信息。
 */
public class PhoneInfoUtil {

    private static volatile PhoneInfoUtil mInstance;
    /**
     * Static and filled on first creation; getNativePhoneNumber and getProvidersName read it,
     * while getPhoneInfo fetches its own.
     */
    private static TelephonyManager mTelephonemanager;
    /**
     * Overwritten by each getProvidersName call.
     */
    private String IMSI;// 判断手机卡是否是移动卡的变量

    private static String[] mPerms = {Manifest.permission.READ_PHONE_STATE};

    private PhoneInfoUtil() {

    }

    /**
     * 获取本类实例
     *
     * @return
     */
    public static PhoneInfoUtil getInstance() {
        // The permission is checked again below on every call, so a permission granted later makes
        // the already-built instance usable.
        if (mInstance == null) {
            synchronized (PhoneInfoUtil.class) {
                if (mInstance == null) {
                    // The manager is fetched before the permission check, so the instance and its
                    // manager stay cached even when null is returned.
                    mTelephonemanager = (TelephonyManager) FZApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    mInstance = new PhoneInfoUtil();
                    // The first call can return null here, but mInstance is already set, so later
                    // calls reach the check below.
                    if (!mInstance.hasPermission(FZApplication.getContext(), mPerms)) {
                        return null;
                    }
                }
            }
        }
        if (!mInstance.hasPermission(FZApplication.getContext(), mPerms)) {
            return null;
        }
        return mInstance;
    }

    /**
     * 判断权限的方法。
     * @param context
     * @param perms 权限数组
     * @return
     */
    public boolean hasPermission(Context context, String[] perms) {
        // A null or empty list counts as not granted.
        if (perms == null || perms.length == 0) return false;

        // Below API 23 permissions are granted at install time, so this returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean result = true;

            // Stops at the first permission that is not granted; all of them must be granted.
            for (String perm : perms) {
                result = ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
                if (!result) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取手机号码
     *
     * @return
     */
    public String getNativePhoneNumber() {
        // Uses the cached manager, so it relies on getInstance having returned non-null.
        return mTelephonemanager.getLine1Number();
    }

    /**
     * 获取手机服务商信息,也就是运营商信息
     *
     * @return
     */
    public String getProvidersName() {
        String provider = null;
        // A null subscriber ID throws at startsWith, which is caught, and the method returns null.
        try {
            // 返回唯一的用户ID;就是这张卡的编号神马的
            IMSI = mTelephonemanager.getSubscriberId();
            // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
            System.out.print("IMSI是：" + IMSI);
            // Only these four five-digit prefixes give a name; any other ID leaves provider null.
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                provider = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                provider = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                provider = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }


    /**
     * 获取手机信息。包括唯一号码。各种运营商信息。
     *
     * @return
     */
    public String getPhoneInfo() {
        // Fetches its own TelephonyManager rather than using the cached one.
        TelephonyManager tm = (TelephonyManager) FZApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);


        // Each entry begins with a newline, so the report starts with a blank line, and a null
        // value appears as the text null.
        String DeviceId = "\nDeviceID(IMEI):" + tm.getDeviceId();
        String DeviceSoftwareVersion = "\nDeviceSoftwareVersion:" + tm.getDeviceSoftwareVersion();
        String Line1Number = "\ngetLine1Number:" + tm.getLine1Number(); // 电话号码
        String NetworkCountryIso = "\nNetworkCountryIso:" + tm.getNetworkCountryIso();
        String NetworkOperator = "\nNetworkOperator:" +tm.getNetworkOperator();// 运营商国家+地区
        String NetworkOperatorName = "\nNetworkOperatorName:" + tm.getNetworkOperatorName();// 运营商
        String NetworkType = "\nNetworkType:" + tm.getNetworkType(); // 当前使用的网络类型
        String PhoneType = "\nPhoneType:" + tm.getPhoneType();
        String SimCountryIso = "\nSimCountryIso:" + tm.getSimCountryIso();
        String SimOperator = "\nSimOperator:" + tm.getSimOperator(); // 运营商ID
        String SimOperatorName = "\nSimOperatorName:" + tm.getSimOperatorName();// 运营商
        String SimSerialNumber = "\nSimSerialNumber:" + tm.getSimSerialNumber(); // SIM卡的序列号
        String SimState = "\ngetSimState:" + tm.getSimState(); // SIM卡状态
        String SubscriberId = "\nSubscriberId:" + tm.getSubscriberId();
        String VoiceMailNumber = "\nVoiceMailNumber:" +tm.getVoiceMailNumber(); // 语音邮件的号码

        return DeviceId + DeviceSoftwareVersion + Line1Number + NetworkCountryIso + NetworkOperator
                + NetworkOperatorName + NetworkType + PhoneType + SimCountryIso + SimOperator
                + SimOperatorName + SimSerialNumber + SimState + SubscriberId + VoiceMailNumber;
    }


}
