// Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss.ServiceException): an error answered by the storage service.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
