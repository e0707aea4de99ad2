package com.quaneza.utils;

import android.content.Context;

import com.quaneza.beans.ServerConfigBean;

public class CryptUtils {
    // The stand-in server sends the config in plain text; the real cipher belongs to the real server and is not rebuilt.
    public static ServerConfigBean.Data getDecryptData(Context context, ServerConfigBean.Data data) {
        return data;
    }
}
