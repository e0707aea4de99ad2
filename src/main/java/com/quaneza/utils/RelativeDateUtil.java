package com.quaneza.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A time as people read it in lists: "刚刚", "5分钟前", "3小时前", "2天前", else the date.
 */
public class RelativeDateUtil {

    public static String format(Date date) {
        if (date == null) return "";
        long delta = (System.currentTimeMillis() - date.getTime()) / 60000L;
        if (delta < 1) return "刚刚";
        if (delta < 60) return delta + "分钟前";
        if (delta < 24 * 60) return delta / 60 + "小时前";
        if (delta < 30 * 24 * 60) return delta / (24 * 60) + "天前";
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
