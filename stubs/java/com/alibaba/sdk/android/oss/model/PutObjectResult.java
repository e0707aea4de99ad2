// Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss.model.PutObjectResult): a stored object.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
