// Stand-in for the Qupai SDK's UploadService, the video cloud's upload: stores a task's video and cover under one key, the
// task id, as <files dir>/qupai/<key>.mp4 and <key>.jpg on a worker thread, and reports progress and completion (with the
// key) or an error on the main thread. A cleared task reports nothing more.
package com.duanqu.qupai.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.duanqu.qupai.bean.QupaiUploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadService {
    public static final int ERROR_IO = -1;
    private static final UploadService INSTANCE = new UploadService();
    private final List<QupaiUploadTask> tasks = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private QupaiUploadListener listener;
    private File root;

    public static UploadService getInstance() {
        return INSTANCE;
    }

    public void setQupaiUploadListener(QupaiUploadListener listener) {
        this.listener = listener;
    }

    public QupaiUploadTask createTask(Context context, String id, File file, File thumb, String token, String space, int share, String tags, String description) {
        root = new File(context.getApplicationContext().getFilesDir(), "qupai");
        return new QupaiUploadTask(id, file, thumb, token, space, share, tags, description);
    }

    public void startUpload(final QupaiUploadTask task) {
        if (TextUtils.isEmpty(task.token)) throw new IllegalArgumentException("token is empty");
        if (task.file == null || !task.file.isFile()) throw new IllegalArgumentException("video file is missing");
        if (task.thumb == null || !task.thumb.isFile()) throw new IllegalArgumentException("thumbnail file is missing");
        tasks.add(task);
        executor.execute(() -> {
            long total = task.file.length() + task.thumb.length();
            try {
                long done = copy(task, task.file, new File(root, task.id + ".mp4"), 0, total);
                copy(task, task.thumb, new File(root, task.id + ".jpg"), done, total);
                main.post(() -> {
                    if (tasks.remove(task) && listener != null) listener.onUploadComplte(task.id, 200, task.id);
                });
            } catch (IOException e) {
                main.post(() -> {
                    if (tasks.remove(task) && listener != null) listener.onUploadError(task.id, ERROR_IO, e.getMessage());
                });
            }
        });
    }

    /** Copies source to target while the task is not cleared, and returns the bytes done so far. */
    private long copy(final QupaiUploadTask task, File source, File target, long done, final long total) throws IOException {
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; tasks.contains(task) && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                final long uploaded = done += n;
                main.post(() -> {
                    if (tasks.contains(task) && listener != null) listener.onUploadProgress(task.id, uploaded, total);
                });
            }
        }
        return done;
    }

    public void clearUploadTask(Context context) {
        tasks.clear();
    }
}
