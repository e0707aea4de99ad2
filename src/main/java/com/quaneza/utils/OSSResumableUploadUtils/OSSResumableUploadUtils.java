/*
 * Uploads local files to Aliyun OSS through one shared client and reports progress, success and
 * failure to a single listener. init must run before any upload. Each upload is tracked in a
 * shared task list until its callback removes it. The listener's onUploadComplete fires whenever
 * that removal leaves the list empty. Access to the list is synchronized on the list itself,
 * because OSS callbacks arrive on other threads.
 */
package com.quaneza.utils.OSSResumableUploadUtils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/** Uploads files to OSS with the keys in AddressApi and reports each upload to one listener. */
public class OSSResumableUploadUtils {
    /**
     * One instance holds the client, listener and task list for the whole app.
     */
    private static final OSSResumableUploadUtils INSTANCE = new OSSResumableUploadUtils();
    private final List<OSSAsyncTask> tasks = new ArrayList<>();
    private Context context;
    private OSS oss;
    private OnUploadingListener listener;

    public static OSSResumableUploadUtils getInstance() { return INSTANCE; }

    /** Builds the client from the current OSS settings. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are 15 seconds.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        // At most five requests run at once, and a failed request is retried up to twice.
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(this.context, AddressApi.OSS_ENDPOINT,
                new OSSPlainTextAKSKCredentialProvider(AddressApi.OSS_KEYID, AddressApi.OSS_KEYSECRET), conf);
    }

    public void setOnProgressChangeListener(OnUploadingListener listener) {
        this.listener = listener;
    }

    /** Puts the file under dir, renamed to user id + time + random part when rename is set. */
    public void uploadSingleFile(String bucket, String dir, String localPath, boolean rename) {
        // The file name is the part after the last slash, or the whole path if there is none.
        String name = localPath.substring(localPath.lastIndexOf('/') + 1);
        // With rename set, the key is dir + server date + "/" + user id + time + random part +
        // extension. For example, dir video/ and a.mp4 give video/<date>/<uid><time><random>.mp4.
        String key = dir + (rename ? CommonTools.getServerDate() + "/" + UserInfoUtils.getUid(context) + CommonTools.getTime()
                + CommonTools.getRandomSize() + name.substring(Math.max(0, name.lastIndexOf('.'))) : name);
        final ResumableUploadBean bean = new ResumableUploadBean(
                "http://" + bucket + "." + AddressApi.OSS_ENDPOINT.replaceFirst("^https?://", "") + "/" + key);
        PutObjectRequest put = new PutObjectRequest(bucket, key, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (listener != null) listener.onProgress(bean, currentSize, totalSize);
            }
        });
        // One-element arrays let the callbacks read the task handle and set the finished flag
        // after this method has assigned them.
        final OSSAsyncTask[] task = new OSSAsyncTask[1];
        final boolean[] finished = new boolean[1];
        // Holding the lock while starting and adding the task makes a callback on another thread
        // wait in its synchronized block until the task is in the list.
        synchronized (tasks) {
            task[0] = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    if (listener != null) listener.onSuccess(bean);
                    synchronized (tasks) { finished[0] = true; }
                    done(task[0]);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (listener != null) listener.onFailure(bean);
                    synchronized (tasks) { finished[0] = true; }
                    done(task[0]);
                }
            });
            // A callback that ran before this point has set finished, so a task already done is
            // not added and left in the list.
            if (!finished[0]) tasks.add(task[0]);
        }
    }

    private void done(OSSAsyncTask task) {
        boolean all;
        synchronized (tasks) {
            tasks.remove(task);
            all = tasks.isEmpty();
        }
        // The listener is called outside the lock. If one upload finishes before the next one
        // starts, this fires once for each batch that empties the list.
        if (all && listener != null) listener.onUploadComplete();
    }

    public void cancelAllUploadTasks() {
        synchronized (tasks) {
            // Every tracked task is cancelled, and the list is emptied so the next uploads start a
            // fresh batch.
            for (OSSAsyncTask task : tasks) task.cancel();
            tasks.clear();
        }
    }

    /** Cancels what is running and forgets the listener. */
    public void clear() {
        cancelAllUploadTasks();
        // With the listener cleared, callbacks still arriving from cancelled tasks report nothing.
        listener = null;
    }

    public interface OnUploadingListener {
        void onProgress(ResumableUploadBean resumableUploadBean, long currentSize, long totalSize);

        void onSuccess(ResumableUploadBean resumableUploadBean);

        void onFailure(ResumableUploadBean resumableUploadBean);

        void onUploadComplete();
    }
}
