/*
 * Streams an HTTP response body to a file named after the url's last path segment, reporting
 * start, progress, finish or error to one listener. downLoad creates the folder and enqueues an
 * OkHttp call. The body is written to a ".part" file and renamed to the final name once complete.
 * Every event goes through post, which reads the listener when the event is delivered, so events
 * after release or setDownloadListener(null) are dropped. The shared instance keeps only the
 * latest call; release cancels it and discards the instance.
 */
package com.quaneza.loader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a folder under the url's file name. One listener at a time (the last one
 * set); every callback runs on the main thread.
 */
public class DownLoadManager {
    private static DownLoadManager sInstance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadListener listener;
    /**
     * Only the latest call is kept; starting a second download replaces it, so release cancels
     * only the newest.
     */
    private Call call;

    public static synchronized DownLoadManager getInstance() {
        if (sInstance == null) sInstance = new DownLoadManager();
        return sInstance;
    }

    /** Stops the running download and forgets the listener. */
    public static synchronized void release() {
        if (sInstance != null) {
            if (sInstance.call != null) sInstance.call.cancel();
            sInstance.listener = null;
            sInstance = null;
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void downLoad(String dir, final String url) {
        final File file;
        try {
            new File(dir).mkdirs();
            // A url path with no segment makes the name null and File throws, which the catch
            // below reports as an error.
            file = new File(dir, Uri.parse(url).getLastPathSegment());
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (Exception e) {
            // Setup failures such as a malformed url reach the listener as errors instead of being
            // thrown to the caller.
            post(l -> l.onDownloadError(e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also fails with an IOException; that case stays silent.
                if (!call.isCanceled()) post(l -> l.onDownloadError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the HTTP status
                // error thrown next.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
                    // contentLength is -1 when the server sends no length; progress then reports 0
                    // percent.
                    final long total = body.contentLength();
                    post(l -> l.onDownloadStart(total));
                    // The final name is given only by the rename after the whole body has been
                    // written.
                    File part = new File(file.getPath() + ".part");
                    write(body.byteStream(), part, total, new ProgressCallback() {
                        final long start = System.currentTimeMillis();
                        int shown = -1;

                        @Override
                        public void onProgressChanged(long numBytes, long totalBytes, float percent) {
                            // At most one event per whole percent: 12.3 and 12.9 both truncate to
                            // 12, so only the first is posted. With unknown length, every chunk is
                            // posted.
                            if (totalBytes > 0 && (int) percent == shown) return;
                            shown = (int) percent;
                            // Average bytes per second since the response began. max(1, …) avoids
                            // dividing by zero in the first millisecond. Example: 2,000,000 bytes
                            // after 4000 ms gives 500,000.
                            float speed = numBytes * 1000f / Math.max(1, System.currentTimeMillis() - start);
                            post(l -> l.onDownloadProgressChange(numBytes, totalBytes, percent, speed));
                        }
                    });
                    // A failed rename is reported as an error, not as a finish.
                    if (!part.renameTo(file)) throw new IOException("cannot write " + file);
                    post(l -> l.onDownloadFinish(file.getAbsolutePath()));
                } catch (Exception e) {
                    // Errors after a cancel are not reported.
                    if (!call.isCanceled()) post(l -> l.onDownloadError(e));
                }
            }
        });
    }

    /**
     * Reports progress after each buffer write of up to 8192 bytes; percent is done*100/total, so
     * 4096 of 16384 gives 25.
     */
    private static void write(InputStream in, File file, long total, ProgressCallback progress) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                progress.onProgressChanged(done, total, total > 0 ? done * 100f / total : 0);
            }
        }
    }

    private interface Event {
        void on(DownloadListener listener);
    }

    /**
     * The listener is read on the main thread when the event runs, not when it is posted.
     */
    private void post(final Event event) {
        handler.post(() -> {
            if (listener != null) event.on(listener);
        });
    }

    public interface DownloadListener {
        void onDownloadStart(long totalSize);

        void onDownloadProgressChange(long downloadedSize, long totalSize, float progress, float speed);

        void onDownloadFinish(String filePath);

        void onDownloadError(Exception e);
    }
}
