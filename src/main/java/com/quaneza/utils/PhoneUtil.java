/*
 * Validates phone numbers (11 digits, first 1, second 2–9) and passwords (6–18 ASCII letters or
 * digits) with full-string regex matches; null or empty input is false.
 */
package com.quaneza.utils;

import android.text.TextUtils;

public class PhoneUtil {

    public static boolean isMobileNO(String mobiles) {
        final String telRegex = "[1][23456789]\\d{9}";// "[1]"代表第1位为数字1，"[23456789]"代表第二位可以为23456789中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    public static boolean isPassword(String pass) {
        final String telRegex = "[a-zA-Z0-9]{6,18}";// 6到18位的字母或数字
        if (TextUtils.isEmpty(pass)) return false;
        else return pass.matches(telRegex);
    }

}
