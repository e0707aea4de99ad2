/*
 * Reads MediaStore video rows into VideoInfoBean objects off the main thread and merges them into
 * a list the caller owns. The constructor starts the work at once: scan runs on a new thread. The
 * results are appended, and the listener told, in a Runnable posted to the main looper, so the
 * list is only touched on the main thread. A listener set on the main thread right after
 * construction is therefore in place before the callback runs.
 */
package com.duanqu.qupaicustomuidemo.trim.drafts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device's videos (MediaStore, newest first) on a worker thread as soon as it is made, adds them to the
 * list it was given and then reports on the main thread.
 */
public class LocalVideoGenerator {
    /**
     * The caller's own list, not a copy, so the caller's adapter sees the appended rows.
     */
    public final ArrayList<VideoInfoBean> dataList;
    private ImportEditor.ImportListener listener;

    public LocalVideoGenerator(Context context, ArrayList<VideoInfoBean> list) {
        dataList = list;
        final ContentResolver resolver = context.getContentResolver();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<VideoInfoBean> found = scan(resolver);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        dataList.addAll(found);
                        // Tests the whole list, so rows already in it before the scan also count
                        // as found videos.
                        if (listener != null) listener.onCompelete(!dataList.isEmpty());
                    }
                });
            }
        }).start();
    }

    public void setListener(ImportEditor.ImportListener listener) {
        this.listener = listener;
    }

    private static List<VideoInfoBean> scan(ContentResolver resolver) {
        List<VideoInfoBean> list = new ArrayList<>();
        // Column order fixes the cursor indexes read below: 0 id, 1 path, 2 duration, 3 width, 4
        // height.
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
        Cursor c = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list, which ends as onCompelete(false) unless the list
        // already had rows.
        if (c == null) return list;
        try {
            while (c.moveToNext()) {
                String path = c.getString(1);
                // Rows without a path, or whose file no longer exists, are skipped.
                if (path == null || !new File(path).isFile()) continue;
                VideoInfoBean bean = new VideoInfoBean();
                bean.setOrigId(c.getLong(0));
                bean.setFilePath(path);
                bean.setDuration(c.getInt(2));
                bean.setWidth(c.getInt(3));
                bean.setHeight(c.getInt(4));
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
