// Stand-in for the Aliyun short-video SDK's AliyunDisplayMode (not rebuilt).
package com.aliyun.struct.common;

public enum AliyunDisplayMode {
    DEFAULT
}
