/*
 * Does the download and unpack on AsyncTask's background thread and all view changes on the UI
 * thread. onPreExecute shows a 0–100 progress bar. doInBackground streams the response straight
 * through a ZipInputStream, with CountingStream publishing the percentage as compressed bytes
 * arrive. It inserts the database row only after at least one file was written. A null result
 * restores the download button with a toast; a path shows the use button, tells the listener and
 * posts a DownloadBean on EventBus.
 */
package com.duanqu.qupaicustomuidemo.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.duanqu.qupaicustomuidemo.dao.local.database.DBHelper;
import com.duanqu.qupaicustomuidemo.editor.VideoEditResources;
import com.duanqu.qupaicustomuidemo.editor.download.ResourceDownListener;
import com.duanqu.qupaicustomuidemo.editor.mv.MusicItemForm;
import com.duanqu.transcode.bean.DownloadBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a music zip, unpacks it into dir/&lt;id&gt;, stores it as a VideoEditResources row and swaps the row's
 * download button for its use button. category "推荐" marks the row as recommended music.
 */
public class DownloadMusicTask extends AsyncTask<Void, Integer, String> {
    private final ProgressBar progress;
    private final ImageView downloadView;
    private final ImageView useView;
    private final MusicItemForm form;
    private final String dir;
    private final int resourceType;
    private final int timeoutSeconds;
    private final int recommend;
    private final Context context;
    private ResourceDownListener listener;

    public DownloadMusicTask(ProgressBar progress, ImageView downloadView, ImageView useView, MusicItemForm form,
                             String dir, int resourceType, int timeoutSeconds, String category, Context context) {
        this.progress = progress;
        this.downloadView = downloadView;
        this.useView = useView;
        this.form = form;
        this.dir = dir;
        this.resourceType = resourceType;
        this.timeoutSeconds = timeoutSeconds;
        this.recommend = "推荐".equals(category) ? 1 : 0;
        // Only the application context is kept; the failure toast and DBHelper use it.
        this.context = context.getApplicationContext();
    }

    public void setResourceDownListener(ResourceDownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        downloadView.setVisibility(View.GONE);
        progress.setMax(100);
        progress.setProgress(0);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(Void... voids) {
        // The same timeout bounds connecting and each read, so a stalled body also ends in an
        // IOException and a null result.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
        // Each track unpacks into a folder named by its id under dir, e.g. dir/42; a repeated
        // download overwrites same-named files there.
        File target = new File(dir, String.valueOf(form.getId()));
        // try-with-resources closes the response and its body on every exit, the early returns
        // included.
        try (Response response = client.newCall(new Request.Builder().url(form.getResourceUrl()).build()).execute()) {
            if (!response.isSuccessful()) return null;
            // contentLength is -1 when the server sends no length; CountingStream then publishes
            // no progress.
            long total = response.body().contentLength();
            CountingStream counted = new CountingStream(response.body().byteStream(), total);
            target.mkdirs();
            int files = 0;
            try (ZipInputStream zip = new ZipInputStream(counted)) {
                byte[] buf = new byte[8192];
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    // Directory entries are skipped because every file is written flat into
                    // target.
                    if (entry.isDirectory()) continue;
                    // Only the file name is kept, so an entry cannot point outside the folder.
                    try (OutputStream out = new FileOutputStream(new File(target, new File(entry.getName()).getName()))) {
                        // zip.read returns only the current entry's bytes and -1 at its end, so
                        // each file gets exactly its own data.
                        for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    files++;
                }
            }
            // An archive with no files counts as a failure, though the empty folder remains.
            if (files == 0) return null;
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException covers a resource URL that OkHttp cannot parse; both errors
            // simply yield null.
            return null;
        }
        // Reached only after a successful unpack; the stored path is the folder, not a file.
        new DBHelper<VideoEditResources>(context).insert(
                new VideoEditResources(form.getId(), form.getName(), target.getAbsolutePath(), resourceType, recommend));
        return target.getAbsolutePath();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progress.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String path) {
        progress.setVisibility(View.GONE);
        if (path == null) {
            downloadView.setVisibility(View.VISIBLE);
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        useView.setVisibility(View.VISIBLE);
        if (listener != null) listener.downLoadSuccess(form.getId());
        EventBus.getDefault().post(new DownloadBean());
    }

    /** Reports the share of the body read so far. */
    private class CountingStream extends java.io.FilterInputStream {
        private final long total;
        private long read;

        CountingStream(InputStream in, long total) {
            super(in);
            this.total = total;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0 && total > 0) {
                read += n;
                // Long arithmetic keeps large bodies from overflowing, e.g. 524288 of 2097152
                // bytes publishes 25.
                publishProgress((int) (read * 100 / total));
            }
            return n;
        }
    }
}
