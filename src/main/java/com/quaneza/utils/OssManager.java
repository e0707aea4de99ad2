/*
 * Uploads local files to an object storage bucket through one lazily built OSS client held by a
 * holder-class singleton. init must run first: it records the bucket, refreshes the local
 * configuration if needed and builds the client from the endpoint and access key in AddressApi.
 * upload then sends files asynchronously to whichever bucket the last init named.
 */
package com.quaneza.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quaneza.setting.AddressApi;

public class OssManager {

    /**
     * Built once by the first init; upload before init finds it null.
     */
    private  OSS oss;
    private OssManager() {
    }

    /**
     * The JVM creates the instance when this holder class is first loaded, that is, on the first
     * getInstance call.
     */
    private static class OssInstance{
        private static final OssManager instance = new OssManager();
    }

    public static OssManager getInstance() {
        return OssInstance.instance;
    }



    public OssManager init(Context context,String ossBucket) {
        // The bucket is replaced on every call, even when the client already exists.
        this.OSS_BUCKET=ossBucket;
        // Later calls skip building, so endpoint, credentials and timeouts come from the first
        // call only.
        if(oss==null) {
            // Refreshes the configuration before the credential and endpoint fields below are
            // read.
            if (CommonTools.shouldUpdateLocalConfig()) {
                CommonTools.initLocalConfig(context);
            }
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AddressApi.OSS_KEYID, AddressApi.OSS_KEYSECRET);
            // 15 s connect and socket timeouts, at most 5 uploads in flight, and 2 retries after a
            // failure.
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            OSSLog.enableLog();
            oss = new OSSClient(context, AddressApi.OSS_ENDPOINT, credentialProvider, conf);
        }
        // Returns the singleton so a call can chain straight into upload.
        return OssInstance.instance;
    }


    private String OSS_BUCKET = "";
    /**
     * Holds only the most recent upload; each upload call replaces it.
     */
    OSSAsyncTask task;

    /**
     * testObject is the object key inside the bucket and filePath is the local file; progress and
     * completion are reported through the two callbacks.
     */
    public void upload(String testObject, String filePath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, OSSCompletedCallback<PutObjectRequest, PutObjectResult> ossCompletedCallback) {
        // 构造上传请求
        final PutObjectRequest put = new PutObjectRequest(OSS_BUCKET, testObject, filePath);
        put.setProgressCallback(ossProgressCallback);
        // 异步上传时可以设置回调
        task = oss.asyncPutObject(put, ossCompletedCallback);
    }


}
