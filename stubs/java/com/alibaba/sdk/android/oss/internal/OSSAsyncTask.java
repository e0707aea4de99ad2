// Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss.internal.OSSAsyncTask): a running upload.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

public class OSSAsyncTask {
    private final Future<?> future;

    public OSSAsyncTask(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }
}
