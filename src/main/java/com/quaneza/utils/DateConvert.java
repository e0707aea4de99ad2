package com.quaneza.utils;

/** Held by TzXingQingAdapter, which formats its dates through CommonTools. */
public class DateConvert {
}
