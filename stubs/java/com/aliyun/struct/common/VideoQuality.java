// Stand-in for the Aliyun short-video SDK's VideoQuality (not rebuilt).
package com.aliyun.struct.common;

public enum VideoQuality {
    SSD
}
