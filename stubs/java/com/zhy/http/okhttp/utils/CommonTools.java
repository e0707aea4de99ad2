// Stand-in for okhttputils' fork (com.zhy.http.okhttp.utils.CommonTools): request signing.
package com.zhy.http.okhttp.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class CommonTools {
    /** The first 10 hex digits of the MD5 of the text (UTF-8). */
    public static String getMd5Value10(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d)).substring(0, 10);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
