package com.duanqu.qupaicustomuidemo.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /** The folder downloaded music goes to (one sub-folder per track). */
    public static String getDEFAULT_MUSIC_PATH(Context context) {
        File dir = context.getExternalFilesDir("music");
        if (dir == null) dir = new File(context.getFilesDir(), "music");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
