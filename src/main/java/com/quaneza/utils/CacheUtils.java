package com.quaneza.utils;

import android.provider.MediaStore;

import com.quaneza.application.FZApplication;

import java.io.File;
import java.util.List;

public class CacheUtils {

    /** Deletes what the path holds, the folder itself included. */
    public static void deleteCacheByFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /** Removes the videos at these paths from the media store, so the gallery no longer lists them. */
    public static void deleteVideoInAlbumDB(List<String> paths) {
        for (String path : paths) {
            FZApplication.getContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=?", new String[]{path});
        }
    }
}
