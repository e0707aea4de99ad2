// Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider): where the client's keys come from.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    boolean hasKeys();
}
