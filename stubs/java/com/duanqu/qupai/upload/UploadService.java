// Stand-in for the Qupai SDK's UploadService (not rebuilt): checks the task, then reports on the main thread that no upload service is reachable.
package com.duanqu.qupai.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.duanqu.qupai.bean.QupaiUploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadService {
    public static final int ERROR_NO_SERVICE = -1;
    private static final UploadService INSTANCE = new UploadService();
    private final List<QupaiUploadTask> tasks = new ArrayList<>();
    private QupaiUploadListener listener;

    public static UploadService getInstance() {
        return INSTANCE;
    }

    public void setQupaiUploadListener(QupaiUploadListener listener) {
        this.listener = listener;
    }

    public QupaiUploadTask createTask(Context context, String id, File file, File thumb, String token, String space, int share, String tags, String description) {
        return new QupaiUploadTask(id, file, thumb, token, space, share, tags, description);
    }

    public void startUpload(final QupaiUploadTask task) {
        if (TextUtils.isEmpty(task.token)) throw new IllegalArgumentException("token is empty");
        if (task.file == null || !task.file.isFile()) throw new IllegalArgumentException("video file is missing");
        if (task.thumb == null || !task.thumb.isFile()) throw new IllegalArgumentException("thumbnail file is missing");
        tasks.add(task);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (tasks.remove(task) && listener != null) listener.onUploadError(task.id, ERROR_NO_SERVICE, "no upload service");
            }
        });
    }

    public void clearUploadTask(Context context) {
        tasks.clear();
    }
}
