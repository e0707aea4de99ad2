/*
 * Measures and clears the app's internal and external cache directories, counting file sizes
 * recursively and deleting through CacheUtils.
 */
package com.quaneza.utils;

import android.content.Context;

import java.io.File;

/** The app's cache folders (internal and external). */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // A missing external cache directory adds 0 through size's null check.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // For example, 1,572,864 bytes gives 1.50M, and an empty cache gives 0M.
        return size == 0 ? "0M" : String.format("%.2fM", size / 1048576.0);
    }

    public static void clearAllCache(Context context) {
        CacheUtils.deleteCacheByFile(context.getCacheDir().getPath());
        // getExternalCacheDir can return null when shared storage is unavailable, hence the check.
        if (context.getExternalCacheDir() != null) CacheUtils.deleteCacheByFile(context.getExternalCacheDir().getPath());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += size(child);
        return size;
    }
}
