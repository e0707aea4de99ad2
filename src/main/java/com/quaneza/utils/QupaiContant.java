package com.quaneza.utils;

/** Settings for a buyer-show video upload: shared publicly (0), no tags, no description. */
public class QupaiContant {
    public static final int shareType = 0;
    public static final String tags = "";
    public static final String description = "";
}
