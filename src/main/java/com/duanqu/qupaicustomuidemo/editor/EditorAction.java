package com.duanqu.qupaicustomuidemo.editor;

import android.net.Uri;

public class EditorAction {
    /** The action that tells the recorder to use the downloaded music with this id. */
    public static Uri useMusic(long id) {
        return Uri.parse("editor://music/use?id=" + id);
    }
}
