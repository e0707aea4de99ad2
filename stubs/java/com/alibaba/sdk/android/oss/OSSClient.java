// Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss.OSSClient): stores each object as a file under <files dir>/oss/<bucket>/<objectKey>, on a worker thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    private final File root;
    private final OSSCredentialProvider credentials;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this(context, endpoint, credentialProvider, new ClientConfiguration());
    }

    /**
     * Ignores the endpoint, unlike the Aliyun SDK's client, which sends requests there; objects
     * land under an oss folder in the app's files directory.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        root = new File(context.getApplicationContext().getFilesDir(), "oss");
        credentials = credentialProvider;
        this.conf = conf;
        executor = Executors.newFixedThreadPool(Math.max(1, conf.maxConcurrentRequest));
    }

    @Override
    public OSSAsyncTask asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask(executor.submit(new Runnable() {
            public void run() {
                try {
                    PutObjectResult result = putObject(request);
                    if (callback != null) callback.onSuccess(request, result);
                } catch (ClientException e) {
                    if (callback != null) callback.onFailure(request, e, null);
                } catch (ServiceException e) {
                    if (callback != null) callback.onFailure(request, null, e);
                }
            }
        }));
    }

    /**
     * Copies the local file instead of uploading it over HTTP as the SDK does; the timeouts in the
     * configuration are never used.
     */
    private PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        if (!credentials.hasKeys()) throw new ServiceException("InvalidAccessKeyId: no access key");
        String bucket = request.getBucketName(), key = request.getObjectKey();
        if (bucket == null || bucket.isEmpty() || key == null || key.isEmpty() || key.startsWith("/") || key.contains(".."))
            throw new ClientException("invalid bucket name or object key: " + bucket + "/" + key, null);
        File target = new File(new File(root, bucket), key);
        for (int attempt = 0; ; attempt++) {
            try {
                copy(request, new File(request.getUploadFilePath()), target);
                OSSLog.logDebug("put " + bucket + "/" + key);
                return new PutObjectResult();
            } catch (IOException e) {
                if (attempt >= conf.maxErrorRetry) throw new ClientException(e.getMessage(), e);
            }
        }
    }

    private static void copy(PutObjectRequest request, File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        long total = source.length(), done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                if (progress != null) progress.onProgress(request, done, total);
            }
        }
    }
}
