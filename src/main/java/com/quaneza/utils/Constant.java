package com.quaneza.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    /** Seconds between hot-patch queries; the server's hotRepairTime replaces it. */
    public static long ALI_SOPHIX_TIME = 24 * 60 * 60;
    /** Set when the app was opened from a link. */
    public static boolean isWeb;
    /** The order screens, closed together once an order is paid. */
    public static List<Activity> activityList = new ArrayList<>();
    /** Row titles of the paid-order page, in the order SuccessPayActivity fills them. */
    public static final String[] TITLE = {"收货地址", "收货人", "联系电话", "订单编号", "下单时间", "付款时间", "支付方式"};

    public static String getShareTitle(String nickName) {
        return "@" + (nickName == null ? "" : nickName);
    }
}
